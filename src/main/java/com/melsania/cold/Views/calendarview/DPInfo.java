package com.melsania.cold.Views.calendarview;

/**
 * 类名：DPInfo
 * 描述：天数的属性
 */
public class DPInfo {
    /**
     * 当前天数
     */
    public String strG;
    /**
     * 今日
     */
    public boolean isToday = false;
    /**
     * 本月之外的日期
     */
    public boolean outOfMonth;

}
