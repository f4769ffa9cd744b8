/*
 * Accepts a crash record only if its text has the header and stack marker that ErrorRecorder
 * writes.
 */
package cn.zenbedex.android.bugly.util;

import java.io.File;

/**
 * A crash record worth sending: it has its app id and a stack.
 */
public class ErrorFileValidator {

    public static boolean isValid(File file) {
        String content = ErrorFileUtils.readContent(file);
        return content.startsWith("app_id=") && content.contains("\nstack=\n");
    }
}
