package com.melsania.cold.Views;

/**
 * LineChartView 的一个点：数值、点上和 X 轴上下的文字，以及画图时算出的坐标。
 */
public interface LineChartData {

    /** 纵轴数值 */
    float getCount();

    /** 点旁边的文字 */
    String getLineText();

    /** 点下方的第二行文字，可为 null */
    String getLineBottomText();

    /** X 轴下方的文字 */
    String getXBottomText();

    /** X 轴上方的文字 */
    String getXTopText();

    boolean isToday();

    void setPoint(float x, float y);

    float getPointX();

    float getPointY();

    /** 坐标置为 (-1, -1)：不画 */
    void resetPoint();
}
