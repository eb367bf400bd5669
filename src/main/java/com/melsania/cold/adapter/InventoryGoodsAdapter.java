/*
 * Shows one row per InventoryInfoOfCommodity in the inventory_goods_item layout: the name, the
 * dimensions in cm, the upper and lower limits, the stock in a big and a small unit, and how many
 * locations hold it. onBindViewHolder scans each commodity's getInventory() entries. An isStock of
 * 1 supplies the big unit and its quantity, and an isStock of 0 supplies the small unit and its
 * quantity. The listener given to setOnItemClickListener receives the position, the clicked view
 * and a type code from 0 to 3. The listener must be set before rows are bound, because click
 * handlers are only attached when it is non-null at bind time.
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
import com.melsania.cold.bean.InventoryInfoOfCommodity;

import java.util.List;

public class InventoryGoodsAdapter extends RecyclerView.Adapter<InventoryGoodsAdapter.MyViewholder> {
    private Context context;
    private List<InventoryInfoOfCommodity> mdatas;
    private OnItemClickListener onItemClickListener;

    public InventoryGoodsAdapter(Context context, List<InventoryInfoOfCommodity> mdatas) {
        this.mdatas = mdatas;
        this.context = context;
    }

    @Override
    public MyViewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A null parent means the root's layout params from the XML are not resolved against the
        // RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.inventory_goods_item, null);
        MyViewholder viewholder = new MyViewholder(view);
        return viewholder;
    }

    @Override
    public void onBindViewHolder(MyViewholder holder, final int position) {
        holder.tv_goods_name.setText(mdatas.get(position).getCommodityName());
        // For length 10, width 5 and height 3 this shows "长:10 cm   宽:5 cm   高:3 cm".
        holder.tv_goods_info.setText("长:" + mdatas.get(position).getLength() + " cm" + "   " + "宽:" + mdatas.get(position).getWidth() + " cm" + "   " + "高:" + mdatas.get(position).getHeight() + " cm");

        String unit_Big = "";//大单位
        String unit_Small = "";//小单位
        String inventory = "";//大单位的实际库存
        String inventory_Small = "";//小单位的实际库存
        
        // When several entries share the same isStock value, the last one wins, and entries with
        // any other value are ignored. An empty list leaves all four strings empty.
        for (int i = 0; i < mdatas.get(position).getInventory().size(); i++) {
            if (mdatas.get(position).getInventory().get(i).getIsStock() == 1) {
                inventory = mdatas.get(position).getInventory().get(i).getInventory();
                unit_Big = mdatas.get(position).getInventory().get(i).getUnit();
            }
            if (mdatas.get(position).getInventory().get(i).getIsStock() == 0) {
                unit_Small = mdatas.get(position).getInventory().get(i).getUnit();
                inventory_Small = mdatas.get(position).getInventory().get(i).getInventory();
            }
        }
        // Both limits carry the big unit, so a getLimitH of 100 with the unit "box" shows
        // "100box". With no isStock 1 entry the number stands alone.
        holder.tv_limit_h.setText(mdatas.get(position).getLimitH() + unit_Big);
        holder.tv_limit_l.setText(mdatas.get(position).getLimitL() + unit_Big);
        // A big entry of 12 "box" and a small entry of 3 "bag" give "12box/3bag". With no isStock
        // 0 entry this gives "12box/", and with neither it gives just "/".
        holder.tv_goods_num.setText(inventory + unit_Big + "/" + inventory_Small + unit_Small);
        // Shows the number of location entries followed by the count suffix 个, so two locations
        // give "2个".
        holder.tv_location_num.setText(mdatas.get(position).getLocations().size() + "个");
        // Each handler captures the position as it was at bind time. Type codes: 0 for the whole
        // row, 1 for the goods area, 2 for the stock-number area, 3 for the limit area.
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClickListener(position, v, 0);
                }
            });
            holder.rl_goods.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClickListener(position, v, 1);
                }
            });
            holder.rl_inventory_num.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClickListener(position, v, 2);
                }
            });
            holder.rl_inventory_limit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClickListener(position, v, 3);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return mdatas != null ? mdatas.size() : 0;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Type tells the caller which area was tapped, using the codes set in onBindViewHolder.
     */
    public interface OnItemClickListener {
        void onItemClickListener(int position, View view, int Type);
    }

    public class MyViewholder extends RecyclerView.ViewHolder {
        private TextView tv_goods_num;
        private TextView tv_goods_name;
        private TextView tv_goods_info;
        private TextView tv_limit_h;
        private TextView tv_limit_l;
        private RelativeLayout rl_goods;
        private TextView tv_location_num;
        private RelativeLayout rl_inventory_num;
        private RelativeLayout rl_inventory_limit;

        public MyViewholder(View itemView) {
            super(itemView);
            tv_limit_l = (TextView) itemView.findViewById(R.id.tv_limit_l);
            tv_limit_h = (TextView) itemView.findViewById(R.id.tv_limit_h);
            rl_goods = (RelativeLayout) itemView.findViewById(R.id.rl_goods);
            tv_goods_num = (TextView) itemView.findViewById(R.id.tv_goods_num);
            tv_goods_info = (TextView) itemView.findViewById(R.id.tv_goods_info);
            tv_goods_name = (TextView) itemView.findViewById(R.id.tv_goods_name);
            tv_location_num = (TextView) itemView.findViewById(R.id.tv_location_num);
            rl_inventory_num = (RelativeLayout) itemView.findViewById(R.id.rl_inventory_num);
            rl_inventory_limit = (RelativeLayout) itemView.findViewById(R.id.rl_inventory_limit);
        }
    }
}
