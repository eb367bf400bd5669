/*
 * Lists the ton-based rent-bill detail entries, each row showing tons, daily fare, creation time
 * and a rental-period text chosen by the entry's date type. On tap the row's position, rent order
 * id, record id and the period start and end strings go to a registered OnItemClickListener. The
 * period values are fixed per bind into final copies so the anonymous click handler can capture
 * them.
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

public class MonthRentInfoListAdapter extends RecyclerView.Adapter<MonthRentInfoListAdapter.MyViewHolder> {
    Context context;
    List<GetRentbillDetailByTonCharacterBean.RentbillDetailByTonCharacterBean> adapterList;
    int mType;

    public MonthRentInfoListAdapter(Context context, int t, List<GetRentbillDetailByTonCharacterBean.RentbillDetailByTonCharacterBean> adapterList) {
        this.context = context;
        this.adapterList = adapterList;
        this.mType = t;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_month_rent_info_list_adapter, null);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        GetRentbillDetailByTonCharacterBean.RentbillDetailByTonCharacterBean mbean = adapterList.get(position);
        // Tons and daily fare come from the bean as given, with a unit suffix appended.
        holder.tv_ton.setText(mbean.getTons() + "标吨");
        holder.tv_fare_day.setText(mbean.getFareDay() + "元");
        holder.tv_create_time.setText(mbean.getCreateTime());


        final String rentOrderId = mbean.getRentOrderId();
        final String detailRecordId = mbean.getDetailRecordId();

        String time = "";
        String endTime = "";

        // The anonymous listener can capture only final or effectively final locals, and time and
        // endTime are reassigned in the switch.
        final String finalTime;
        final String finalEndTime;
        // Date type 1 shows "start至end" and passes both dates; 2 and 3 show a fixed label and pass
        // it as time with an empty endTime; any other value sets no period text and passes two
        // empty strings.
        switch (mbean.getDateType()) {
            case 1:
                holder.tv_start_time.setText(mbean.getStartDate() + "至" + mbean.getEndDate());
                time = mbean.getStartDate();
                endTime = mbean.getEndDate();
                break;
            case 2:
                holder.tv_start_time.setText("租至年底");
                time = "租至年底";
                break;
            case 3:
                holder.tv_start_time.setText("长期租用");
                time = "长期租用";
                break;
            default:
                break;
        }
        finalTime = time;
        finalEndTime = endTime;

        holder.layout_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Called without a null check, so a listener must be registered before any tap.
                onItemClickListener.onItemClickListener(position, view, rentOrderId, finalTime, finalEndTime, detailRecordId);
            }
        });


    }

    @Override
    public int getItemCount() {
        // No null guard; the list from the constructor must be non-null.
        return adapterList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tv_ton, tv_fare_day, tv_start_time, tv_create_time;
        LinearLayout layout_item;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_ton = itemView.findViewById(R.id.tv_ton);
            tv_fare_day = itemView.findViewById(R.id.tv_fare_day);
            tv_start_time = itemView.findViewById(R.id.tv_start_time);
            tv_create_time = itemView.findViewById(R.id.tv_create_time);
            layout_item = itemView.findViewById(R.id.layout_item);
        }
    }


    /**
     * -----------------接口---------------------
     **/
    public interface OnItemClickListener {
        void onItemClickListener(int position, View view, String rentOrderId, String time, String endTime, String detailRecordId);
    }

    private OnItemClickListener onItemClickListener;

    public void OnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
