/*
 * Shows one row per RentbillFareDetailGroupsBean with a combined name and the fare, and on tap
 * hands that group's rent type, record id, name, price and id to a registered OnItemClickListener.
 * The values for the listener are copied into finals at bind time, so a tap reports the bean as it
 * was when its row was last bound.
 */
package com.melsania.cold.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melsania.cold.R;
import com.melsania.cold.bean.jsonbean.RentbillFareDetailGroupsBean;

import java.util.List;

public class MonthInfoRentAdapter extends RecyclerView.Adapter<MonthInfoRentAdapter.MyViewHolder> {
    private Context context;
    private List<RentbillFareDetailGroupsBean> showGroupsBeanList;

    public MonthInfoRentAdapter(Context context, List<RentbillFareDetailGroupsBean> showGroupsBeanList) {
        this.context = context;
        this.showGroupsBeanList = showGroupsBeanList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View.inflate with a null root leaves the item root's XML layout params unresolved
        // against the list.
        View view = View.inflate(context, R.layout.item_month_info_rent_adapter, null);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {


        RentbillFareDetailGroupsBean mBean = showGroupsBeanList.get(position);
        // The shown name puts WName before TName, while the whName handed to the listener joins
        // them the other way round.
        holder.tv_name.setText(mBean.getWName() + mBean.getTName());
        holder.tv_money.setText(mBean.getFare());


        final String recordId = mBean.getRecordId();
        final int type = mBean.getRentType();
        final int whRentType = mBean.getWhRentType();
        final String whName = mBean.getTName() + mBean.getWName();
        final String whPrice = mBean.getFare();
        final String whTid = mBean.getTId();


        holder.layout_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps made before a listener is registered are ignored rather than failing.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClickListener(position, view, type, whRentType, recordId, whName, whPrice, whTid);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // No null guard, so the list given to the constructor must be non-null.
        return showGroupsBeanList.size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name, tv_money, tv_warehous;
        LinearLayout layout_item;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_money = itemView.findViewById(R.id.tv_money);
            tv_warehous = itemView.findViewById(R.id.tv_warehous);
            layout_item = itemView.findViewById(R.id.layout_item);
        }
    }

    /**
     * -----------------接口---------------------
     **/
    public interface OnItemClickListener {
        void onItemClickListener(int position, View view, int itemType, int whRentType, String recordId, String whName, String whPrice, String whTid);
    }

    private OnItemClickListener onItemClickListener;

    public void OnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
