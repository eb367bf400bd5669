/*
 * Feeds a RecyclerView with one row for each detail bean of a shelf-based sub rent bill, showing
 * name, dimensions, weight, stored count and rented count. onCreateViewHolder inflates the row
 * layout and MyViewHolder looks up its five TextViews once. onBindViewHolder then formats the bean
 * at each position into those cached views, and getItemCount ties the row count to the list size.
 */
package com.melsania.cold.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melsania.cold.R;
import com.melsania.cold.bean.jsonbean.GetSubRentbillDetailByGoodShelfCharacterBean;

import java.util.List;

public class RentInfoListInfoGoodSheifAdapter extends RecyclerView.Adapter<RentInfoListInfoGoodSheifAdapter.MyViewHolder> {
    Context context;
    /**
     * Assigned straight from the constructor argument and not copied, so later edits to the
     * caller's list become the adapter's data.
     */
    List<GetSubRentbillDetailByGoodShelfCharacterBean.SubRentbillDetailByGoodShelfCharacterBean.DetailBean> mList;

    public RentInfoListInfoGoodSheifAdapter(Context context, List<GetSubRentbillDetailByGoodShelfCharacterBean.SubRentbillDetailByGoodShelfCharacterBean.DetailBean> detailBeenList) {
        this.context = context;
        this.mList = detailBeenList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // No parent is passed, so the layout parameters declared on the row's root element are not
        // applied at inflate time.
        View view = View.inflate(context, R.layout.item_rentinfo_listinfo_goodsheif_adapter, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        GetSubRentbillDetailByGoodShelfCharacterBean.SubRentbillDetailByGoodShelfCharacterBean.DetailBean detailBean = mList.get(position);
        holder.tv_name.setText(detailBean.getCName());
        // Order is length, height, width with each value concatenated as it comes, e.g. 40, 30, 20
        // gives "40*30*20cm"; no unit conversion happens.
        holder.tv_size.setText(detailBean.getCLength() + "*" + detailBean.getCHeight() + "*" + detailBean.getCWidth() + "cm");
        holder.tv_weight.setText(detailBean.getCWeight() + "kg");
        // Stored count is suffixed with a box unit and rented count with a shelf unit.
        holder.tv_storeNum.setText(detailBean.getStoreNum() + "箱");
        holder.tv_rentNum.setText(detailBean.getRentNum() + "架");
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name, tv_size, tv_weight, tv_storeNum, tv_rentNum;

        public MyViewHolder(View view) {
            super(view);
            tv_name = view.findViewById(R.id.tv_name);
            tv_size = view.findViewById(R.id.tv_size);
            tv_weight = view.findViewById(R.id.tv_weight);
            tv_storeNum = view.findViewById(R.id.tv_storeNum);
            tv_rentNum = view.findViewById(R.id.tv_rentNum);
        }
    }
}
