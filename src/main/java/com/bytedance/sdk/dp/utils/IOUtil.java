/*
 * Closes a stream, ignoring null and any IOException thrown by close.
 */
package com.bytedance.sdk.dp.utils;

import java.io.Closeable;
import java.io.IOException;

public class IOUtil {

    public static void closeIOQuietly(Closeable closeable) {
        if (closeable == null) return;
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }
}
