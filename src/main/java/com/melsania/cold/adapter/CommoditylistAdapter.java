/*
 * Shows an order's goods as rows with a name and a quantity plus unit, built from one of two bean
 * lists. The constructor used decides which list applies. The five-argument constructor sets
 * `type`, and `type == 1` selects the read-only submitted-order list. The four-argument
 * constructor leaves `type` at 0 and selects the store-detail list, whose rows offer a delete
 * action. `type` is read by `getItemCount` and `onBindViewHolder`, so those two always agree on
 * which list is live.
 */
package com.melsania.cold.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melsania.cold.R;
import com.melsania.cold.Views.SwipeMenuLayout;
import com.melsania.cold.activity.OrderGoodsListActivity_;
import com.melsania.cold.activity.TransportSmallPiecesActivity;
import com.melsania.cold.bean.jsonbean.GetSubmitOrderBean;
import com.melsania.cold.bean.jsonbean.StoreDetailBeanList;

import java.util.ArrayList;
import java.util.List;

public class CommoditylistAdapter extends RecyclerView.Adapter<CommoditylistAdapter.MyViewHolder> {
    List<StoreDetailBeanList.CommodityBean> mlist = new ArrayList<>();
    List<GetSubmitOrderBean.CommoditysBean> mDitysList = new ArrayList<>();
    Context context;
    OnItemClickListener onItemClickListener;
    int type;
    /**
     * Used as the context that launches the order goods list from the "more" link.
     */
    TransportSmallPiecesActivity act;
    String orderNumber;

    public CommoditylistAdapter(Context context, List<GetSubmitOrderBean.CommoditysBean> list, int type, String orderNumber, TransportSmallPiecesActivity act) {
        this.context = context;
        mDitysList = list;
        this.type = type;
        this.orderNumber = orderNumber;
        this.act = act;
    }

    /**
     * Leaves `type` at its default 0, so `getItemCount` and `onBindViewHolder` read `mlist`, not
     * `mDitysList`.
     */
    public CommoditylistAdapter(Context context, List<StoreDetailBeanList.CommodityBean> list, String orderNumber, TransportSmallPiecesActivity act) {
        this.context = context;
        this.mlist = list;
        this.orderNumber = orderNumber;
        this.act = act;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with a null root, so the row gets no layout params from the RecyclerView at
        // inflation time.
        View view = View.inflate(context, R.layout.item_commoditylist, null);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        if (type == 1) {
            final GetSubmitOrderBean.CommoditysBean mBean2 = mDitysList.get(position);
            // Submitted-order rows are read-only, so swiping open the delete menu is turned off.
            holder.swipe_menulayout.setSwipeEnable(false);
            holder.tv_name.setText(mBean2.getName());
            holder.tv_num.setText(mBean2.getCount() + mBean2.getUnit());
            // The "more" link appears only on row 9 of a list holding exactly 10 items. For
            // example, size 10 at position 9 shows it, while size 10 at position 3 or size 11 at
            // position 9 hides it. Hiding it explicitly also clears the state left by a recycled
            // holder.
            if (mDitysList.size() == 10 || position == 9) {
                if (mDitysList.size() == 10 && position == 9) {
                    holder.tv_more.setVisibility(View.VISIBLE);
                } else {
                    holder.tv_more.setVisibility(View.GONE);
                }
            } else {
                //隐藏  更多
                holder.tv_more.setVisibility(View.GONE);
            }
        } else {
            final StoreDetailBeanList.CommodityBean mBean = mlist.get(position);
            holder.tv_name.setText(mBean.getName());
            // The unit name comes from `getUnits()` at index `getUnitPos()`, so that index must
            // point inside the units list.
            holder.tv_num.setText(mBean.getNum() + mBean.getUnits().get(mBean.getUnitPos()).getName());
            holder.tv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports a delete as action code 1, using the position captured at bind time.
                    // It expects a listener set through `setOnCheckLogisticsClickListener`
                    // beforehand.
                    onItemClickListener.onItemClickListener(position, v, 1);
                }
            });
        }
        // Attached on every bind, but it only matters on rows where the link is visible. It opens
        // the order goods list for this order with `oType` 1.
        holder.tv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(act, OrderGoodsListActivity_.class);
                intent.putExtra("orderNumber", orderNumber);
                intent.putExtra("oType", 1);
                act.startActivity(intent);
            }
        });


    }

    @Override
    public int getItemCount() {
        return type == 1 ? mDitysList.size() : mlist.size();
    }

    public void setOnCheckLogisticsClickListener(CommoditylistAdapter.OnItemClickListener onCheckLogisticsClickListener) {
        this.onItemClickListener = onCheckLogisticsClickListener;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        SwipeMenuLayout swipe_menulayout;
        TextView tv_name, tv_more, tv_num, tv_delete;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_more = itemView.findViewById(R.id.tv_more);
            tv_num = itemView.findViewById(R.id.tv_num);
            tv_delete = itemView.findViewById(R.id.tv_delete);
            swipe_menulayout = itemView.findViewById(R.id.swipe_menulayout);
        }
    }

    public interface OnItemClickListener {
        /**
         * The `type` argument tells the receiver which action fired, and this adapter sends 1 for
         * delete.
         */
        void onItemClickListener(int position, View view, int type);
    }


}
