/*
 * Shows the commodities of one purchase order as rows of name, count with unit, price and
 * warehouse, each row in a swipe layout whose hidden side holds a match label. The list is held by
 * reference from the constructor. setShowMatchButton applies to every row on the next bind, so
 * callers change it and then refresh the adapter. Tapping the label of an unmatched row passes its
 * position to the listener set by setListener, while matched rows ignore taps.
 */
package com.melsania.cold.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melsania.cold.R;
import com.melsania.cold.Views.SwipeMenuLayout;
import com.melsania.cold.bean.jsonbean.UserPurchaseServerOrderDetailBean;
import com.melsania.cold.lister.ItemPositionClickListener;

import java.util.List;

public class PurchaseHistoryDetailAdapter extends RecyclerView.Adapter<PurchaseHistoryDetailAdapter.Holder> {

    private Context mContext;
    private List<UserPurchaseServerOrderDetailBean.Commodity> mList;
    private ItemPositionClickListener mListener;

    /**
     * Shared by all rows: true reveals the match label by expanding each swipe layout, false hides
     * it.
     */
    private boolean showMatchButton;

    public PurchaseHistoryDetailAdapter(Context context, List<UserPurchaseServerOrderDetailBean.Commodity> list) {
        mContext = context;
        mList = list;

    }

    public void setListener(ItemPositionClickListener listener) {
        mListener = listener;
    }

    public void setShowMatchButton(boolean showMatchButton) {
        this.showMatchButton = showMatchButton;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(mContext).inflate(R.layout.item_purchase_history_detail, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, final int i) {
        UserPurchaseServerOrderDetailBean.Commodity commodity = mList.get(i);
        holder.tv_name.setText(commodity.getName());
        holder.tv_count.setText(commodity.getCount() + commodity.getUnit());
        // A targetCustom of 1 selects the target price and any other value selects the original
        // price; either is shown with the same currency suffix.
        holder.tv_price.setText(commodity.getTargetCustom() == 1 ? (commodity.getTargetPrice() + "元") : (commodity.getOriginalPrice() + "元"));
        holder.tv_warehouse.setText(commodity.gettName());
        if (showMatchButton) {
            holder.tv_peidui.setVisibility(View.VISIBLE);

            // The layout is opened and closed only from code here; swiping is turned off in both
            // branches so the user cannot drag it the other way.
            holder.content_view.smoothExpand();
            holder.content_view.setSwipeEnable(false);
        } else {
            holder.tv_peidui.setVisibility(View.GONE);
            holder.content_view.smoothClose();
            holder.content_view.setSwipeEnable(false);
        }
        if (commodity.getMatch() == 1) {
            holder.tv_peidui.setText("已\n配\n对");
            holder.tv_peidui.setBackgroundColor(mContext.getResources().getColor(R.color.color_progress_orange));
            // Holders are recycled, so the listener must be cleared here; otherwise a matched row
            // could keep the click handler bound for an earlier unmatched item.
            holder.tv_peidui.setOnClickListener(null);
        } else {
            holder.tv_peidui.setText("配\n对");
            holder.tv_peidui.setBackgroundColor(mContext.getResources().getColor(R.color.color_blue));
            holder.tv_peidui.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        // Reports the position captured at bind time, which stays accurate only
                        // while the adapter is refreshed after the list changes.
                        mListener.clickItem(i);
                    }
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty instead of failing.
        return mList == null ? 0 : mList.size();
    }


    static class Holder extends RecyclerView.ViewHolder {

        private SwipeMenuLayout content_view;
        private TextView tv_name;
        private TextView tv_warehouse;
        private TextView tv_count;
        private TextView tv_price;
        private TextView tv_peidui;

        public Holder(View itemView) {
            super(itemView);
            content_view = (SwipeMenuLayout) itemView.findViewById(R.id.content_view);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_warehouse = (TextView) itemView.findViewById(R.id.tv_warehouse);
            tv_count = (TextView) itemView.findViewById(R.id.tv_count);
            tv_price = (TextView) itemView.findViewById(R.id.tv_price);
            tv_peidui = (TextView) itemView.findViewById(R.id.tv_peidui);
        }
    }
}
