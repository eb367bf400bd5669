/*
 * Null-tolerant stream closing: a null array or null entries are skipped.
 */
package com.melsania.cold.utils;

import java.io.Closeable;
import java.io.IOException;

public class CloseUtils {

    /** Closes each stream, ignoring failures. */
    public static void closeQuietly(Closeable... closeables) {
        if (closeables == null) {
            return;
        }
        for (Closeable closeable : closeables) {
            if (closeable != null) {
                // Only IOException is swallowed; an unchecked exception from close propagates and
                // stops the loop.
                try {
                    closeable.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
