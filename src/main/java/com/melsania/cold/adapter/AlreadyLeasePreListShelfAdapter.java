/*
 * Shows the commodity rows of a shelf pre-rent bill in a RecyclerView. It uses the same row layout
 * as the tonnage pre-rent list. Unlike that list, it leaves the type badge's background untouched
 * and adds units to the values: "Kg" on weight, "m³" on volume and "架" on the rented shelf count.
 */
package com.melsania.cold.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melsania.cold.R;
import com.melsania.cold.bean.jsonbean.GetRentbillDetailByGoodShelfPreRentBean;

import java.util.List;

public class AlreadyLeasePreListShelfAdapter extends RecyclerView.Adapter<AlreadyLeasePreListShelfAdapter.MyViewHolder> {
    List<GetRentbillDetailByGoodShelfPreRentBean.RentbillDetailByGoodShelfPreRentBean.CommodityBean> GoodShelfList;
    private Context context;

    public AlreadyLeasePreListShelfAdapter(Context context, List<GetRentbillDetailByGoodShelfPreRentBean.RentbillDetailByGoodShelfPreRentBean.CommodityBean> GoodShelfList) {
        this.context = context;
        this.GoodShelfList = GoodShelfList;
    }

    @Override
    public AlreadyLeasePreListShelfAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        view = View.inflate(context, R.layout.item_already_lease_pre, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AlreadyLeasePreListShelfAdapter.MyViewHolder holder, int position) {
        GetRentbillDetailByGoodShelfPreRentBean.RentbillDetailByGoodShelfPreRentBean.CommodityBean mBean = GoodShelfList.get(position);
        // The label stays empty for a type code other than 0, 1 or 2.
        String strType = "";
        switch (mBean.getTType()) {
            case 0:
                strType = "冷冻";
                break;
            case 1:
                strType = "冷藏";
                break;
            case 2:
                strType = "常温";
                break;
        }
        // The volume is the product of the three dimensions. For example, 2, 3 and 1 give 6.0,
        // shown as "6.0m³".
        float vol = mBean.getCLength()*mBean.getCHeight()*mBean.getCWidth();
        holder.tv_type.setText(strType);
        holder.tv_name.setText(mBean.getCName());
        holder.tv_weight.setText(mBean.getCWeight() + "Kg");
        holder.tv_volume.setText(vol + "m³");
        // Appending "" turns the count into text, so setText receives a string.
        holder.tv_count.setText(mBean.getCount() + "");
        // The number of rented shelves, followed by the shelf unit "架".
        holder.tv_rentNum.setText(mBean.getRentNum() + "架");
    }

    @Override
    public int getItemCount() {
        return GoodShelfList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tv_type;
        TextView tv_name;
        TextView tv_weight;
        TextView tv_volume;
        TextView tv_count;
        TextView tv_rentNum;


        public MyViewHolder(View view) {
            super(view);
            tv_type=view.findViewById(R.id.tv_type);
            tv_name=view.findViewById(R.id.tv_name);
            tv_weight=view.findViewById(R.id.tv_weight);
            tv_volume=view.findViewById(R.id.tv_volume);
            tv_count=view.findViewById(R.id.tv_count);
            tv_rentNum=view.findViewById(R.id.tv_rentNum);
        }
    }
}
