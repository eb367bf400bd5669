/*
 * Shows a list of strings in a popup, reports the tapped row's position through
 * OnItemClickListener, and then closes. The constructor inflates latetime_pop and gives the popup
 * full width, content height, focus and a transparent background. It then binds a LateTimeAdapter
 * to rv_lattime. Touches outside the popup close it as well.
 */
package com.melsania.cold.Views.popwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.melsania.cold.R;
import com.melsania.cold.adapter.LateTimeAdapter;

import java.util.List;

public class LatetimePopwindow extends PopupWindow {
    public interface OnItemClickListener{
        /**
         * Receives the zero-based adapter position of the tapped row; for example, the first
         * string reports 0.
         */
        void onClick(int integer);
    }



    public LatetimePopwindow(Context context, List<String> list, OnItemClickListener onItemClickListener){
        View view = ((LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.latetime_pop, null);
        setContentView(view);;
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        RecyclerView rv_lattime = (RecyclerView) view.findViewById(R.id.rv_lattime);
        rv_lattime.setLayoutManager(new LinearLayoutManager(context));
        LateTimeAdapter  lateTimeAdapter = new LateTimeAdapter (context,list);
        rv_lattime.setAdapter(lateTimeAdapter);
        lateTimeAdapter.OnItemClickListener(new LateTimeAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(int position, View view) {
                // onItemClickListener is called with no null check, so callers must pass a
                // non-null listener. The position is reported before dismiss runs.
                onItemClickListener.onClick(position);
                dismiss();
            }
        });

    }
}
