/*
 * Shows CharacterBean customers or suppliers as RecyclerView rows with a head colour, name,
 * company and an order button. The constructor's type chooses the button label, and isMyCustomer
 * chooses whether the delete view appears. Each row reports four different taps to one
 * OnItemClickListener, always passing the row's bean: the row, the button, the iv_registered icon
 * and delete.
 */
package com.melsania.cold.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melsania.cold.R;
import com.melsania.cold.bean.jsonbean.CharacterBean;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;
import java.util.Random;

public class SelectCustomerAdapter extends RecyclerView.Adapter<SelectCustomerAdapter.Holder> {

    private Context mContext;
    private List<CharacterBean> mList;
    /**
     * 1 labels the row button for a sales order; any other value labels it for a purchase order.
     */
    private int type;
    private boolean isMyCustomer;
    private OnItemClickListener mListener;

    public SelectCustomerAdapter(Context context, int type, List<CharacterBean> list, boolean isMyCustomer) {
        mContext = context;
        this.type = type;
        mList = list;
        this.isMyCustomer = isMyCustomer;
    }

    public void setListener(OnItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(mContext).inflate(R.layout.item_select_customer, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, final int position) {
        final CharacterBean bean = mList.get(position);
        // A new random opaque colour is picked on every bind, so it is not tied to the customer
        // and changes whenever a row is rebound, for example while scrolling.
        Random random = new Random();
        int r = random.nextInt(256);
        int g = random.nextInt(256);
        int b = random.nextInt(256);
        int argb = Color.argb(255, r, g, b);
        holder.iv_head.setBackgroundColor(argb);
        holder.tv_name.setText(bean.getName());
        holder.tv_commodity.setText(bean.getCompany());
        holder.tv_btn.setText(type == 1 ? "销售开单" : "采购下单");
        // Both branches set the visibility, so a recycled row never keeps the previous row's
        // delete state.
        if (isMyCustomer) {
            holder.tv_delete.setVisibility(View.VISIBLE);
        }else {
            holder.tv_delete.setVisibility(View.GONE);
        }

        // 描述：点击销售开单/采购下单
        holder.tv_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemButtonClick(bean);
                }
            }
        });

        // The registered icon is hidden only when the bean's status is 2. Any other status shows
        // it.
        holder.iv_registered.setVisibility(bean.getStatus() == 2 ? View.GONE : View.VISIBLE);
        holder.iv_registered.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onClickRegistered(bean);
                }
            }
        });

        // This reports the bean to the listener's onClickDelete, which is only reachable when
        // isMyCustomer made the view visible.
        holder.tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onClickDelete(bean);
            }
        });

        // 描述：点击列表
        holder.rl_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemClick(bean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mList == null ? 0 : mList.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        private SimpleDraweeView iv_head;
        private TextView tv_name, tv_commodity, tv_btn, tv_delete;
        private ImageView iv_registered;
        private RelativeLayout rl_content;

        public Holder(View itemView) {
            super(itemView);
            iv_head = itemView.findViewById(R.id.iv_head);
            rl_content = itemView.findViewById(R.id.rl_content);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_commodity = itemView.findViewById(R.id.tv_commodity);
            tv_btn = itemView.findViewById(R.id.tv_btn);
            iv_registered = itemView.findViewById(R.id.iv_registered);
            tv_delete = itemView.findViewById(R.id.tv_delete);

        }
    }

    /**
     * Every callback receives the CharacterBean captured when the row was bound, not a position.
     */
    public interface OnItemClickListener {

        void onItemClick(CharacterBean bean);

        void onItemButtonClick(CharacterBean bean);

        void onClickRegistered(CharacterBean bean);

        void onClickDelete(CharacterBean mCharacterBean);
    }
}
