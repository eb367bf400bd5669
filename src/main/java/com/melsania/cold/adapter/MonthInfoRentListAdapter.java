/*
 * Lists the fare-detail entries inside a single RentbillFareDetailGroupsBean, showing each entry's
 * fare and a label chosen from its numeric rent type. The arrow icon is reset to visible on each
 * bind and hidden only for rent types 4 and 8. Every tap reports the group index given at
 * construction instead of the row position, together with the entry's rent type, label and record
 * id. The rentType field is scratch state that each bind rewrites.
 */
package com.melsania.cold.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melsania.cold.R;
import com.melsania.cold.bean.jsonbean.RentbillFareDetailGroupsBean;

public class MonthInfoRentListAdapter extends RecyclerView.Adapter<MonthInfoRentListAdapter.MyViewHolder> {
    Context context;
    RentbillFareDetailGroupsBean mBean;
    /**
     * Group index from the caller, reported on every click in place of the row position.
     */
    int index;
    /**
     * Starts as the constructor value and is overwritten by each bind's label, so it does not
     * belong to any one row.
     */
    String rentType = "";

    public MonthInfoRentListAdapter(Context context, int index, String rentType, RentbillFareDetailGroupsBean mBean) {
        this.context = context;
        this.index = index;

        this.rentType = rentType;
        this.mBean = mBean;


    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_month_info_rentlist_adapter, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Fare text gets "元" appended; each bind reads the entry list again by position.
        holder.tv_money.setText(mBean.getRentbillFareDetailBean().get(position).getFare() + "元");

        final int type = mBean.getRentbillFareDetailBean().get(position).getRentType();
        final String recordId = mBean.getRentbillFareDetailBean().get(position).getRecordId();

        // Reset first because a recycled holder may still have the arrow hidden from a type 4 or 8
        // entry.
        holder.img_jiantou.setVisibility(View.VISIBLE);
        // Types 1 to 4 label shelf-based charges and 5 to 9 ton-based ones; 4 and 8 also hide the
        // arrow.
        switch (mBean.getRentbillFareDetailBean().get(position).getRentType()) {
            case 1:
                rentType = "货位租赁费用";
                break;
            case 2:
                rentType = "货架包租费用";
                break;
            case 3:
                rentType = "货架预租用费用";
                break;
            case 4:
                holder.img_jiantou.setVisibility(View.GONE);
                rentType = "货架临租费用";
                break;
            case 5:
                rentType = "货架SKU加收费用";
                break;
            case 6:
                rentType = "吨位包租费用";
                break;
            case 7:
                rentType = "吨位预租用费用";
                break;
            case 8:
                holder.img_jiantou.setVisibility(View.GONE);
                rentType = "吨位临租费用";
                break;
            case 9:
                rentType = "吨位SKU加收费用";
                break;
        }
        holder.tv_rent_name.setText(rentType);
        // keep this item's name; the field is overwritten by later binds
        final String itemRentType = rentType;

        holder.layout_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener must already be registered when a row is tapped, since it is called
                // without a null check.
                onItemClickListener.onItemClickListener(index, view, type, itemRentType, recordId);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Row count is the size of the single bean's entry list.
        return mBean.getRentbillFareDetailBean().size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_rent_name, tv_money;
        ImageView img_jiantou;
        LinearLayout layout_item;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_rent_name = itemView.findViewById(R.id.tv_rent_name);
            tv_money = itemView.findViewById(R.id.tv_money);
            img_jiantou = itemView.findViewById(R.id.img_jiantou);
            layout_item = itemView.findViewById(R.id.layout_item);
        }
    }


    /**
     * -----------------接口---------------------
     **/
    public interface OnItemClickListener {
        void onItemClickListener(int position, View view, int itemType, String rentType, String recordId);
    }

    private OnItemClickListener onItemClickListener;

    public void OnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
