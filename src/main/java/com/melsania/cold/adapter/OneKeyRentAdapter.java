/*
 * Shows commodity items with their source and destination warehouse names, title, computed volume,
 * weight, over-limit count and image. Warehouse names are not stored on the items; each bind
 * resolves them by matching the item's out and in warehouse ids against
 * AppContext.getWarehouseList().
 */
package com.melsania.cold.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melsania.cold.AppContext;
import com.melsania.cold.R;
import com.melsania.cold.bean.WarehouseInfoBean;
import com.melsania.cold.bean.jsonbean.WMSSpacePreoccupyBean;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class OneKeyRentAdapter extends RecyclerView.Adapter<OneKeyRentAdapter.MyViewHolder> {
    private Context context;
    private List<WMSSpacePreoccupyBean.CommodityBeanX.CommodityBean> CommodityBeanList;


    public OneKeyRentAdapter(Context context, List<WMSSpacePreoccupyBean.CommodityBeanX.CommodityBean> commodityBeanList) {
        this.context = context;
        this.CommodityBeanList = commodityBeanList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_one_key_rent, null);
        return new MyViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Stay empty when no warehouse in the list matches the id.
        String outName = "";
        String inName = "";

        // Scans the whole list without stopping early; if several warehouses share an id, the last
        // match sets the name.
        for (WarehouseInfoBean warehouseInfoBean : AppContext.getWarehouseList()) {
            if (TextUtils.equals(warehouseInfoBean.getId(), CommodityBeanList.get(position).getOutWId())) {
                outName = warehouseInfoBean.getName();
            }
            if (TextUtils.equals(warehouseInfoBean.getId(), CommodityBeanList.get(position).getInWId())) {
                inName = warehouseInfoBean.getName();
            }
        }

        // Each dimension is divided by 100 before multiplying, so the float result is labelled m³.
        // For example, 50, 40 and 30 give about 0.06, printed in float's default format.
        float volume = CommodityBeanList.get(position).getG_Heigh() / 100F * CommodityBeanList.get(position).getG_Length() / 100F * CommodityBeanList.get(position).getG_Width() / 100F;
        holder.tv_out.setText(outName);
        holder.tv_in.setText(inName);
        holder.tv_title.setText(CommodityBeanList.get(position).getCName());
        holder.tv_volume.setText("体积" + volume + "m³");
        holder.tv_weight.setText("重量" + CommodityBeanList.get(position).getG_Weigh() + "kg");
        // Appends the item's count to the fixed prefix.
        holder.tv_num.setText("超出数量" + CommodityBeanList.get(position).getCount());
        // Loads the image from the item's URL string into the drawee view.
        holder.iv_head.setImageURI(CommodityBeanList.get(position).getUrl());
    }

    @Override
    public int getItemCount() {
        // Requires a non-null list.
        return CommodityBeanList.size();
    }

    /**
     * Holds the row's text views, layout and image view, looked up once by id.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tv_out;
        TextView tv_in;
        TextView tv_title;
        TextView tv_volume;
        TextView tv_weight;
        TextView tv_num;
        LinearLayout linearLayout1;
        SimpleDraweeView iv_head;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_out = itemView.findViewById(R.id.tv_out);
            tv_in = itemView.findViewById(R.id.tv_in);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_volume = itemView.findViewById(R.id.tv_volume);
            tv_weight = itemView.findViewById(R.id.tv_weight);
            tv_num = itemView.findViewById(R.id.tv_num);
            linearLayout1 = itemView.findViewById(R.id.linearLayout1);
            iv_head = itemView.findViewById(R.id.iv_head);

        }
    }
}
