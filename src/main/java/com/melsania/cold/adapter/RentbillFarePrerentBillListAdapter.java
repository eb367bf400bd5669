/*
 * Shows the prerent bills of a rent bill's fares, one row each with the order id, a type label
 * built from two integer codes, and the creation time. setData swaps the whole list and triggers a
 * full rebind. Tapping a row's layout sends position, clicked view, order id and time to the
 * listener registered through the method named OnItemClickListener. The click handler does not
 * check for null, so that registration has to come before any tap.
 */
package com.melsania.cold.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melsania.cold.R;
import com.melsania.cold.bean.jsonbean.GetRentbillFarePrerentBillListBean;

import java.util.List;

public class RentbillFarePrerentBillListAdapter extends RecyclerView.Adapter<RentbillFarePrerentBillListAdapter.MyViewHolder> {
    Context context;
    private OnItemClickListener onItemClickListener;
    List<GetRentbillFarePrerentBillListBean.RentbillFarePrerentBillListBean> prerentBillList;


    public RentbillFarePrerentBillListAdapter(Context context, List<GetRentbillFarePrerentBillListBean.RentbillFarePrerentBillListBean> list) {
        this.context = context;
        this.prerentBillList = list;

    }

    /**
     * Replaces the list reference and calls notifyDataSetChanged, so every visible row is rebound;
     * there is no per-item diff.
     */
    public void setData(List<GetRentbillFarePrerentBillListBean.RentbillFarePrerentBillListBean> list) {
        this.prerentBillList = list;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_prerent_list_of_fare_detail, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        GetRentbillFarePrerentBillListBean.RentbillFarePrerentBillListBean bean = prerentBillList.get(position);
        int RentType = bean.getRentType();
        int PreType = bean.getPreType();
        // Both labels start empty, so a code outside the cases below adds nothing, e.g. RentType 7
        // with PreType 2 yields "(预租)".
        String cRentType = "";
        String cPreType = "";
        switch (PreType) {
            case 1:
                cPreType = "包租";
                break;
            case 2:
                cPreType = "预租";
                break;
        }
        switch (RentType) {
            case 1:
                cRentType = "纯粹的按货位生成";
                break;
            case 2:
                cRentType = "纯粹的按吨位生成";
                break;
            case 3:
                cRentType = "智能租赁生成";
                break;
            case 4:
                cRentType = "货架";
                break;
            case 5:
                cRentType = "吨位";
                break;
            case 6:
                cRentType = "订单";
                break;
        }
        holder.tv_num.setText(bean.getRentOrderId());
        // The rent-type text comes first, then the pre type, e.g. RentType 4 with PreType 1 gives
        // "(货架包租)".
        holder.tv_type_name.setText("(" + cRentType + cPreType + ")");
        holder.tv_time.setText(bean.getCreateTime());
        // Id and time are read into locals that the anonymous listener captures at bind time.
        String finalRentOrderId = bean.getRentOrderId();
        String time = bean.getCreateTime();
        holder.rlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the position captured when this row was bound.
                onItemClickListener.onItemClickListener(position, view, finalRentOrderId, time);
            }
        });

    }

    @Override
    public int getItemCount() {
        return prerentBillList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_num, tv_type_name, tv_time;
        RelativeLayout rlayout;

        public MyViewHolder(View view) {
            super(view);
            tv_num = view.findViewById(R.id.tv_num);
            tv_type_name = view.findViewById(R.id.tv_type_name);
            tv_time = view.findViewById(R.id.tv_time);
            rlayout = view.findViewById(R.id.rlayout);
        }
    }

    public interface OnItemClickListener {
        void onItemClickListener(int position, View view, String finalRentOrderId, String time);
    }

    /**
     * Despite its name, this is the setter for the row click listener.
     */
    public void OnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
