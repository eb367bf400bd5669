/*
 * Lists per-location inventory rows, each showing the location id, its capacity with unit and the
 * current counts of a stock and a non-stock inventory entry. When both counts are non-zero, the
 * combined text from InventoryBean.getInventoryAndUnit is shown and tv_tuizu is hidden. Otherwise
 * the counts are built by hand with any zero highlighted, and tv_tuizu appears only when
 * getQuitEnable() is 1. A tap on tv_tuizu reports the row position to the listener.
 */
package com.melsania.cold.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melsania.cold.R;
import com.melsania.cold.bean.jsonbean.InventoryBean;
import com.melsania.cold.bean.jsonbean.RentbillFareGLInfoBean;
import com.melsania.cold.lister.ItemPositionClickListener;

import java.util.List;

/**
 * Description: 商品 货位明细
 */
public class StorageRentDetailAdapter extends RecyclerView.Adapter<StorageRentDetailAdapter.Holder> {
    private Context mContext;
    private List<RentbillFareGLInfoBean> mList;

    private ItemPositionClickListener mListener;
    /**
     * Highlight color for zero counts, read once from R.color.changwen.
     */
    private int color;

    public void setListener(ItemPositionClickListener listener) {
        mListener = listener;
    }

    public StorageRentDetailAdapter(Context context, List<RentbillFareGLInfoBean> list) {
        mContext = context;
        mList = list;

        color = context.getResources().getColor(R.color.changwen);
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        return new Holder(LayoutInflater.from(
                mContext).inflate(R.layout.item_storage_rent_detail, viewGroup, false));

    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, final int position) {
        RentbillFareGLInfoBean bean = mList.get(position);
        holder.tv_name.setText(bean.getGlId());
        holder.tv_max_count.setText(bean.getCapacity() + bean.getInventoryUnit());

        // Zero and an empty unit stay as the values for a kind of entry that the list does not
        // contain.
        int count1 = 0;
        String unit1 = "";
        int count2 = 0;
        String unit2 = "";

        List<InventoryBean> inventories = bean.getInventory();
        // If several entries share the same kind, the last one seen supplies that kind's count and
        // unit.
        for (InventoryBean inventory : inventories) {
            if (inventory.isStock()) {
                unit1 = inventory.getUnit();
                count1 = inventory.getInventory();
            } else {
                unit2 = inventory.getUnit();
                count2 = inventory.getInventory();
            }
        }

        if (count1 != 0 && count2 != 0) {
            holder.tv_count.setText(InventoryBean.getInventoryAndUnit(bean.getInventory()));
            // Visibility and listener are reset in every branch because holders are recycled and
            // may still carry the previous row's state.
            holder.tv_tuizu.setVisibility(View.INVISIBLE);
            holder.tv_tuizu.setOnClickListener(null);
        } else {
            // Zero counts are highlighted in a different color
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            // A kind whose unit is empty is left out of the text completely, even when its count
            // is non-zero.
            if (!TextUtils.isEmpty(unit1)) {
                ssb.append(String.valueOf(count1));
                if (count1 == 0) {
                    // Only the digits are colored; e.g. count1 0 and count2 5 with both units set
                    // give "0", unit1, "5", unit2 with just the leading 0 highlighted.
                    ssb.setSpan(new ForegroundColorSpan(color), 0, ssb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                ssb.append(unit1);
            }

            if (!TextUtils.isEmpty(unit2)) {
                // Start of the second count's digits, so its highlight does not extend over the
                // first part.
                int lengthStand = ssb.length();
                ssb.append(String.valueOf(count2));
                if (count2 == 0) {
                    ssb.setSpan(new ForegroundColorSpan(color), lengthStand, ssb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                ssb.append(unit2);
            }

            holder.tv_count.setText(ssb);

            // Only the value 1 shows the button; any other value hides it and removes its
            // listener.
            if (bean.getQuitEnable() == 1) {
                holder.tv_tuizu.setVisibility(View.VISIBLE);
                holder.tv_tuizu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mListener != null) {
                            mListener.clickItem(position);
                        }
                    }
                });
            } else {
                holder.tv_tuizu.setVisibility(View.INVISIBLE);
                holder.tv_tuizu.setOnClickListener(null);
            }

        }

    }


    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }


    public static class Holder extends RecyclerView.ViewHolder {
        private TextView tv_name;//货位
        private TextView tv_max_count;//可存放
        private TextView tv_count;//实存放
        private TextView tv_tuizu;//退租

        public Holder(@NonNull View view) {
            super(view);
            tv_name = view.findViewById(R.id.tv_name);
            tv_max_count = view.findViewById(R.id.tv_max_count);
            tv_count = view.findViewById(R.id.tv_count);
            tv_tuizu = view.findViewById(R.id.tv_tuizu);
        }
    }


}
