/*
 * Shows a list of CustonSpinnerBean items in a vertical RecyclerView inside a focusable,
 * wrap-content PopupWindow. The constructor inflates the layout into mView, wires the adapter and
 * passes each item click on to the caller's listener. It then calls setPopupWindow, which uses
 * that same mView as content and touch target, so mView must be set before that call. The popup
 * closes when a touch is released above the inner container; item clicks do not close it here.
 */
package com.melsania.cold.Views;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSON;
import com.melsania.cold.R;
import com.melsania.cold.adapter.CustomDialogAdapter;
import com.melsania.cold.bean.jsonbean.CustonSpinnerBean;
import com.melsania.cold.lister.CustonSpinnerListener;
import com.melsania.cold.utils.Logger;

import java.util.List;

/**
 * 通用的spinner弹窗，基于PopupWindow实现
 */
public class CustomSpinnerViewDialog extends PopupWindow {

    /**
     * Root of the inflated layout; both the RecyclerView lookup and the dismiss-on-touch check
     * read from it.
     */
    View mView;

    public CustomSpinnerViewDialog(Activity context, List<CustonSpinnerBean> list
            ,CustonSpinnerListener listener) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        mView = inflater.inflate(R.layout.custom_spinnner_view_layout, null);

        RecyclerView recyclerView = (RecyclerView) mView.findViewById(R.id.rly_item_layout);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        CustomDialogAdapter adapter = new CustomDialogAdapter(context,list);
        recyclerView.setAdapter(adapter);
        // Each click is logged as JSON and passed on; a null listener only skips the callback, and
        // the popup stays open either way.
        adapter.setOnItemClickLitener(new CustomDialogAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(CustonSpinnerBean custonSpinnerBean) {
                Logger.e("tag","---------------------JSON22:"  + JSON.toJSONString(custonSpinnerBean));
                if(listener != null){
                    listener.onConfirmClick(custonSpinnerBean);
                }
            }
        });

        setPopupWindow();
    }

    private void setPopupWindow() {
        this.setContentView(mView);// 设置View
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT); // 设置弹出窗口的宽
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT); // 设置弹出窗口的高
        this.setFocusable(true); // 设置弹出窗口可获取焦点
        this.setBackgroundDrawable(new ColorDrawable(0x00ffffff));// 设置弹出窗体的背景
        // 点击内容区域上方时关闭弹窗
        mView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Compares the release point's y in mView with the top edge of the linearlayout
                // child; a release above that edge dismisses, any other touch is only consumed.
                int top = mView.findViewById(R.id.linearlayout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < top) {
                        dismiss();
                    }
                }
                // Returning true for ACTION_DOWN is what lets the later ACTION_UP of the same
                // gesture reach this listener.
                return true;
            }
        });
    }
}
