/*
 * Binds each InventoryInfoOfLocation to a row showing the location id, location type, price,
 * commodity name and big-unit stock. selectType decides the layout. In mode 0, status decides
 * whether each row's checkbox is shown. A tap on the row reports type 0 and a tap on the checkbox
 * reports type 1, both with the bound position. mdatas2 is held alongside but binding does not
 * read it.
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
import com.melsania.cold.bean.InventoryInfoOfLocation;
import com.melsania.cold.bean.jsonbean.GetLargeWarehouseInventoryInfoBean;

import java.util.List;

/**
 * Has two modes chosen by selectType. Mode 0 is the location list with a select checkbox. Any
 * other value uses the item_freeze layout. Both modes list and bind mdatas.
 */
public class InventoryLocationAdapter extends RecyclerView.Adapter<InventoryLocationAdapter.MyViewholder> {
    private Context context;
    private List<InventoryInfoOfLocation> mdatas;
    private List<GetLargeWarehouseInventoryInfoBean.LargeWarehouseInventoryInfoBean> mdatas2;
    private OnItemClickListener onItemClickListener;
    /**
     * Set once in the constructor and read for every holder, so all rows share the same layout.
     */
    private int selectType = 0;
    /**
     * Defaults to false, which hides the checkboxes in mode 0. setStatus does not notify, so the
     * caller must refresh the list for visible rows to change.
     */
    boolean status;

    public InventoryLocationAdapter(Context context, List<InventoryInfoOfLocation> mdatas, List<GetLargeWarehouseInventoryInfoBean.LargeWarehouseInventoryInfoBean> mdatas2, int selectType) {
        this.mdatas = mdatas;
        this.context = context;
        this.selectType = selectType;
        this.mdatas2 = mdatas2;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    @Override
    public MyViewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (selectType == 0) {
            view = LayoutInflater.from(context).inflate(R.layout.inventory_location_item, null);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.item_freeze, null);
        }
        MyViewholder viewholder = new MyViewholder(view);
        return viewholder;
    }

    @Override
    public void onBindViewHolder(MyViewholder holder, final int position) {
        holder.tv_location_name.setText(mdatas.get(position).getId());
        holder.tv_location_type.setText("货位类型：" + mdatas.get(position).getGlName());
        holder.tv_money.setText("￥" + mdatas.get(position).getPrice());
        holder.tv_goods_name.setText(mdatas.get(position).getCommodityName());
        // Cleared first because holders are recycled. Without this, a row with no isStock 1 entry
        // would keep the previous row's stock text.
        holder.tv_inventory_num.setText("");
        // The last isStock 1 entry wins, so a quantity of 12 with the unit "box" shows "12box".
        // Other isStock values are not shown.
        for (int i = 0; i < mdatas.get(position).getInventory().size(); i++) {
            if (mdatas.get(position).getInventory().get(i).getIsStock() == 1) {
                holder.tv_inventory_num.setText(mdatas.get(position).getInventory().get(i).getInventory() + mdatas.get(position).getInventory().get(i).getUnit());
            }
        }
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClickListener(position, v, 0);
                }
            });
        }
        // Both branches run on every bind so recycled holders match the current status. Outside
        // mode 0 the checkbox keeps the visibility set in its layout.
        if (status) {
            if (selectType == 0) {
                holder.cb_select.setVisibility(View.VISIBLE);
            }
        } else {
            if (!status) {
                if (selectType == 0) {
                    holder.cb_select.setVisibility(View.GONE);
                }
            }
        }
        // Registered on every bind, unlike the row handler, so the checkbox always reports type 1
        // with this row's position.
        holder.cb_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClickListener(position, v, 1);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count comes from mdatas in both modes, the list that binding reads. A null list
        // gives zero rows.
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
        private TextView tv_money, tv_unit;
        private TextView tv_goods_name;
        private TextView tv_inventory_num;
        private CheckBox cb_select;

        public MyViewholder(View itemView) {
            super(itemView);
            tv_location_name = (TextView) itemView.findViewById(R.id.tv_location_name);
            tv_location_type = (TextView) itemView.findViewById(R.id.tv_location_type);
            tv_money = (TextView) itemView.findViewById(R.id.tv_money);
            tv_unit = (TextView) itemView.findViewById(R.id.tv_unit);
            tv_goods_name = (TextView) itemView.findViewById(R.id.tv_goods_name);
            tv_inventory_num = (TextView) itemView.findViewById(R.id.tv_inventory_num);
            // The same lookup runs for both layouts, so each layout needs a cb_select view for
            // binding to work.
            cb_select = (CheckBox) itemView.findViewById(R.id.cb_select);
        }
    }
}
