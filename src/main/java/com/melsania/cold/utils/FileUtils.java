package com.melsania.cold.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Files: the head-photo folder, content Uris through the app's FileProvider, picture rotation.
 */
public class FileUtils {
    /** The FileProvider authority in the manifest. */
    public static final String FILE_PROVIDER_AUTHORITY = "com.melsania.cold.FileProvider";
    private static final String RAW_PHOTO = "user_photo_raw.jpg";
    private static final String TEMP_PHOTO = "user_photo_temp.jpg";

    /** The folder of the photos being taken and cut, ending with "/". */
    public static String getHeadPhotoDir() {
        String dir = Environment.getExternalStorageDirectory() + "/melsania/cold/image/";
        File file = new File(dir);
        if (!file.exists()) {
            file.mkdirs();
        }
        return dir;
    }

    /** A content Uri for the file at path, that other apps may read with a grant. */
    public static Uri getUriFromFile(Context context, String path) {
        return FileProvider.getUriForFile(context, FILE_PROVIDER_AUTHORITY, new File(path));
    }

    /** The picture's rotation in degrees from its EXIF data (0 when none). */
    public static int readPictureDegree(String path) {
        try {
            ExifInterface exif = new ExifInterface(path);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    /** Saves the picture as the photo to cut (user_photo_temp.jpg in the head-photo folder). */
    public static void saveCutBitmapForCache(Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        File file = new File(getHeadPhotoDir(), TEMP_PHOTO);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
        } catch (IOException e) {
            Logger.e("FileUtils", "saveCutBitmapForCache: " + e);
        } finally {
            closeIO(out);
        }
    }

    /** Deletes the taken and the cut photo. */
    public static void deleteTempAndRaw() {
        new File(getHeadPhotoDir(), TEMP_PHOTO).delete();
        new File(getHeadPhotoDir(), RAW_PHOTO).delete();
    }

    /** The file path a file: or content: Uri stands for, or null. */
    public static String getRealFilePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        String data = null;
        if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
                cursor.close();
            }
        }
        return data;
    }

    public static void closeIO(Closeable... closeables) {
        CloseUtils.closeQuietly(closeables);
    }
}
