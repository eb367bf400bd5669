/*
 * Shows one image per commodity by loading each bean's pic URI into a SimpleDraweeView.
 * OrderDetailListAdapter creates one for each order row and sets its horizontal layout. The
 * constructor is package-private, so only adapters in this package can create it.
 */
package com.melsania.cold.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.melsania.cold.R;
import com.melsania.cold.bean.jsonbean.CommoditysBean;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class OrderImageAdapter extends RecyclerView.Adapter<OrderImageAdapter.Holder> {

	private Context mContext;
	private List<CommoditysBean> mList;

	OrderImageAdapter(Context context,List<CommoditysBean> mList) {
		super();
		this.mContext = context;
        this.mList =  mList;
    }

	@Override
	public Holder onCreateViewHolder(ViewGroup parent, int viewType) {

		View view = View.inflate(mContext, R.layout.item_order_image, null);
		return new Holder(view);
	}

	@Override
	public void onBindViewHolder(Holder holder, final int position) {
		holder.image.setImageURI(mList.get(position).getPic());
	}

	@Override
	public int getItemCount() {
		// A null list gives zero rows, so onBindViewHolder is never called with it.
		return mList == null ? 0 : mList.size();
	}

	public static class Holder extends RecyclerView.ViewHolder {

		private SimpleDraweeView image;

		public Holder(View itemView) {
			super(itemView);
			image = itemView.findViewById(R.id.iv_image);
		}

	}

}
