/*
 * Binds an order's commodities to rows from item_month_info_image showing each commodity's name
 * and picture. An empty picture address shows the built-in default icon; otherwise Glide loads the
 * address into the image view, with that icon as placeholder while loading. The list is held by
 * reference and may be null.
 */
package com.melsania.cold.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.melsania.cold.R;
import com.melsania.cold.bean.jsonbean.GetOrderDetailByBillFlowBean;

import java.util.List;

/**
 * The goods of an order in a bill entry (MonthInfoActivity), in a horizontal row: picture and name.
 */
public class MonthInfoImageAdapter extends RecyclerView.Adapter<MonthInfoImageAdapter.MyViewHolder> {
    private Context mContext;
    private List<GetOrderDetailByBillFlowBean.CommodityBean> mList;

    public MonthInfoImageAdapter(Context context, List<GetOrderDetailByBillFlowBean.CommodityBean> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_month_info_image, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        GetOrderDetailByBillFlowBean.CommodityBean bean = mList.get(position);
        holder.tv_name.setText(bean.getcName());
        // TextUtils.isEmpty covers both null and empty addresses; either case sets the default
        // icon directly instead of starting a Glide load.
        if (TextUtils.isEmpty(bean.getPic())) {
            holder.iv_img.setImageResource(R.mipmap.icon_default_icon);
        } else {
            // Glide shows the placeholder at once and replaces it when the load succeeds;
            // Glide.with(mContext) ties the request to that context's lifecycle.
            Glide.with(mContext).load(bean.getPic()).placeholder(R.mipmap.icon_default_icon).into(holder.iv_img);
        }
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_img;
        TextView tv_name;

        MyViewHolder(View itemView) {
            super(itemView);
            iv_img = itemView.findViewById(R.id.iv_img);
            tv_name = itemView.findViewById(R.id.tv_name);
        }
    }
}
