/*
 * Shows account flow entries, each with its date, type text, amount and resulting balance, and
 * reports a row tap to an optional listener by position. A null list is shown as empty, and taps
 * before setListener are ignored.
 */
package com.melsania.cold.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melsania.cold.R;
import com.melsania.cold.bean.jsonbean.AccountIOFlowBean;
import com.melsania.cold.lister.ItemPositionClickListener;

import java.util.List;

/**
 * 账单明细
 */
public class BillsDetailAdapter extends RecyclerView.Adapter<BillsDetailAdapter.Holder> {

    private Context mContext;
    private List<AccountIOFlowBean.DetailBean> mList;
    private ItemPositionClickListener mListener;

    public BillsDetailAdapter(Context context, List<AccountIOFlowBean.DetailBean> list) {
        mContext = context;
        mList = list;
    }

    public void setListener(ItemPositionClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public com.melsania.cold.adapter.BillsDetailAdapter.Holder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new Holder(LayoutInflater.from(mContext).inflate(R.layout.item_bills_detail, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(com.melsania.cold.adapter.BillsDetailAdapter.Holder holder, final int i) {
        AccountIOFlowBean.DetailBean bean = mList.get(i);
        holder.tv_date.setText(bean.getDate());
        holder.tv_type.setText(bean.getTypeText());
        // Amount and balance get the currency suffix appended directly, with no formatting of the
        // number.
        holder.tv_money.setText(bean.getMoney() + "元");
        holder.tv_total.setText(bean.getBalance() + "元");
        // The listener reads the position fixed at bind time, so if rows shift without rebinding,
        // the tap reports the old index.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked at click time, so the listener may be set or changed after rows are
                // bound.
                if (mListener != null) {
                    mListener.clickItem(i);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    /**
     * Holds the four row views, found once per inflated layout.
     */
    public static class Holder extends RecyclerView.ViewHolder {

        TextView tv_date;
        TextView tv_type;
        TextView tv_money;
        TextView tv_total;

        public Holder(View itemView) {
            super(itemView);
            tv_date = (TextView) itemView.findViewById(R.id.tv_date);
            tv_type = (TextView) itemView.findViewById(R.id.tv_type);
            tv_money = (TextView) itemView.findViewById(R.id.tv_money);
            tv_total = (TextView) itemView.findViewById(R.id.tv_total);

        }
    }
}
