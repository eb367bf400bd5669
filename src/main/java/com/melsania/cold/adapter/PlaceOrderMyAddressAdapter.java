/*
 * Lists the user's saved addresses so one can be picked while placing an order. Each row shows
 * name, phone and address, and hides its tv_bianji and tv_shanchu controls. The toggle flips the
 * item's default flag and reports the changed item through OnItemClickListener. Tapping the rest
 * of the row sends the chosen address back to PlaceOrderMyAddressActivity's caller as result code
 * 8 and closes that activity. The adapter holds the caller's list itself, so changes the caller
 * makes to it appear once the adapter is notified.
 */
package com.melsania.cold.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.melsania.cold.R;
import com.melsania.cold.activity.PlaceOrderActivity_;
import com.melsania.cold.activity.PlaceOrderMyAddressActivity;
import com.melsania.cold.bean.jsonbean.GetMyAdressBean;

import java.util.ArrayList;
import java.util.List;

public class PlaceOrderMyAddressAdapter extends RecyclerView.Adapter<PlaceOrderMyAddressAdapter.MyViewHolder> {
    private Context context;
    /**
     * Echoed back unchanged as the item_num extra of the picked result.
     */
    private int positions;
    PlaceOrderMyAddressActivity act;
    String uid ;
    private List<GetMyAdressBean.myAdress> addressList = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    public PlaceOrderMyAddressAdapter(Context context, List<GetMyAdressBean.myAdress> addressList, PlaceOrderMyAddressActivity act, int positions, String uid) {
        this.context = context;
        // Replaces the empty initial list with the caller's own list. getItemCount calls size on
        // it, so it must not be null.
        this.addressList = addressList;
        this.act = act;
        this.positions = positions;
        this.uid = uid;
    }

    @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = View.inflate(context, R.layout.myadress_item, null);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            final GetMyAdressBean.myAdress myAdress = addressList.get(position);
            holder.tv_name_tel.setText(myAdress.getName() + "   " + myAdress.getPhone());
            holder.tv_bianji.setVisibility(View.GONE);
            holder.tv_shanchu.setVisibility(View.GONE);
            // Each item needs a non-null nested address object, because both its text here and its
            // city code on tap are read from it.
            holder.tv_myadress.setText(myAdress.getAddress().getAddress());
            String id = myAdress.getId();
            String isDefault = String.valueOf(myAdress.getIsDefault());
            // Only 0 and 1 are handled. 0 checks the toggle and shows the set-as-common label; 1
            // unchecks it and shows the common label. Any other value leaves whatever toggle state
            // and label the recycled holder last showed.
            if (myAdress.getIsDefault() == 0) {
                holder.btn_shelves.setChecked(true);
                holder.tv_changyongdizhi.setText("设为常用地址");
            } else if (myAdress.getIsDefault() == 1) {
                holder.btn_shelves.setChecked(false);
                holder.tv_changyongdizhi.setText("常用地址");
            }
            holder.btn_shelves.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GetMyAdressBean.myAdress myAdressbean = new GetMyAdressBean.myAdress();
                    // The new object is dropped at once, and myAdressbean now points at the list
                    // item itself. The flag flip and setOpration(2) below therefore change the
                    // adapter's data in place.
                    myAdressbean = myAdress;
                    // Flips 0 to 1 and 1 to 0; other values pass through unchanged. The
                    // ToggleButton has already flipped its own checked state on this tap, but the
                    // label text changes only when the row is bound again.
                    if (myAdressbean.getIsDefault() == 0) {
                        myAdressbean.setIsDefault(1);
                    } else if (myAdressbean.getIsDefault() == 1) {
                        myAdressbean.setIsDefault(0);
                    }
                    myAdressbean.setOpration(2);
                    // Called without a null check, so setOnItemClickListener must run before any
                    // toggle can be tapped.
                    onItemClickListener.onItemClickListener(position, view, myAdressbean);
                }
            });
            holder.item_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(act, PlaceOrderActivity_.class);
                    intent.putExtra("type", "1");
                    intent.putExtra("name", myAdress.getName());
                    intent.putExtra("phone", myAdress.getPhone());
                    intent.putExtra("uid", uid);
                    intent.putExtra("scity_code", myAdress.getAddress().getCity_code());
                    intent.putExtra("address", myAdress.getAddress().getAddress());
                    intent.putExtra("addressId", myAdress.getId());
                    intent.putExtra("item_num", positions);
                    // Uses result code 8 rather than RESULT_OK, so the receiving result handler
                    // has to match 8. The type extra is the String "1", not an int. finish() then
                    // delivers the result to whichever activity started act for a result.
                    act.setResult(8, intent);
                    act.finish();
                }
            });
        }

        @Override
        public int getItemCount() {
            return addressList.size();
        }

        public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            private TextView tv_name_tel, tv_myadress, tv_bianji, tv_shanchu, tv_changyongdizhi;
            private ToggleButton btn_shelves;
            private LinearLayout item_layout;

            public MyViewHolder(View view) {
                super(view);
                tv_name_tel = view.findViewById(R.id.tv_name_tel);
                tv_myadress = view.findViewById(R.id.tv_myadress);
                tv_bianji = view.findViewById(R.id.tv_bianji);
                tv_shanchu = view.findViewById(R.id.tv_shanchu);
                tv_changyongdizhi = view.findViewById(R.id.tv_changyongdizhi);
                btn_shelves = view.findViewById(R.id.btn_shelves);
                item_layout = view.findViewById(R.id.item_layout);
            }

        }

        /**
         * Receives the bound position, the tapped toggle and the list item already changed to its
         * new default flag with operation 2.
         */
        public interface OnItemClickListener {
            public void onItemClickListener(int posstion, View v, GetMyAdressBean.myAdress myAdress);
        }
    }
