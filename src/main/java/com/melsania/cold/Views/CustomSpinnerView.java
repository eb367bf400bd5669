/*
 * Wraps a caller-built options view in a wrap-content PopupWindow; the caller positions the window
 * and handles clicks.
 */
package com.melsania.cold.Views;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * 下拉选择框的弹出层：显示给定的选项布局，点外面关闭。
 */
public class CustomSpinnerView extends PopupWindow {

    public CustomSpinnerView(View contentView) {
        // The last argument makes the window focusable, so it takes input and the back key closes
        // it.
        super(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
    }
}
