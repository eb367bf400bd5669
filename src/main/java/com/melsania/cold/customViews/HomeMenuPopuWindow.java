/*
 * Builds a full-screen popup from the home menu layout and shows it at the top of the anchor
 * view's window as soon as it is constructed, so callers only need to create it.
 */
package com.melsania.cold.customViews;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.melsania.cold.R;

import java.util.List;

public class HomeMenuPopuWindow extends PopupWindow {

    Context context;
    View showView;
    List list;

    public HomeMenuPopuWindow(View v, Context context, List list) {
        this.showView = v;
        this.context = context;
        this.list = list;
        View view = View.inflate(context, R.layout.home_menu_popuwindow_, null);

        //设置宽高
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);

        //重要属性 ，popupwindow 的背景,使之点击外部 ,自动消失
        setBackgroundDrawable(context.getDrawable(R.color.full_transparent_eight));

        // Focusable plus outside-touchable, together with the background set above, lets a touch
        // outside the content close the popup.
        setFocusable(true);
        setOutsideTouchable(true);
        setContentView(view);
        // The anchor view must already be attached to a window, because the popup is shown during
        // construction.
        showAtLocation(v, Gravity.TOP, 0, 0);
        update();

    }
}
