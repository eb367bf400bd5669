/*
 * Binds a commodity's per-location stock entries to rows of item_goods_location_stock, each
 * showing the location name and its inventory. It uses the same row layout and view ids as
 * CheckGoodsAllocationAdapter, so a change to that layout affects both lists. The list is held by
 * reference and read on each bind.
 */
package com.melsania.cold.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melsania.cold.R;
import com.melsania.cold.bean.jsonbean.InventoryDistributeBean;

import java.util.List;

/**
 * Rows of a commodity's stock distribution (库存分布): location name and its stock.
 */
public class InventoryDistributeAdapter extends RecyclerView.Adapter<InventoryDistributeAdapter.MyViewHolder> {

    private Context context;
    /**
     * May be null; getItemCount then returns 0, so no row is bound from it.
     */
    private List<InventoryDistributeBean.InventoryDistribute.GoodLocationBean> mlist;

    public InventoryDistributeAdapter(Context context, List<InventoryDistributeBean.InventoryDistribute.GoodLocationBean> mlist) {
        this.context = context;
        this.mlist = mlist;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to parent itself; parent only
        // supplies layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.item_goods_location_stock, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        InventoryDistributeBean.InventoryDistribute.GoodLocationBean bean = mlist.get(position);
        holder.tv_name.setText(bean.getGlName());
        holder.tv_inventory.setText(bean.getInventory());
    }

    @Override
    public int getItemCount() {
        return mlist == null ? 0 : mlist.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tv_name;
        TextView tv_inventory;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_inventory = (TextView) itemView.findViewById(R.id.tv_inventory);
        }
    }
}
