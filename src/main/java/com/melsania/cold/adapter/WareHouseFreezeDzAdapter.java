/*
 * Shows only large-warehouse inventory from mdatas2, with every row inflated from item_freeze.
 * Binding fills the type name, the price followed by 天, the commodity name, a combined stock text
 * and the count of inventory entries. If a listener is registered when a row is bound, tapping
 * that row reports its position with type 1.
 */
package com.melsania.cold.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.melsania.cold.R;
import com.melsania.cold.bean.jsonbean.GetLargeWarehouseInventoryInfoBean;

import java.util.List;

/****
 * 仓储冰柜适配器
 *****/
public class WareHouseFreezeDzAdapter extends RecyclerView.Adapter<WareHouseFreezeDzAdapter.MyViewholder> {
    private Context context;
    private List<GetLargeWarehouseInventoryInfoBean.LargeWarehouseInventoryInfoBean.InventoryBeanX> mdatas2;/****大仓库的部分*****/
    boolean status;//编辑状态
    private int selectType;//0为各公司的，1为大仓库的

    public WareHouseFreezeDzAdapter(Context context, List<GetLargeWarehouseInventoryInfoBean.LargeWarehouseInventoryInfoBean.InventoryBeanX> mdatas2, int selectType) {
        this.context = context;
        this.selectType = selectType;
        this.mdatas2 = mdatas2;
    }

    @Override
    public WareHouseFreezeDzAdapter.MyViewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Every row uses the same layout, whatever the view type.
        view = LayoutInflater.from(context).inflate(R.layout.item_freeze, null);
        return new WareHouseFreezeDzAdapter.MyViewholder(view);
    }

    public class MyViewholder extends RecyclerView.ViewHolder {
        private TextView tv_type_name, tv_day_money, tv_name, tv_goods_num, tv_num/*大仓库*/;
        private CheckBox cb_select2;

        public MyViewholder(View view) {
            super(view);
            tv_type_name = view.findViewById(R.id.tv_type_name);
            tv_day_money = view.findViewById(R.id.tv_day_money);
            tv_name = view.findViewById(R.id.tv_name);
            tv_goods_num = view.findViewById(R.id.tv_goods_num);
            tv_num = view.findViewById(R.id.tv_num);
            cb_select2 = view.findViewById(R.id.cb_select2);
        }
    }

    @Override
    public void onBindViewHolder(final WareHouseFreezeDzAdapter.MyViewholder holder, final int position) {
        holder.tv_type_name.setText(mdatas2.get(position).getGlName());
        holder.tv_day_money.setText(mdatas2.get(position).getPrice() + "天");
        holder.tv_name.setText(mdatas2.get(position).getCommodityName());
        String bigGoodsNum2 = "";
        String bigGoodsunit2 = "";
        String smallGoodsNum2 = "";
        String smallGoodsunit2 = "";
        // isStock 1 entries fill the first pair and isStock 0 entries the second; the last entry
        // of each kind wins. For example, a single {0,"2","袋"} entry shows "2袋", and an empty list
        // shows "".
        for (int i = 0; i < mdatas2.get(position).getInventory().size(); i++) {
            if (mdatas2.get(position).getInventory().get(i).getIsStock() == 1) {/***正库存*****/
                bigGoodsNum2 = mdatas2.get(position).getInventory().get(i).getInventory();
                bigGoodsunit2 = mdatas2.get(position).getInventory().get(i).getUnit();
            } else if (mdatas2.get(position).getInventory().get(i).getIsStock() == 0) {
                smallGoodsNum2 = mdatas2.get(position).getInventory().get(i).getInventory();
                smallGoodsunit2 = mdatas2.get(position).getInventory().get(i).getUnit();
            }
        }
        holder.tv_goods_num.setText(bigGoodsNum2 + bigGoodsunit2 + smallGoodsNum2 + smallGoodsunit2);
        // This is the number of inventory entries, so a row with one stock entry and one non-stock
        // entry shows 2.
        int num = mdatas2.get(position).getInventory().size();
        holder.tv_num.setText(num + "");
        // Only rows bound after a listener is registered get a click handler, and they always
        // report type 1.
        if (onItemClickListener != null) {//点击
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClickListener(position, v, 1);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, so no rows are shown.
        return mdatas2 != null ? mdatas2.size() : 0;
    }

    /**********
     * 点击接口
     ********/
    public interface OnItemClickListener {
        public void onItemClickListener(int position, View view, int type);
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
