package com.valvivia.xfont.make;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Holds one caption bitmap (the watermark) that the user drags inside the area of the image under
 * it. Positions are the watermark's top-left corner in this view's coordinates.
 */
public class StickerView extends View {
    private Bitmap waterMark;
    private int areaWidth;
    private int areaHeight;
    private float left;
    private float top;
    private float lastX;
    private float lastY;
    private boolean dragging;
    private OnStickerMoveListener onStickerMoveListener;

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Sets the caption and the area it may move in; it starts in the middle when center is true,
     * else at the top left.
     */
    public void setWaterMark(Bitmap bitmap, int width, int height, boolean center) {
        areaWidth = width;
        areaHeight = height;
        waterMark = bitmap;
        place(center ? (width - bitmap.getWidth()) / 2f : 0, center ? (height - bitmap.getHeight()) / 2f : 0);
    }

    /**
     * Replaces the caption bitmap and puts it at (x, y).
     */
    public void translateWaterMask(Bitmap bitmap, float x, float y) {
        waterMark = bitmap;
        place(x, y);
    }

    public Bitmap getChangedBitmap() {
        return waterMark;
    }

    public void setOnStickerMoveListener(OnStickerMoveListener listener) {
        onStickerMoveListener = listener;
    }

    private void place(float x, float y) {
        left = Math.max(0, Math.min(x, areaWidth - waterMark.getWidth()));
        top = Math.max(0, Math.min(y, areaHeight - waterMark.getHeight()));
        if (onStickerMoveListener != null) {
            onStickerMoveListener.onWaterMaskLocation(left, top);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (waterMark != null) {
            canvas.drawBitmap(waterMark, left, top, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (waterMark == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragging = event.getX() >= left && event.getX() < left + waterMark.getWidth()
                        && event.getY() >= top && event.getY() < top + waterMark.getHeight();
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    place(left + event.getX() - lastX, top + event.getY() - lastY);
                    if (onStickerMoveListener != null) {
                        onStickerMoveListener.onMove(left, top);
                    }
                }
                break;
            default:
                dragging = false;
                break;
        }
        lastX = event.getX();
        lastY = event.getY();
        return dragging;
    }

    public interface OnStickerMoveListener {
        /**
         * The watermark's top-left corner after every placement.
         */
        void onWaterMaskLocation(float cx, float cy);

        /**
         * The watermark's top-left corner after a drag step.
         */
        void onMove(float cx, float cy);
    }
}
