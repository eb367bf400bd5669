/*
 * Shows picked goods as rows with name, product code, inventory and bought count, each count
 * followed by its unit. A row whose name does not contain the keyword from setSeachKey is hidden.
 * Taps on the info area, the bought count and the delete button all call one listener, with action
 * codes 1, 2 and 3 and the row's goods fields. The keyword is read only during binding, so a new
 * keyword shows only after the list is bound again.
 */
package com.melsania.cold.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melsania.cold.R;
import com.melsania.cold.Views.SwipeMenuLayout;
import com.melsania.cold.bean.jsonbean.SelectGoodsBean;

import java.util.List;

public class CheckGoodsListAdapter extends RecyclerView.Adapter<CheckGoodsListAdapter.MyViewHolder> {

    /**
     * This listener must be set before any row is tapped, because the three clicks call it without
     * a null check.
     */
    OnCheckLogisticsClickListener onCheckLogisticsClickListener;
    private Context context;
    List<SelectGoodsBean.CommoditysBean> commoditysBeansList;
    /**
     * A null or empty keyword shows every row.
     */
    String keyword;

    public CheckGoodsListAdapter(Context context, List<SelectGoodsBean.CommoditysBean> adapterList) {
        this.context = context;
        commoditysBeansList = adapterList;
    }

    public void setSeachKey(String key) {
        this.keyword = key;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder;
        // The row is inflated with no parent, so RecyclerView gives it default layout params
        // instead of those from a parent.
        View v1 = View.inflate(context, R.layout.item_check_goods_list, null);
        holder = new MyViewHolder(v1);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final SelectGoodsBean.CommoditysBean mBean = commoditysBeansList.get(position);
        // Filtering only sets a hidden row to GONE, and it still counts in getItemCount.
        // String.contains is case-sensitive, so the keyword "milk" hides a row named "Milk tea".
        if (keyword!=null&&!keyword.equals("")) {
            if (!mBean.getName().contains(keyword)){
                holder.swp_item.setVisibility(View.GONE);
            } else {
                holder.swp_item.setVisibility(View.VISIBLE);
            }
        } else {
            holder.swp_item.setVisibility(View.VISIBLE);
        }

        holder.tv_order_name.setText(mBean.getName());
        holder.tv_goods_num.setText(mBean.getProductCode());
        // An inventory of 20 with unit "box" is shown as "20box", with no space between them.
        holder.tv_num_all.setText(mBean.getInventory() + mBean.getUnit());
        holder.tv_num_buy.setText(mBean.getCount() + mBean.getUnit());

        holder.layout_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The first argument is the action code, not a position. Code 1 means the info
                // area was tapped.
                onCheckLogisticsClickListener.onCheckLogisticsClick(1, position, mBean.getCommodityId(), mBean.getName(), mBean.getUnitId(),
                        mBean.getUnit(), mBean.getProductCode(), mBean.getInventory(), mBean.getCount());
            }
        });

        holder.tv_num_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Code 2 means the bought count was tapped.
                onCheckLogisticsClickListener.onCheckLogisticsClick(2, position, mBean.getCommodityId(), mBean.getName(), mBean.getUnitId(),
                        mBean.getUnit(), mBean.getProductCode(), mBean.getInventory(), mBean.getCount());
            }
        });

        holder.tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Code 3 means delete.
                onCheckLogisticsClickListener.onCheckLogisticsClick(3, position, mBean.getCommodityId(), mBean.getName(), mBean.getUnitId(),
                        mBean.getUnit(), mBean.getProductCode(), mBean.getInventory(), mBean.getCount());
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

    public interface OnCheckLogisticsClickListener {
        /**
         * Position receives the action code 1 to 3, and index receives the row position. num
         * receives the inventory and numMax the bought count.
         */
        void onCheckLogisticsClick(int Position, int index, String id, String name, String unitId, String unit, String goodsNum, int num, String numMax);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_order_name, tv_goods_num, tv_num_all, tv_num_buy, tv_delete;
        LinearLayout layout_info;
        /**
         * Its visibility follows the keyword filter.
         */
        SwipeMenuLayout swp_item;

        public MyViewHolder(View view) {
            super(view);
            tv_order_name = view.findViewById(R.id.tv_order_name);
            tv_goods_num = view.findViewById(R.id.tv_goods_num);
            tv_num_all = view.findViewById(R.id.tv_num_all);
            tv_num_buy = view.findViewById(R.id.tv_num_buy);
            tv_delete = view.findViewById(R.id.tv_delete);
            layout_info = view.findViewById(R.id.layout_info);
            swp_item = view.findViewById(R.id.swp_item);
        }
    }
}
