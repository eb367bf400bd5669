/*
 * Shows a list of waybills as rows with waybill number, amount, start and end city, creation time
 * and arrival time. Binding copies each bean getter straight into its text view, with no
 * formatting and no tap handling. The row's checkbox is looked up in the holder but is not set
 * during binding.
 */
package com.melsania.cold.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.melsania.cold.R;
import com.melsania.cold.bean.jsonbean.GetWaybillListBean;

import java.util.ArrayList;
import java.util.List;

public class FriendWaybillListAdapter extends RecyclerView.Adapter<FriendWaybillListAdapter.MyViewHolder> {

    Context context;
    /**
     * The empty list is replaced by the constructor argument, so the caller's list is read
     * directly and must be followed by a notify call when changed.
     */
    private List<GetWaybillListBean.waybillList> mList = new ArrayList<>();
    public FriendWaybillListAdapter(Context context, List<GetWaybillListBean.waybillList> mList) {
        this.context = context;
        this.mList = mList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the root's XML layout parameters are not applied against the
        // RecyclerView.
        View view = View.inflate(context, R.layout.item_friend_waybill, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FriendWaybillListAdapter.MyViewHolder holder, int position) {
        // The position comes from RecyclerView and stays below getItemCount, so get does not go
        // out of range while the list is unchanged.
        GetWaybillListBean.waybillList waybillList1=mList.get(position);
        holder.tv_end_city.setText(waybillList1.getECity());
        holder.tv_start_city.setText(waybillList1.getSCity());
        holder.tv_money.setText(waybillList1.getAmount());
        holder.tv_waybill_number.setText(waybillList1.getWaybillNumber());
        holder.tv_waybill_time.setText(waybillList1.getCreateTime());
        holder.tv_end_time.setText(waybillList1.getArrivalTime());
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
    /**
     * Looks up the row's views once per inflated row, so binding only sets text.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        CheckBox checkbox_designate;
        TextView tv_waybill_number;
        TextView tv_money;
        TextView tv_start_city;
        TextView tv_end_city;
        TextView tv_waybill_time;
        TextView tv_end_time;
        public MyViewHolder(View view) {
            super(view);
            checkbox_designate = (CheckBox) view.findViewById(R.id.checkbox_designate);
            tv_waybill_number = (TextView) view.findViewById(R.id.tv_waybill_number);
            tv_money = (TextView) view.findViewById(R.id.tv_money);
            tv_start_city = (TextView) view.findViewById(R.id.tv_start_city);
            tv_end_city = (TextView) view.findViewById(R.id.tv_end_city);
            tv_waybill_time = (TextView) view.findViewById(R.id.tv_waybill_time);
            tv_end_time = (TextView) view.findViewById(R.id.tv_end_time);
        }
    }
}
