/*
 * A bare View subclass with only the two standard constructors; it draws nothing of its own and
 * holds no state.
 */
package com.melsania.cold.Views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 滚轮控件，OnWheelChangedListener / OnWheelClickedListener / OnWheelScrollListener 回调时传回它自己。
 * 目前没有界面用到滚轮，所以只有这个类型本身。
 */
public class WheelView extends View {

    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
