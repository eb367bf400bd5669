/*
 * Shows a list of NewRentGL entries in a RecyclerView, one row per entry, putting the name, store
 * ability with unit, daily price and rent count into four TextViews of the item layout. The list
 * stays null until setList is called, and getItemCount treats null as zero rows.
 */
package com.melsania.cold.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melsania.cold.R;
import com.melsania.cold.bean.jsonbean.OptimizationAdviseOfLimitCountBean;

import java.util.List;

public class OptimizationSchemeType2Adapter extends RecyclerView.Adapter<OptimizationSchemeType2Adapter.Holder> {

    private Context mContext;
    private List<OptimizationAdviseOfLimitCountBean.NewRentGL> mList;

    public OptimizationSchemeType2Adapter(Context context) {
        mContext = context;
    }

    /**
     * Keeps the caller's list by reference and redraws every row; passing null empties the view.
     */
    public void setList(List<OptimizationAdviseOfLimitCountBean.NewRentGL> list) {
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new Holder(LayoutInflater.from(mContext).inflate(R.layout.item_optimization_scheme_type_2, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int i) {
        OptimizationAdviseOfLimitCountBean.NewRentGL newRentGL = mList.get(i);
        holder.tv_name.setText(newRentGL.getGlName());
        holder.tv_max_count.setText(newRentGL.getStoreAbility() + newRentGL.getUnit());
        // The price and count are shown as their values plus fixed suffixes, e.g. a price of 12
        // shows as "12元/天" and a count of 3 as "3个".
        holder.tv_price.setText(newRentGL.getGlPrice() + "元/天");
        holder.tv_count.setText(newRentGL.getRentCount() + "个");
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }


    /**
     * Looks up the four text views once per inflated row so binding only sets text.
     */
    static class Holder extends RecyclerView.ViewHolder {
        private TextView tv_name, tv_price, tv_max_count, tv_count;

        public Holder(View category_view) {
            super(category_view);
            tv_name = category_view.findViewById(R.id.tv_name);
            tv_price = category_view.findViewById(R.id.tv_price);
            tv_max_count = category_view.findViewById(R.id.tv_max_count);
            tv_count = category_view.findViewById(R.id.tv_count);
        }
    }
}
