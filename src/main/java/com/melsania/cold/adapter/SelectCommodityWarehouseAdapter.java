/*
 * Offers a choice of warehouse for a product. Each row shows a
 * WarehouseHavaInventoryOfCommodityBean's name and stock, and one more row at the end leaves the
 * choice to the system. Clicks report only the adapter position to an ItemPositionClickListener. A
 * position equal to the list size, or 0 when the list is null, means that final row was tapped.
 */
package com.melsania.cold.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melsania.cold.R;
import com.melsania.cold.bean.jsonbean.InventoryBean;
import com.melsania.cold.bean.jsonbean.WarehouseHavaInventoryOfCommodityBean;
import com.melsania.cold.lister.ItemPositionClickListener;

import java.util.List;

public class SelectCommodityWarehouseAdapter extends RecyclerView.Adapter<SelectCommodityWarehouseAdapter.Holder> {

    private Context mContext;
    private List<WarehouseHavaInventoryOfCommodityBean> mList;
    private ItemPositionClickListener mListener;

    public SelectCommodityWarehouseAdapter(Context context, List<WarehouseHavaInventoryOfCommodityBean> list) {
        mContext = context;
        mList = list;
    }

    public void setListener(ItemPositionClickListener listener) {
        mListener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(mContext).inflate(R.layout.item_text_center, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, final int position) {
        // The extra last row lets the system pick the warehouse
        if (mList == null || position == mList.size()) {
            holder.tv.setText("不指定仓库，系统自动配货");
        } else {
            // InventoryBean.getInventoryAndUnit turns the warehouse's inventory into text, which
            // is shown in brackets after the name.
            WarehouseHavaInventoryOfCommodityBean bean = mList.get(position);
            holder.tv.setText(bean.gettName() + " (库存: " + InventoryBean.getInventoryAndUnit(bean.getInventory()) + ")");
        }
        holder.tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // Only the position is passed, so the listener must look the warehouse up in
                    // the same list, treating position == size as the extra row.
                    mListener.clickItem(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // One more than the list size; for example, 3 warehouses give 4 rows. A null list still
        // gives the single extra row.
        return mList != null ? mList.size() + 1 : 1;
    }

    static class Holder extends RecyclerView.ViewHolder {
        private TextView tv;

        public Holder(View itemView) {
            super(itemView);
            tv = itemView.findViewById(R.id.tv);
        }
    }
}
