/*
 * Small wrap-content menu with two rows. The filter row reports tag 1 and the other row reports
 * tag 2, and each then dismisses the menu. With a null listener a tap only dismisses.
 */
package com.melsania.cold.Views.popwindow;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.melsania.cold.R;

public class GoodsManagerPopMenu extends PopupWindow {

    public interface OnPopMenuClickListener {
        /**
         * @param tag 1：筛选；2：是否显示停用商品
         */
        void onClick(int tag);
    }

    public GoodsManagerPopMenu(final Activity context, final OnPopMenuClickListener listener, boolean isShowUnUseGoods) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.pop_menu_goods_manager, null);

        LinearLayout shaiXuanLayout = (LinearLayout) view.findViewById(R.id.ll_shaixuan);
        LinearLayout shangXiaJiaLayout = (LinearLayout) view.findViewById(R.id.ll_shangxiajia);
        TextView tvShangXiaJia = (TextView) view.findViewById(R.id.tv_shangxiajia);
        // When isShowUnUseGoods is true the row reads 显示停用商品, otherwise it reads 隐藏停用商品. Either
        // way a tap reports only tag 2.
        tvShangXiaJia.setText(isShowUnUseGoods ? "显示停用商品" : "隐藏停用商品");

        shaiXuanLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onClick(1);
                dismiss();
            }
        });

        shangXiaJiaLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onClick(2);
                dismiss();
            }
        });

        setContentView(view);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // The leading zeros make this an octal literal that is still 0, so the background is fully
        // transparent. Having a background also lets the next line's outside touches dismiss the
        // menu.
        setBackgroundDrawable(new ColorDrawable(0000000000));
        setOutsideTouchable(true);

    }
}
