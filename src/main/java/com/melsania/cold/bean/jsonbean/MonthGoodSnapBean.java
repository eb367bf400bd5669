/*
 * Snapshot record that also serves as one point of a line chart through LineChartData. The date
 * feeds the two axis labels, count feeds the value label, and mPointF keeps the drawn position.
 * Labels are formatted on first request and cached, so date must be set before getXBottomText or
 * getXTopText is first called. A later setDate does not change labels already produced.
 */
package com.melsania.cold.bean.jsonbean;

import android.graphics.PointF;

import com.melsania.cold.Views.LineChartData;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 冷库快照
 */
public class MonthGoodSnapBean implements LineChartData {
    /**
     * Both formatters are static and shared by every instance; each is built once with the locale
     * that is current when the class loads.
     */
    private static SimpleDateFormat formatY_M = new SimpleDateFormat("yyyy-MM", Locale.getDefault());
    /**
     * The "dd号" pattern zero-pads the day, so day 5 gives "05号".
     */
    private static SimpleDateFormat formatDay = new SimpleDateFormat("dd号", Locale.getDefault());
    /**
     * These fields cache the formatted labels, and null means not yet formatted; transient keeps
     * them out of Java serialization.
     */
    private transient String yearAndMonth;
    private transient String day;
    private transient boolean isToday;
    /**
     * (-1, -1) marks that no point has been recorded; resetPoint restores this value.
     */
    private transient PointF mPointF = new PointF(-1f, -1f);

    @Override
    public String getXBottomText() {
        if (day == null)
            day = formatDay.format(date);
        return day;
    }

    @Override
    public String getXTopText() {
        if (yearAndMonth == null)
            yearAndMonth = formatY_M.format(date);
        return yearAndMonth;
    }

    @Override
    public String getLineText() {
        // Concatenates the int count with 架, so count 12 yields "12架".
        return count + "架";
    }

    @Override
    public String getLineBottomText() {
        return null;
    }

    @Override
    public boolean isToday() {
        return isToday;
    }

    public void setToday(boolean today) {
        isToday = today;
    }

    /**
     * 记录绘制点的值
     */
    @Override
    public void setPoint(float x, float y) {
        mPointF.set(x, y);
    }

    /**
     * 获取绘制的点的X
     */
    @Override
    public float getPointX() {
        return mPointF.x;
    }

    /**
     * 获取绘制的点的Y
     */
    @Override
    public float getPointY() {
        return mPointF.y;
    }

    /**
     * 重置绘制的点
     */
    @Override
    public void resetPoint() {
        mPointF.set(-1f, -1f);
    }


    //  ---------- 数据类 ----------

    private Date date;

    private int count;

    private float fare;

    private int actual;

    private int idle;

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    @Override
    public float getCount() {
        // Widens the stored int, so 12 becomes 12.0f.
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public float getFare() {
        return fare;
    }

    public void setFare(float fare) {
        this.fare = fare;
    }

    public int getActual() {
        return actual;
    }

    public void setActual(int actual) {
        this.actual = actual;
    }

    public int getIdle() {
        return idle;
    }

    public void setIdle(int idle) {
        this.idle = idle;
    }
}
