/*
 * Shows a full-screen chooser whose two option labels depend on mode and reports the choice as a
 * code through OnItemClick, dismissing after every tap. Mode 1 labels the options for consignee
 * address and customer, and mode 2 for shipper address and supplier. Any other mode keeps the
 * layout's own text. The backdrop and cancel send 1, rl_shouhuoren sends 2, and rl_kehu sends 3.
 */
package com.melsania.cold.Views.popwindow;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melsania.cold.R;

public class SelectTypePopwindow extends PopupWindow {
    public interface OnItemClick{
        void onItemClick(int integer);
    }

    public SelectTypePopwindow(Context context,int mode, OnItemClick onItemClick){
        View view = LayoutInflater.from(context).inflate(R.layout.select_type_pop, null);
        LinearLayout CustomerRelativeLayout=(LinearLayout) view.findViewById(R.id.rl_shouhuoren);
        LinearLayout SuppLierRelativeLayout=(LinearLayout) view.findViewById(R.id.rl_kehu);
        TextView Tv_text_1=(TextView) view.findViewById(R.id.tv_text_1);
        TextView Tv_text_2=(TextView) view.findViewById(R.id.tv_text_2);
        // Only 1 and 2 set text; any other mode leaves tv_text_1 and tv_text_2 as they were
        // inflated.
        if (mode==1){
            Tv_text_1.setText("选择收货人地址");
            Tv_text_2.setText("选择客户");
        }else if (mode==2){
            Tv_text_1.setText("选择发货人地址");
            Tv_text_2.setText("选择供应商");
        }
        RelativeLayout relativeLayout=(RelativeLayout) view.findViewById(R.id.rl_address_pop);
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The backdrop sends the same code 1 as cancel, so the callback cannot tell the
                // two apart.
                onItemClick.onItemClick(1);
                dismiss();
            }
        });
        TextView cancelText=(TextView) view.findViewById(R.id.tv_cancel);
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick.onItemClick(1);
                dismiss();
            }
        });
        CustomerRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends code 2 for rl_shouhuoren in every mode; mode changes only the labels,
                // never the codes.
                onItemClick.onItemClick(2);
                dismiss();
            }
        });
        SuppLierRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends code 3 for rl_kehu, whatever mode set the labels.
                onItemClick.onItemClick(3);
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
        /*设置背景透明*/
        setBackgroundDrawable(new BitmapDrawable());

    }
}
