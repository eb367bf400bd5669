/*
 * Shows a waybill's goods as rows of name, unit and count, capped at ten rows.
 */
package com.melsania.cold.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melsania.cold.R;
import com.melsania.cold.bean.jsonbean.GetWaybillDetailsBean;

import java.util.List;

/**
 * 运单详情货物 adapter
 */
public class WaybillsDetailGoodsAdapter extends RecyclerView.Adapter<WaybillsDetailGoodsAdapter.Holder> {
    private Context mContext;
    private List<GetWaybillDetailsBean.CommodityBean> mList;

    public WaybillsDetailGoodsAdapter(Context context, List<GetWaybillDetailsBean.CommodityBean> list) {
        mContext = context;
        // The list is kept by reference, so changes the caller makes show up after a refresh.
        mList = list;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(mContext).inflate(R.layout.item_waybills_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        GetWaybillDetailsBean.CommodityBean bean = mList.get(position);
        // Rows of type 1 blank the name and unit but still show the count; the blanking stops a
        // recycled view from keeping another row's text.
        if (bean.getType() == 1) {
            holder.tv_name.setText("");
            holder.tv_unit.setText("");
        } else {
            holder.tv_name.setText(bean.getName());
            holder.tv_unit.setText(bean.getUnit());
        }
        holder.tv_num.setText(bean.getCount());
    }

    @Override
    public int getItemCount() {
        if (mList == null) {
            return 0;
        } else {
            // At most ten rows: a list of 25 shows its first 10, and items past index 9 are never
            // bound.
            return Math.min(mList.size(), 10);
        }
    }

    static class Holder extends RecyclerView.ViewHolder {
        private TextView tv_name, tv_unit, tv_num;

        public Holder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_unit = itemView.findViewById(R.id.tv_unit);
            tv_num = itemView.findViewById(R.id.tv_num);
        }
    }

}
