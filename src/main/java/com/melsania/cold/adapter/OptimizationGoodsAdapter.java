/*
 * Feeds a ListView-style widget with goods-location detail rows from item_optimization_goods. Each
 * row shows a name, a count with "个", a total inventory with "箱" and a fare with "元/天". getView
 * reuses convertView and keeps the row's views in a Holder stored as the view's tag, so
 * findViewById runs only when a row is first inflated.
 */
package com.melsania.cold.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melsania.cold.R;
import com.melsania.cold.bean.jsonbean.OptimizationGLDetailBean;

import java.util.List;

/**
 * Rows of the goods locations in a commodity-optimisation detail: type, count, stock and daily fare.
 */
public class OptimizationGoodsAdapter extends BaseAdapter {

    private List<OptimizationGLDetailBean> mList;
    private Context mContext;

    public OptimizationGoodsAdapter(List<OptimizationGLDetailBean> list, Context context) {
        this.mList = list;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public OptimizationGLDetailBean getItem(int position) {
        // Unlike getCount, this dereferences the list, so only positions below getCount are valid.
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_optimization_goods, parent, false);
            holder = new Holder(convertView);
            // The tag is what lets a recycled convertView hand back its Holder in the else branch.
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        OptimizationGLDetailBean bean = mList.get(position);
        holder.tv_name.setText(bean.getGlName());
        // The unit text follows the value, e.g. a count of 3 shows "3个".
        holder.tv_count.setText(bean.getGlCount() + "个");
        holder.tv_inventory.setText(bean.getTotalInventory() + "箱");
        // E.g. a fare of 1.5 shows as "1.5元/天".
        holder.tv_fare.setText(bean.getFare() + "元/天");
        return convertView;
    }

    private static class Holder {
        TextView tv_name, tv_count, tv_inventory, tv_fare;

        Holder(View view) {
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_count = (TextView) view.findViewById(R.id.tv_count);
            tv_inventory = (TextView) view.findViewById(R.id.tv_inventory);
            tv_fare = (TextView) view.findViewById(R.id.tv_fare);
        }
    }
}
