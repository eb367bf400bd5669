/*
 * Binds each CommodityInfoBean into a row of four text fields: id, capacity with unit, current
 * inventory with unit, and price with a yuan sign.
 */
package com.melsania.cold.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melsania.cold.R;
import com.melsania.cold.bean.jsonbean.CommodityInfoBean;

import java.util.List;

public class CommodityInfoAdapter extends RecyclerView.Adapter<CommodityInfoAdapter.Holder> {
    private Context mContext;
    private List<CommodityInfoBean> mList;

    public CommodityInfoAdapter(Context context, List<CommodityInfoBean> list){
       mContext = context;
       mList = list;
    }
    @Override
    public Holder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_commodity_info, viewGroup, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        CommodityInfoBean bean = mList.get(position);
        holder.tvName.setText(bean.getId());
        // Capacity and unit are joined with no space, so 100 and "箱" give "100箱".
        holder.tvStorageMax.setText(bean.getCapacity()+bean.getInventoryUnit());
        holder.tvStorageCurrent.setText(bean.getInventoryAndUnit());
        holder.tvPrice.setText("￥"+bean.getPrice());
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of throwing.
        return mList==null?0:mList.size();
    }

    static public class Holder extends RecyclerView.ViewHolder {
        TextView tvName, tvStorageMax, tvStorageCurrent, tvPrice;

        public Holder(View view) {
            super(view);
            tvName = view.findViewById(R.id.tv_name);
            tvStorageMax = view.findViewById(R.id.tv_storage_max);
            tvStorageCurrent = view.findViewById(R.id.tv_storage_current);
            tvPrice = view.findViewById(R.id.tv_price);
        }
    }
}
