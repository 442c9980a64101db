/*
 * Static helpers that write images to a path and delete files, reporting success as a boolean
 * instead of throwing.
 */
package com.valvivia.xfont.jing.utils;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BaseFileUtils {

    public static boolean saveBitmap(Bitmap bitmap, String path) {
        return BitmapUtils.saveBitmap(bitmap, path);
    }

    public static boolean saveGif(byte[] gif, String path) {
        // Writes the bytes unchanged and closes the stream; a missing folder or a write error
        // returns false.
        try (FileOutputStream out = new FileOutputStream(path)) {
            out.write(gif);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean deleteFileWithPath(String path) {
        File file = new File(path);
        // Returns false for a directory or a missing path, since only regular files are deleted.
        return file.isFile() && file.delete();
    }
}
