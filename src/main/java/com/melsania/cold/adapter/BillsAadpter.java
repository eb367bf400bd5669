/*
 * Lists daily spending entries as a date and an amount, and forwards a row tap as its position to
 * the listener set through setListener.
 */
package com.melsania.cold.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melsania.cold.R;
import com.melsania.cold.bean.jsonbean.XiaoFeiDayFareBean;
import com.melsania.cold.lister.ItemPositionClickListener;

import java.util.List;

/**
 * @Description: 账单
 */
public class BillsAadpter extends RecyclerView.Adapter<BillsAadpter.MyViewHolder> {
    private Context context;
    private List<XiaoFeiDayFareBean> adapterList;


    public BillsAadpter(Context context, List<XiaoFeiDayFareBean> adapterList) {
        this.context = context;
        this.adapterList = adapterList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_bill_list, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // adapterList must be non-null, as getItemCount also reads its size without a check.
        XiaoFeiDayFareBean mBean = adapterList.get(position);
        holder.tv_date.setText(mBean.getDate());
        holder.tv_money.setText("消费金额: "+mBean.getFare()+"元");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is the one captured when the row was bound, and mListener must
                // already be set because it is called without a null check.
                mListener.clickItem(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return adapterList.size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_date;
        TextView tv_money;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_date = (TextView) itemView.findViewById(R.id.tv_date);
            tv_money = (TextView) itemView.findViewById(R.id.tv_money);
        }
    }

    /**
     * Receives row taps and stays null until setListener is called.
     */
    private ItemPositionClickListener mListener;

    public void setListener(ItemPositionClickListener listener) {
        this.mListener = listener;
    }
}
