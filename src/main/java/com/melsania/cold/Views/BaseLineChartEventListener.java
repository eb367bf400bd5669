/*
 * Subclasses then write only the chart listener's other callbacks, and override these three to
 * stop loading on one side or to name the detail button.
 */
package com.melsania.cold.Views;

/**
 * LineChartView.LineChartEventListener 的常用默认：两边都可以继续加载，详情按钮用默认文字。
 */
public abstract class BaseLineChartEventListener implements LineChartView.LineChartEventListener {

    @Override
    public boolean canLoadMoreLeft() {
        return true;
    }

    @Override
    public boolean canLoadMoreRight() {
        return true;
    }

    @Override
    public String getOpenDetailText() {
        return null;
    }
}
