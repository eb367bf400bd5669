/*
 * Shows a list of addresses and turns a tap on one into the result of the hosting
 * CreateOrderAddressActivity. Each row shows name and phone on one line and the address below. One
 * constructor fills addressList from GetMyAdressBean entries and the other fills mlist from
 * GetFriendAddressBean entries. Then oType and mSeletType together decide which list getItemCount
 * and onBindViewHolder read, so the pair passed in must match the constructor used. A tapped row
 * packs the entry's fields into an Intent, sets it as the activity's result and finishes the
 * activity, which hands the choice back to the caller that started it for a result.
 */
package com.melsania.cold.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melsania.cold.R;
import com.melsania.cold.activity.CreateOrderAddressActivity;
import com.melsania.cold.activity.PlaceOrderActivity_;
import com.melsania.cold.bean.jsonbean.GetFriendAddressBean;
import com.melsania.cold.bean.jsonbean.GetMyAdressBean;

import java.util.ArrayList;
import java.util.List;

public class CreateOrderAddressAdapter extends RecyclerView.Adapter<CreateOrderAddressAdapter.MyViewHolder>{
    Context context;
    /**
     * Starts as an empty list rather than null. When the friend-address constructor is used, any
     * combination that reads this list counts zero rows instead of failing.
     */
    private List<GetMyAdressBean.myAdress> addressList = new ArrayList<>();
    private List<GetFriendAddressBean.FriendAddressBean> mlist = new ArrayList<>();
    int num;
    private CreateOrderAdapter.OnItemClickListener onItemClickListener;
    /**
     * Works with oType to pick which list is shown. In the oType 1 and 2 branches it also ends up
     * equal to the result code sent back on a tap.
     */
    int mSeletType = 0;
    CreateOrderAddressActivity act;
    int item_num;
    String mFriendsUid;
    /**
     * Mode value with branches for 1, 2 and 6. Any other value makes getItemCount count mlist, and
     * onBindViewHolder sets nothing for it.
     */
    int oType;

    /**
     * Keeps the caller's list itself, not a copy, so items the caller adds later show up after a
     * notify call.
     */
    public CreateOrderAddressAdapter(Context context, List<GetMyAdressBean.myAdress> addressList,int type,CreateOrderAddressActivity act,int item_num,int num, int seletType,String m_FriendsUid) {
        this.context = context;
        this.oType=type;
        this.act=act;
        this.mSeletType=seletType;
        this.item_num=item_num;
        this.mFriendsUid=m_FriendsUid;
        this.addressList = addressList;
    }
    /**
     * This is the friend-address variant, and addressList keeps its empty default here.
     */
    public CreateOrderAddressAdapter(Context context, List<GetFriendAddressBean.FriendAddressBean> mlist,int type,CreateOrderAddressActivity act, int item_num,int seletType,String m_FriendsUid) {
        this.context = context;
        this.mlist = mlist;
        this.oType=type;
        this.act=act;
        this.mSeletType=seletType;
        this.item_num=item_num;
        this.mFriendsUid=m_FriendsUid;

    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null root, so the layout's root layout_* attributes are not applied and
        // the layout manager supplies default layout params.
        View view = View.inflate(context, R.layout.item_order_address, null);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Traced branch by branch: oType 1 reads addressList when mSeletType is 2 and mlist when
        // it is 1. oType 2 reads addressList for 1 and mlist for 2, and oType 6 always reads
        // addressList. These pairings mirror getItemCount, so changing one without the other would
        // index the wrong list.
        if (oType==1){
            if (mSeletType==2){
                // Captured as final so the click listener below keeps the entry bound to this
                // position. A recycled holder gets a new listener with its new entry on rebind.
                final GetMyAdressBean.myAdress mBean=addressList.get(position);
                holder.tv_name_tel.setText(mBean.getName()+"  "+mBean.getPhone());
                holder.tv_myadress.setText(mBean.getAddress().getAddress());

                holder.item_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The Intent serves only as result data: setResult passes its extras to
                        // the caller's onActivityResult, and PlaceOrderActivity_ is not started
                        // from here.
                        Intent intent = new Intent(act, PlaceOrderActivity_.class);
                        intent.putExtra("name", mBean.getName());
                        intent.putExtra("address", mBean.getAddress().getAddress());
                        intent.putExtra("phone", mBean.getPhone());
                        intent.putExtra("addressId", mBean.getId());
                        // uid and item_num come from the constructor rather than the entry, so
                        // every row returns the same values for them.
                        intent.putExtra("uid",mFriendsUid);
                        intent.putExtra("item_num",item_num);
                        // Inside this oType 1 branch the test always holds, so the result code is
                        // 2, matching mSeletType.
                        if (oType==1){
                            act.setResult(2, intent);
                        }else {
                            act.setResult(1, intent);
                        }
                        // Finish comes after setResult because a result set after finish is not
                        // delivered.
                        act.finish();
                    }
                });
            }else if (mSeletType==1){
                final GetFriendAddressBean.FriendAddressBean mBean=mlist.get(position);
                holder.tv_name_tel.setText(mBean.getName()+"  "+mBean.getPhone());
                holder.tv_myadress.setText(mBean.getAddress().getAddress());

                holder.item_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(act, PlaceOrderActivity_.class);
                        intent.putExtra("name", mBean.getName());
                        intent.putExtra("address", mBean.getAddress().getAddress());
                        intent.putExtra("phone", mBean.getPhone());
                        intent.putExtra("addressId", mBean.getId());
                        intent.putExtra("uid",mFriendsUid);
                        intent.putExtra("item_num",item_num);
                        // oType is 1 here, so the else path runs and the result code is 1, again
                        // matching mSeletType.
                        if (oType==2){
                            act.setResult(2, intent);
                        }else {
                            act.setResult(1, intent);
                        }
                        act.finish();
                    }
                });
            }

        }else  if (oType==2){
            if (mSeletType==1){
                final GetMyAdressBean.myAdress mBean=addressList.get(position);
                holder.tv_name_tel.setText(mBean.getName()+"  "+mBean.getPhone());
                holder.tv_myadress.setText(mBean.getAddress().getAddress());

                holder.item_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(act, PlaceOrderActivity_.class);
                        intent.putExtra("name", mBean.getName());
                        intent.putExtra("address", mBean.getAddress().getAddress());
                        intent.putExtra("phone", mBean.getPhone());
                        intent.putExtra("addressId", mBean.getId());
                        intent.putExtra("uid",mFriendsUid);
                        intent.putExtra("item_num",item_num);
                        // oType is 2 in this branch, so the code is 1.
                        if (oType==1){
                            act.setResult(2, intent);
                        }else {
                            act.setResult(1, intent);
                        }
                        act.finish();
                    }
                });

            }else if (mSeletType==2){
                final GetFriendAddressBean.FriendAddressBean mBean=mlist.get(position);
                holder.tv_name_tel.setText(mBean.getName()+"  "+mBean.getPhone());
                holder.tv_myadress.setText(mBean.getAddress().getAddress());

                holder.item_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(act, PlaceOrderActivity_.class);
                        intent.putExtra("name", mBean.getName());
                        intent.putExtra("address", mBean.getAddress().getAddress());
                        intent.putExtra("phone", mBean.getPhone());
                        intent.putExtra("addressId", mBean.getId());
                        intent.putExtra("uid",mFriendsUid);
                        intent.putExtra("item_num",item_num);
                        // oType is 2 here, so the code is 2.
                        if (oType==2){
                            act.setResult(2, intent);
                        }else {
                            act.setResult(1, intent);
                        }
                        act.finish();
                    }
                });
            }

        }else if (oType==6){
            // oType 6 ignores mSeletType and always uses addressList with result code 2.
            final GetMyAdressBean.myAdress mBean=addressList.get(position);
            holder.tv_name_tel.setText(mBean.getName()+"  "+mBean.getPhone());
            holder.tv_myadress.setText(mBean.getAddress().getAddress());

            holder.item_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(act, PlaceOrderActivity_.class);
                    intent.putExtra("name", mBean.getName());
                    intent.putExtra("address", mBean.getAddress().getAddress());
                    intent.putExtra("phone", mBean.getPhone());
                    intent.putExtra("addressId", mBean.getId());
                    intent.putExtra("item_num",item_num);
                    intent.putExtra("uid",mFriendsUid);
                    act.setResult(2, intent);
                    act.finish();
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // Must pick the same list as onBindViewHolder for each oType and mSeletType pair.
        // Otherwise positions would run past the end of the list that binding reads.
        if (oType==2){
            if (mSeletType==1){
                return addressList.size();
            }else {
                return mlist.size();
            }
        }else if (oType==1){
            if (mSeletType==2){

                return addressList.size();
            }else {
                return mlist.size();
            }
        }else if (oType==6){
            return addressList.size();
        }

        // Fallback for any other oType. mlist is empty unless the friend-address constructor was
        // used.
        return mlist.size();


    }


    /**
     * Holds the tappable row container and the two text views, looked up once per inflated row.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name_tel,tv_myadress;
        LinearLayout item_layout;

        public MyViewHolder(View view) {
            super(view);
            item_layout=(LinearLayout)view.findViewById(R.id.item_layout);
            tv_name_tel=(TextView)view.findViewById(R.id.tv_name_tel);
            tv_myadress=(TextView)view.findViewById(R.id.tv_myadress);

        }
    }
    public void setOnItemClickListener(CreateOrderAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClickListener(int tag, View view, String mData, int number);
    }


}
