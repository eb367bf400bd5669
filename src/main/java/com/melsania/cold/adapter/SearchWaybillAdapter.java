/*
 * Shows waybill search results as RecyclerView rows, one for each
 * GetSearchWaybillBean.getSearchWaybill in the list given to the constructor. onBindViewHolder
 * fills a row's cities, waybill number, amount and two times, then uses the item's numeric status
 * to decide which action views are visible. The row layout and four action views all report to one
 * OnCheckLogisticsClickListener. Each report carries an integer code, the bound position and that
 * row's waybill number, so the screen that registers the listener decides what each action does.
 */
package com.melsania.cold.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melsania.cold.R;
import com.melsania.cold.bean.jsonbean.GetSearchWaybillBean;
import com.melsania.cold.utils.TimeUtils;

import java.util.List;

public class SearchWaybillAdapter extends RecyclerView.Adapter<SearchWaybillAdapter.MyViewHolder> {

    Context context;
    private List<GetSearchWaybillBean.getSearchWaybill> searchList;
    /**
     * Stays null until setOnCheckLogisticsClickListener is called. The click handlers read this
     * field when a click happens, not when the row is bound.
     */
    OnCheckLogisticsClickListener onCheckLogisticsClickListener;
    /**
     * Each handler writes its action code here just before calling the listener, so after a click
     * it equals the code passed in that call.
     */
    private int whichIsClick;
    String waybillNumber;

    /**
     * Keeps a reference to the caller's list rather than a copy. Rows are read from it on every
     * bind, so it must be non-null and stay in step with the adapter's notifications.
     */
    public SearchWaybillAdapter(Context context, List<GetSearchWaybillBean.getSearchWaybill> searchList) {
        this.context = context;
        this.searchList = searchList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false, so the parent's layout params apply and RecyclerView attaches the
        // view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_rv_all_waybill, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // position is captured when the row is bound, and every handler below reports that
        // captured value.
        final GetSearchWaybillBean.getSearchWaybill searchWaybill = searchList.get(position);
        // Status is a string parsed here, so a null or non-numeric status throws. Only 0, 1, 3, 4,
        // 5 and 6 change visibility. Logistics and rating start hidden; for any other value, any
        // other view a case does not touch keeps what the recycled holder showed before.
        holder.tv_check_logistics.setVisibility(View.GONE);
        holder.tv_pingjia.setVisibility(View.GONE);
        // For example, status "5" shows tv_check_logistics and tv_pingjia and hides tv_quxiao and
        // tv_fukuan. Statuses 0 and 1 produce identical rows.
        switch (Integer.parseInt(searchWaybill.getStatus())) {
            case 0:
                holder.tv_quxiao.setVisibility(View.VISIBLE);
                holder.tv_fukuan.setVisibility(View.INVISIBLE);
                break;
            case 1:
                holder.tv_quxiao.setVisibility(View.VISIBLE);
                holder.tv_fukuan.setVisibility(View.INVISIBLE);
                break;
            case 3:
                holder.tv_check_logistics.setVisibility(View.VISIBLE);
                holder.tv_quxiao.setVisibility(View.INVISIBLE);
                holder.tv_pingjia.setVisibility(View.INVISIBLE);
                holder.tv_fukuan.setVisibility(View.INVISIBLE);
                break;
            // tv_quxiao is not set here, so for status 4 it keeps whatever the recycled holder
            // last showed.
            case 4:
                holder.tv_check_logistics.setVisibility(View.VISIBLE);
                holder.tv_fukuan.setVisibility(View.VISIBLE);
                break;
            case 5:
                holder.tv_check_logistics.setVisibility(View.VISIBLE);
                holder.tv_pingjia.setVisibility(View.VISIBLE);
                holder.tv_quxiao.setVisibility(View.INVISIBLE);
                holder.tv_fukuan.setVisibility(View.INVISIBLE);
                break;
            // INVISIBLE keeps the space these views take, whereas the GONE set before the switch
            // collapses it.
            case 6:
                holder.tv_check_logistics.setVisibility(View.INVISIBLE);
                holder.tv_pingjia.setVisibility(View.INVISIBLE);
                holder.tv_fukuan.setVisibility(View.INVISIBLE);
                holder.tv_quxiao.setVisibility(View.INVISIBLE);
                break;
        }

        holder.tv_start_city.setText(searchWaybill.getSCity());
        holder.tv_end_city.setText(searchWaybill.getECity());
        holder.tv_waybill_number.setText(searchWaybill.getWaybillNumber());
        holder.tv_money.setText(searchWaybill.getAmount());
        // Both times are stored as numeric strings, and TimeUtils.todate turns the parsed long
        // into display text. A null or non-numeric time throws NumberFormatException during bind.
        String time = TimeUtils.todate(Long.parseLong(searchWaybill.getCreateTime()));
        String time2 = TimeUtils.todate(Long.valueOf(searchWaybill.getArrivalTime()));
        holder.tv_arrived_time.setText(time2);
        holder.tv_createTime.setText(time);

        // Overwritten on every bind, so this holds the last bound row's number, not the clicked
        // row's. The handlers read the number from their own captured item instead.
        waybillNumber = searchWaybill.getWaybillNumber();

        // Action codes: 3 for the whole row, 1 for tv_check_logistics, 2 for tv_pingjia, 4 for
        // tv_quxiao and 5 for tv_fukuan.
        holder.layout_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                whichIsClick = 3;
                onCheckLogisticsClickListener.onCheckLogisticsClick(whichIsClick, position, searchWaybill.getWaybillNumber());
            }
        });

        holder.tv_check_logistics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                whichIsClick = 1;
                if (onCheckLogisticsClickListener != null) {
                    onCheckLogisticsClickListener.onCheckLogisticsClick(whichIsClick, position, searchWaybill.getWaybillNumber());
                }
            }
        });

        holder.tv_pingjia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                whichIsClick = 2;
                if (onCheckLogisticsClickListener != null) {
                    onCheckLogisticsClickListener.onCheckLogisticsClick(whichIsClick, position, searchWaybill.getWaybillNumber());
                }
            }
        });

        holder.tv_quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                whichIsClick = 4;
                if (onCheckLogisticsClickListener != null) {
                    onCheckLogisticsClickListener.onCheckLogisticsClick(whichIsClick, position, searchWaybill.getWaybillNumber());
                }
            }
        });

        holder.tv_fukuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                whichIsClick = 5;
                if (onCheckLogisticsClickListener != null) {
                    onCheckLogisticsClickListener.onCheckLogisticsClick(whichIsClick, position, searchWaybill.getWaybillNumber());
                }
            }
        });


    }

    @Override
    public int getItemCount() {
        return searchList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tv_check_logistics, tv_quxiao, tv_fukuan, tv_pingjia, tv_start_city, tv_end_city, tv_waybill_number, tv_money, tv_arrived_time, tv_createTime;
        RelativeLayout layout_click;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_check_logistics = itemView.findViewById(R.id.tv_check_logistics);
            tv_quxiao = itemView.findViewById(R.id.tv_quxiao);
            tv_fukuan = itemView.findViewById(R.id.tv_fukuan);
            tv_pingjia = itemView.findViewById(R.id.tv_pingjia);
            tv_start_city = itemView.findViewById(R.id.tv_start_city);
            tv_end_city = itemView.findViewById(R.id.tv_end_city);
            tv_waybill_number = itemView.findViewById(R.id.tv_waybill_number);
            tv_money = itemView.findViewById(R.id.tv_money);
            tv_arrived_time = itemView.findViewById(R.id.tv_arrived_time);
            tv_createTime = itemView.findViewById(R.id.tv_createTime);
            layout_click = itemView.findViewById(R.id.layout_click);
        }
    }

    /**
     * whichIsClick is one of the codes 1 to 5 set by the click handlers in onBindViewHolder.
     */
    public interface OnCheckLogisticsClickListener {
        void onCheckLogisticsClick(int whichIsClick, int position, String waybillNumber);
    }

    /**
     * Because the handlers read the field at click time, setting or replacing the listener also
     * takes effect for rows that are already bound.
     */
    public void setOnCheckLogisticsClickListener(OnCheckLogisticsClickListener onCheckLogisticsClickListener) {
        this.onCheckLogisticsClickListener = onCheckLogisticsClickListener;
    }
}
