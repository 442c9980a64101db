/*
 * Lets helpers get a Context and look up strings, formatted strings, colors and drawables by
 * resource id.
 */
package com.valvivia.xfont.jing.base.interfaces;

import android.content.Context;
import android.graphics.drawable.Drawable;

public interface IBaseActivity {
    Context getContext();

    String getResourceString(int strResId);

    String getResourceString(int strResId ,Object... objects);

    int getResourceColor(int colorId);

    Drawable getResourceDrawable(int drawableId);
}
