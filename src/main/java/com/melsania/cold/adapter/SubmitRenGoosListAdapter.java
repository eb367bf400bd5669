/*
 * Shows a list of commodities, one row per entry, with the name, weight, maximum count, rented
 * count followed by 架, and the outer box size. No click handling is attached in this adapter.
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
import com.melsania.cold.bean.jsonbean.StoreDetailBeanList;

import java.util.List;

public class SubmitRenGoosListAdapter extends RecyclerView.Adapter<SubmitRenGoosListAdapter.MyViewholder> {
     /**
      * Taken from the constructor; getItemCount returns 0 while it is null.
      */
     private List<StoreDetailBeanList.CommodityBean> mdatas;
     private Context context;
    @Override
    public SubmitRenGoosListAdapter.MyViewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent lets the item root's layout_width and layout_height from XML be
        // applied.
        View view = LayoutInflater.from(context).inflate(R.layout.item_submitrengooslis,parent,false);
        return new SubmitRenGoosListAdapter.MyViewholder(view);
    }
    public SubmitRenGoosListAdapter(Context context, List<StoreDetailBeanList.CommodityBean> mdatas) {
        this.mdatas = mdatas;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(SubmitRenGoosListAdapter.MyViewholder holder, final int position) {
        final  StoreDetailBeanList.CommodityBean entity = mdatas.get(position);
        holder.tv_goods_name.setText(entity.getName());
        // Appending "" passes text to setText; an int argument would instead be read as a string
        // resource id.
        holder.tv_weight.setText(entity.getWeight()+"");
        holder.tv_zui.setText(entity.getMaxCount()+"");
        holder.tv_rent_num.setText(entity.getCount()+"架");
        // Dimensions print in length*height*width order, e.g. 40, 30 and 20 give "外箱尺寸40*30*20".
        holder.tv_size.setText("外箱尺寸"+entity.getLength()+"*"+entity.getHeigh()+"*"+entity.getWidth());

            }

    @Override
    public int getItemCount() {
        return mdatas != null?mdatas.size():0;
    }


    public class MyViewholder extends RecyclerView.ViewHolder {
        TextView tv_goods_name ,tv_weight ,tv_size,tv_zui,tv_rent_num;
        RelativeLayout layout_hint ;
        public MyViewholder(View view) {
            super(view);
            tv_goods_name=view.findViewById(R.id.tv_goods_name);
            tv_weight=view.findViewById(R.id.tv_weight);
            tv_size=view.findViewById(R.id.tv_size);
            tv_zui=view.findViewById(R.id.tv_zui);
            tv_rent_num=view.findViewById(R.id.tv_rent_num);
            layout_hint=view.findViewById(R.id.layout_hint);

        }
    }

}
