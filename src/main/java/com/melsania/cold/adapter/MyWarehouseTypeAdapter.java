/*
 * Renders the temperature zones of one warehouse, one row per zone, with the zone name, the number
 * of rented positions, and a background and icon picked by zone type. Tapping a row opens
 * InventoryInfoActivity_ with that zone's type and id and the warehouse id given to the
 * constructor. A null list yields zero rows.
 */
package com.melsania.cold.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melsania.cold.R;
import com.melsania.cold.activity.InventoryInfoActivity_;
import com.melsania.cold.bean.WarehouseInfoBean;

import java.util.List;

public class MyWarehouseTypeAdapter extends RecyclerView.Adapter<MyWarehouseTypeAdapter.MyViewholder> {
    private List<WarehouseInfoBean.TempZoneBean> mdatas;

    private Context context;
    /**
     * The same warehouse id is sent from every row's click.
     */
    private String wid;


    public MyWarehouseTypeAdapter(Context context, List<WarehouseInfoBean.TempZoneBean> datas,String wid) {
        this.mdatas = datas;
        this.context = context;
        this.wid = wid;
    }

    @Override
    public MyViewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.warehouse_serve_type_item, null);
        return new MyViewholder(view);
    }

    @Override
    public void onBindViewHolder(MyViewholder viewholder, int position) {
        final WarehouseInfoBean.TempZoneBean bean = mdatas.get(position);

        viewholder.iv_warehouse_type_name.setText(bean.getName());
        // The rented count is placed inside the fixed text; for example, 3 in use gives "已租货位3个".
        viewholder.tv_available_goodsnum.setText("已租货位" + bean.getInusePosition() + "个");
        ImageView imageView = viewholder.iv_warehouse_type;
        // Copied into final locals so the click listener uses this bind's values even after the
        // holder is reused.
        final int mType = bean.getType();
        final String mTempId = bean.getId();
        final String mWhId = wid;
        // Only types 0, 1 and 2 set a background and icon. Any other type changes neither, so the
        // row keeps what a recycled holder already showed.
        if (bean.getType() == 0) {
            viewholder.rl_warehouse_type.setBackground(ContextCompat.getDrawable(context, R.drawable.button_round_lignthblue_bg));
            imageView.setImageResource(R.mipmap.ic_freezer);
        } else if (bean.getType() == 1) {
            viewholder.rl_warehouse_type.setBackground(ContextCompat.getDrawable(context, R.drawable.button_round_darkblue_bg));
            imageView.setImageResource(R.mipmap.ic_cold_warehouse);
        } else if (bean.getType() == 2) {
            viewholder.rl_warehouse_type.setBackground(ContextCompat.getDrawable(context, R.drawable.button_round_yellow_bg));
            imageView.setImageResource(R.mipmap.ic_normal_temp_warehouse);
        }
        // Each bind replaces the previous listener, so a reused holder opens the zone it currently
        // shows.
        viewholder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, InventoryInfoActivity_.class);
                intent.putExtra("mType",mType);
                intent.putExtra("mTempId",mTempId);
                intent.putExtra("mWhId",mWhId);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Guards against a null list by reporting no items.
        return mdatas != null ? mdatas.size() : 0;
    }

    /**
     * Caches the name, container, icon and count views found by id when the item is inflated.
     */
    public static class MyViewholder extends RecyclerView.ViewHolder {
        private TextView iv_warehouse_type_name;
        private LinearLayout rl_warehouse_type;
        private ImageView iv_warehouse_type;
        private TextView tv_available_goodsnum;

        public MyViewholder(View itemView) {
            super(itemView);
            iv_warehouse_type_name = (TextView) itemView.findViewById(R.id.iv_warehouse_type_name);
            rl_warehouse_type = (LinearLayout) itemView.findViewById(R.id.rl_warehouse_type);
            iv_warehouse_type = (ImageView) itemView.findViewById(R.id.iv_warehouse_type);
            tv_available_goodsnum = (TextView) itemView.findViewById(R.id.tv_available_goodsnum);
        }
    }
}
