/*
 * Lists warehouses, each with its name, address and a nested horizontal list of its temperature
 * zones. The nested list is drawn by MyWarehouseTypeAdapter, which receives the zones and the
 * warehouse id.
 */
package com.melsania.cold.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melsania.cold.R;
import com.melsania.cold.bean.WarehouseInfoBean;

import java.util.List;

public class MWarehouseAdapter extends RecyclerView.Adapter<MWarehouseAdapter.MyViewholder> {

    private List<WarehouseInfoBean> mdatas;
    private Context context;

    public MWarehouseAdapter(Context context, List<WarehouseInfoBean> datas) {
        this.mdatas = datas;
        this.context = context;
    }

    @Override
    public MyViewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching lets the row use the parent's layout
        // params, while RecyclerView adds the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.warehouse_serve_item, parent, false);
        MyViewholder holder = new MyViewholder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewholder holder, int position) {
        // The warehouse id is passed to the nested adapter with the zones.
        String id = mdatas.get(position).getId();
        holder.tv_warehouse_name.setText(mdatas.get(position).getName());

        // A new adapter and layout manager are built on every bind, so a recycled row always shows
        // the current warehouse's zones.
        holder.rv_warehouse_type.setAdapter(new MyWarehouseTypeAdapter(context, mdatas.get(position).getTempZone(), id));
        LinearLayoutManager warehouse_manager = new LinearLayoutManager(context);
        warehouse_manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        holder.rv_warehouse_type.setLayoutManager(warehouse_manager);

        holder.tv_warehouse_address.setText(mdatas.get(position).getAddress());
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return mdatas != null ? mdatas.size() : 0;
    }

    public static class MyViewholder extends RecyclerView.ViewHolder {

        private TextView tv_warehouse_name, tv_warehouse_address;
        private RecyclerView rv_warehouse_type;
        private ImageView iv_ad;
        public MyViewholder(View view) {
            super(view);
            tv_warehouse_name = view.findViewById(R.id.tv_warehouse_name);
            rv_warehouse_type = view.findViewById(R.id.rv_warehouse_type);
            tv_warehouse_address = view.findViewById(R.id.tv_warehouse_address);
            iv_ad = view.findViewById(R.id.iv_ad);


        }
    }
}
