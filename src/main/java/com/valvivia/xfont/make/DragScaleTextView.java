/*
 * A text view follows one finger by changing its translation, computed from raw screen positions.
 * While it is dragged it reports each step and its new position to an optional listener. A gesture
 * that never leaves the touch slop counts as a tap when the finger lifts.
 */
package com.valvivia.xfont.make;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view the user drags with one finger. A touch that doesn't move past the touch slop is a
 * tap.
 */
public class DragScaleTextView extends AppCompatTextView {
    /**
     * May be null; every callback checks it first.
     */
    private OnTapClickListener onTapClickListener;
    /**
     * Raw finger position minus the view's translation at touch-down, so raw minus this value is
     * the translation to apply next.
     */
    private float downX;
    private float downY;
    /**
     * Reset on each down. Once it is set, the slop test is skipped and the lift is not a tap.
     */
    private boolean moved;

    public DragScaleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTapClickListener(OnTapClickListener listener) {
        onTapClickListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Example: translation 30 and raw x 100 give downX 70. The finger at raw x 150
                // then gives dx 80, the new translation.
                downX = event.getRawX() - getTranslationX();
                downY = event.getRawY() - getTranslationY();
                moved = false;
                // Returning true on down is what keeps the later move and up events coming to this
                // view.
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downX;
                float dy = event.getRawY() - downY;
                // Before the first real move the translation is still the value from touch-down,
                // so dx minus it is the finger's distance from where it went down.
                if (!moved && Math.hypot(dx - getTranslationX(), dy - getTranslationY())
                        < ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    return true;
                }
                moved = true;
                setTranslationX(dx);
                setTranslationY(dy);
                if (onTapClickListener != null) {
                    onTapClickListener.onTapMove();
                    // getX is left plus translationX, so the position already includes the move
                    // just made.
                    onTapClickListener.onLocation(getX(), getY());
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!moved && onTapClickListener != null) {
                    onTapClickListener.onTapClick();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    public interface OnTapClickListener {
        void onLocation(float x, float y);

        void onTapClick();

        void onTapMove();
    }
}
