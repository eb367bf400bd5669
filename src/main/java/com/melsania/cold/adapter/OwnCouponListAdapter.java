/*
 * Lists the user's coupons. Each row shows the coupon id as its title, the amount, the validity
 * period and the minimum-spend condition.
 */
package com.melsania.cold.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melsania.cold.R;
import com.melsania.cold.bean.jsonbean.GetOwnCouponListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的优惠券
 */
public class OwnCouponListAdapter extends RecyclerView.Adapter<OwnCouponListAdapter.MyViewHolder>{
	/**
	 * The empty starting list is replaced by the constructor's argument, so the list passed in
	 * must not be null because getItemCount reads its size directly.
	 */
	private List<GetOwnCouponListBean.couponBean> mList = new ArrayList<>();
	Context context;

	public OwnCouponListAdapter(Context context, List<GetOwnCouponListBean.couponBean> mList) {
		this.context = context;
		this.mList = mList;
	}
	
	@Override
	public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = View.inflate(context, R.layout.coupons_item_layout, null);
		return new MyViewHolder(view);
	}

	@Override
	public void onBindViewHolder(final MyViewHolder holder, final int position) {
		GetOwnCouponListBean.couponBean coupon = mList.get(position);
		holder.tv_coupons_title.setText(coupon.getCouponId());
		holder.typeMoney.setText(coupon.getAmount());
		// The start and end dates are joined with a dash exactly as the bean returns them, with no
		// formatting.
		holder.use_date.setText(coupon.getUseStartDate()+"—"+coupon.getUseEndDate());
		// Example: a minimum of 100 shows "消费满100元使用", meaning the coupon applies to spending of
		// at least 100 yuan.
		holder.use_limit.setText("消费满"+coupon.getMinAmount()+"元使用");
	}

	@Override
	public int getItemCount() {
		return mList.size();
	}

	class MyViewHolder extends RecyclerView.ViewHolder{
		private TextView tv_coupons_title;
		private TextView typeMoney,use_limit,use_date;

		public MyViewHolder(View view) {
			super(view);
			// The four views are found once per holder and rewritten on every bind, so a recycled
			// row shows no stale coupon data.
			this.tv_coupons_title = view.findViewById(R.id.tv_coupons_title);
			this.use_date = view.findViewById(R.id.use_date);
			this.use_limit = view.findViewById(R.id.use_limit);
			this.typeMoney = view.findViewById(R.id.typeMoney);
		}
	}

}
