/*
 * Lists commodities whose stock is checked against a low and a high limit, showing size, stock in
 * a larger and a smaller unit, the limits and a location count for each row. The stock figure is
 * coloured by comparing the parsed stock count with the two limits. getUnitType chooses whether an
 * extra row shows the stock-unit count, the base-unit count or nothing. Taps on the row or on its
 * sections go to one listener, with a code telling which part was hit.
 */
package com.melsania.cold.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melsania.cold.R;
import com.melsania.cold.bean.jsonbean.GetInventoryOfAlertCommodityBean;

import java.util.List;

public class WarningGoodsAdapter extends RecyclerView.Adapter<WarningGoodsAdapter.MyViewHolder> {
    private Context context;
    private List<GetInventoryOfAlertCommodityBean.InventoryOfAlertCommodityBean> mdatas;
    /**
     * 1 shows the stock-unit count, 2 the base-unit count, and any other value hides that row.
     */
    private int unitType;

    public WarningGoodsAdapter(Context context, List<GetInventoryOfAlertCommodityBean.InventoryOfAlertCommodityBean> datas) {
        this.context = context;
        this.mdatas = datas;
    }

    @Override
    public WarningGoodsAdapter.MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.inventory_goods_item, null);
        WarningGoodsAdapter.MyViewHolder viewHolder = new WarningGoodsAdapter.MyViewHolder(inflate);
        return viewHolder;
    }

    /**
     * 设置显示的单位类型
     */
    public void getUnitType(int unitType) {
        this.unitType = unitType;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        String unit_Big = "";
        String unit_Small = "";
        int inventory = 0;
        int inventory_Small = 0;
        holder.tv_goods_name.setText(mdatas.get(position).getCommodityName());
        holder.tv_goods_info.setText("长:" + mdatas.get(position).getLength() + " cm   " +
                "宽:" + mdatas.get(position).getWidth() + " cm   " +
                "高:" + mdatas.get(position).getHeight() + " cm");
        // Entries with isStock 1 supply the larger unit and its quantity, entries with isStock 0
        // the smaller ones; if several match, the last one wins, and if none matches the quantity
        // stays 0 and the unit empty.
        for (int j = 0; j < mdatas.get(position).getInventory().size(); j++) {
            if (mdatas.get(position).getInventory().get(j).getIsStock() == 1) {
                inventory = mdatas.get(position).getInventory().get(j).getInventory();
                unit_Big = mdatas.get(position).getInventory().get(j).getUnit();
            }
            if (mdatas.get(position).getInventory().get(j).getIsStock() == 0) {
                unit_Small = mdatas.get(position).getInventory().get(j).getUnit();
                inventory_Small = mdatas.get(position).getInventory().get(j).getInventory();
            }
        }
        // Both limits are labelled with the larger unit found above.
        holder.tv_limit_h.setText(mdatas.get(position).getLimitH() + unit_Big);
        holder.tv_limit_l.setText(mdatas.get(position).getLimitL() + unit_Big);
        holder.tv_location_num.setText(mdatas.get(position).getGlCount() + "个");
        //商品
        if (mdatas.get(position).getChaoma() == 1) {
            //超码商品
            holder.tv_goods_num.setText(inventory + unit_Big + "/" + inventory_Small + unit_Small + mdatas.get(position).getChaomaValue() + mdatas.get(position).getChaomaUnit());
        } else {
            // Example: 5 in unit A and 3 in unit B prints 5A/3B; the branch above appends the
            // chaoma value and unit to the same text with no separator.
            holder.tv_goods_num.setText(inventory + unit_Big + "/" + inventory_Small + unit_Small);
        }
        // Parsed from its string form, so a value that is not a number throws
        // NumberFormatException and a null throws NullPointerException, and either one fails the
        // bind.
        double storckCount = Double.parseDouble(mdatas.get(position).getStockCount());
        int LimitL = mdatas.get(position).getLimitL();
        int LimitH = mdatas.get(position).getLimitH();
        // The lower limit is tested first, so a count at or below it is red even when it also
        // reaches the upper one. Between the limits the layout's original colour is restored.
        if (storckCount <= LimitL) {
            // Example with limits 10 and 100: a count of 10 turns red, 150 gets the FDD81C colour
            // and 50 goes back to the layout colour.
            holder.tv_goods_num.setTextColor(ContextCompat.getColor(context, R.color.red));
        } else if (storckCount >= LimitH) {
            holder.tv_goods_num.setTextColor(ContextCompat.getColor(context, R.color.FDD81C));
        } else {
            holder.tv_goods_num.setTextColor(holder.defaultNumColors);
        }

        // The row is shown or hidden on every bind, so a recycled view never keeps the previous
        // row's setting.
        if (unitType == 1 || unitType == 2) {
            holder.rl_select_num.setVisibility(View.VISIBLE);
            if (unitType == 1) {
                holder.tv_select_name.setText("库存单位数量");
                // The count strings are shown exactly as received, unlike the colour test, which
                // parses the stock count.
                holder.tv_select_num.setText(mdatas.get(position).getStockCount());
            } else if (unitType == 2) {
                holder.tv_select_name.setText("基本单位数量");
                holder.tv_select_num.setText(mdatas.get(position).getBaseCount());
            }
        } else {
            holder.rl_select_num.setVisibility(View.GONE);
        }

        // Listeners are attached only if one is set when the row binds; rows bound before
        // setOnItemClickListener get none until they are bound again.
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Codes: 0 for the whole row, 1 for the goods and stock areas, 3 for the
                    // limits area and 4 for the lot area; code 2 is never sent.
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
                    onItemClickListener.onItemClickListener(position, v, 1);
                }
            });
            holder.rl_inventory_limit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClickListener(position, v, 3);
                }
            });
            holder.rl_lot_info.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClickListener(position, v, 4);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mdatas != null ? mdatas.size() : 0;
    }

    /**
     * 重写ViewHolder
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout rl_goods;
        private TextView tv_goods_name, tv_goods_info, tv_goods_num, tv_limit_l,
                tv_limit_h, tv_location_num, tv_select_name, tv_select_num;
        private RelativeLayout rl_select_num,rl_inventory_num, rl_inventory_limit, rl_lot_info;
        /**
         * Captured right after lookup, before any bind recolours the text, so it holds the
         * layout's own colours for the case between the limits.
         */
        private ColorStateList defaultNumColors;

        public MyViewHolder(View view) {
            super(view);
            rl_goods = view.findViewById(R.id.rl_goods);
            tv_goods_name = view.findViewById(R.id.tv_goods_name);
            tv_goods_info = view.findViewById(R.id.tv_goods_info);
            tv_goods_num = view.findViewById(R.id.tv_goods_num);
            defaultNumColors = tv_goods_num.getTextColors();
            tv_limit_l = view.findViewById(R.id.tv_limit_l);
            tv_limit_h = view.findViewById(R.id.tv_limit_h);
            tv_location_num = view.findViewById(R.id.tv_location_num);

            tv_select_name = view.findViewById(R.id.tv_select_name);
            tv_select_num = view.findViewById(R.id.tv_select_num);

            rl_inventory_num = view.findViewById(R.id.rl_inventory_num);
            rl_select_num = view.findViewById(R.id.rl_select_num);
            rl_inventory_limit = view.findViewById(R.id.rl_inventory_limit);
            rl_lot_info = view.findViewById(R.id.rl_lot_info);

        }
    }

    /**
     * 设置监听接口
     */
    public interface OnItemClickListener {
        void onItemClickListener(int position, View view, int start);
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
