/*
 * Holds the state of one sticker: its bitmap, an optional matrix, the corner and centre points
 * before and after transformation, the content rectangles and the gesture flags and values. The
 * class only stores this state; it reads none of the flags and does no math on the points. The
 * getters for the arrays, rectangles and vector return the live objects, so callers write into
 * them in place.
 */
package com.valvivia.xfont.make;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;

/**
 * One sticker of StickerImageView: its bitmap, its matrix and the gesture state. The points are
 * the corners clockwise from top left (0/1 top left, 2/3 top right, 4/5 bottom right, 6/7 bottom
 * left) and the centre (8/9); the origin points are those of the untransformed bitmap.
 */
public class Sticker {
    /**
     * Set at construction; the origin geometry is taken from this first bitmap's size.
     */
    private Bitmap bitmap;
    /**
     * Null until setMatrix is called.
     */
    private Matrix matrix;
    /**
     * Stored as given; nothing here reads it.
     */
    private String modelType;
    private final float[] originPoints;
    /**
     * Same ten-value layout as originPoints. It is all zeros until a caller fills it, since only
     * the reference is final.
     */
    private final float[] points = new float[10];
    private final RectF originContentRect;
    /**
     * Empty until a caller writes into it.
     */
    private final RectF contentRect = new RectF();
    /**
     * A mutable vector that callers update in place through getLastVector.
     */
    private final PointF lastVector = new PointF();
    /**
     * This flag and those below start false and change only through their setters.
     */
    private boolean drawController;
    private boolean move;
    private boolean inMove;
    private boolean inController;
    private boolean inDelete;
    private boolean inRotate;
    private boolean rotate;
    private boolean scale;
    /**
     * Stored as given; this class does no math with these values.
     */
    private float lastPointX;
    private float lastPointY;
    /**
     * Stored as given; the pair is never compared or checked here.
     */
    private float nLenStart;
    private float nLenEnd;

    public Sticker(Bitmap bitmap) {
        this.bitmap = bitmap;
        float w = bitmap.getWidth();
        float h = bitmap.getHeight();
        // Example: a 200x100 bitmap gives {0,0, 200,0, 200,100, 0,100, 100,50}.
        originPoints = new float[]{0, 0, w, 0, w, h, 0, h, w / 2, h / 2};
        // Spans the whole untransformed bitmap, from 0,0 to its width and height.
        originContentRect = new RectF(0, 0, w, h);
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    /**
     * The origin points and origin rectangle are not recomputed, so they keep the size of the
     * bitmap given to the constructor.
     */
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /**
     * Returns null if no matrix has been set.
     */
    public Matrix getMatrix() {
        return matrix;
    }

    public void setMatrix(Matrix matrix) {
        this.matrix = matrix;
    }

    public String getModelType() {
        return modelType;
    }

    public void setModelType(String modelType) {
        this.modelType = modelType;
    }

    /**
     * Returns the live array, not a copy.
     */
    public float[] getOriginPoints() {
        return originPoints;
    }

    /**
     * Returns the live array that callers fill.
     */
    public float[] getPoints() {
        return points;
    }

    public RectF getOriginContentRect() {
        return originContentRect;
    }

    /**
     * Returns the live rectangle, which callers write into.
     */
    public RectF getContentRect() {
        return contentRect;
    }

    /**
     * Returns the live vector; callers change it in place.
     */
    public PointF getLastVector() {
        return lastVector;
    }

    public boolean isDrawController() {
        return drawController;
    }

    public void setDrawController(boolean drawController) {
        this.drawController = drawController;
    }

    public boolean isMove() {
        return move;
    }

    public void setMove(boolean move) {
        this.move = move;
    }

    public boolean isInMove() {
        return inMove;
    }

    public void setInMove(boolean inMove) {
        this.inMove = inMove;
    }

    public boolean isInController() {
        return inController;
    }

    public void setInController(boolean inController) {
        this.inController = inController;
    }

    public boolean isInDelete() {
        return inDelete;
    }

    public void setInDelete(boolean inDelete) {
        this.inDelete = inDelete;
    }

    public boolean isInRotate() {
        return inRotate;
    }

    public void setInRotate(boolean inRotate) {
        this.inRotate = inRotate;
    }

    public boolean isRotate() {
        return rotate;
    }

    public void setRotate(boolean rotate) {
        this.rotate = rotate;
    }

    public boolean isScale() {
        return scale;
    }

    public void setScale(boolean scale) {
        this.scale = scale;
    }

    public float getLastPointX() {
        return lastPointX;
    }

    public void setLastPointX(float lastPointX) {
        this.lastPointX = lastPointX;
    }

    public float getLastPointY() {
        return lastPointY;
    }

    public void setLastPointY(float lastPointY) {
        this.lastPointY = lastPointY;
    }

    public float getnLenStart() {
        return nLenStart;
    }

    public void setnLenStart(float nLenStart) {
        this.nLenStart = nLenStart;
    }

    public float getnLenEnd() {
        return nLenEnd;
    }

    public void setnLenEnd(float nLenEnd) {
        this.nLenEnd = nLenEnd;
    }
}
