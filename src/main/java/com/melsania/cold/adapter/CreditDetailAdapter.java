/*
 * Binds credit-detail entries to RecyclerView rows inflated from item_credit_detail, each row
 * showing four fields of its entry: date, amount, credit and description. The caller's list is
 * kept by reference and read on every bind, so changes to it show once the caller notifies the
 * adapter.
 */
package com.melsania.cold.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melsania.cold.R;
import com.melsania.cold.bean.jsonbean.GetCreditDetailHeadBean;

import java.util.List;

/**
 * 信用额度明细: one row a change of the credit limit (CreditDetailActivity): its date, the amount it
 * changed by, the limit after it and why.
 */
public class CreditDetailAdapter extends RecyclerView.Adapter<CreditDetailAdapter.Holder> {
    private Context mContext;
    private List<GetCreditDetailHeadBean.creditDetailBean> mList;

    public CreditDetailAdapter(Context context, List<GetCreditDetailHeadBean.creditDetailBean> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Parent is passed only for layout params and attachToRoot is false, because RecyclerView
        // attaches the row view itself.
        return new Holder(LayoutInflater.from(mContext).inflate(R.layout.item_credit_detail, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        GetCreditDetailHeadBean.creditDetailBean bean = mList.get(position);
        holder.tv_date.setText(bean.getDate());
        holder.tv_amount.setText(bean.getAmount());
        holder.tv_credit.setText(bean.getCredit());
        holder.tv_desc.setText(bean.getDesc());
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder, which dereferences the list, is not
        // called.
        return mList == null ? 0 : mList.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        /**
         * Looked up once per holder, so binding a recycled row only sets the four texts.
         */
        TextView tv_date, tv_amount, tv_credit, tv_desc;

        Holder(View itemView) {
            super(itemView);
            tv_date = itemView.findViewById(R.id.tv_date);
            tv_amount = itemView.findViewById(R.id.tv_amount);
            tv_credit = itemView.findViewById(R.id.tv_credit);
            tv_desc = itemView.findViewById(R.id.tv_desc);
        }
    }
}
