package com.melsania.cold.utils;

import android.os.Environment;

import java.io.File;

/**
 * Where cut pictures are written.
 */
public class FileStorage {
    private final File cropDir;

    public FileStorage() {
        cropDir = new File(Environment.getExternalStorageDirectory(), "melsania/cold/crop");
        if (!cropDir.exists()) {
            cropDir.mkdirs();
        }
    }

    /** A new file for one cut picture. */
    public File createCropFile() {
        return new File(cropDir, "crop_" + System.currentTimeMillis() + ".jpg");
    }
}
