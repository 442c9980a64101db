/*
 * Draws a circular progress ring with a label in its centre. Colours, stroke width and text size
 * are read from XML attributes once, in the constructor, and set on three Paint objects. onMeasure
 * forces a square. onDraw paints a full background ring, then a clockwise arc from the top that
 * matches mCurrentStep / mStepMax. The two synchronized setters change the maximum or the
 * progress, and the progress setter repaints or hides the view.
 */
package com.valvivia.xfont.font;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.valvivia.xfont.R;

public class ImageLoaderView extends View {

    /**
     * 外圈颜色
     */
    private int mOuterColor = Color.WHITE;

    /**
     * 内圈颜色
     */
    private int mInnerColor = Color.BLUE;

    /**
     * 圈宽度
     */
    private int mBorderWidth = 5;

    /**
     * 文字大小
     */
    private int mStepTextSize = 28;

    /**
     * 文字color
     */
    private int mStepTextColor = Color.WHITE;

    /**
     * 最大进度值
     */
    private int mStepMax = 100;

    /**
     * 当前进度值
     */
    private int mCurrentStep = 0;

    private Paint mOuterPaint;

    private Paint mInnerPaint;

    private Paint mTextPaint;

    public ImageLoaderView(Context context) {
        this(context, null);
    }

    public ImageLoaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageLoaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Attributes are read by raw index into this styleable array. Each index must match the
        // position of the intended attribute in R.styleable.ImageLoaderView, and reordering the
        // attributes there changes which value lands in which field.
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.ImageLoaderView);
        mOuterColor = attributes.getColor(2, mOuterColor);
        mInnerColor = attributes.getColor(1, mInnerColor);
        mBorderWidth = (int) attributes.getDimension(0, mBorderWidth);
        mStepTextSize = attributes.getDimensionPixelSize(4, mStepTextSize);
        mStepTextColor = attributes.getColor(3, mStepTextColor);
        attributes.recycle();

        // 外圆画笔
        mOuterPaint = new Paint();
        mOuterPaint.setAntiAlias(true);
        mOuterPaint.setStrokeWidth(mBorderWidth);
        mOuterPaint.setColor(mOuterColor);
        mOuterPaint.setStrokeCap(Paint.Cap.ROUND);
        mOuterPaint.setStyle(Paint.Style.STROKE);

        // 内圆画笔
        mInnerPaint = new Paint();
        mInnerPaint.setAntiAlias(true);
        mInnerPaint.setStrokeWidth(mBorderWidth);
        mInnerPaint.setColor(mInnerColor);
        mInnerPaint.setStrokeCap(Paint.Cap.ROUND);
        mInnerPaint.setStyle(Paint.Style.STROKE);

        // 文字画笔
        mTextPaint = new Paint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setColor(mStepTextColor);
        mTextPaint.setTextSize(mStepTextSize);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        // Under AT_MOST the side falls back to a fixed 96 px, whatever size is offered.
        if (widthMode == MeasureSpec.AT_MOST) {
            width = 96;
        }
        if (heightMode == MeasureSpec.AT_MOST) {
            height = 96;
        }

        width = width > height ? height : width;
        // After the line above, width already holds the smaller side, so this comparison is always
        // false and height takes the same value; a 200x120 spec measures to 120x120.
        height = width > height ? height : width;
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int centrX = getWidth() / 2;//获取圆心的x坐标
        // The y centre also uses the width, relying on the square size set in onMeasure.
        int centrY = getWidth() / 2;
        // Half the stroke width is taken off so the ring is drawn within the view; width 96 and
        // border 5 give centre 48 and radius 46, using integer halves.
        float radius = getWidth() / 2 - mBorderWidth / 2;//圆环的半径
        RectF rect = new RectF(centrX - radius, centrY - radius, centrX + radius, centrY + radius);//用于定义的圆弧的形状和大小的界限

        // 底圈
        canvas.drawArc(rect, 0, 360, false, mOuterPaint);

        // With a zero maximum only the background ring is drawn, with no arc and no label.
        if (mStepMax == 0) return;

        // A start angle of 270 degrees puts the arc's start at the top; 25 of 100 sweeps 90
        // degrees clockwise.
        canvas.drawArc(rect, 270, (float) mCurrentStep / mStepMax * 360, false, mInnerPaint);

        // The label shows the raw step value with a percent sign, not its ratio to mStepMax.
        String text = mCurrentStep + "%";

        Rect bounds = new Rect();
        mTextPaint.getTextBounds(text, 0, text.length(), bounds); // get bounds for the text

        // center the text both vertical and horizontal
        int x = getWidth() / 2 - bounds.width() / 2;

        Paint.FontMetricsInt fontMetrics = mTextPaint.getFontMetricsInt();
        // This is the offset from the vertical centre to the baseline that centres the font's
        // top-to-bottom box. With top -30 and bottom 8 it is 38 / 2 - 8 = 11, so the text box
        // spans 19 px above and below the centre.
        int baseline = (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom;

        canvas.drawText(text, x, getHeight() / 2 + baseline, mTextPaint);
    }

    /**
     * 设置进度的最大值
     *
     * @param max
     */
    public synchronized void setProgressMax(int max) {
        // Takes effect on the next draw, since this setter does not invalidate the view itself.
        mStepMax = max;
    }


    /**
     * 设置当前进度
     *
     * @param progress
     */
    public synchronized void setCurrentProgress(int progress) {
        // Only exact equality hides the view. A value past the maximum keeps it visible, and only
        // the visible branch triggers a redraw.
        mCurrentStep = progress;
        // The view hides once the progress reaches the max, and shows again for a progress below.
        if (mCurrentStep == mStepMax) {
            setVisibility(View.GONE);
        } else {
            setVisibility(View.VISIBLE);
            invalidate();
        }
    }

}
