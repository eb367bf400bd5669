/*
 * Shows InvSnapSummaryBean snapshots as RecyclerView rows. Each row gives the date, the variety
 * count, the weight divided by 1000, the volume in m³, and the stock and base counts. The list is
 * held by reference and read on every bind and count, so changes the caller makes appear after the
 * adapter is notified.
 */
package com.melsania.cold.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melsania.cold.R;
import com.melsania.cold.bean.jsonbean.InvSnapSummaryBean;

import java.text.NumberFormat;
import java.util.List;

public class HistorySummaryAdapter extends RecyclerView.Adapter<HistorySummaryAdapter.Holder> {

    private Context mContext;
    private List<InvSnapSummaryBean> mList;

    public HistorySummaryAdapter(Context context, List<InvSnapSummaryBean> list) {
        super();
        mContext = context;
        mList = list;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(mContext).inflate(R.layout.item_history_summary, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        InvSnapSummaryBean bean = mList.get(position);
        holder.tv_time.setText(bean.getDate());
        holder.tv_type.setText(bean.getVariety() + "种");
        // Float division by 1000 gives the figure labelled in tonnes, so 2500 becomes 2.5.
        float weightKG = bean.getWeight() / (float) 1000;
        // The default-locale number format groups digits and keeps at most three fraction digits.
        // For example, 12345.6789 shows as 12,345.679 in an English locale.
        holder.tv_weight.setText(NumberFormat.getNumberInstance().format(weightKG) + "吨");
        holder.tv_tiji.setText(NumberFormat.getNumberInstance().format(bean.getVolume()) + "m³");
        // Joins the two counts with their unit suffixes, so 3 and 10 give 3件10袋.
        holder.tv_count.setText(bean.getStockCount() + "件" + bean.getBaseCount() + "袋");
    }

    @Override
    public int getItemCount() {
        return mList != null ? mList.size() : 0;
    }

    static class Holder extends RecyclerView.ViewHolder {
        private TextView tv_time;
        private TextView tv_type;
        private TextView tv_weight;
        private TextView tv_tiji;
        private TextView tv_count;

        public Holder(View view) {
            super(view);
            tv_time = (TextView) view.findViewById(R.id.tv_time);
            tv_type = (TextView) view.findViewById(R.id.tv_type);
            tv_weight = (TextView) view.findViewById(R.id.tv_weight);
            tv_tiji = (TextView) view.findViewById(R.id.tv_tiji);
            tv_count = (TextView) view.findViewById(R.id.tv_count);
        }
    }

}
