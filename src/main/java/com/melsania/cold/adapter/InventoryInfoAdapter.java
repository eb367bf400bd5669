/*
 * Lays out rows from item_inventory_info, each with two text views used as buttons. The inventory
 * button starts InventoryDistributeActivity_ and the check button starts
 * CheckGoodsAllocationActivity_, both through the hosting InventoryInfoActivity passed to the
 * constructor. Binding only wires these two buttons and puts no text into the row.
 */
package com.melsania.cold.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melsania.cold.R;
import com.melsania.cold.activity.CheckGoodsAllocationActivity_;
import com.melsania.cold.activity.InventoryDistributeActivity_;
import com.melsania.cold.activity.InventoryInfoActivity;
import com.melsania.cold.bean.jsonbean.GetInventoryInfoBean;

import java.util.List;

public class InventoryInfoAdapter extends RecyclerView.Adapter<InventoryInfoAdapter.MyViewholder> {
    private Context context;
    InventoryInfoActivity act;
    int mType;
    String wId, tId;
    private List<GetInventoryInfoBean.InventoryInfoBean> mlist;

    public InventoryInfoAdapter(Context context, List<GetInventoryInfoBean.InventoryInfoBean> mlist, InventoryInfoActivity act, int mType, String wId, String tId) {
        this.context = context;
        this.mlist = mlist;
        this.act = act;
        this.mType = mType;
        this.wId = wId;
        this.tId = tId;
    }

    @Override
    public MyViewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_inventory_info, null);
        MyViewholder viewholder = new MyViewholder(view);
        return viewholder;
    }

    @Override
    public void onBindViewHolder(MyViewholder holder, final int position) {
        // The intents carry no extras, so the started screens get no row-specific data from here.
        holder.btn_inventory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, InventoryDistributeActivity_.class);
                // Calls startActivity on the passed-in activity, so act must be non-null when a
                // button is tapped.
                act.startActivity(intent);
            }
        });
        holder.btn_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CheckGoodsAllocationActivity_.class);
                act.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count is fixed at three no matter what mlist holds, so a null or empty mlist
        // still gives three rows.
        return 3;
    }

    public class MyViewholder extends RecyclerView.ViewHolder {
        /**
         * btn_inventory and btn_check are TextViews that act as buttons. The other views are
         * looked up but binding does not set them.
         */
        private TextView tv_goods_num, tv_goods_name, tv_volume, tv_weight, tv_unit, tv_count_num, tv_inventory_num
                , tv_examine, btn_inventory, btn_check;

        public MyViewholder(View itemView) {
            super(itemView);
            tv_goods_num = (TextView) itemView.findViewById(R.id.tv_goods_num);
            tv_goods_name = (TextView) itemView.findViewById(R.id.tv_goods_name);
            tv_volume = (TextView) itemView.findViewById(R.id.tv_volume);
            tv_weight = (TextView) itemView.findViewById(R.id.tv_weight);
            tv_unit = (TextView) itemView.findViewById(R.id.tv_unit);
            tv_count_num = (TextView) itemView.findViewById(R.id.tv_count_num);
            tv_inventory_num = (TextView) itemView.findViewById(R.id.tv_inventory_num);
            tv_examine = (TextView) itemView.findViewById(R.id.tv_examine);
            btn_inventory = (TextView) itemView.findViewById(R.id.btn_inventory);
            btn_check = (TextView) itemView.findViewById(R.id.btn_check);
        }
    }
}
