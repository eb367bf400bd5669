/*
 * Month grid view. setDate fills a 6×7 table of cells that starts on the Sunday on or before the
 * 1st, marking days outside the month and today, and onDraw paints the numbers. A tap on an
 * in-month cell goes through pickDay to OnDatePickedListener as yyyy-MM-dd text. toPreMonth and
 * toNextMonth step across year ends and notify OnDateChangeListener. Months run from 1 to 12.
 */
package com.melsania.cold.Views.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.Calendar;
import java.util.Locale;

/**
 * 类名：MonthView
 * 描述：一个月的日历（6行7列），点击某天回调 yyyy-MM-dd；月份从1开始
 */
public class MonthView extends View {
    private int year;
    private int month;
    /**
     * Rebuilt by buildCells on every setDate and read by onDraw and onTouchEvent; each cell holds
     * its day number as text.
     */
    private final DPInfo[][] cells = new DPInfo[6][7];
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnDateChangeListener onDateChangeListener;
    private OnDatePickedListener onDatePickedListener;

    public MonthView(Context context) {
        this(context, null);
    }

    public MonthView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Calendar c = Calendar.getInstance();
        // Opens on the current month.
        setDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1);
    }

    public void setDate(int year, int month) {
        this.year = year;
        this.month = month;
        buildCells();
        invalidate();
    }

    public void toPreMonth() {
        moveMonth(-1);
    }

    public void toNextMonth() {
        moveMonth(1);
    }

    /**
     * Wraps by setting 12 or 1, which fits the ±1 steps used here: month 1 stepped by -1 gives
     * December of the previous year.
     */
    private void moveMonth(int step) {
        int oldYear = year;
        int m = month + step;
        int y = year;
        if (m < 1) {
            m = 12;
            y--;
        } else if (m > 12) {
            m = 1;
            y++;
        }
        setDate(y, m);
        // Listeners fire after the grid is rebuilt; onYearChange fires only when the step crossed
        // a year end.
        if (onDateChangeListener != null) {
            onDateChangeListener.onMonthChange(month);
            if (oldYear != year) {
                onDateChangeListener.onYearChange(year);
            }
        }
    }

    private void buildCells() {
        Calendar c = Calendar.getInstance();
        Calendar today = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        // Example: if the 1st is a Wednesday, DAY_OF_WEEK is 4 and the offset is 3, so the grid
        // opens on the Sunday three days earlier.
        int offset = c.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        c.add(Calendar.DAY_OF_MONTH, -offset);
        for (int r = 0; r < 6; r++) {
            for (int col = 0; col < 7; col++) {
                DPInfo info = new DPInfo();
                info.strG = String.valueOf(c.get(Calendar.DAY_OF_MONTH));
                // Compared with Calendar's 0-based month.
                info.outOfMonth = c.get(Calendar.MONTH) != month - 1;
                // Today is matched by year and day of year, so the time of day doesn't matter.
                info.isToday = c.get(Calendar.YEAR) == today.get(Calendar.YEAR)
                        && c.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR);
                cells[r][col] = info;
                c.add(Calendar.DAY_OF_MONTH, 1);
            }
        }
    }

    /**
     * 点击某天：本月之外的日期不响应
     */
    public void pickDay(int day) {
        if (onDatePickedListener != null) {
            // Example: year 2024, month 3, day 5 gives "2024-03-05"; onTouchEvent passes only
            // in-month days.
            onDatePickedListener.onDatePicked(String.format(Locale.CHINA, "%04d-%02d-%02d", year, month, day));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth() / 7f;
        float h = getHeight() / 6f;
        // The text size is 40% of the smaller cell side, and the baseline drops a third of the
        // text size so digits sit near the cell's centre.
        paint.setTextSize(Math.min(w, h) / 2.5f);
        paint.setTextAlign(Paint.Align.CENTER);
        for (int r = 0; r < 6; r++) {
            for (int col = 0; col < 7; col++) {
                DPInfo info = cells[r][col];
                paint.setColor(info.outOfMonth ? Color.LTGRAY : (info.isToday ? Color.BLUE : Color.DKGRAY));
                canvas.drawText(info.strG, col * w + w / 2, r * h + h / 2 + paint.getTextSize() / 3, paint);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The height is 6/7 of the width so the cells come out square: 700 px wide gives 600 px.
        setMeasuredDimension(width, (int) (width * 6f / 7f));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getWidth() > 0 && getHeight() > 0) {
            // The column and row come from dividing the tap position by the cell size; grey cells
            // from other months are ignored.
            int col = (int) (event.getX() / (getWidth() / 7f));
            int r = (int) (event.getY() / (getHeight() / 6f));
            if (r >= 0 && r < 6 && col >= 0 && col < 7 && !cells[r][col].outOfMonth) {
                pickDay(Integer.parseInt(cells[r][col].strG));
            }
            return true;
        }
        // Claiming ACTION_DOWN is what lets the later ACTION_UP reach this view.
        return event.getAction() == MotionEvent.ACTION_DOWN || super.onTouchEvent(event);
    }

    public void setOnDateChangeListener(OnDateChangeListener listener) {
        this.onDateChangeListener = listener;
    }

    public void setOnDatePickedListener(OnDatePickedListener listener) {
        this.onDatePickedListener = listener;
    }

    public interface OnDateChangeListener {
        void onMonthChange(int month);

        void onYearChange(int year);
    }

    public interface OnDatePickedListener {
        void onDatePicked(String date);
    }
}
