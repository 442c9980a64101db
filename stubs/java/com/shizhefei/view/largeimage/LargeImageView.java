package com.shizhefei.view.largeimage;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Stand-in for the LargeImageView library's view of a long image: an ImageView, which the layout
 * scales to its width (adjustViewBounds) and scrolls.
 */
public class LargeImageView extends ImageView {
    public LargeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_START);
    }

    public void setImage(int drawableRes) {
        setImageResource(drawableRes);
    }
}
