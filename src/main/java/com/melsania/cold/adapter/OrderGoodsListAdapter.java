/*
 * Shows the goods of an order in one of two modes, picked by the constructor used. The
 * four-argument constructor with type 1 reads commodity list beans from clist. The other
 * constructor leaves type at 0, so it reads order-detail commodity beans from mList. Each row
 * loads the picture by URI and shows the name, the price with "￥" and unit, the target price
 * struck through and labelled "原价", the counts and the unit twice. The character value picks a
 * sales or purchase label for the count.
 */
package com.melsania.cold.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.melsania.cold.R;
import com.melsania.cold.bean.jsonbean.CommoditysListBean;
import com.melsania.cold.bean.jsonbean.OredrDetailBean;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单商品列表适配器
 */
public class OrderGoodsListAdapter extends RecyclerView.Adapter<OrderGoodsListAdapter.MyViewHoder>{

	/**
	 * Both lists start empty and each constructor replaces only one of them, so getItemCount and
	 * onBindViewHolder must choose the same list through type.
	 */
	List<OredrDetailBean.orderDetails.CommoditysBean> mList= new ArrayList<>();
	List<CommoditysListBean.ListBean> clist= new ArrayList<>();
	int num=1;
	/**
	 * In details mode, chaoma holds the value of the row bound most recently.
	 */
	int chaoma, orderType, type, character;
	Context context;

	/**
	 * This constructor never sets character, so it stays 0 and the count label text is not set in
	 * this mode.
	 */
	public OrderGoodsListAdapter(Context context, int type, List<CommoditysListBean.ListBean> clist, int orderType) {
		this.context = context;
		this.clist = clist;
		this.type = type;
		this.orderType = orderType;
	}

	/**
	 * This constructor never sets type, so it stays 0 and the adapter always reads mList.
	 */
	public OrderGoodsListAdapter(Context context, List<OredrDetailBean.orderDetails.CommoditysBean> mList, int character,int orderType) {
		this.context = context;
		this.mList = mList;
		this.character = character;
		this.orderType = orderType;
		
	}
	
	@Override
	public MyViewHoder onCreateViewHolder(ViewGroup parent, final int viewType) { //该方法创建了itemview
		View view = View.inflate(context, R.layout.item_order_goods, null);

		return new MyViewHoder(view);
	}

	@Override
	public void onBindViewHolder(final MyViewHoder holder, final int position) { //将数据填充给每一个itemView
		if (type == 1){
			CommoditysListBean.ListBean bean = clist.get(position);
			holder.item_img_goods.setImageURI(bean.getPic());
			holder.item_tv_name.setText(bean.getName());
			holder.item_tv_originalPrice.setText("￥"+bean.getOriginalPrice());
			holder.item_tv_original_dai.setText("/"+bean.getUnit());
			holder.item_tv_targetPrice.setText("原价："+bean.getTargetPrice());
			// setPaintFlags replaces all paint flags with the strike-through flag alone rather
			// than adding it to them.
			holder.item_tv_targetPrice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
			holder.item_tv_target_dai.setText("元");
			// List mode prefixes the count with "x". Details mode shows the bare count.
			holder.et_num.setText("x"+bean.getCount());
			holder.tv_out_count.setText(bean.getCount());
			holder.tv_unit1.setText(bean.getUnit());
			holder.tv_unit2.setText(bean.getUnit());
			holder.tv_out_count.setVisibility(View.VISIBLE);
			// In list mode both count views are made visible, but tv_in_count is given no text
			// here.
			holder.tv_in_count.setVisibility(View.VISIBLE);
			if (character == 1) {
				holder.item_tv_out_count.setText("销售数量");
			} else if (character == 2) {
				holder.item_tv_out_count.setText("采购数量");
			}
		}else {
			OredrDetailBean.orderDetails.CommoditysBean bean = mList.get(position);
			chaoma = bean.getChaoma();
			holder.item_img_goods.setImageURI(bean.getPic());
			holder.item_tv_name.setText(bean.getName());
			holder.item_tv_originalPrice.setText("￥"+bean.getOriginalPrice());
			holder.item_tv_original_dai.setText("/"+bean.getUnit());
			holder.item_tv_targetPrice.setText("原价："+bean.getTargetPrice());
			holder.item_tv_targetPrice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
			holder.item_tv_target_dai.setText("元");
			holder.et_num.setText(bean.getCount());
			holder.tv_unit1.setText(bean.getUnit());
			holder.tv_unit2.setText(bean.getUnit());
			// Every branch writes the same count, so orderType does not change what this view
			// shows.
			if (orderType == 1 || orderType == 4 || orderType ==5 || orderType ==2){
				holder.tv_out_count.setText(bean.getCount());
			}else if (orderType == 3){
				holder.tv_out_count.setText(bean.getCount());
			}else{
				holder.tv_out_count.setText(bean.getCount());
			}
			// The in-count is filled only in details mode.
			holder.tv_in_count.setText(bean.getInCount());
			if (character == 1) {
				holder.item_tv_out_count.setText("销售数量");
			} else if (character == 2) {
				holder.item_tv_out_count.setText("采购数量");
			}
		}
	}

	@Override
	public int getItemCount() {
		// This must pick the same list as onBindViewHolder, or bind would index past the other
		// list.
		if (type == 1){

			return clist.size();
		}else
		return mList.size();
	}

	class MyViewHoder extends RecyclerView.ViewHolder{
		private SimpleDraweeView item_img_goods;
		private TextView item_tv_name;
		private TextView item_tv_originalPrice,item_tv_original_dai,item_tv_out_count;
		private TextView item_tv_targetPrice,item_tv_target_dai,tv_out_count,tv_in_count,tv_unit1,tv_unit2,tv_chaoma;
		private TextView et_num;
		private Button btn_reduction;
		private Button btn_add;

		public MyViewHoder(View view) {
			super(view);
			this.item_img_goods =  view.findViewById(R.id.item_img_goods);
			this.item_tv_name =  view.findViewById(R.id.item_tv_name);
			this.item_tv_originalPrice =  view.findViewById(R.id.item_tv_originalPrice);
			this.item_tv_targetPrice =  view.findViewById(R.id.item_tv_targetPrice);
			this.et_num =  view.findViewById(R.id.et_num);
			this.item_tv_original_dai =  view.findViewById(R.id.item_tv_original_dai);
			this.item_tv_target_dai =  view.findViewById(R.id.item_tv_target_dai);
			this.item_tv_out_count =  view.findViewById(R.id.item_tv_out_count);
			this.tv_out_count =  view.findViewById(R.id.tv_out_count);
			this.tv_in_count =  view.findViewById(R.id.tv_in_count);
			this.tv_unit1 =  view.findViewById(R.id.tv_unit1);
			this.tv_unit2 =  view.findViewById(R.id.tv_unit2);
			this.tv_chaoma =  view.findViewById(R.id.tv_chaoma);
		}
	}
}
