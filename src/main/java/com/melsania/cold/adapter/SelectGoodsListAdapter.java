/*
 * Shows commodity rows with name, product code and count, and reports two kinds of tap through one
 * callback. A tap on the row body sends style 1 and a tap on the delete text sends style 2. Both
 * carry the row position and the commodity's id, name, original price and picture, so the receiver
 * decides what each style means. The list is held by reference and is never changed here.
 */
package com.melsania.cold.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melsania.cold.R;
import com.melsania.cold.bean.jsonbean.SelectGoodsBean;

import java.util.List;

public class SelectGoodsListAdapter extends RecyclerView.Adapter<SelectGoodsListAdapter.MyViewHolder> {

    private Context context;
    /**
     * Must be set through setOnCheckLogisticsClickListener before any row is tapped, since both
     * handlers call it directly without checking for null.
     */
    OnCheckLogisticsClickListener onCheckLogisticsClickListener;
    List<SelectGoodsBean.CommoditysBean> commoditysBeansList;
    public SelectGoodsListAdapter(Context context, List<SelectGoodsBean.CommoditysBean> beansList) {
        this.context = context;
        this.commoditysBeansList=beansList;
    }

    @NonNull
    @Override
    public SelectGoodsListAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates without a parent, so the root layout parameters from the row XML are not
        // resolved against the RecyclerView.
        View view = View.inflate(context, R.layout.item_select_goods_list, null);
        return new SelectGoodsListAdapter.MyViewHolder(view);
    }
    @Override
    public void onBindViewHolder(@NonNull final SelectGoodsListAdapter.MyViewHolder holder, final int position) {
        final SelectGoodsBean.CommoditysBean mBean = commoditysBeansList.get(position);
        holder.tv_name.setText(mBean.getName());
        holder.tv_order_num.setText(mBean.getProductCode());
        holder.tv_num_now.setText(mBean.getCount());
        // The position and bean are captured at bind time, so the callback reports the values from
        // this holder's most recent bind.
        holder.layout_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onCheckLogisticsClickListener.onCheckLogisticsClick(1,position,mBean.getCommodityId()
                ,mBean.getName(),mBean.getOriginalPrice(),mBean.getPic());
            }
        });
        // Sends the same payload as the row tap; only the style value 2 tells the two apart.
        holder.tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onCheckLogisticsClickListener.onCheckLogisticsClick(2,position,mBean.getCommodityId()
                ,mBean.getName(),mBean.getOriginalPrice(),mBean.getPic());
            }
        });
    }
    @Override
    public int getItemCount() {
        return commoditysBeansList.size();
    }
    public void setOnCheckLogisticsClickListener(OnCheckLogisticsClickListener onCheckLogisticsClickListener) {
        this.onCheckLogisticsClickListener = onCheckLogisticsClickListener;
    }
    /**
     * style is 1 for a row tap and 2 for a delete tap; the other arguments come from the bound
     * CommoditysBean.
     */
    public   interface  OnCheckLogisticsClickListener {
        void onCheckLogisticsClick(int style , int position, String commodityId, String name, String originalPrice, String pic);
    }
    /**
     * Caches each row's views once per inflated view, so binding does not search the view tree
     * again.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout layout_title, layout_item;
        TextView tv_order_num, tv_num_now, tv_name, tv_delete;

        public MyViewHolder(View itemView) {
            super(itemView);
            layout_title = (LinearLayout) itemView.findViewById(R.id.layout_title);
            layout_item = (LinearLayout) itemView.findViewById(R.id.layout_item);
            tv_order_num = (TextView) itemView.findViewById(R.id.tv_order_num);
            tv_num_now = (TextView) itemView.findViewById(R.id.tv_num_now);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_delete = (TextView) itemView.findViewById(R.id.tv_delete);

        }
    }
}
