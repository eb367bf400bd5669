package com.melsania.cold.Views.calendarview;

/**
 * 类名：DPMode
 * 描述： 单选，多选，不可选
 */
public enum DPMode {

    /**
     * 单选
     */
    SINGLE,

    /**
     * 多选
     */
    MULTIPLE,

    /**
     * 不可选
     */
    NONE,

}
