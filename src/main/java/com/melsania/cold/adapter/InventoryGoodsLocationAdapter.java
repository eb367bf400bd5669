/*
 * Shows one row per storage location of a commodity: its id, location type, price, and stock in a
 * big and a small unit. The stock text is built from the location's getInventory() entries. An
 * isStock of 1 gives the big unit, and here an isStock of 3 gives the small unit. A set of
 * StringUtils checks decides whether one quantity or both are shown.
 */
package com.melsania.cold.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melsania.cold.R;
import com.melsania.cold.bean.jsonbean.GetGlLISTOfCommodityInventoryBean;
import com.melsania.cold.utils.StringUtils;

import java.util.List;

public class InventoryGoodsLocationAdapter extends RecyclerView.Adapter<InventoryGoodsLocationAdapter.MyViewholder> {
    private Context context;
    private List<GetGlLISTOfCommodityInventoryBean.GetGlLISTOfCommodityInventory> mdatas;
    private OnItemClickListener onItemClickListener;

    public InventoryGoodsLocationAdapter(Context context, List<GetGlLISTOfCommodityInventoryBean.GetGlLISTOfCommodityInventory> mdatas) {
        this.mdatas = mdatas;
        this.context = context;
    }

    @Override
    public MyViewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.inventory_goods_location_item, null);
        MyViewholder viewholder = new MyViewholder(view);
        return viewholder;
    }

    @Override
    public void onBindViewHolder(MyViewholder holder, final int position) {
        holder.tv_location_name.setText(mdatas.get(position).getId());
        holder.tv_location_type.setText("货位类型:" + mdatas.get(position).getGlName());
        // Price is shown after the yuan sign, so a price of 25 shows "￥25".
        holder.tv_money.setText("￥" + mdatas.get(position).getPrice());

        String unit_Big = "";//大单位
        String unit_Small = "";//小单位
        String inventory = "";//大单位的实际库存
        String inventory_Small = "";//小单位的实际库存

        // If several entries match, the last one wins. An empty list leaves every string empty.
        for (int i = 0; i < mdatas.get(position).getInventory().size(); i++) {
            if (mdatas.get(position).getInventory().get(i).getIsStock() == 1) {
                inventory = mdatas.get(position).getInventory().get(i).getInventory();
                unit_Big = mdatas.get(position).getInventory().get(i).getUnit();
            }
            if (mdatas.get(position).getInventory().get(i).getIsStock() == 3) {
                unit_Small = mdatas.get(position).getInventory().get(i).getUnit();
                inventory_Small = mdatas.get(position).getInventory().get(i).getInventory();
            }
        }
        // The combined form "big/small" is used when StringUtils.isZero holds for both quantities.
        // Otherwise an empty small quantity shows only the big part, for example "12box". An empty
        // big quantity shows only the small part, for example "3bag". When both are present, both
        // are shown, for example "12box/3bag".
        if (StringUtils.isZero(inventory_Small) && StringUtils.isZero(inventory)) {
            holder.tv_num.setText(inventory + unit_Big + "/" + inventory_Small + unit_Small);
        } else {
            if (StringUtils.isEmpty(inventory_Small)) {
                holder.tv_num.setText(inventory + unit_Big);
            } else {
                if (StringUtils.isEmpty(inventory)) {
                    holder.tv_num.setText(inventory_Small + unit_Small);
                } else {
                    holder.tv_num.setText(inventory + unit_Big + "/" + inventory_Small + unit_Small);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return mdatas != null ? mdatas.size() : 0;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClickListener(int position, View view, int Type);
    }

    public class MyViewholder extends RecyclerView.ViewHolder {
        private TextView tv_location_name;
        private TextView tv_location_type;
        private TextView tv_money;
        private TextView tv_num;

        public MyViewholder(View itemView) {
            super(itemView);
            tv_location_name = (TextView) itemView.findViewById(R.id.tv_location_name);
            tv_location_type = (TextView) itemView.findViewById(R.id.tv_location_type);
            tv_money = (TextView) itemView.findViewById(R.id.tv_money);
            tv_num = (TextView) itemView.findViewById(R.id.tv_num);
        }
    }
}
