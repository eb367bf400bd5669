/*
 * Fills a ListView with waybill rows showing the waybill number, start and end city, and creation
 * and arrival times. The times arrive as numeric strings, are parsed to long and are formatted by
 * TimeUtils.todate. getView inflates a new row each call and ignores the view passed in. Tapping
 * the GPS label reports type 1, the row position and the waybill number to the listener set
 * through setOnCheckLogisticsClickListener.
 */
package com.melsania.cold.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melsania.cold.R;
import com.melsania.cold.bean.jsonbean.GetWaybillListBean;
import com.melsania.cold.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 运单列表适配器
 */
public class OrderGpsAdapter extends BaseAdapter {

	private List<GetWaybillListBean.waybillList> mList = new ArrayList<>();
	Context context;
	private OnCheckLogisticsClickListener onCheckLogisticsClickListener;

	public OrderGpsAdapter(Context context, List<GetWaybillListBean.waybillList> mList) {
		this.context = context;
		this.mList = mList;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int i) {
		return mList.get(i);
	}

	@Override
	public long getItemId(int i) {
		// Each row's id is simply its position.
		return i;
	}

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
		View v = View.inflate(context, R.layout.item_order_gps_list, null);
		MyViewHolder holder = new MyViewHolder(v);
		v.setTag(holder);

		GetWaybillListBean.waybillList list = mList.get(position);
		String createTime, arrivalTime;
		final String mwaybillnum;
		// A time string that is not a decimal long, null included, makes parseLong throw a
		// NumberFormatException, so the row is never returned.
		createTime = TimeUtils.todate(Long.parseLong(list.getCreateTime()));
		arrivalTime = TimeUtils.todate(Long.parseLong(list.getArrivalTime()));
		mwaybillnum = list.getWaybillNumber();
		holder.tv_waybill_number.setText(mwaybillnum);
		holder.tv_start_city.setText(list.getSCity());
		holder.tv_end_city.setText(list.getECity());
		holder.tv_arrived_time.setText(arrivalTime);
		holder.tv_createTime.setText(createTime);
		holder.tv_gps.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// There is no null check, so the listener must be set before any GPS label is
				// tapped.
				onCheckLogisticsClickListener.onCheckLogisticsClick(1, position, mwaybillnum);
			}
		});
		return v;
    }
	public void setOnCheckLogisticsClickListener(OnCheckLogisticsClickListener onCheckLogisticsClickListener) {
		this.onCheckLogisticsClickListener = onCheckLogisticsClickListener;
	}

	public interface OnCheckLogisticsClickListener{
		void onCheckLogisticsClick(int type , int pos ,String orderNumber);
    }
	static class MyViewHolder {
		TextView tv_gps, tv_waybill_number, tv_start_city, tv_end_city, tv_arrived_time, tv_createTime;
		public MyViewHolder(View itemView) {
			this.tv_gps = itemView.findViewById(R.id.tv_gps);
			this.tv_waybill_number = itemView.findViewById(R.id.tv_waybill_number);
			this.tv_start_city = itemView.findViewById(R.id.tv_start_city);
			this.tv_end_city = itemView.findViewById(R.id.tv_end_city);
			this.tv_arrived_time = itemView.findViewById(R.id.tv_arrived_time);
			this.tv_createTime = itemView.findViewById(R.id.tv_createTime);
		}
	}
}
