/*
 * Binds commodity lines to rows from item_order_extra_column showing each line's weight in
 * kilograms and volume in cubic metres. Row positions map one to one onto the given list, so when
 * another adapter uses the same list the rows line up with that adapter's rows.
 */
package com.melsania.cold.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melsania.cold.R;
import com.melsania.cold.bean.jsonbean.UserOrderDetailBean;

import java.text.DecimalFormat;
import java.util.List;

/**
 * The columns an order detail shows when its lines are swiped aside: the weight and the volume of
 * each line, row for row beside the line list (it shares that list).
 */
public class ExtraColumnAdapter extends RecyclerView.Adapter<ExtraColumnAdapter.Holder> {

    private Context mContext;
    private List<UserOrderDetailBean.Commodity> mList;

    public ExtraColumnAdapter(Context context, List<UserOrderDetailBean.Commodity> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(mContext).inflate(R.layout.item_order_extra_column, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        UserOrderDetailBean.Commodity bean = mList.get(position);
        // Pattern "0.##" keeps at most two decimals and drops trailing zeros: a weight of 12.5
        // shows as "12.5Kg", 12.0 as "12Kg", 3.456 as "3.46Kg".
        holder.tv_weight.setText(new DecimalFormat("0.##").format(bean.getWeight()) + "Kg");
        // Pattern "0.00" always keeps two decimals: 1.5 shows as "1.50m³", 0.004 as "0.00m³".
        holder.tv_volume.setText(new DecimalFormat("0.00").format(bean.getVolume()) + "m³");
    }

    @Override
    public int getItemCount() {
        // A null list means no rows.
        return mList == null ? 0 : mList.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        private TextView tv_weight;
        private TextView tv_volume;

        Holder(View itemView) {
            super(itemView);
            tv_weight = itemView.findViewById(R.id.tv_weight);
            tv_volume = itemView.findViewById(R.id.tv_volume);
        }
    }
}
