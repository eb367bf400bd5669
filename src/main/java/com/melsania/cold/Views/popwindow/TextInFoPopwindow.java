/*
 * Shows a full-screen confirmation with an optional name and amount and reports through
 * OnItemClick when it closes. Every path sends the same empty text and code 1 and then dismisses:
 * the backdrop, cancel and OK. The callback therefore signals only that the popup closed, not
 * which button was used.
 */
package com.melsania.cold.Views.popwindow;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melsania.cold.R;

public class TextInFoPopwindow extends PopupWindow {
    public interface OnItemClick{
        /**
         * Every handler in this class passes an empty string as name and 1 as money.
         */
        void onItemClick(String name,int money);
    }



    public TextInFoPopwindow(Context context, String name, String money, OnItemClick onItemClick){
        View view = ((LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.text_info_pop, null);
        TextView tv_name=(TextView) view.findViewById(R.id.tv_name);
        TextView tv_money=(TextView) view.findViewById(R.id.tv_money);
        TextView tv_cancel=(TextView) view.findViewById(R.id.tv_cancel);
        TextView tv_ok=(TextView) view.findViewById(R.id.tv_ok);
        // A null name or money leaves the layout's own text in place, so the text "null" is never
        // shown.
        if (name!=null){
            tv_name.setText(name);
        }
        if (money!=null){
            // The amount string is shown after a yuan sign with no formatting; for example,
            // "12.50" appears as ￥12.50.
            tv_money.setText("￥"+money);
        }
        RelativeLayout relativeLayout=(RelativeLayout) view.findViewById(R.id.rl_text_pop);
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick.onItemClick("",1);
                dismiss();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick.onItemClick("",1);
                dismiss();
            }
        });
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // OK reports exactly what cancel and the backdrop report.
                onItemClick.onItemClick("",1);
                dismiss();
            }
        });
        /*设置contentView*/
        setContentView(view);
        /*设置宽度和高度*/
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // 设置弹出窗体动画效果
        setAnimationStyle(R.style.AnimBottom);
        // 设置弹出窗体的背景
        setBackgroundDrawable(new BitmapDrawable());

    }
}
