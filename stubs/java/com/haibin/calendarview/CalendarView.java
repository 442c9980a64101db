package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Calendar;

/**
 * Stand-in for the haibin CalendarView library: one month as a grid of weekday columns, with the
 * month moved by the scroll calls and reported to the month listener.
 */
public class CalendarView extends View {
    private static final String WEEK = "日一二三四五六";
    private final Calendar shown = Calendar.getInstance();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnMonthChangeListener onMonthChangeListener;

    /**
     * The library's own XML attributes, such as its text colours and sizes, are not read here:
     * every label is always 14sp and white, with today in yellow.
     */
    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        shown.set(Calendar.DAY_OF_MONTH, 1);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        onMonthChangeListener = listener;
    }

    /**
     * Today's month, 1 to 12, whatever month is shown.
     */
    public int getCurMonth() {
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    public void scrollToCurrent() {
        Calendar now = Calendar.getInstance();
        move((now.get(Calendar.YEAR) - shown.get(Calendar.YEAR)) * 12 + now.get(Calendar.MONTH) - shown.get(Calendar.MONTH));
    }

    public void scrollToNext() {
        move(1);
    }

    public void scrollToPre() {
        move(-1);
    }

    private void move(int months) {
        if (months == 0) {
            return;
        }
        shown.add(Calendar.MONTH, months);
        invalidate();
        if (onMonthChangeListener != null) {
            onMonthChangeListener.onMonthChange(shown.get(Calendar.YEAR), shown.get(Calendar.MONTH) + 1);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, resolveSize(width, heightMeasureSpec));
    }

    /**
     * A header row of weekdays, then up to six weeks; today is drawn in its own colour.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        float cell = getWidth() / 7f;
        float row = getHeight() / 7f;
        float baseline = row / 2 - (paint.descent() + paint.ascent()) / 2;
        paint.setColor(Color.WHITE);
        for (int i = 0; i < 7; i++) {
            canvas.drawText(WEEK.substring(i, i + 1), cell * i + cell / 2, baseline, paint);
        }
        Calendar today = Calendar.getInstance();
        boolean thisMonth = today.get(Calendar.YEAR) == shown.get(Calendar.YEAR)
                && today.get(Calendar.MONTH) == shown.get(Calendar.MONTH);
        int offset = shown.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        for (int day = 1; day <= shown.getActualMaximum(Calendar.DAY_OF_MONTH); day++) {
            int index = offset + day - 1;
            paint.setColor(thisMonth && day == today.get(Calendar.DAY_OF_MONTH) ? Color.YELLOW : Color.WHITE);
            canvas.drawText(String.valueOf(day), cell * (index % 7) + cell / 2, row * (1 + index / 7) + baseline, paint);
        }
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }
}
