/*
 * Feeds a RecyclerView with one row per GoodsLocationBean, showing its name, its count and its
 * price value followed by the suffix 天. The list is held by reference and positions index straight
 * into it, so the caller must notify the adapter after changing the list.
 */
package com.melsania.cold.Views.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melsania.cold.R;
import com.melsania.cold.bean.GoodsLocationBean;

import java.util.List;

public class GLDialogAdapter extends RecyclerView.Adapter<GLDialogAdapter.MyViewholder> {

    private List<GoodsLocationBean> commodityBeanList;
    private Context context;

    public GLDialogAdapter(Context context, List<GoodsLocationBean> location) {
        this.context = context;
        this.commodityBeanList = location;
    }

    @Override
    public MyViewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent drops the root element's XML layout parameters, so row size
        // comes from the RecyclerView's default layout parameters.
        View view = LayoutInflater.from(context).inflate(R.layout.item_gl_adapter_list, null);
        MyViewholder myViewholder = new MyViewholder(view);
        return myViewholder;
    }

    @Override
    public void onBindViewHolder(MyViewholder holder, final int position) {
        holder.tv_glname.setText(commodityBeanList.get(position).getName());
        // Appending an empty string turns the count into text, so setText never takes its int
        // overload, which would treat the number as a resource id.
        holder.tv_glcount.setText(commodityBeanList.get(position).getCount() + "");
        holder.tv_glmoney.setText(commodityBeanList.get(position).getGlPrice() + "天");
    }


    @Override
    public int getItemCount() {
        return commodityBeanList.size();
    }

    public class MyViewholder extends RecyclerView.ViewHolder {

        private TextView tv_glname, tv_glcount, tv_glmoney;

        public MyViewholder(View view) {
            super(view);
            tv_glname = (TextView) view.findViewById(R.id.tv_glname);
            tv_glcount = (TextView) view.findViewById(R.id.tv_glcount);
            tv_glmoney = (TextView) view.findViewById(R.id.tv_glmoney);
        }
    }
}
