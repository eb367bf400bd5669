/*
 * Bottom sheet that lists the given strings in the select_unit_pop layout through UnitAdapter. A
 * row tap reports that row's position through OnItemClick and then dismisses the sheet. The
 * backdrop and the cancel text close it without any callback, so the caller hears only about an
 * actual choice.
 */
package com.melsania.cold.Views.popwindow;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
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

public class SelectSortPopwindow extends PopupWindow {
    public interface OnItemClick{
        /**
         * Receives the zero-based position in the list passed to the constructor; for example, the
         * third string reports 2.
         */
        void onItemClick(int integer);
    }



    public SelectSortPopwindow(Context context, List<String> list, OnItemClick onItemClick){
        View view = ((LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.select_unit_pop, null);
        setContentView(view);
        // Tapping the rl_address_pop backdrop dismisses the sheet, with the same result as cancel
        // and no callback.
        RelativeLayout relativeLayout=(RelativeLayout) view.findViewById(R.id.rl_address_pop);
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView cancelText=(TextView) view.findViewById(R.id.tv_cancel);
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        RecyclerView rv_unit = (RecyclerView) view.findViewById(R.id.rv_unit);
        rv_unit.setLayoutManager(new LinearLayoutManager(context));
        UnitAdapter unitAdapter = new UnitAdapter(context,list);
        rv_unit.setAdapter(unitAdapter);
        unitAdapter.OnItemClickListener(new UnitAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(int position, View view) {
                // onItemClick has no null check, so it must be non-null. It runs before dismiss,
                // so the caller sees the choice while the popup is still showing.
                onItemClick.onItemClick(position);
                dismiss();
            }
        });
        // Both sizes fill the parent, so the window spans the whole window it is shown in.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // 设置弹出窗体动画效果
        setAnimationStyle(R.style.AnimBottom);
        // 设置弹出窗体的背景
        setBackgroundDrawable(new  BitmapDrawable());

    }
}
