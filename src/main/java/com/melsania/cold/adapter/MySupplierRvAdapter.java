/*
 * Binds a list of CharacterBean records into rows of item_rv_my_suppliers, showing name, phone in
 * parentheses and company, and wires four click targets on each row. A tap on the row body starts
 * one of two activities, chosen by mType, and passes the bean's fields and the adapter's mode
 * values as intent extras. The action button, the delete view and the registered icon instead hand
 * the bean to the OnItemClickListener given to setOnItemClickListener. mFlag is read when a row is
 * bound. wType, tType and source are read only when a click happens.
 */
package com.melsania.cold.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melsania.cold.R;
import com.melsania.cold.Views.SwipeMenuLayout;
import com.melsania.cold.activity.CharacterAddressActivity_;
import com.melsania.cold.activity.MySupplierActivity;
import com.melsania.cold.activity.WarehouseStoreActivity_;
import com.melsania.cold.bean.jsonbean.CharacterBean;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;
import java.util.Random;

public class MySupplierRvAdapter extends RecyclerView.Adapter<MySupplierRvAdapter.MyViewHolder> {

    private Context context;
    /**
     * Kept as the same list object the caller passed, so getItemCount and binding always see the
     * caller's current contents.
     */
    private List<CharacterBean> charectersesList;
    private int mType;
    private int oType;
    private OnItemClickListener mListener;
    private int state;
    /**
     * Not used for display; only forwarded as an extra when a row opens the address activity.
     */
    private int position_zicai;
    /**
     * A value of 1 hides the action button on every bound row; the value is also forwarded as an
     * extra.
     */
    private int mFlag;
    private int wType;
    private int tType;
    /**
     * Chooses the action-button route: 1 always goes to onItemClickListener, whatever the bean's
     * status.
     */
    private int source;

    public void setWType(int wType) {
        this.wType = wType;
    }

    public void setTType(int tType) {
        this.tType = tType;
    }

    public void setmFlag(int mFlag) {
        this.mFlag = mFlag;
    }

    public void setSource(int source) {
        this.source = source;
    }

    /**
     * Stores the list and the mode values; wType, tType, mFlag and source keep Java's default 0
     * until their setters are called.
     */
    public MySupplierRvAdapter(Context context, List<CharacterBean> chareaceList, int mType, int oType,
                               int position_zicai, int state, MySupplierActivity mySupplierActivity) {
        this.context = context;
        this.mType = mType;
        this.oType = oType;
        this.state = state;
        this.position_zicai = position_zicai;
        this.charectersesList = chareaceList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_rv_my_suppliers, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final CharacterBean bean = charectersesList.get(position);
        // A new colour is drawn on every bind, so a row's avatar background changes each time it
        // is rebound, for example after scrolling. Each channel is 0 to 255 and alpha 255 makes it
        // opaque.
        Random rand = new Random();
        int randomColor = Color.argb(255, rand.nextInt(256), rand.nextInt(256), rand.nextInt(256));
        holder.sdv_head_img.setBackgroundColor(randomColor);

        holder.tv_name.setText(bean.getName());
        // Java string concatenation turns a null telephone into the text "(null)".
        holder.tv_phone_num.setText("(" + bean.getTelephone() + ")");
        holder.tv_beizhu.setText(bean.getCompany());


        if (mFlag == 1) {
            holder.tv_btn.setVisibility(View.GONE);
        }
        holder.tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a registered listener a delete tap does nothing.
                if (mListener != null) {
                    mListener.onClickDelete(bean);
                }
            }
        });
        // When state is 2, both branches write the same label. For any other state the button
        // keeps the text from the layout or from an earlier bind.
        if (state == 2 && bean.getStatus() == 2) {
            holder.tv_btn.setText("采购下单");


        } else if (state == 2 && bean.getStatus() != 2) {
            holder.tv_btn.setText("采购下单");

        }
        holder.tv_btn.setOnClickListener(new View.OnClickListener() {//个人采购

            @Override
            public void onClick(View v) {
                // Example: source 0 and status 1 goes to onNoShop, while source 0 and status 2
                // goes to onItemClickListener.
                if (source == 1 || bean.getStatus() == 2) {
                    mListener.onItemClickListener(bean);
                } else {
                    if (mListener != null) {
                        mListener.onNoShop(bean);
                    }
                }
            }
        });
        // The registered icon shows only for beans whose status is not 2.
        holder.iv_registered.setVisibility(bean.getStatus() == 2 ? View.GONE : View.VISIBLE);
        holder.my_supplier_rl.setOnClickListener(new View.OnClickListener() {//详情
            @Override
            public void onClick(View v) {
                // For mType 4 the bean id is sent as userId, oType is fixed at 0, and wType and
                // tType are read at click time.
                if (mType == 4) {
                    Intent intent = new Intent(context, WarehouseStoreActivity_.class);
                    intent.putExtra("oType", 0);
                    intent.putExtra("userId", bean.getId());
                    intent.putExtra("wType", wType);
                    intent.putExtra("tType", tType);
                    context.startActivity(intent);
                } else {
                    Intent intent1 = new Intent(context, CharacterAddressActivity_.class);

                    // mType 2 sends type 1. Every other mType that reaches this branch sends type
                    // 2.
                    if (mType == 2) {
                        intent1.putExtra("type", 1);
                    } else {
                        intent1.putExtra("type", 2);
                    }
                    String customerId = bean.getId();
                    String company = bean.getCompany();
                    String name = bean.getName();
                    String phone = bean.getTelephone();
                    // The extras carry the bean's identity and contact data together with the
                    // adapter's constructor values, so the next screen can rebuild the same
                    // context.
                    intent1.putExtra("customerId", customerId);
                    intent1.putExtra("company", company);
                    intent1.putExtra("name", name);
                    intent1.putExtra("phone", phone);
                    intent1.putExtra("position_zicai", position_zicai);
                    intent1.putExtra("oType", oType);
                    intent1.putExtra("mFlag", mFlag);
                    intent1.putExtra("state", state);
                    context.startActivity(intent1);
                }

            }
        });
        holder.iv_registered.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onClickRegistered(bean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Expects a non-null list; the size is read fresh on each call.
        return charectersesList.size();
    }

    /**
     * Looks up each child view once per inflated item so binding does not search the view tree
     * again.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {

        private SimpleDraweeView sdv_head_img;
        private TextView tv_name;
        private TextView tv_beizhu;
        private TextView tv_phone_num;
        private TextView tv_btn;
        private RelativeLayout my_supplier_rl;
        SwipeMenuLayout swipe_menulayout;
        TextView tv_delete;
        private ImageView iv_registered;

        public MyViewHolder(View itemView) {
            super(itemView);
            sdv_head_img = itemView.findViewById(R.id.sdv_head_img);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_beizhu = itemView.findViewById(R.id.tv_beizhu);
            tv_phone_num = itemView.findViewById(R.id.tv_phone_num);
            tv_btn = itemView.findViewById(R.id.tv_btn);
            my_supplier_rl = itemView.findViewById(R.id.my_supplier_rl);

            swipe_menulayout = itemView.findViewById(R.id.swipe_menulayout);
            tv_delete = itemView.findViewById(R.id.tv_delete);
            iv_registered = itemView.findViewById(R.id.iv_registered);
        }
    }

    /**
     * 设置item点击监听
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    /**
     * Every callback receives the bean of the row that was tapped, captured when that row was
     * bound.
     */
    public interface OnItemClickListener {
        void onItemClickListener(CharacterBean bean);

        void onClickRegistered(CharacterBean bean);

        void onNoShop(CharacterBean bean);

        void onClickDelete(CharacterBean bean);
    }

}
