package com.valvivia.xfont.jing.utils;

import com.bumptech.glide.gifencoder.AnimatedGifEncoder;

/**
 * The GIF encoder of the caption screen: Glide's AnimatedGifEncoder (start, setDelay in
 * milliseconds, addFrame, finish).
 */
public class BeautyGifEncoder extends AnimatedGifEncoder {
}
