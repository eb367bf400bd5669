/*
 * Shows a list of strings in a RecyclerView, one TextView row per string inflated from
 * item_textview; row count and texts come straight from the adapter's own list.
 */
package com.melsania.cold.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melsania.cold.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 货位核对弹窗的列表：每行一个货位
 */
public class Chcek_gl_DialongAdapter extends RecyclerView.Adapter<Chcek_gl_DialongAdapter.Holder> {
    /**
     * Starts as an empty list rather than null, so getItemCount returns 0 instead of failing
     * before any row exists.
     */
    private List<String> mList = new ArrayList<>();

    @Override
    public Holder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_textview, viewGroup, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.tv.setText(mList.get(position));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        TextView tv;

        Holder(View view) {
            super(view);
            tv = view.findViewById(R.id.tv);
        }
    }
}
