/*
 * Builds a TimeSelector from the two range strings, then passes minDate to the superclass's
 * limitStart only when it is not null.
 */
package com.melsania.cold.Views;

import android.content.Context;

import java.util.Date;

/**
 * 选结束日期的 TimeSelector：可选范围从 startDate 与 minDate 中较晚的一天开始（结束日期不能早于
 * 开始日期），其余同 TimeSelector。
 */
public class EndTimeSelector extends TimeSelector {

    public EndTimeSelector(Context context, ResultHandler resultHandler, Date minDate, String startDate, String endDate) {
        super(context, resultHandler, startDate, endDate);
        if (minDate != null) {
            limitStart(minDate);
        }
    }
}
