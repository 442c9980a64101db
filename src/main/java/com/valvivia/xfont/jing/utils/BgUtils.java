package com.valvivia.xfont.jing.utils;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

public class BgUtils {

    /**
     * Puts the drawable above the text at its own size, keeping the other compound drawables.
     */
    public static void changeDrawTop(TextView textView, Drawable drawable) {
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        Drawable[] drawables = textView.getCompoundDrawables();
        textView.setCompoundDrawables(drawables[0], drawable, drawables[2], drawables[3]);
    }
}
