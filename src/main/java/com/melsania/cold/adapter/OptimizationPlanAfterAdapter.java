/*
 * Feeds a ListView with one row per optimized item, showing its type, unit price, capacity per
 * unit, rented count and maximum storage. getView reuses row views by storing a Holder in each
 * view's tag.
 */
package com.melsania.cold.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melsania.cold.R;
import com.melsania.cold.bean.jsonbean.OptimizationPlanBean.Optimization;

import java.util.List;

public class OptimizationPlanAfterAdapter extends BaseAdapter {

    private Context mContext;
    private List<Optimization> mList;
    private int mStatus;


    public OptimizationPlanAfterAdapter(List<Optimization> mList, Context mContext, int status) {
        this.mList = mList;
        this.mContext = mContext;
        this.mStatus = status;
    }

    @Override
    public int getCount() {
        // A null list shows no rows, so getItem and getView are only reached when a list is
        // present.
        return mList==null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Optimization optimization=mList.get(position);
        Holder holder;
        // A fresh row is inflated and given a Holder in its tag; a recycled row returns its
        // existing Holder, which avoids repeating the findViewById lookups.
        if (convertView == null) {
            convertView= LayoutInflater.from(mContext).inflate(R.layout.item_plan_after,null);
            holder=new Holder(convertView);
            convertView.setTag(holder);
        }else {
            holder=(Holder) convertView.getTag();
        }

        holder.tvType.setText(optimization.getGlType());
        // Capacity per unit is maximum storage divided by rent count; for example, 40 and 4 give
        // 10 per unit.
        holder.tvPrice.setText("("+optimization.getPrice()+"元/天.托,"+optimization.getMaxSorage()/optimization.getRentCount()+"箱/托)");
        holder.tvTotalPrice.setText(optimization.getRentCount()+"个");
        holder.tvGoodsCount.setText(optimization.getMaxSorage()+"箱");
        return convertView;
    }

    /**
     * Holds the row's text views so they are looked up once per inflated view.
     */
    private static class Holder{
        private TextView tvType;
        private TextView tvPrice;
        private TextView tvTotalPrice;
        private TextView tvNew;
        private TextView tvGoodsCount;

        Holder(View view) {
            tvType=(TextView) view.findViewById(R.id.tv_type);
            tvNew=(TextView) view.findViewById(R.id.tv_new);
            tvPrice=(TextView) view.findViewById(R.id.tv_price);
            tvTotalPrice=(TextView) view.findViewById(R.id.tv_total_price);
            tvGoodsCount=(TextView) view.findViewById(R.id.tv_goods_count);

        }
    }
}
