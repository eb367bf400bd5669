package com.melsania.cold.utils;

import android.content.Context;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * A small in-memory cache and the clearing of the app's cache folders.
 */
public class CacheUtils {
    private static final Map<String, Object> memCache = new HashMap<>();

    public static Object getMemCache(Context context, String key) {
        return memCache.get(key);
    }

    public static void setMemCache(Context context, String key, Object value) {
        memCache.put(key, value);
    }

    /** Empties the memory cache and deletes the files in the app's cache folders. */
    public static void cleanFiles(Context context) {
        memCache.clear();
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static void deleteContents(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                deleteContents(file);
            }
            file.delete();
        }
    }
}
