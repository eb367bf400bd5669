/*
 * Shows a payment-method sheet with the user's balance and reports the chosen option as an integer
 * code through OnItemClick. The text argument is always an empty string. The backdrop and the
 * cancel text report 1 and dismiss. rl_zfb, rl_wx and rl_yl report 3, 4 and 5 and leave the sheet
 * open, so the caller decides when to close it. No handler sends 2.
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

import com.melsania.cold.AppContext;
import com.melsania.cold.R;

public class SelectPayMethodPopwindow extends PopupWindow {
    public SelectPayMethodPopwindow(Context context, OnItemClick onItemClick){
        View view = ((LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.select_paymethod_pop, null);
        setContentView(view);
        TextView tv_money_balance = (TextView)view.findViewById(R.id.tv_money_balance);
        RelativeLayout rl_zfb = (RelativeLayout) view.findViewById(R.id.rl_zfb);
        RelativeLayout rl_wx = (RelativeLayout)view.findViewById(R.id.rl_wx);
        RelativeLayout rl_yl = (RelativeLayout)view.findViewById(R.id.rl_yl);

        // Reads the balance from AppContext.getUser_2() once, while the popup is built, so later
        // balance changes do not appear in an open sheet.
        tv_money_balance.setText(AppContext.getUser_2().getBalance());
        RelativeLayout relativeLayout=(RelativeLayout) view.findViewById(R.id.rl_address_pop);
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the backdrop counts the same as cancel: code 1, then dismiss.
                onItemClick.onItemClick("",1);
                dismiss();
            }
        });
        TextView cancelText=(TextView) view.findViewById(R.id.tv_cancel);
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick.onItemClick("",1);
                dismiss();
            }
        });
        rl_zfb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              // There is no dismiss here, unlike the cancel paths, so after code 3, as after 4 and
              // 5, the caller must close the popup itself.
              onItemClick.onItemClick("",3);

            }
        });
        rl_wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick.onItemClick("",4);

            }
        });
        rl_yl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Code 5 is the highest value this sheet reports.
                onItemClick.onItemClick("",5);

            }
        });
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // 设置弹出窗体动画效果
        setAnimationStyle(R.style.AnimBottom);
        // 设置弹出窗体的背景
        setBackgroundDrawable(new BitmapDrawable());

    }
    public interface OnItemClick{
        void onItemClick(String text,int position);
    }
}
