/*
 * Decodes a whole GIF held in memory. read copies the stream into a byte buffer, parses the header
 * and walks every frame with a StandardGifDecoder, storing an ARGB_8888 copy of each composed
 * frame together with its delay. The frame count, frames and delays are then read by index, and a
 * later read replaces them.
 */
package com.valvivia.xfont.jing.utils;

import android.graphics.Bitmap;

import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.gifdecoder.GifHeaderParser;
import com.bumptech.glide.gifdecoder.StandardGifDecoder;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * Decodes a whole GIF into full frames and their delays, through Glide's gifdecoder.
 */
public class GifImageDecoder {
    private final List<Bitmap> frames = new ArrayList<>();
    private final List<Integer> delays = new ArrayList<>();

    public void read(InputStream in) throws IOException {
        ByteBuffer data = ByteBuffer.wrap(BaseUtils.streamToBytes(in));
        StandardGifDecoder decoder = new StandardGifDecoder(new FrameProvider(),
                new GifHeaderParser().setData(data).parseHeader(), data);
        // Cleared after header parsing; if a frame fails, the lists keep only the frames decoded
        // before it.
        frames.clear();
        delays.clear();
        for (int i = 0; i < decoder.getFrameCount(); i++) {
            // advance must come before getNextFrame, since it moves the decoder to the frame to
            // render, starting with frame 0.
            decoder.advance();
            Bitmap frame = decoder.getNextFrame();
            if (frame == null) {
                throw new IOException("GIF frame " + i + " can't be decoded");
            }
            // The copy gives each stored frame its own immutable bitmap, independent of the one
            // the decoder returned.
            frames.add(frame.copy(Bitmap.Config.ARGB_8888, false));
            delays.add(decoder.getDelay(i));
        }
    }

    public int getFrameCount() {
        return frames.size();
    }

    public Bitmap getFrame(int index) {
        return frames.get(index);
    }

    /**
     * The frame's delay in milliseconds.
     */
    public int getDelay(int index) {
        return delays.get(index);
    }

    /**
     * Allocates new bitmaps and arrays on every request and releases nothing, leaving reuse to the
     * garbage collector.
     */
    private static class FrameProvider implements GifDecoder.BitmapProvider {
        @Override
        public Bitmap obtain(int width, int height, Bitmap.Config config) {
            return Bitmap.createBitmap(width, height, config);
        }

        @Override
        public void release(Bitmap bitmap) {
        }

        @Override
        public byte[] obtainByteArray(int size) {
            return new byte[size];
        }

        @Override
        public void release(byte[] bytes) {
        }

        @Override
        public int[] obtainIntArray(int size) {
            return new int[size];
        }

        @Override
        public void release(int[] array) {
        }
    }
}
