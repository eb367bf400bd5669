/*
 * Supplies rows for a RecyclerView from the item_server_warehous layout, keeping each row's
 * tv_name view in a holder created once per inflated view. The server bean list passed to the
 * constructor is stored by reference alongside the context.
 */
package com.melsania.cold.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melsania.cold.R;
import com.melsania.cold.bean.jsonbean.GetInventoryOfCommodityBean;

import java.util.ArrayList;
import java.util.List;

public class ServerWarehousAdapter extends RecyclerView.Adapter<ServerWarehousAdapter.MyViewHolder> {
    Context context;
    List<GetInventoryOfCommodityBean.InventoryOfCommodityBean.ServerBean> mList = new ArrayList<>();

    public ServerWarehousAdapter(Context context, List<GetInventoryOfCommodityBean.InventoryOfCommodityBean.ServerBean> mList) {
        this.context = context;
        this.mList = mList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null root, so layout_* attributes on the layout's root element are not
        // applied from a parent here.
        View view = View.inflate(context, R.layout.item_server_warehous, null);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return 3;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_name;

        public MyViewHolder(View itemView) {
            super(itemView);
            // Looks the name view up once so later binds can reuse it without another
            // findViewById.
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }
}
