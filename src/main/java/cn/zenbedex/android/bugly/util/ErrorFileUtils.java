/*
 * Manages the on-disk crash folder under the app's files dir: creating it, listing this app's
 * pending files in time order, and reading them back as text for upload. Java records are read as
 * UTF-8 text and native dumps as Base64 of their bytes; a read failure gives an empty string.
 */
package cn.zenbedex.android.bugly.util;

import android.content.Context;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import cn.zenbedex.android.bugly.codec.Base64;

/**
 * The crash-report folder: Java crash records ("<appId>_<time>.err", text) and native dumps
 * ("<appId>_<time>.dmp", binary), kept until they are uploaded.
 */
public class ErrorFileUtils {
    public static final String ERROR_SUFFIX = ".err";
    public static final String DUMP_SUFFIX = ".dmp";

    public static String getDumpPath(Context context) {
        return new File(context.getFilesDir(), "bugly").getAbsolutePath();
    }

    public static void prepareDirs(Context context) {
        // Must run before ErrorRecorder writes, since the recorder does not create the folder
        // itself.
        new File(getDumpPath(context)).mkdirs();
    }

    /** This app's pending records and dumps, oldest first. */
    public static List<File> getErrorFiles(String dir, String appId) {
        ArrayList<File> files = new ArrayList<>();
        // listFiles returns null when the folder is missing, giving an empty list.
        File[] all = new File(dir).listFiles();
        if (all != null) {
            for (File f : all) {
                String name = f.getName();
                // The trailing underscore keeps app id 1 from matching the files of app 12.
                if (name.startsWith(appId + "_") && (name.endsWith(ERROR_SUFFIX) || name.endsWith(DUMP_SUFFIX))) files.add(f);
            }
        }
        // All names share the prefix, so this orders by the millisecond time. That matches time
        // order while the times have the same digit count, and at an equal time .dmp sorts before
        // .err.
        Collections.sort(files, (a, b) -> a.getName().compareTo(b.getName()));
        return files;
    }

    /** True for an existing Java crash record; a native dump gives false. */
    public static boolean exists(String path) {
        return path.endsWith(ERROR_SUFFIX) && new File(path).isFile();
    }

    public static String readContent(File file) {
        try {
            return new String(readBytes(file), StandardCharsets.UTF_8);
        } catch (IOException e) {
            // An unreadable record reads as empty, which ErrorFileValidator rejects.
            return "";
        }
    }

    /** A native dump as text: its bytes in the reporter's Base64. */
    public static String readDumpContent(File file) {
        try {
            return new String(Base64.encode(readBytes(file)), StandardCharsets.US_ASCII);
        } catch (IOException e) {
            return "";
        }
    }

    private static byte[] readBytes(File file) throws IOException {
        // The file's length sets the buffer size, and readFully throws EOFException if fewer bytes
        // arrive.
        byte[] bytes = new byte[(int) file.length()];
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            in.readFully(bytes);
        }
        return bytes;
    }
}
