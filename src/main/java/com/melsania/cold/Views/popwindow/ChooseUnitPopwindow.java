/*
 * Full-screen popup that lists the given strings through UnitAdapter and reports a tapped item's
 * position to the caller's listener. The cancel, close and confirm views and the pop_layout
 * background each only dismiss the window. An item tap reports its position but leaves the window
 * open.
 */
package com.melsania.cold.Views.popwindow;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melsania.cold.R;
import com.melsania.cold.adapter.UnitAdapter;

import java.util.List;

public class ChooseUnitPopwindow extends PopupWindow {

    private Context mContext;

    /**
     * onItemClickListener is called without a null check, so passing null makes any item tap
     * throw.
     */
    public ChooseUnitPopwindow(Context context, List<String> users, final OnItemClickListener onItemClickListener) {
        this.mContext = context;
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.choose_unit_pop, null);
        TextView btnCancel = (TextView) view.findViewById(R.id.btn_cancel_join);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dismiss();
            }
        });

        RecyclerView mRvUnit = (RecyclerView) view.findViewById(R.id.rv_unit);
        TextView tvClose = (TextView) view.findViewById(R.id.tv_close);
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The confirm view reports nothing itself, and the caller learns the choice only from item
        // taps.
        TextView tvSure = (TextView) view.findViewById(R.id.tv_sure);
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Tapping the layout around the content closes the window, in the same way as the cancel
        // and close views.
        RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.pop_layout);

        layout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dismiss();
            }
        });

        //设置PopupWindow的View
        this.setContentView(view);
        //设置PopupWindow弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置PopupWindow弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置PopupWindow弹出窗体可点击
        this.setFocusable(true);
        // Together with the background drawable set below, this lets a touch outside the content
        // area dismiss the window.
        this.setOutsideTouchable(true);

        //设置弹出窗体动画效果
        this.setAnimationStyle(R.style.AnimBottom);
        //设置弹出窗体的背景
        this.setBackgroundDrawable(new BitmapDrawable());
        // The list goes to the adapter as given, and each position passed to click comes from the
        // adapter's own item callback.
        UnitAdapter unitAdapter = new UnitAdapter(context, users);
        unitAdapter.setmType(1);
        mRvUnit.setAdapter(unitAdapter);
        unitAdapter.OnItemClickListener(new UnitAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(int position, View view) {
                onItemClickListener.click(position);
            }
        });
    }

    public interface OnItemClickListener {
        void click(int position);
    }
}
