/*
 * Lists prepaid rent rows in a RecyclerView, one item per Prerent entry from the list given to the
 * constructor. Each row shows the name, the location name, the shelf count and an amount computed
 * as shelves times price. A tap on a row reports its adapter position to the listener set through
 * setListener, not the entry itself.
 */
package com.melsania.cold.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melsania.cold.R;
import com.melsania.cold.bean.jsonbean.RentDayFareBean;
import com.melsania.cold.lister.ItemPositionClickListener;

import java.util.List;

/**
 * Description: 预付 明细
 */
public class StoragePreRentCostAdapter extends RecyclerView.Adapter<StoragePreRentCostAdapter.Holder> {
    private Context mContext;
    private List<RentDayFareBean.Prerent> mList;

    /**
     * Optional; while it is null, row taps are ignored.
     */
    private ItemPositionClickListener mListener;

    public void setListener(ItemPositionClickListener listener) {
        mListener = listener;
    }

    public StoragePreRentCostAdapter(Context context, List<RentDayFareBean.Prerent> list) {
        mContext = context;
        mList = list;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new Holder(LayoutInflater.from(
                mContext).inflate(R.layout.item_storage_pre_rent, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, final int position) {
        RentDayFareBean.Prerent bean = mList.get(position);
        holder.tv_name.setText(bean.getcName());
        holder.tv_count.setText(bean.getGlName());
        holder.tv_price.setText("数量: " + bean.getShelves() + "架");
        // The amount is shelves multiplied by unit price, e.g. 3 shelves at price 20 give 60
        // between the currency sign and the unit; no rounding or formatting is applied to the
        // product.
        holder.tv_money.setText("￥" +bean.getShelves() * bean.getPrice() + "元");

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // Only the position bound with this row is passed, so the listener has to look
                    // the entry up in its own copy of the list.
                    mListener.clickItem(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of failing in the RecyclerView.
        return mList == null ? 0 : mList.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        private TextView tv_name;//商品
        private TextView tv_count;//货位
        private TextView tv_price;//数量
        private TextView tv_money;//金额

        public Holder(@NonNull View view) {
            super(view);
            tv_name = view.findViewById(R.id.tv_name);
            tv_count = view.findViewById(R.id.tv_count);
            tv_price = view.findViewById(R.id.tv_price);
            tv_money = view.findViewById(R.id.tv_money);
        }
    }


}
