package com.valvivia.xfont.jing.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtils {

    /**
     * A copy of src with the watermark drawn over it, its top-left corner at (left, top).
     */
    public static Bitmap createWaterMaskBitmap(Bitmap src, Bitmap watermark, int left, int top) {
        Bitmap out = src.copy(Bitmap.Config.ARGB_8888, true);
        if (watermark != null) {
            new Canvas(out).drawBitmap(watermark, left, top, null);
        }
        return out;
    }

    /**
     * A new, not yet written PNG file in the download folder.
     */
    public static File genEditFile() {
        return new File(BaseAppUtils.getDownloadPath() + "edit_" + System.currentTimeMillis() + ".png");
    }

    public static File genEditGifFile() {
        return new File(BaseAppUtils.getDownloadPath() + "edit_" + System.currentTimeMillis() + ".gif");
    }

    /**
     * Writes the bitmap as PNG; false when there is no bitmap or the file can't be written.
     */
    public static boolean saveBitmap(Bitmap bitmap, String path) {
        if (bitmap == null) {
            return false;
        }
        try (FileOutputStream out = new FileOutputStream(path)) {
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            return false;
        }
    }
}
