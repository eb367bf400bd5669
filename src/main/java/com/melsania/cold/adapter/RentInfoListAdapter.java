/*
 * Lists rent bill details, each row showing a quantity, a daily fee, the creation time and a
 * rental period. The rentType given to the constructor sets, for all rows, whether the quantity is
 * shown in tons or in shelves. Each item's dateType picks how the period is shown. Tapping a row's
 * layout passes the position, the view, and the item's order id, period text, dateType, end date
 * and detail record id to the listener registered through the OnItemClickListener method, which
 * must be set before any tap.
 */
package com.melsania.cold.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melsania.cold.R;
import com.melsania.cold.bean.jsonbean.GetRentbillDetailByTonCharacterBean;

import java.util.List;

public class RentInfoListAdapter extends RecyclerView.Adapter<RentInfoListAdapter.MyViewHolder> {

    Context context;
    private OnItemClickListener onItemClickListener;
    List<GetRentbillDetailByTonCharacterBean.RentbillDetailByTonCharacterBean> adapterList;
    int rentType;

    public RentInfoListAdapter(Context context, int rentType, List<GetRentbillDetailByTonCharacterBean.RentbillDetailByTonCharacterBean> adapterList) {
        this.context=context;
        this.adapterList = adapterList;
        this.rentType = rentType;
    }


    @Override
    public RentInfoListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_rent_info_list_adapter,null);
        RentInfoListAdapter.MyViewHolder viewHolder = new RentInfoListAdapter.MyViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RentInfoListAdapter.MyViewHolder holder, final int position) {
        final GetRentbillDetailByTonCharacterBean.RentbillDetailByTonCharacterBean rentbillDetailByTonCharacterBean = adapterList.get(position);
        // Defaults to the ton count; the rentType switch below may overwrite both this text and
        // the label.
        holder.tv_ton.setText(rentbillDetailByTonCharacterBean.getTons()+"标吨");
        holder.tv_fare_day.setText(rentbillDetailByTonCharacterBean.getFareDay()+"元");
        holder.tv_create_time.setText(rentbillDetailByTonCharacterBean.getCreateTime());
        final int dateType = rentbillDetailByTonCharacterBean.getDateType();
        final String rentOrderId = rentbillDetailByTonCharacterBean.getRentOrderId();
        final String endDate = rentbillDetailByTonCharacterBean.getEndDate();
        // Types 2 and 4 replace the label and show the shelf count, while 1, 3 and any other value
        // keep the ton text and the layout's default label. Since rentType is the same for every
        // row, recycled holders never carry a stale label.
        switch (rentType){
            case 1:
                break;
            case 2:
                holder.tv_rentType.setText("租赁货架数");
                holder.tv_ton.setText(rentbillDetailByTonCharacterBean.getShelfCount() + "架");
                break;
            case 3:
                break;
            case 4:
                holder.tv_rentType.setText("租赁货架数");
                holder.tv_ton.setText(rentbillDetailByTonCharacterBean.getShelfCount() + "架");
                break;
        }
        // Becomes the startTime argument of the click callback; it stays empty when dateType is
        // not 1, 2 or 3.
        String string_time="";
        switch (rentbillDetailByTonCharacterBean.getDateType()) {
            case 1:
                // Type 1 shows the start and end dates joined by a separator, but reports only the
                // start date to the listener.
                holder.tv_start_time.setText(rentbillDetailByTonCharacterBean.getStartDate() + "至" + rentbillDetailByTonCharacterBean.getEndDate());
                string_time = rentbillDetailByTonCharacterBean.getStartDate();
                break;
            case 2:
                // Types 2 and 3 show a fixed label and report that label, not a date, as
                // startTime.
                string_time ="租至年底";
                holder.tv_start_time.setText(string_time);
                break;
            case 3:
                string_time ="长期租用";
                holder.tv_start_time.setText(string_time);
                break;
        }
        final String detailRecordId = rentbillDetailByTonCharacterBean.getDetailRecordId();

        // Copied to a final local so the anonymous click listener can capture it.
        final String finalString_time = string_time;
        holder.layout_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClickListener(position, v, rentOrderId, finalString_time, dateType,endDate,detailRecordId);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list passed to the constructor must not be null.
        return adapterList.size();
    }
    public void OnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }



    class MyViewHolder extends RecyclerView.ViewHolder{

        TextView tv_ton, tv_fare_day,tv_rentType, tv_start_time,tv_create_time;
        LinearLayout layout_item;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_ton = (TextView) itemView.findViewById(R.id.tv_ton);
            tv_fare_day = (TextView) itemView.findViewById(R.id.tv_fare_day);
            tv_rentType = (TextView) itemView.findViewById(R.id.tv_rentType);
            tv_start_time = (TextView) itemView.findViewById(R.id.tv_start_time);
            tv_create_time = (TextView) itemView.findViewById(R.id.tv_create_time);
            layout_item = (LinearLayout) itemView.findViewById(R.id.layout_item);
        }
    }

    public interface OnItemClickListener {
        void onItemClickListener(int position, View view, String rentOrderId, String startTime, int dateType, String endTime, String detailRecordId);
    }
}
