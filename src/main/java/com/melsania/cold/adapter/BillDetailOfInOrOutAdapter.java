/*
 * Shows one commodity per row: the name always, the batch when the batch rule is 2, the count with
 * its unit, and a third column whose content depends on the bill type set by setType. The type
 * defaults to 0 and is read for every row, so it must be set before binding.
 */
package com.melsania.cold.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melsania.cold.AppContext;
import com.melsania.cold.R;
import com.melsania.cold.bean.jsonbean.BillDetailOfInOrOutBean;

import java.util.List;

public class BillDetailOfInOrOutAdapter extends RecyclerView.Adapter<BillDetailOfInOrOutAdapter.Holder> {

    private Context mContext;
    private List<BillDetailOfInOrOutBean.Commodity> mList;
    private boolean showBatch;
    private int mType;

    public BillDetailOfInOrOutAdapter(Context context, List<BillDetailOfInOrOutBean.Commodity> list) {
        mContext = context;
        mList = list;
        // Read once here, so a later change of the batch rule does not reach this adapter.
        showBatch = AppContext.getBatchRule() == 2;
    }

    /**
     * Does not refresh rows; rows already bound keep their layout until they are bound again.
     */
    public void setType(int type) {
        mType = type;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new Holder(LayoutInflater.from(mContext).inflate(R.layout.item_bill_detail_of_in_or_out, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int i) {
        BillDetailOfInOrOutBean.Commodity bean = mList.get(i);

        holder.tv_name.setText(bean.getName());

        // Types 0, 1 and 7 hide the third column, 2 and 3 show the target price, and 4, 5 and 6
        // show the real count with the same unit. For any other value only the name is set.
        switch (mType) {
            case 0:
            case 1:
            case 7:
                if (showBatch) {
                    holder.tv_1.setVisibility(View.VISIBLE);
                    holder.tv_1.setText(bean.getBatch());
                } else {
                    holder.tv_1.setVisibility(View.GONE);
                }
                holder.tv_2.setText(bean.getCount() + bean.getUnit());
                holder.tv_3.setVisibility(View.GONE);
                break;
            case 2:
            case 3:
                if (showBatch) {
                    holder.tv_1.setVisibility(View.VISIBLE);
                    holder.tv_1.setText(bean.getBatch());
                } else {
                    holder.tv_1.setVisibility(View.GONE);
                }
                holder.tv_2.setText(bean.getCount() + bean.getUnit());
                holder.tv_3.setVisibility(View.VISIBLE);
                holder.tv_3.setText(bean.getTargetPrice());
                break;
            case 4:
            case 5:
            case 6:
                if (showBatch) {
                    holder.tv_1.setVisibility(View.VISIBLE);
                    holder.tv_1.setText(bean.getBatch());
                } else {
                    holder.tv_1.setVisibility(View.GONE);
                }
                holder.tv_2.setText(bean.getCount() + bean.getUnit());
                holder.tv_3.setVisibility(View.VISIBLE);
                holder.tv_3.setText(bean.getRealCount() + bean.getUnit());
                break;
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mList == null ? 0 : mList.size();
    }

    static class Holder extends RecyclerView.ViewHolder {

        private TextView tv_name;
        private TextView tv_1;
        private TextView tv_2;
        private TextView tv_3;

        public Holder(View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_1 = (TextView) itemView.findViewById(R.id.tv_1);
            tv_2 = (TextView) itemView.findViewById(R.id.tv_2);
            tv_3 = (TextView) itemView.findViewById(R.id.tv_3);
        }
    }
}
