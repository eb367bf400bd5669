/*
 * Lists a friend's addresses and, when a row is tapped, hands the chosen name, joined address and
 * id back to the calling activity as a result, then closes it. The cType given at construction
 * decides the result code: 0 gives 1 and 1 gives 2, so the caller can tell the two requests apart.
 * For any other cType a tap does nothing. setResult and finish are called on the
 * FriendAddressActivity passed in, which is therefore required.
 */
package com.melsania.cold.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melsania.cold.R;
import com.melsania.cold.activity.FriendAddressActivity;
import com.melsania.cold.activity.PlaceOrderActivity_;
import com.melsania.cold.bean.jsonbean.GetFriendAddressBean;

import java.util.ArrayList;
import java.util.List;

public class FriendAddressAdapter extends RecyclerView.Adapter<FriendAddressAdapter.MyViewHolder> {
    /**
     * Fixed at construction and read at tap time to pick the result code.
     */
    int cType;

    Context context;
    /**
     * The empty list is replaced by the constructor argument, so the adapter reads the caller's
     * list directly.
     */
    private List<GetFriendAddressBean.FriendAddressBean> mlist = new ArrayList<>();

    FriendAddressActivity act;
    public FriendAddressAdapter(Context context, List<GetFriendAddressBean.FriendAddressBean> mlist,int oType,FriendAddressActivity act) {
        this.context = context;
        this.mlist = mlist;
        this.act=act;
        cType = oType;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_friend_address, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FriendAddressAdapter.MyViewHolder holder, final int position) {
        final GetFriendAddressBean.FriendAddressBean mFriendAddressBean=mlist.get(position);
        Log.e("yjz-log", String.valueOf(cType));
        holder.tv_name.setText(mFriendAddressBean.getName());
        holder.tv_phone.setText(mFriendAddressBean.getPhone());
        holder.tv_province.setText(mFriendAddressBean.getAddress().getProvince());
        holder.tv_city.setText(mFriendAddressBean.getAddress().getCity());
        holder.tv_district.setText(mFriendAddressBean.getAddress().getDistrict());
        holder.tv_address.setText(mFriendAddressBean.getAddress().getAddress());
    // The parts are joined with no separator, e.g. province "A", city "B", district "C" and street
    // "D" give "ABCD". It is final so the tap handler can capture it.
    final    String address = mFriendAddressBean.getAddress().getProvince() + mFriendAddressBean.getAddress().getCity()
    + mFriendAddressBean.getAddress().getDistrict() + mFriendAddressBean.getAddress().getAddress();
        holder.layout_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both branches put the same three extras; only the result code differs, 1 for
                // cType 0 and 2 for cType 1.
                if(cType ==0){
                    // This intent is only handed back through setResult and is not started, so its
                    // target class does not decide where the data goes.
                    Intent intent = new Intent(act, PlaceOrderActivity_.class);
                    intent.putExtra("name",mFriendAddressBean.getName());
                    intent.putExtra("address",address);
                    intent.putExtra("sendId",mFriendAddressBean.getId());
                    act.setResult(1,intent);
                    // finish comes right after setResult so the activity that started act receives
                    // the data as it closes.
                    act.finish();
                }else if(cType ==1){
                    Intent intent = new Intent(act, PlaceOrderActivity_.class);
                    intent.putExtra("name",mFriendAddressBean.getName());
                    intent.putExtra("address",address);
                    intent.putExtra("sendId",mFriendAddressBean.getId());
                    act.setResult(2,intent);
                    act.finish();
                }


            }
        });
    }

    @Override
    public int getItemCount() {
        return mlist.size();
    }
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name;
        TextView tv_phone;

        TextView tv_province;
        TextView tv_city;
        TextView tv_district;
        TextView tv_address;
        LinearLayout layout_add;

        /**
         * Looks up the row's views once per inflated row; layout_add is the area that receives the
         * tap.
         */
        public MyViewHolder(View view) {
            super(view);
           tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_phone = (TextView) view.findViewById(R.id.tv_phone);
            tv_province = (TextView) view.findViewById(R.id.tv_province);
            tv_city = (TextView) view.findViewById(R.id.tv_city);
            tv_district = (TextView) view.findViewById(R.id.tv_district);
            tv_address = (TextView) view.findViewById(R.id.tv_address);
            layout_add = (LinearLayout) view.findViewById(R.id.layout_add);


        }
    }
}
