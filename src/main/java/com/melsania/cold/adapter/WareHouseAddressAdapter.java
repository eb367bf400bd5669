/*
 * Lists rentable warehouse addresses by name and address. Tapping a row's layout_add area starts
 * PlaceOrderActivity_ and passes that warehouse's name, address, id, longitude and latitude as
 * intent extras. The adapter holds the caller's list object, so the row count follows that list's
 * size.
 */
package com.melsania.cold.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melsania.cold.R;
import com.melsania.cold.activity.PlaceOrderActivity_;
import com.melsania.cold.bean.jsonbean.GetRentedWarehouseAddressBean;

import java.util.ArrayList;
import java.util.List;

/*********
 * 可租仓库地址适配器
 *******/
public class WareHouseAddressAdapter extends RecyclerView.Adapter<WareHouseAddressAdapter.MyViewHolder> {
    private List<GetRentedWarehouseAddressBean.RentedWarehouseAddressBean> mlist = new ArrayList<>();
    Context context;

    public WareHouseAddressAdapter(Context context, List<GetRentedWarehouseAddressBean.RentedWarehouseAddressBean> mlist) {
        this.context = context;
        this.mlist = mlist;
    }

    @Override
    public WareHouseAddressAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View.inflate with a null root does not apply the item's layout params against the
        // RecyclerView.
        View view = view = View.inflate(context, R.layout.item_friend_warehouse_address, null);
        return new WareHouseAddressAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(WareHouseAddressAdapter.MyViewHolder holder, final int position) {
        // Because mBean is final, the click listener captures this row's bean; a recycled holder
        // gets a new listener, with its new bean, each time it is bound.
        final GetRentedWarehouseAddressBean.RentedWarehouseAddressBean mBean = mlist.get(position);
        holder.tv_name.setText(mBean.getName());
        holder.tv_address.setText(mBean.getAddress());
        holder.layout_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each value is stored under a fixed string key with the type its getter returns,
                // so the receiving side has to read each key with the matching typed get…Extra
                // call.
                Intent intent = new Intent(context, PlaceOrderActivity_.class);
                intent.putExtra("name",mBean.getName());
                intent.putExtra("address",mBean.getAddress());
                intent.putExtra("warehouseid",mBean.getId());
                intent.putExtra("warehouse_longitude",mBean.getLongitude());
                intent.putExtra("warehouse_latitude",mBean.getLatitude());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mlist.size();
    }

    /**
     * Looks up the three views once per inflated row, so binding only sets text and attaches the
     * listener.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name, tv_address;
        RelativeLayout layout_add;

        public MyViewHolder(View view) {
            super(view);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_address = (TextView) view.findViewById(R.id.tv_address);
            layout_add = (RelativeLayout) view.findViewById(R.id.layout_add);
        }
    }
}
