/*
 * Lists goods-location rent flow entries, each row showing the location name, date, amount, unit
 * price and count. Tapping a row passes its position, location id, record id, amount and price to
 * a registered OnItemClickListener. Those values are copied into finals at bind time, so a tap
 * reports what the row showed when it was last bound.
 */
package com.melsania.cold.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melsania.cold.R;
import com.melsania.cold.bean.jsonbean.GetGLRentTypeAmountFlowBean;

import java.util.List;

public class MonthRentInfoListGoodsLocationAdapter extends RecyclerView.Adapter<MonthRentInfoListGoodsLocationAdapter.MyViewHolder> {

    Context context;
    List<GetGLRentTypeAmountFlowBean.GLRentTypeAmountFlowBean> mList;

    public MonthRentInfoListGoodsLocationAdapter(Context context, List<GetGLRentTypeAmountFlowBean.GLRentTypeAmountFlowBean> list) {
        this.context = context;
        this.mList = list;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View.inflate with a null root leaves the item root's XML layout params unresolved
        // against the list.
        View view = View.inflate(context, R.layout.item_month_rent_infolist_goodslocation_adapter, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        GetGLRentTypeAmountFlowBean.GLRentTypeAmountFlowBean mBean = mList.get(position);
        holder.tv_name.setText(mBean.getGoodLocationName());
        holder.tv_time.setText(mBean.getDate());
        // Amount and price are strings from the bean with "元" appended; no number formatting is
        // applied.
        holder.tv_money.setText(mBean.getAmunt() + "元");
        holder.tv_price.setText(mBean.getPrice() + "元");
        // Appending "" turns the count into text for setText.
        holder.tv_count.setText(mBean.getCount() + "");


        // Final copies let the anonymous click handler capture this row's values.
        final String amunt = mBean.getAmunt();
        final String price = mBean.getPrice();
        final String goodLocationId = mBean.getGoodLocationId();
        final String recordId = mBean.getRecordId();




        holder.rlayout_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Invoked without a null check, so a listener must be set before rows are tapped.
                onItemClickListener.onItemClickListener(position, view, goodLocationId,recordId, amunt, price);
            }
        });

    }

    @Override
    public int getItemCount() {
        // No null guard; the list passed to the constructor must be non-null.
        return mList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tv_name, tv_time, tv_price, tv_count, tv_money;
        RelativeLayout rlayout_item;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_price = itemView.findViewById(R.id.tv_price);
            tv_count = itemView.findViewById(R.id.tv_count);
            tv_money = itemView.findViewById(R.id.tv_money);
            rlayout_item = itemView.findViewById(R.id.rlayout_item);
        }
    }

    /**
     * -----------------接口---------------------
     **/
    public interface OnItemClickListener {
        void onItemClickListener(int position, View view, String goodLocationId,String recordId, String amunt, String price);
    }

    private OnItemClickListener onItemClickListener;

    public void OnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
