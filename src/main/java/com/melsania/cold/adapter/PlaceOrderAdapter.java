/*
 * Binds rows for an order-placing screen. Each row has sender and receiver address pickers, a link
 * to the goods list and a pair of check boxes. Tapping the sender or receiver text opens the
 * address picker through the stored PlaceOrderActivity, using request code 1 for the sender and 2
 * for the receiver. Those picker intents carry rentOrderId, oType and character from the adapter's
 * fields. The goods area opens the goods list with the whole commodityList. The check box pair
 * decides whether linout_out is shown, and that choice is kept only in the row's views.
 */
package com.melsania.cold.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melsania.cold.R;
import com.melsania.cold.activity.FriendAddressActivity_;
import com.melsania.cold.activity.GoodsListActivity_;
import com.melsania.cold.activity.PlaceOrderActivity;
import com.melsania.cold.bean.jsonbean.StoreDetailBeanList;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PlaceOrderAdapter extends RecyclerView.Adapter<PlaceOrderAdapter.MyViewHolder> {
    Context context;
    /**
     * Shared by every row, so a goods-area tap sends the entire list, not one item. The cast to
     * Serializable holds because ArrayList is Serializable, but its elements must be serializable
     * too for the intent extra to be parceled.
     */
    List<StoreDetailBeanList.CommodityBean> commodityList = new ArrayList<>();
    PlaceOrderActivity act;
    String  character,rentOrderId;
    /**
     * Forwarded as the oType extra. The value 1 switches the receiver picker into a separate mode,
     * shown in the receiver click handler.
     */
    int oType;
    @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with no parent, so the row's root layout params are not resolved against
            // the RecyclerView.
            View view = View.inflate(context, R.layout.item_place_order_info,null);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
                holder.tv_send.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context, FriendAddressActivity_.class);
                        intent.putExtra("userId",rentOrderId);
                        intent.putExtra("oType",oType);
                        intent.putExtra("cType",0);
                        intent.putExtra("character",character);
                        // The picker's result comes back to act's onActivityResult with request
                        // code 1. That code lets the activity tell a sender pick from the receiver
                        // pick started with code 2.
                        act.startActivityForResult(intent,1);
                    }
                });
                holder.tv_receiving.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context, FriendAddressActivity_.class);
                        intent.putExtra("userId",rentOrderId);
                        // With oType 1 the receiver picker opens with oType 2, cType 1 and
                        // character set to the int 2 instead of the String field, so whoever reads
                        // that key must use the int getter. Any other oType reuses the sender's
                        // extras.
                        if (oType==1){
                            intent.putExtra("oType",2);
                            intent.putExtra("cType",1);
                            intent.putExtra("character",2);
                        }else {
                            intent.putExtra("oType",oType);
                            intent.putExtra("cType",0);
                            intent.putExtra("character",character);
                        }
                        act.startActivityForResult(intent,2);
                    }
                });
            holder.lin_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, GoodsListActivity_.class);
                    // Started through context with no result expected, unlike the two address
                    // pickers.
                    intent.putExtra("mCommoditysBeanList", (Serializable) commodityList);
                    context.startActivity(intent);
                }
            });
            holder.check_mx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A CheckBox flips its own state before this listener runs, so isChecked
                    // already reports the new state. The branches then force check_zt to the
                    // opposite, so after any tap exactly one of the pair is checked. Example: mx
                    // on and zt off, the user taps mx; mx is now off, so the else branch turns zt
                    // on and shows linout_out.
                    if (holder.check_mx.isChecked()){
                        holder.check_mx.setChecked(true);
                        holder.check_zt.setChecked(false);
                        holder.linout_out.setVisibility(View.GONE);
                    }else {
                        holder.check_mx.setChecked(false);
                        holder.check_zt.setChecked(true);
                        holder.linout_out.setVisibility(View.VISIBLE);
                    }
                }
            });
            holder.check_zt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Mirror of the check_mx handler. After a tap here, linout_out is visible
                    // exactly when check_zt ends up checked, and check_mx always takes the
                    // opposite state.
                    if (holder.check_zt.isChecked()){
                        holder.check_zt.setChecked(true);
                        holder.check_mx.setChecked(false);
                        holder.linout_out.setVisibility(View.VISIBLE);
                    }else {
                        holder.check_zt.setChecked(false);
                        holder.check_mx.setChecked(true);
                        holder.linout_out.setVisibility(View.GONE);
                    }
                }
            });
            holder.linlout_time.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
        }

        @Override
        public int getItemCount() {
            return 0;
        }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_send_name, tv_send_address, tv_receiving_name, tv_receiving_address, tv_send,tv_receiving;
        private SimpleDraweeView  sdv_1, sdv_2, sdv_3, sdv_4;
        private CheckBox check_mx,check_zt;
        private LinearLayout lin_layout,linout_out,linlout_time;

        @SuppressLint("WrongViewCast")
        public MyViewHolder(View view) {
            super(view);
            tv_send_name = view.findViewById(R.id.tv_send_name);
            tv_send_address = view.findViewById(R.id.tv_send_address);
            tv_receiving_name = view.findViewById(R.id.tv_receiving_name);
            tv_receiving_address = view.findViewById(R.id.tv_receiving_address);
            tv_send = view.findViewById(R.id.tv_send);
            tv_receiving = view.findViewById(R.id.tv_receiving);
            sdv_1 = view.findViewById(R.id.sdv_1);
            sdv_2 = view.findViewById(R.id.sdv_2);
            sdv_3 = view.findViewById(R.id.sdv_3);
            sdv_4 = view.findViewById(R.id.sdv_4);
            check_mx = view.findViewById(R.id.check_mx);
            check_zt = view.findViewById(R.id.check_zt);
            lin_layout = view.findViewById(R.id.lin_layout);
            linout_out = view.findViewById(R.id.linout_out);
            linlout_time = view.findViewById(R.id.linlout_time);
        }

    }
}
