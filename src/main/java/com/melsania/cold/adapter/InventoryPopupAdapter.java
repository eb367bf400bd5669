/*
 * Lists warehouses by name in RecyclerView rows and reports taps through OnItemClickLitener. Each
 * bind sets a fresh click listener on the name view that captures that bind's position. The
 * callback field is read at click time, so a listener set after binding still receives clicks.
 */
package com.melsania.cold.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melsania.cold.R;
import com.melsania.cold.bean.WarehouseInfoBean;

import java.util.List;

/**
 * Lists the warehouses of the stock pop-up; a tap reports the row's position.
 */
public class InventoryPopupAdapter extends RecyclerView.Adapter<InventoryPopupAdapter.MyViewHolder> {

    private Context context;
    private List<WarehouseInfoBean> mdatas;

    public InventoryPopupAdapter(Context context, List<WarehouseInfoBean> mdatas) {
        this.context = context;
        this.mdatas = mdatas;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the root's layout_* attributes from XML are not applied
        // and the layout manager supplies default layout params instead.
        View view = View.inflate(context, R.layout.item_inventory_popup, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.tv_name.setText(mdatas.get(position).getName());
        holder.tv_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickLitener != null) {
                    // Passes the position captured at bind time, so it indexes the list as it was
                    // when this row was bound.
                    mOnItemClickLitener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mdatas == null ? 0 : mdatas.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tv_name;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }

    //点击事件回调
    public interface OnItemClickLitener {
        void onItemClick(int position);
    }

    /**
     * Null until setOnItemClickLitener is called; taps are ignored while it is null.
     */
    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }
}
