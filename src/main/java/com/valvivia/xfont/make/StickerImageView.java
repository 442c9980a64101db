/*
 * Draws a list of bitmap stickers over the image and lets the user move, rotate, scale, mirror and
 * delete them by touch. setBitmap adds a sticker with its own matrix. onDraw maps each sticker's
 * origin points and content rect through that matrix, then draws the bitmap, plus a dashed border
 * and a controller icon when the sticker shows its controller and the view is focusable.
 * dispatchTouchEvent picks a sticker into selectPosition on ACTION_DOWN, sets flags on it for the
 * kind of gesture, changes its matrix on ACTION_MOVE, and clears the flags on ACTION_UP or
 * ACTION_CANCEL. Hit tests and pivots read the points as mapped by the last onDraw, and listeners
 * report clicks, deletes and moves to the host.
 */
package com.valvivia.xfont.make;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.valvivia.xfont.R;
import com.valvivia.xfont.jing.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class StickerImageView extends AppCompatImageView {
    private OnStickerClickListener mOnStickerClickListener;
    private OnStickerDeleteListener mOnStickerDeleteListener;
    private OnStickerMoveListener mOnStickerMoveListener;
    /**
     * Read in init from the styled attribute at index 0, keeping its own value when that attribute
     * is absent.
     */
    private int mBorderColor;

    /**
     * List order is draw order, so later stickers are painted over earlier ones, and ACTION_DOWN
     * picks the last sticker hit.
     */
    private List<Sticker> stickerList = new ArrayList<>();

    /**
     * Reset to 1 by setBitmap and multiplied by each ratio the controller drag applies.
     */
    private float mStickerScaleSize = 1.0f;
    private Bitmap mControllerBitmap;
    private Paint mPaint, mBorderPaint, mTextPaint;
    private float mBorderWidth = 5, mControllerWidth, mControllerHeight;
    /**
     * These bounds are enforced by checkMaxScale and checkMinScale, which only the two-finger
     * pinch path calls.
     */
    public static final float MAX_SCALE_SIZE = 4f;
    public static final float MIN_SCALE_SIZE = 0.5f;
    /**
     * Resource id of the controller icon, taken from the styled attribute at index 4 with
     * ic_sticker_control as the default.
     */
    private int mScaleSrc;

    //文字贴图
    private String mText;
    /**
     * The other two constructors delegate here, so init runs exactly once per instance.
     */
    public StickerImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * The text is drawn by onDraw with mTextPaint, so setTextColor changes its colour.
     */
    public void setText(String text){
        mText = text;
        invalidate();
    }
    public void setTextColor(int textColor) {
        mTextPaint.setColor(textColor);
        invalidate();
    }
    public StickerImageView(Context context) {
        this(context, null);
    }

    public StickerImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Reads the styled attributes, builds the three paints, and loads the controller icon whose
     * size also sets every handle's hit area.
     */
    private void init(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.StickView);
        mBorderColor = array.getColor(0, mBorderColor);
        mBorderWidth = array.getDimension(1, mBorderWidth);
        mScaleSrc = array.getResourceId(4, R.mipmap.ic_sticker_control);
        array.recycle();


        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setFilterBitmap(true);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(4);
        mPaint.setColor(Color.WHITE);

        // The Paint copy keeps the stroke, anti-alias and filter settings of mPaint, so the border
        // differs only in colour, shadow and dash.
        mBorderPaint = new Paint(mPaint);
        mBorderPaint.setColor(Color.parseColor("#FF2A4252"));
        // onDraw switches the view to a software layer before drawing with this paint, since a
        // shadow layer on lines and bitmaps is not drawn by hardware acceleration on older API
        // levels.
        mBorderPaint.setShadowLayer(DensityUtil.dp2px(getContext(), 2), 0, 0, Color.parseColor("#33000000"));
        mBorderPaint.setPathEffect(new DashPathEffect(new float[]{5, 5}, 0));

        mTextPaint = new Paint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setTextSize(18);
        mTextPaint.setColor(Color.WHITE);

        // The icon is stretched to 50 by 50 pixels whatever the source size, and isInController
        // centres a hit rect of that size on corner (4,5).
        mControllerBitmap = imageScale(BitmapFactory.decodeResource(getResources(), mScaleSrc), 50, 50);
        mControllerWidth = mControllerBitmap.getWidth();
        mControllerHeight = mControllerBitmap.getHeight();
        // The delete and mirror handles take the controller's hit size.
        mDeleteWidth = mDeleteHeight = mRotateWidth = mRotateHeight = mControllerWidth;
    }

    /*
     * 按类型移除贴图
     */
    public void removeBitmap(String name) {
        // Walking backwards keeps indices valid while removing: deleting index 2 shifts index 3
        // down to 2, which has already been visited. getModelType() must not be null here, since
        // equals is called on it.
        for (int i = stickerList.size() - 1; i >= 0; i--) {
            if (stickerList.get(i).getModelType().equals(name)) {
                stickerList.remove(i);
            }
        }
        // postInvalidate also works when called off the UI thread.
        postInvalidate();
    }

    /**
     * Adds a sticker with a fresh matrix translated to (startX, startY), and makes the view
     * focusable, which turns on touch handling in dispatchTouchEvent. If building the Sticker
     * throws, nothing is added and the view is still redrawn.
     */
    public void setBitmap(Bitmap bitmap, float startX, float startY, String modelType, boolean isController) {
        mStickerScaleSize = 1f;
        setFocusable(true);
        try {
            Sticker sticker = new Sticker(bitmap);
            sticker.setMatrix(new Matrix());
            sticker.setModelType(modelType);
            sticker.setDrawController(isController);
            sticker.getMatrix().postTranslate(startX, startY);
            stickerList.add(sticker);
        } catch (Exception e) {
            //不处理
        }
        postInvalidate();
    }

    /**
     * 设置整个控件点击
     */
    @Override
    public void setFocusable(boolean isFocusable) {
        super.setFocusable(isFocusable);
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (stickerList.isEmpty()) return;
        for (int i = 0; i < stickerList.size(); i++) {
            // A sticker with no bitmap or matrix ends the loop, so the stickers after it in the
            // list are not drawn in this pass.
            if (stickerList.get(i).getBitmap() == null) break;
            if (stickerList.get(i).getMatrix() == null) break;
            // The mapped corners and content rect are refreshed on every draw, and every hit test
            // and pivot in dispatchTouchEvent reads these values.
            float[] mPoints = stickerList.get(i).getPoints();
            stickerList.get(i).getMatrix().mapPoints(mPoints, stickerList.get(i).getOriginPoints());
            stickerList.get(i).getMatrix().mapRect(stickerList.get(i).getContentRect(), stickerList.get(i).getOriginContentRect());
            canvas.drawBitmap(stickerList.get(i).getBitmap(), stickerList.get(i).getMatrix(), mPaint);

            // 计算 baseline
            Paint.FontMetricsInt fontMetrics = mPaint.getFontMetricsInt();
            // (bottom - top) / 2 - bottom is the offset from the vertical centre to the baseline:
            // with top = -20 and bottom = 5 it gives 25 / 2 - 5 = 7, so y = height / 2 + 7. The
            // metrics come from mPaint, not mTextPaint.
            int baseline = (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom;
            int y = getHeight() / 2 + baseline; // 居中

            int x = getPaddingLeft(); // 水平方向偏移


            // The text is drawn once per sticker, always at the same spot, once setText has given
            // one.
            if (mText != null) {
                canvas.drawText(mText,x,y,mTextPaint);
            }
            // The border and icon need both the sticker's own flag and a focusable view.
            if (stickerList.get(i).isDrawController() && isFocusable()) {
                setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                // The four dashed edges join corners 0, 1, 2 and 3 of the mapped points in that
                // order and close back to corner 0.
                canvas.drawLine(mPoints[0], mPoints[1], mPoints[2], mPoints[3], mBorderPaint);
                canvas.drawLine(mPoints[2], mPoints[3], mPoints[4], mPoints[5], mBorderPaint);
                canvas.drawLine(mPoints[4], mPoints[5], mPoints[6], mPoints[7], mBorderPaint);
                canvas.drawLine(mPoints[6], mPoints[7], mPoints[0], mPoints[1], mBorderPaint);

                // The icon is centred on corner (4,5), the same square that isInController tests.
                canvas.drawBitmap(mControllerBitmap, mPoints[4] - mControllerWidth / 2, mPoints[5] - mControllerHeight / 2, mBorderPaint);
            }
        }
    }

    /**
     * 显示边框和操纵按钮
     */
    public void setShowDrawController(boolean isShowDrawController, Sticker sticker) {
        // Only sets the flag; callers invalidate to show the change.
        sticker.setDrawController(isShowDrawController);
    }
    /**
     * 当前选中的贴图位置
     */
    private Integer selectPosition = null;
    private int count = 0;


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Until setBitmap or setFocusable(true) makes the view focusable, touches take the default
        // path and no sticker reacts.
        if (!isFocusable()) {
            return super.dispatchTouchEvent(ev);
        }
        // Built once, from the measured size at the first handled touch, and used only by
        // canStickerMove.
        if (mViewRect == null) {
            mViewRect = new RectF(0, 0, getMeasuredWidth(), getMeasuredHeight());
        }

        float mCurrentX = ev.getX();
        float mCurrentY = ev.getY();

        int pointerCount = ev.getPointerCount();

        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (!stickerList.isEmpty()) {
                    // A hit is a point in the content rect or on the controller icon. Later
                    // indices overwrite earlier ones, so the topmost sticker wins. Stickers not
                    // hit are marked moved, which keeps them from reporting a click.
                    for (int i = 0; i < stickerList.size(); i++) {
                        if (stickerList.get(i).getContentRect().contains(mCurrentX, mCurrentY) || isInController(mCurrentX, mCurrentY, stickerList.get(i))) {
                            selectPosition = i;
                            stickerList.get(selectPosition).setMove(false);
                        } else {
                            stickerList.get(i).setMove(true);
                        }
                    }
                    try {
                        // Handles are checked in a fixed order (controller, delete, mirror, body),
                        // so where handle squares overlap, the earlier one takes the touch. Delete
                        // and mirror only set a flag here and act on ACTION_UP.
                        if (selectPosition != null) {
                            stickerList.get(selectPosition).setRotate(false);
                            stickerList.get(selectPosition).setScale(false);
                            stickerList.get(selectPosition).setInRotate(false);
                            if (isInController(mCurrentX, mCurrentY, stickerList.get(selectPosition))) {
                                stickerList.get(selectPosition).setInController(true);
                                stickerList.get(selectPosition).setLastPointY(mCurrentY);
                                stickerList.get(selectPosition).setLastPointX(mCurrentX);
                                setShowDrawController(true, stickerList.get(selectPosition));
                            } else if (isInDelete(mCurrentX, mCurrentY, stickerList.get(selectPosition))) {
                                stickerList.get(selectPosition).setInDelete(true);
                            } else if (isInRotate(mCurrentX, mCurrentY, stickerList.get(selectPosition))) {
                                stickerList.get(selectPosition).setInRotate(true);
                            } else {
                                // A drag starts only with a single pointer, and records the down
                                // point that the 10 px click threshold in ACTION_MOVE measures
                                // from.
                                if (stickerList.get(selectPosition).getContentRect().contains(mCurrentX, mCurrentY) && pointerCount == 1) {
                                    //move
                                    mDownX = mCurrentX;
                                    mDownY = mCurrentY;
                                    stickerList.get(selectPosition).setLastPointY(mCurrentY);
                                    stickerList.get(selectPosition).setLastPointX(mCurrentX);
                                    stickerList.get(selectPosition).setInMove(true);
                                    setShowDrawController(true, stickerList.get(selectPosition));
                                } else {
                                    setShowDrawController(false, stickerList.get(selectPosition));
                                }
                                invalidate();
                            }
                        } else {
                            // A touch that hits no sticker hides every border and controller.
                            cleanBorderAndController();
                        }
                    } catch (Exception e) {

                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (!stickerList.isEmpty() && selectPosition != null) {
                    try {
                        //贴图缩放
                        if (stickerList.get(selectPosition).isInController()) {
                            // 按下的如果是缩放图标，则去旋转
                            stickerList.get(selectPosition).getMatrix().postRotate(rotation(ev, stickerList.get(selectPosition)),
                                    stickerList.get(selectPosition).getPoints()[8],
                                    stickerList.get(selectPosition).getPoints()[9]);

                            // The scale is the finger's distance from the pivot divided by corner
                            // 0's distance from the pivot: a corner 100 px away and a finger at
                            // 120 px give 1.2. Rotating about the pivot keeps distances, so the
                            // points from the last draw still serve.
                            float c1 = calculateLength(stickerList.get(selectPosition).getPoints()[0], stickerList.get(selectPosition).getPoints()[1], stickerList.get(selectPosition));
                            float c2 = calculateLength(ev.getX(), ev.getY(), stickerList.get(selectPosition));
                            float scale = c2 / c1;
                            float c3 = c1 - c2;
                            // mDestLen is |c1 - c2|, so the scale is applied only when the two
                            // distances differ.
                            float mDestLen = (float) Math.sqrt(c3 * c3);
                            if (mDestLen > 0) {
                                mStickerScaleSize = mStickerScaleSize * scale;
                                stickerList.get(selectPosition).getMatrix().postScale(scale, scale, stickerList.get(selectPosition).getPoints()[8],
                                        stickerList.get(selectPosition).getPoints()[9]);
                            }
                            invalidate();
                            stickerList.get(selectPosition).setLastPointX(mCurrentX);
                            stickerList.get(selectPosition).setLastPointY(mCurrentY);
                            break;
                        } else if (stickerList.get(selectPosition).isInMove()) {
                            // The last point is updated only when a move is applied, so small
                            // steps add up: finger steps of 1, 2 and 3 px give dx of 1, 2 and then
                            // 3, and only the third passes the 2 px dead zone.
                            float dx = mCurrentX - stickerList.get(selectPosition).getLastPointX();
                            float dy = mCurrentY - stickerList.get(selectPosition).getLastPointY();
                            stickerList.get(selectPosition).setInController(false);
                            float c1 = (float) Math.sqrt(dx * dx + dy * dy);
                            // Once the finger is more than 10 px from where it went down, the
                            // sticker counts as moved, and ACTION_UP will not report a click.
                            if (Math.hypot(mCurrentX - mDownX, mCurrentY - mDownY) > 10) {
                                stickerList.get(selectPosition).setMove(true);
                            }
                            if (c1 > 2) {
                                // When the pivot would leave the view, the matrix and last point
                                // stay unchanged, so the next event measures from the same last
                                // point.
                                if (canStickerMove(dx, dy, stickerList.get(selectPosition))) {
                                    stickerList.get(selectPosition).getMatrix().postTranslate(dx, dy);
                                    postInvalidate();
                                    stickerList.get(selectPosition).setLastPointX(mCurrentX);
                                    stickerList.get(selectPosition).setLastPointY(mCurrentY);
                                    if (null != mOnStickerMoveListener) {
                                        mOnStickerMoveListener.onMove(dx, dy);
                                    }
                                }
                            }
                            break;
                        } else if (stickerList.get(selectPosition).isRotate()) {
                            // Rotation follows the turn of the vector from pointer 1 to pointer 0
                            // since the previous event.
                            PointF b = new PointF(ev.getX(0) - ev.getX(1), ev.getY(0) - ev.getY(1));//终点向量
                            stickerList.get(selectPosition).getMatrix().postRotate(calculateDeltaDegree(stickerList.get(selectPosition).getLastVector(), b),
                                    stickerList.get(selectPosition).getPoints()[8],
                                    stickerList.get(selectPosition).getPoints()[9]);
                            postInvalidate();
                            stickerList.get(selectPosition).getLastVector().set(b.x, b.y);
                        }

                        // Not part of the if-else chain above, so after a two-finger POINTER_DOWN
                        // each move event both rotates and then scales.
                        if (stickerList.get(selectPosition).isScale()) {
                            stickerList.get(selectPosition).setnLenEnd(distance(ev));
                            // The ratio is to the finger distance of the previous event (at first,
                            // ACTION_POINTER_DOWN), since the matrix already holds the scale so far.
                            float mScale = stickerList.get(selectPosition).getnLenEnd() / stickerList.get(selectPosition).getnLenStart();
                            stickerList.get(selectPosition).setnLenStart(stickerList.get(selectPosition).getnLenEnd());
                            float[] mValues = new float[9];
                            stickerList.get(selectPosition).getMatrix().getValues(mValues);


                            // A ratio of 1 or more grows the sticker and is clamped at the upper
                            // bound; anything smaller is clamped at the lower bound.
                            if (mScale >= 1) {
                                checkMaxScale(mScale, mValues);
                            } else {
                                checkMinScale(mScale, mValues);
                            }
                            invalidate();
                        }
                    } catch (Exception e) {

                    }
                }

                break;
            case MotionEvent.ACTION_UP:
                if (!stickerList.isEmpty()) {
                    if (selectPosition != null) {
                        try {
                            // A click needs the finger to have stayed within 10 px of its down
                            // point and the controller not to be in use.
                            if (null != mOnStickerClickListener && !stickerList.get(selectPosition).isMove() && (!stickerList.get(selectPosition).isInController())) {
                                mOnStickerClickListener.onClickSticker(stickerList.get(selectPosition).getModelType());
                            }
                            // Delete and mirror act only when the finger went down on that handle
                            // and comes up on it; returning skips the reset below.
                            if (isInDelete(mCurrentX, mCurrentY, stickerList.get(selectPosition)) && stickerList.get(selectPosition).isInDelete()) {
                                doDeleteSticker(selectPosition);
                                return true;
                            } else if (isInRotate(mCurrentX, mCurrentY, stickerList.get(selectPosition)) && stickerList.get(selectPosition).isInRotate()) {
                                doReversalHorizontal(stickerList.get(selectPosition));
                                return true;
                            }
                        } catch (Exception e) {
                        }
                    }
                }
                // 抬起后继续执行下面的状态重置
            case MotionEvent.ACTION_CANCEL:
                // The mirror flag is not cleared here; the next ACTION_DOWN clears it before
                // testing the handles.
                try {
                    if (!stickerList.isEmpty() && selectPosition != null) {
                        stickerList.get(selectPosition).setLastPointY(0);
                        stickerList.get(selectPosition).setLastPointX(0);
                        stickerList.get(selectPosition).setInController(false);
                        stickerList.get(selectPosition).setInMove(false);
                        stickerList.get(selectPosition).setInDelete(false);
                        stickerList.get(selectPosition).setRotate(false);
                        stickerList.get(selectPosition).setScale(false);
                        selectPosition = null;
                    }
                } catch (Exception e) {

                }
                break;
            /**
             *  当屏幕上已经有一个点被按住，此时再按下其他点时触发。
             */
            case MotionEvent.ACTION_POINTER_DOWN:
                // ev.getX() and ev.getY() read the first pointer, so the body test below checks
                // the finger already down, not the one just pressed.
                if (stickerList.isEmpty() || selectPosition == null) break;
                try {

                    stickerList.get(selectPosition).setInMove(false);
                    if (stickerList.get(selectPosition).getContentRect().contains(mCurrentX, mCurrentY)) {
                        // 按下的如果是图片
                        if (pointerCount == 2) {
                            stickerList.get(selectPosition).setRotate(true);//旋转
                            stickerList.get(selectPosition).setScale(true);//缩放
                            // The start distance and vector are the baselines that the first scale
                            // ratio and rotation angle in ACTION_MOVE are measured against.
                            stickerList.get(selectPosition).setnLenStart(distance(ev));
                            stickerList.get(selectPosition).getLastVector().set(ev.getX(0) - ev.getX(1), ev.getY(0) - ev.getY(1));

                        }
                    }
                } catch (Exception e) {

                }
                break;
            /**
             * 当屏幕上已经有一个点被按住，此时再抬起其他点（非最后一个点）时触发。
             */
            case MotionEvent.ACTION_POINTER_UP:
                if (stickerList.isEmpty() || selectPosition == null) {
                    //退出
                    break;
                }
                try {
                    // A pointer count of 2 at POINTER_UP means one finger stays down; the pinch
                    // ends, and since POINTER_DOWN cleared the drag flag, the remaining finger
                    // does not drag the sticker.
                    if (ev.getPointerCount() == 2) {
                        stickerList.get(selectPosition).setRotate(false);//旋转
                        stickerList.get(selectPosition).setScale(false);//缩放
                        stickerList.get(selectPosition).setnLenStart(0);
                        stickerList.get(selectPosition).getLastVector().set(0, 0);
                    }
                } catch (Exception e) {

                }
                break;
        }
        // Once the view is focusable, every event is consumed here and none reaches the default
        // dispatch.
        return true;
    }

    /**
     * 控制最大放大倍数
     */
    private float checkMaxScale(float mScale, float[] values) {
        // Clamp example: a current scale of 3 and mScale = 1.5 would give 4.5, so mScale becomes
        // 4 / 3 ≈ 1.333, landing exactly on MAX_SCALE_SIZE. The current scale is the length of
        // the matrix's x column, which a rotation keeps.
        float current = (float) Math.hypot(values[Matrix.MSCALE_X], values[Matrix.MSKEW_Y]);
        if (current * mScale > MAX_SCALE_SIZE) {
            mScale = MAX_SCALE_SIZE / current;
        }
        // Scaling about the pivot keeps points 8 and 9 in place while the sticker grows.
        stickerList.get(selectPosition).getMatrix().postScale(mScale, mScale, stickerList.get(selectPosition).getPoints()[8],
                stickerList.get(selectPosition).getPoints()[9]);
        return mScale;
    }

    /**
     * Applies a ratio below 1 about the pivot, first raising it so the result stays at or above
     * MIN_SCALE_SIZE.
     */
    private float checkMinScale(float mScale, float[] values) {
        // Clamp example: a current scale of 0.6 and mScale = 0.5 would give 0.3, so mScale becomes
        // 0.5 / 0.6 ≈ 0.833, landing on MIN_SCALE_SIZE.
        float current = (float) Math.hypot(values[Matrix.MSCALE_X], values[Matrix.MSKEW_Y]);
        if (current * mScale < MIN_SCALE_SIZE) {
            mScale = MIN_SCALE_SIZE / current;
        }
        stickerList.get(selectPosition).getMatrix().postScale(mScale, mScale, stickerList.get(selectPosition).getPoints()[8],
                stickerList.get(selectPosition).getPoints()[9]);
        return mScale;
    }

    /**
     * 清楚边框按钮显示
     */
    public void cleanBorderAndController() {
        // Each sticker is invalidated in turn; with an empty list nothing is redrawn.
        for (int i = 0; i < stickerList.size(); i++) {
            setShowDrawController(false, stickerList.get(i));
            invalidate();
        }
    }

    /**
     * 删除贴图
     */
    private void doDeleteSticker(int k) {
        // The sticker goes from the list before the delete listener hears of it, so the listener
        // sees the list without it.
        stickerList.remove(k);
        if (mOnStickerDeleteListener != null)
            mOnStickerDeleteListener.onDelete();
        invalidate();
    }

    public void doAllDeleteSticker() {
        // Entries leave the list, so stickers added later are drawn and none deleted takes a touch.
        stickerList.clear();
        // Clearing the index keeps a later move or up event from reading a position in the emptied
        // list.
        selectPosition = null;
        invalidate();
    }

    /**
     * 判断是否在按钮上
     */
    private boolean isInController(float x, float y, Sticker sticker) {
        // A square the size of the controller icon centred on corner (4,5); RectF.contains counts
        // the left and top edges but not the right and bottom ones.
        float pointX = sticker.getPoints()[4];
        float pointY = sticker.getPoints()[5];
        RectF mControllerRect = new RectF(
                pointX - mControllerWidth / 2, pointY - mControllerHeight / 2,
                pointX + mControllerWidth / 2, pointY + mControllerHeight / 2);
        if (mControllerRect.contains(x, y)) {
            return true;
        }
        return false;
    }

    private boolean isInDelete(float x, float y, Sticker sticker) {
        // The delete square is centred on corner (2,3) and, through init, is the controller's
        // size.
        float pointX = sticker.getPoints()[2];
        float pointY = sticker.getPoints()[3];
        RectF mDeleteRect = new RectF(
                pointX - mDeleteWidth / 2, pointY - mDeleteHeight / 2,
                pointX + mDeleteWidth / 2, pointY + mDeleteHeight / 2);
        if (mDeleteRect.contains(x, y)) {
            return true;
        }
        return false;
    }

    private boolean isInRotate(float x, float y, Sticker sticker) {
        // The mirror square is centred on corner (6,7) and, through init, is the controller's
        // size.
        float pointX = sticker.getPoints()[6];
        float pointY = sticker.getPoints()[7];
        RectF mRotateRect = new RectF(
                pointX - mRotateWidth / 2, pointY - mRotateHeight / 2,
                pointX + mRotateWidth / 2, pointY + mRotateHeight / 2);
        if (mRotateRect.contains(x, y)) {
            return true;
        }
        return false;
    }

    private boolean canStickerMove(float dx, float dy, Sticker sticker) {
        // Only the pivot is tested, so edges of the sticker may leave the view: a pivot at x = 10
        // can move by -9 but not by -11.
        float nextX = dx + sticker.getPoints()[8];
        float nextY = dy + sticker.getPoints()[9];
        if (mViewRect.contains(nextX, nextY)) {
            return true;
        }
        return false;
    }

    private float calculateLength(float x, float y, Sticker sticker) {
        // Distance from the point to the sticker's pivot at points 8 and 9.
        float x1 = x - sticker.getPoints()[8];
        float y1 = y - sticker.getPoints()[9];
        return (float) Math.sqrt(x1 * x1 + y1 * y1);
    }

    private float distance(MotionEvent event) {
        // Needs at least two pointers; getX(1) with one pointer throws, which the callers' catch
        // blocks absorb.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    private float rotation(MotionEvent event, Sticker sticker) {
        // Difference of the two atan2 angles about the pivot: a last point at (10, 0) and a finger
        // at (0, 10), both relative to the pivot, give 90 - 0 = 90 degrees. Crossing the ±180 line
        // can give -340 instead of +20, which is the same turn.
        double deltaX = (sticker.getLastPointX() - sticker.getPoints()[8]);
        double deltaY = (sticker.getLastPointY() - sticker.getPoints()[9]);
        double radians = Math.atan2(deltaY, deltaX);
        float rotation = (float) Math.toDegrees(radians);
        double deltaX2 = (event.getX() - sticker.getPoints()[8]);
        double deltaY2 = (event.getY() - sticker.getPoints()[9]);
        double radians2 = Math.atan2(deltaY2, deltaX2);
        float rotation2 = (float) Math.toDegrees(radians2);
        return (rotation2 - rotation);
    }

    private float calculateDegree(float x, float y, Sticker sticker) {
        double deltaX = (x - sticker.getPoints()[8]);
        double deltaY = (y - sticker.getPoints()[9]);
        double radians = Math.atan2(deltaY, deltaX);
        return (float) Math.toDegrees(radians);
    }

    private float calculateDeltaDegree(PointF a, PointF b) {
        // Angle of vector b minus that of vector a, converted from radians to degrees.
        float lastA = (float) Math.atan2(a.y, a.x);
        float currentB = (float) Math.atan2(b.y, b.x);
        return (float) Math.toDegrees(currentB - lastA);
    }

    private void doReversalHorizontal(Sticker sticker) {
        // A matrix with scale -1 on x flips the bitmap left to right; the sticker's own matrix is
        // untouched, so it stays where it was.
        Matrix matrix = new Matrix();
        float[] floats = new float[]{-1f, 0f, 0f, 0f, 1f, 0f, 0f, 0f, 1f};
        matrix.setValues(floats);
        sticker.setBitmap(Bitmap.createBitmap(sticker.getBitmap(), 0, 0, sticker.getBitmap().getWidth(),
                sticker.getBitmap().getHeight(), matrix, true));
        invalidate();
    }

    public void setOnStickerClickListener(OnStickerClickListener listener) {
        this.mOnStickerClickListener = listener;
    }

    public void setOnStickerDeleteListener(OnStickerDeleteListener listener) {
        this.mOnStickerDeleteListener = listener;
    }

    public void setOnStickerMoveListener(OnStickerMoveListener listener) {
        this.mOnStickerMoveListener = listener;
    }

    public interface OnStickerClickListener {
        void onClickSticker(String modelType);
    }

    public interface OnStickerDeleteListener {
        void onDelete();
    }

    public interface OnStickerMoveListener {
        void onMove(float dx, float dy);
    }

    /**
     * Hit sizes of the delete and mirror squares, set in init to the controller's width.
     */
    private float mDeleteWidth, mDeleteHeight, mRotateWidth, mRotateHeight;
    /**
     * Where the finger went down for a drag.
     */
    private float mDownX, mDownY;
    private RectF mViewRect;


    /**
     * Stretches to exactly dst_w by dst_h with separate x and y factors, so the aspect ratio is
     * not kept: 100 by 200 to 50 by 50 uses 0.5 and 0.25.
     */
    public static Bitmap imageScale(Bitmap bitmap, int dst_w, int dst_h) {
        int src_w = bitmap.getWidth();
        int src_h = bitmap.getHeight();
        float scale_w = ((float) dst_w) / ((float) src_w);
        float scale_h = ((float) dst_h) / ((float) src_h);
        Matrix matrix = new Matrix();
        matrix.postScale(scale_w, scale_h);
        return Bitmap.createBitmap(bitmap, 0, 0, src_w, src_h, matrix, true);
    }
}
