/*
 * Shows a list of goods as rows with name, inventory and count, and attaches no tap handling. Each
 * bind reads the bean at the position from the caller's list, held by reference, and turns the two
 * numeric values into text.
 */
package com.melsania.cold.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melsania.cold.R;
import com.melsania.cold.bean.jsonbean.SelectGoodsBean;

import java.util.List;

public class ExceedGoodAdapter extends RecyclerView.Adapter<ExceedGoodAdapter.MyViewHolder> {
    private Context context;
    List<SelectGoodsBean.CommoditysBean> commoditysBeansList;

    /**
     * The list is not copied, so the caller must call a notify method after changing it.
     */
    public ExceedGoodAdapter(Context context, List<SelectGoodsBean.CommoditysBean> lists) {
        this.context = context;
        this.commoditysBeansList = lists;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the root's XML layout parameters are not applied against the
        // RecyclerView.
        View vi = View.inflate(context, R.layout.item_exceed_goods, null);
        return new MyViewHolder(vi);
}

    @Override
    public void onBindViewHolder(ExceedGoodAdapter.MyViewHolder holder, int position) {
        holder.tv_order_name.setText(commoditysBeansList.get(position).getName());
        // Concatenating with "" hands setText a String; passing an int alone would select the
        // resource-id overload instead.
        holder.tv_num_all.setText(commoditysBeansList.get(position).getInventory() + "");
        holder.tv_num_buy.setText(commoditysBeansList.get(position).getCount() + "");
    }

    @Override
    public int getItemCount() {
        return commoditysBeansList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_order_name;
        TextView tv_num_all;
        TextView tv_num_buy;

        public MyViewHolder(View view) {
            super(view);
            tv_order_name = (TextView) view.findViewById(R.id.tv_order_name);
            tv_num_all = (TextView) view.findViewById(R.id.tv_num_all);
            tv_num_buy = (TextView) view.findViewById(R.id.tv_num_buy);
        }
    }
}
