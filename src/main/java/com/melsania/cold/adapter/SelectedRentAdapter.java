/*
 * Shows one storage-location type as a single row: its name, daily price, the item count summed
 * over its commodity list, its size and its top image. getItemCount returns 1 for a bean and 0 for
 * null, so the one row binds the constructor's bean, and a tap on it reports flag 0 through
 * OnItemClickListener.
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
import com.melsania.cold.bean.GoodsLocationBean;
import com.facebook.drawee.view.SimpleDraweeView;

public class SelectedRentAdapter extends RecyclerView.Adapter<SelectedRentAdapter.MyViewholder> {

    private GoodsLocationBean mdatas;
    private Context context;
    private OnItemClickListener onItemClickListener;

    public SelectedRentAdapter(Context context, GoodsLocationBean mdatas){
        this.mdatas = mdatas;
        this.context = context;
    }

    @Override
    public MyViewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_selected_rent_list,null);
        MyViewholder holder = new MyViewholder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewholder holder, int position) {

        // Every position binds the same bean.
        GoodsLocationBean listBean = mdatas;
        holder.tv_goods_name.setText("货位类型: "+listBean.getName());
        holder.tv_price.setText(listBean.getPrice()+"/天");
        // The total is the sum of getCount over the commodity list: counts 2 and 5 show 7.
        int maxNum = 0;
        for (int i = 0;i < mdatas.getCommodityBeanList().size();i ++){
            int count = mdatas.getCommodityBeanList().get(i).getCount();
            maxNum += count ;
        }
        holder.tv_max_count.setText(maxNum + "个");
        // Each dimension is divided by 10.0 before display, in the order length, height, width:
        // 1200 shows as 120.0.
        holder.tv_size.setText("外箱尺寸："+listBean.getLength()/10.0f+"*"+listBean.getHeight()/10.0f+"*"+listBean.getWidth()/10.0f);
        holder.iv_head.setImageURI(listBean.getTopImg());

        // The handler calls the listener directly, so OnItemClickListener must be set before the
        // row is tapped.
        holder.layout_item_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClickListener(position,v,"", 0);
            }
        });

    }

    @Override
    public int getItemCount() {
        // One row when a bean was given, none for null.
        return mdatas != null?1:0;
    }

    public class MyViewholder extends RecyclerView.ViewHolder {

        TextView tv_goods_name;
        TextView tv_size;
        TextView tv_max_count;
        TextView tv_price;
        RelativeLayout layout_item_list;
        SimpleDraweeView iv_head;

        public MyViewholder(View view) {
            super(view);
            tv_goods_name = (TextView) view.findViewById(R.id.tv_goods_name);
            tv_size = (TextView) view.findViewById(R.id.tv_size);
            tv_max_count = (TextView) view.findViewById(R.id.tv_max_count);
            tv_price = (TextView) view.findViewById(R.id.tv_price);
            layout_item_list = (RelativeLayout) view.findViewById(R.id.layout_item_list);
            iv_head = (SimpleDraweeView) view.findViewById(R.id.iv_head);
        }
    }
    //定义接口实现点击事件监听
    public interface OnItemClickListener {
        public void onItemClickListener(int adapterPosition, View view, String s, int toFlag);

    }

    /**
     * Registers the listener that the row tap calls with flag 0.
     */
    public void OnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
