/*
 * Binds rows of a goods-location list into RecyclerView items in one of two modes, chosen by
 * showHistory. The mode is either live locations from mList or history records from mHistoryList.
 * Both getItemCount and onBindViewHolder read the flag, so after setShowHistory the caller has to
 * refresh the rows itself. In live mode each row sums its inventory entries to decide whether the
 * 退租 button shows, and taps on the code or that button go to OnItemClickListener. firstHolder
 * keeps whichever holder was last bound to position 0, and callers read it through getFirstHolder.
 */
package com.melsania.cold.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melsania.cold.R;
import com.melsania.cold.bean.jsonbean.CommodityOccupyGLInfoBean;
import com.melsania.cold.bean.jsonbean.InventoryBean;
import com.melsania.cold.bean.jsonbean.OccupiedGoodLocationHistoryBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：货位列表
 */
public class WarehouseGLAdapter extends RecyclerView.Adapter<WarehouseGLAdapter.Holder> {

    private Context mContext;
    private List<CommodityOccupyGLInfoBean> mList;
    private boolean showHistory;
    private List<OccupiedGoodLocationHistoryBean> mHistoryList;
    private OnItemClickListener mListener;
    /**
     * Null until position 0 has been bound. It is updated only when position 0 is bound again, so
     * after recycling it can refer to a holder that now shows another row.
     */
    private Holder firstHolder;//第一个Holder

    /**
     * @param mList          货位
     * @param mHistoryList   货位记录的
     */
    public WarehouseGLAdapter(Context mContext, List<CommodityOccupyGLInfoBean> mList, List<OccupiedGoodLocationHistoryBean> mHistoryList) {
        this.mContext = mContext;
        this.mList = mList;
        this.mHistoryList = mHistoryList;
    }

    /**
     * Only stores the flag and calls no notify method, so rows already on screen keep the old mode
     * until the caller refreshes the adapter.
     */
    public void setShowHistory(boolean showHistory) {
        this.showHistory = showHistory;
    }

    public void setListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public Holder getFirstHolder() {
        return firstHolder;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(mContext).inflate(R.layout.item_warehouse_gl, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        if (position == 0) {
            firstHolder = holder;
        }
        if (showHistory) {//货位记录
            OccupiedGoodLocationHistoryBean bean = mHistoryList.get(position);
            holder.tv_code.setText("货位编码: " + bean.getGoodLocationId());
            holder.tv_price.setText(bean.getGlPrice()+"元/天");
            holder.tv_max.setText(bean.getCapacity() + bean.getInventoryUnit() + "/托");//托数/最大存放
            holder.tv_current.setText(InventoryBean.getInventoryAndUnit(bean.getInventory()));//实际存放

        } else {//货位列表
            CommodityOccupyGLInfoBean bean = mList.get(position);
            holder.tv_code.setText("货位编码: " + bean.getGoodLocationId());
            holder.tv_price.setText(bean.getPrice()+"元/天");
            holder.tv_max.setText(bean.getCapacity() + bean.getInventoryUnit() + "/托");//托数/最大存放
            holder.tv_current.setText(InventoryBean.getInventoryAndUnit(bean.getInventory()));//实际存放

            // Amounts are summed by their isStock flag. For example, entries of 2 (stock) and 3
            // (not stock) give stock 2 and notStock 3. The inventory list must be non-null; an
            // empty list leaves both sums at 0.
            int stock = 0;
            int notStock = 0;
            List<InventoryBean> beans = bean.getInventory();
            for (InventoryBean bean1 : beans) {
                if (bean1.isStock())
                    stock += bean1.getInventory();
                else
                    notStock += bean1.getInventory();
            }
            // 退租 is offered only for a location that holds nothing of either kind.
            if (stock == 0 && notStock == 0) {
                holder.tv_tuizu.setVisibility(View.VISIBLE);
            } else
                holder.tv_tuizu.setVisibility(View.GONE);

            holder.tv_code.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // showHistory is read when the tap happens, not at bind time. A listener left
                    // on a recycled holder therefore does nothing once the adapter is in history
                    // mode.
                    if (mListener != null && !showHistory) {//不是历史记录，可以操作
                        mListener.clickCode(bean);
                    }
                }
            });
            holder.tv_tuizu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null && !showHistory) {//不是历史记录，可以操作
                        mListener.clickTuiZu(bean);
                    }
                }
            });
        }
        // History rows set no visibility of their own. A holder reused from a live row could still
        // show 退租, and hiding it here covers that case.
        if (showHistory) {
            holder.tv_tuizu.setVisibility(View.GONE);
        }


    }

    @Override
    public int getItemCount() {
        // The flag picks which list is counted, and a null list counts as 0 rows.
        return showHistory ? mHistoryList == null ? 0 : mHistoryList.size() : mList == null ? 0 : mList.size() ;
    }

    public static class Holder extends RecyclerView.ViewHolder {
        TextView tv_code;
        TextView tv_max;
        TextView tv_current;
        TextView tv_price;
        TextView tv_tuizu;

        public Holder(View view) {
            super(view);
            tv_code = (TextView) view.findViewById(R.id.tv_code);//货位编码
            tv_max = (TextView) view.findViewById(R.id.tv_max);//可存放
            tv_current = (TextView) view.findViewById(R.id.tv_current);//实存放
            tv_price = (TextView) view.findViewById(R.id.tv_price);//货位单价
            tv_tuizu = (TextView) view.findViewById(R.id.tv_tuizu);//退租
        }

        /**
         * Each call builds a new list holding only tv_current.
         */
        public ArrayList<View> getViews() {
            ArrayList<View> views = new ArrayList<>();
            views.add(tv_current);
            return views;
        }
    }

    public interface OnItemClickListener {

        void clickCode(CommodityOccupyGLInfoBean bean);//货位编码

        void clickTuiZu(CommodityOccupyGLInfoBean bean);//退租
    }

}
