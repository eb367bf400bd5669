/*
 * Binds order summaries into RecyclerView rows, each showing number, amount, time, a strip of
 * commodity images and a confirm and a cancel button. The constructor's oType, type and
 * orderConfirmed flags, together with each bean's status, confirm, delivery and address fields,
 * decide which buttons show and what the confirm button says. Binding also stores an operation
 * code in the bean's oPerateType. Button taps go to the single listener set through
 * setOnCheckLogisticsClickListener, with the order number and, for some confirm taps, that stored
 * code. Tapping the row area opens the order details screen.
 */
package com.melsania.cold.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melsania.cold.R;
import com.melsania.cold.activity.OrderDetailsActivity_;
import com.melsania.cold.bean.jsonbean.CommoditysBean;
import com.melsania.cold.bean.jsonbean.GetOrderDetailListBean;
import com.melsania.cold.utils.ToastUtil;

import java.util.List;

/**
 * 订单列表适配器
 */
public class OrderDetailListAdapter extends RecyclerView.Adapter<OrderDetailListAdapter.MyViewHolder> {
	/**
	 * Click handlers re-read this list by the position captured at bind time.
	 */
	private List<GetOrderDetailListBean.OrderDetailListBean> mlist;
	private Context context;
	/**
	 * Applies to every row alike; the values follow the order-type comment inside
	 * onBindViewHolder.
	 */
	private int oType;
	/**
	 * Only 1 and 2 make the confirm handler act. Type 1 also re-shows cancel when the bean needs
	 * no confirmation.
	 */
	private int type;
	/**
	 * A value of 1 re-shows cancel for order types other than 4 and 5, unless the status is 2.
	 */
	private int orderConfirmed;
	/**
	 * Stays null until the setter is called, and confirm and cancel taps do nothing until then.
	 */
	private OnCheckLogisticsClickListener mListener;

	public OrderDetailListAdapter(Context context, List<GetOrderDetailListBean.OrderDetailListBean> mlist, int oType, int type, int orderConfirmed) {
		this.context = context;
		this.mlist = mlist;
		this.oType = oType;
		this.type = type;
		this.orderConfirmed = orderConfirmed;
	}

	@Override
	public MyViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) { //该方法创建了itemview
		View view = View.inflate(context, R.layout.item_order_detail_list,
				null);

		return new MyViewHolder(view);
	}

	@Override
	public void onBindViewHolder(MyViewHolder holder, final int position) { //将数据填充给每一个itemView
		final GetOrderDetailListBean.OrderDetailListBean bean = mlist.get(position);
		holder.tv_num.setText(bean.getOrderNumber());
		holder.tv_money.setText(bean.getAmount());
		holder.tv_time.setText(bean.getTime());
		// Each bind builds a new horizontal layout manager and image adapter. An empty strip is
		// made INVISIBLE, so it still takes its space.
		List<CommoditysBean> ColdNumber = bean.getCommoditys();
		if (ColdNumber == null || ColdNumber.isEmpty()) {
			holder.rv_image.setVisibility(View.INVISIBLE);
		} else {
			holder.rv_image.setVisibility(View.VISIBLE);
			holder.rv_image.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
			OrderImageAdapter adapter = new OrderImageAdapter(context, ColdNumber);
			holder.rv_image.setAdapter(adapter);
		}
//		订单类型0-采购，1-销售，2-转码 3-调拨 4-盘点 5-移货；
		if (oType == 4) {
			holder.tv_confirm.setVisibility(View.GONE);
			holder.tv_cancel.setVisibility(View.GONE);
		} else if (oType == 5) {
			if (bean.getStatus()==1 || bean.getStatus()==2){
				holder.tv_confirm.setVisibility(View.GONE);
				holder.tv_cancel.setVisibility(View.GONE);
			} else {
				holder.tv_confirm.setVisibility(View.GONE);
				holder.tv_cancel.setVisibility(View.VISIBLE);
			}
		} else {
			// Example: isNeedConfirm 0, addressType 5 and mxDelivery 1 give the text "调拨" and
			// oPerateType 2, which a later confirm tap passes to clickFaHuo.
			if (bean.getStatus() == 0) {/*待操作*/
				holder.tv_confirm.setVisibility(View.GONE);
				holder.tv_cancel.setVisibility(View.VISIBLE);
				// This check runs first, so it overrides the address and delivery rules below.
				if(bean.getIsNeedConfirm() == 1&&bean.getCharacter()==1){
					holder.tv_confirm.setVisibility(View.VISIBLE);
					holder.tv_confirm.setText("确认出货");
					bean.oPerateType=4;
				}else if(bean.getAddressType()>=2){
					if(bean.getMxDelivery()==0){
						holder.tv_confirm.setVisibility(View.VISIBLE);
						holder.tv_confirm.setText("配送");
						bean.oPerateType=3;
					}else if(bean.getMxDelivery()==1){
						switch (bean.getAddressType()){
							case 2:
							case 3:
							case 4:
								holder.tv_confirm.setVisibility(View.VISIBLE);
								holder.tv_confirm.setText("发货");
								bean.oPerateType=4;
								break;
							case 5://调拨
								bean.oPerateType=2;
								holder.tv_confirm.setVisibility(View.VISIBLE);
								holder.tv_confirm.setText("调拨");
								break;
							case 6:
								bean.oPerateType=1;
								holder.tv_confirm.setVisibility(View.VISIBLE);
								holder.tv_confirm.setText("移货");
								break;
							default:
								break;
						}
					}
				}else {
					// For addressType below 2, mxDelivery 1 gives code 4 and 0 gives code 1. Other
					// values leave confirm hidden.
					if (bean.getMxDelivery() == 1) {
						holder.tv_confirm.setVisibility(View.VISIBLE);
						holder.tv_confirm.setText("发货");
						bean.oPerateType=4;
					} else if (bean.getMxDelivery() == 0) {
						holder.tv_confirm.setVisibility(View.VISIBLE);
						holder.tv_confirm.setText("配送");
						bean.oPerateType=1;
					}
				}
			} else if (3==bean.getStatus()) {
				holder.tv_confirm.setVisibility(View.GONE);
				holder.tv_cancel.setVisibility(View.VISIBLE);
			} else {
				holder.tv_confirm.setVisibility(View.GONE);
				holder.tv_cancel.setVisibility(View.GONE);
			}
			// These two rules can re-show cancel after the status branches hid it.
			if (orderConfirmed == 1) {
				holder.tv_cancel.setVisibility(View.VISIBLE);
			}
			if (type == 1 && bean.getIsNeedConfirm() == 0) {
				holder.tv_cancel.setVisibility(View.VISIBLE);
			}
		}
		// Runs after every branch and for every oType, so status 2 always ends with cancel hidden.
		if (bean.getStatus() == 2){
			holder.tv_cancel.setVisibility(View.GONE);
		}

		holder.tv_confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				GetOrderDetailListBean.OrderDetailListBean listBean = mlist.get(position);
				String mOrderNumber = listBean.getOrderNumber();
				// Types other than 1 and 2 fall through both branches, so the tap does nothing.
				if (mListener == null) return;
				if (type == 1) {
					if (listBean.getIsNeedConfirm() == 1) {
						// If confirmation is still pending, only a toast is shown. Once confirmed,
						// clickFaHuoNeedConfirm gets the order number but no operation code.
						if (listBean.getIsConfirmed() == 0){
							ToastUtil.getInstance().showToast("该采购订单需供应商确认发货才能操作");
						}else {
							mListener.clickFaHuoNeedConfirm(mOrderNumber);
						}
					} else {
						// Passes the code that the last bind of this row stored in the bean.
						mListener.clickFaHuo(listBean.oPerateType,mOrderNumber);
					}
				} else if (type == 2){
					if (listBean.getIsNeedConfirm() == 1) {
						if (listBean.getIsConfirmed() == 0){
							ToastUtil.getInstance().showToast("需审核总订单才能操作");
						}else {
							mListener.clickFaHuoNeedConfirm(mOrderNumber);
						}
					} else {
						mListener.clickFaHuo(listBean.oPerateType,mOrderNumber);
					}
				}

			}
		});
		holder.tv_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				String mOrderNumber = mlist.get(position).getOrderNumber();
				if (mListener != null) {
					mListener.clickCancel(mOrderNumber);
				}
			}
		});
		holder.ll_more.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(context, OrderDetailsActivity_.class);
				intent.putExtra("orderNumber",mlist.get(position).getOrderNumber());
				intent.putExtra("oType",oType);
				intent.putExtra("type",type);
				// The status comes from the bean captured at bind time, while the order number is
				// re-read through the position.
				intent.putExtra("status",bean.getStatus());
				context.startActivity(intent);
			}
		});
	}

	@Override
	public int getItemCount() {
		return mlist.size();
	}

	static class MyViewHolder extends RecyclerView.ViewHolder {
		private TextView tv_num, tv_money, tv_time, tv_confirm, tv_cancel;
		private RecyclerView rv_image;

		private LinearLayout ll_more;

		public MyViewHolder(View view) {
			super(view);
			this.tv_num =view.findViewById(R.id.tv_num);
			this.tv_money = view.findViewById(R.id.tv_money);
			this.tv_time = view.findViewById(R.id.tv_time);
			this.tv_confirm = view.findViewById(R.id.tv_confirm);
			this.tv_cancel = view.findViewById(R.id.tv_cancel);
			this.ll_more = view.findViewById(R.id.ll_more);
			this.rv_image = view.findViewById(R.id.linout_img);
		}
	}

	public void setOnCheckLogisticsClickListener(OnCheckLogisticsClickListener onCheckLogisticsClickListener) {
		// Only one listener is kept, so a later call replaces the earlier one.
		this.mListener = onCheckLogisticsClickListener;
	}

	public interface OnCheckLogisticsClickListener {
		void clickCancel(String orderNumber);
		void clickFaHuo(int type ,String orderNumber);
		void clickFaHuoNeedConfirm(String orderNumber);
	}
}
