/*
 * Lists the waybills related to an invoice in a RecyclerView. Each row shows the waybill number
 * and amount from a GetInvoiceRelatedWaybillBean.GetInvoiceRelatedWaybill entry, which is read
 * from the list at bind time.
 */
package com.melsania.cold.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melsania.cold.R;
import com.melsania.cold.bean.jsonbean.GetInvoiceRelatedWaybillBean;

import java.util.ArrayList;
import java.util.List;

public class InfoInvoicelAdapter extends RecyclerView.Adapter<InfoInvoicelAdapter.MyViewHolder> {
    Context context;
    /**
     * The constructor always replaces the empty initial list. getItemCount reads size directly, so
     * the list passed in must be non-null.
     */
    List<GetInvoiceRelatedWaybillBean.GetInvoiceRelatedWaybill> mBeanList = new ArrayList<>();

    public InfoInvoicelAdapter(Context context, List<GetInvoiceRelatedWaybillBean.GetInvoiceRelatedWaybill> mBeanList) {
        this.context = context;
        this.mBeanList = mBeanList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent ViewGroup, so the row is not attached and gets no layout
        // params from the RecyclerView at this point.
        View view = View.inflate(context, R.layout.item_info_invoicel, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        holder.tv_num.setText(mBeanList.get(position).getWaybillNumber());
        holder.tv_money.setText(mBeanList.get(position).getAmount());

    }

    @Override
    public int getItemCount() {
        return mBeanList.size();
    }

    /**
     * A non-static inner class, so each holder keeps a reference to its adapter. It looks up the
     * number and amount views once per row.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tv_num, tv_money;

        public MyViewHolder(View view) {
            super(view);
            tv_num = (TextView) view.findViewById(R.id.tv_num);
            tv_money = (TextView) view.findViewById(R.id.tv_money);
        }
    }
}
