/*
 * Lists a rent bill's batches, one row per BatchInfo, followed by one extra row holding the sum of
 * every batch's rent fare. getItemViewType marks batch rows 0 and the trailing row 1,
 * onCreateViewHolder picks the matching layout, and onBindViewHolder branches on the same test.
 * The unit price shown on every batch row is formatted once in the constructor.
 */
package com.melsania.cold.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melsania.cold.R;
import com.melsania.cold.bean.jsonbean.RentbillFareDetailGLCountBean;

import java.text.DecimalFormat;
import java.util.List;

public class StorageCountDetailBatchAdapter extends RecyclerView.Adapter<StorageCountDetailBatchAdapter.Holder> {
    private Context mContext;
    private List<RentbillFareDetailGLCountBean.BatchInfo> mList;
    private String rentPrice;
    public StorageCountDetailBatchAdapter(Context context, List<RentbillFareDetailGLCountBean.BatchInfo> list,
                                          float rentFare) {
        this.mContext = context;
        this.mList = list;
        // DecimalFormat(".00") always writes two decimals and no required integer digit, so 3.5
        // becomes "3.50" and 0.5 becomes ".50".
        rentPrice = new DecimalFormat(".00").format(rentFare);

    }

    @Override
    public int getItemCount() {
        // The +1 is the total row; with a null list the adapter still shows that single row.
        return mList != null ? mList.size() + 1 : 1;
    }

    // the last row shows the total
    @Override
    public int getItemViewType(int position) {
        // A position equal to mList.size(), or any position when mList is null, is the total row.
        return mList != null && position < mList.size() ? 0 : 1;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(viewType == 0
                ? R.layout.item_storage_count_detail_batch : R.layout.item_storage_count_detail_total, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        if (getItemViewType(position) == 0) {
            RentbillFareDetailGLCountBean.BatchInfo bean = mList.get(position);
            holder.tv_batch.setText("批次：" + bean.getBatch());
            holder.tv_kucun.setText("库存：" + bean.getInventory());
            holder.tv_zuyong.setText("租用：" + bean.getRentCount());
            holder.tv_price.setText("单价：" + rentPrice + "元");
            holder.tv_money.setText("￥" + new DecimalFormat(".00").format(bean.getRentFare()) + "元");
        } else {
            // Summed in double over every batch, so two batches of 1.2 and 3.4 produce "4.60元"; a
            // null list yields ".00元".
            double money = 0;
            if (mList != null) {
                for (RentbillFareDetailGLCountBean.BatchInfo bean : mList) {
                    money += bean.getRentFare();
                }
            }
            // The total row writes only tv_money, so the total layout only needs a tv_money view.
            holder.tv_money.setText(new DecimalFormat(".00").format(money) + "元");
        }
    }

    public static class Holder extends RecyclerView.ViewHolder {
        private TextView tv_batch;
        private TextView tv_kucun;
        private TextView tv_zuyong;
        private TextView tv_price;
        private TextView tv_money;

        public Holder(View itemView) {
            super(itemView);
            tv_batch = (TextView) itemView.findViewById(R.id.tv_batch);
            tv_kucun = (TextView) itemView.findViewById(R.id.tv_kucun);
            tv_zuyong = (TextView) itemView.findViewById(R.id.tv_zuyong);
            tv_price = (TextView) itemView.findViewById(R.id.tv_price);
            tv_money = (TextView) itemView.findViewById(R.id.tv_money);
        }
    }
}
