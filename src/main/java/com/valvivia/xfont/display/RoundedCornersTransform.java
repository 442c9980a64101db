/*
 * Glide bitmap transformation that rounds corners with four separate radii, passed to
 * TransformationUtils.roundedCorners in the order top left, top right, bottom right, bottom left.
 * equals, hashCode and the disk cache key all derive from the radii, so Glide caches one result
 * per radius set and reuses it for an equal transform.
 */
package com.valvivia.xfont.display;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;

/**
 * Rounds each corner by its own radius in px: top left, top right, bottom right, bottom left.
 */
public class RoundedCornersTransform extends BitmapTransformation {
    /**
     * The class name in UTF-8, written first into the cache key so the key differs from those of
     * other transformations.
     */
    private static final byte[] ID = RoundedCornersTransform.class.getName().getBytes(StandardCharsets.UTF_8);
    private final float[] radii;

    public RoundedCornersTransform(float topLeft, float topRight, float bottomRight, float bottomLeft) {
        radii = new float[]{topLeft, topRight, bottomRight, bottomLeft};
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.roundedCorners(pool, toTransform, radii[0], radii[1], radii[2], radii[3]);
    }

    @Override
    public boolean equals(Object o) {
        // Compares the arrays by content, so two transforms built with equal radii count as equal.
        return o instanceof RoundedCornersTransform && Arrays.equals(radii, ((RoundedCornersTransform) o).radii);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(radii);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID);
        // Four floats of four bytes each fill the 16 bytes; for example, radii 8, 8, 0, 0 add the
        // big-endian bytes of those floats after the name.
        ByteBuffer buffer = ByteBuffer.allocate(16);
        for (float r : radii) {
            buffer.putFloat(r);
        }
        messageDigest.update(buffer.array());
    }
}
