/*
 * Shows the fare rows of a rent bill in a RecyclerView, one row per entry in goodshelfBean's
 * actual list. The adapter holds two beans, one priced by ton and one by goods shelf, and
 * whRentType decides which of them getItemCount uses to count rows. onBindViewHolder reads only
 * from goodshelfBean. setData replaces both beans and calls notifyDataSetChanged, so the list is
 * rebuilt from the new data.
 */
package com.melsania.cold.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melsania.cold.R;
import com.melsania.cold.bean.jsonbean.GetRentbillFareGoodShelfDayFareBean;
import com.melsania.cold.bean.jsonbean.GetRentbillFareStandardTDayFareBean;

public class BigWareHouseFareListAdapter extends RecyclerView.Adapter<BigWareHouseFareListAdapter.MyViewHolder> {


    GetRentbillFareStandardTDayFareBean.RentbillFareStandardTDayFareBean tonActualBean;
    GetRentbillFareGoodShelfDayFareBean.RentbillFareGoodShelfDayFareBean goodshelfBean;
    Context context;
    /**
     * Only the value 4 is checked here; it makes goodshelfBean alone decide the row count.
     */
    int whRentType;
    private OnItemClickLitener mOnItemClickLitener;

    public BigWareHouseFareListAdapter(Context context, int whRentType,
                                       GetRentbillFareStandardTDayFareBean.RentbillFareStandardTDayFareBean tonActualBean,
                                       GetRentbillFareGoodShelfDayFareBean.RentbillFareGoodShelfDayFareBean goodshelfBean) {
        this.context = context;
        this.whRentType = whRentType;
        this.tonActualBean = tonActualBean;
        this.goodshelfBean = goodshelfBean;
    }


    public void setData(GetRentbillFareStandardTDayFareBean.RentbillFareStandardTDayFareBean tonActualBean,
                        GetRentbillFareGoodShelfDayFareBean.RentbillFareGoodShelfDayFareBean goodshelfBean) {
        this.goodshelfBean = goodshelfBean;
        this.tonActualBean = tonActualBean;
        // A full refresh is used because both beans may change size at the same time.
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflating with a null root means the row gets no layout params from the RecyclerView at
        // inflate time.
        View view = View.inflate(context, R.layout.item_wh_fare_list, null);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Every field comes from goodshelfBean.getActual().get(position); getItemCount never
        // reports more rows than that list holds, so the index stays in range.
        holder.tv_name.setText(goodshelfBean.getActual().get(position).getCName());
        holder.tv_count.setText(goodshelfBean.getActual().get(position).getShelves() + "架");
        holder.tv_price.setText(goodshelfBean.getActual().get(position).getPrice() + "元");
        // Adding an empty string turns the fare into text before it is set.
        holder.tv_total_prices.setText(goodshelfBean.getActual().get(position).getFare() + "");
        String inventoryUnit = "";//单位
        int inventory = 0; //数量

        // Each pass overwrites inventory and inventoryUnit, so the last unit entry is the one
        // shown: units of 5 box then 2 crate show "[2crate]", and an empty unit list shows "[0]".
        for (int i = 0; i < goodshelfBean.getActual().get(position).getUnit().size(); i++) {
            goodshelfBean.getActual().get(position).getUnit().get(i).getIsStock();
            inventory = goodshelfBean.getActual().get(position).getUnit().get(i).getInventory();
            inventoryUnit = goodshelfBean.getActual().get(position).getUnit().get(i).getUnit();
        }
        holder.tv_unit.setText("[" + inventory + inventoryUnit + "]");
    }

    @Override
    public int getItemCount() {
        // The row count comes from goodshelfBean only when whRentType is 4, and from tonActualBean
        // otherwise, capped at the rows goodshelfBean can bind. The chosen bean and its actual list must be non-null.
        if (whRentType == 4) {
            return goodshelfBean.getActual().size();
        }
        int shelfCount = goodshelfBean == null ? 0 : goodshelfBean.getActual().size();
        // For example, 5 ton rows and 3 shelf rows give 3 rows; a null goodshelfBean gives 0.
        return Math.min(tonActualBean.getActual().size(), shelfCount);

    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name, tv_count
                , tv_unit
                , tv_price
                , tv_total_prices;

        public MyViewHolder(View view) {
            super(view);
            tv_total_prices = view.findViewById(R.id.tv_total_prices);
            tv_price = view.findViewById(R.id.tv_price);
            tv_count = view.findViewById(R.id.tv_count);
            tv_unit = view.findViewById(R.id.tv_unit);
            tv_name = view.findViewById(R.id.tv_name);
        }
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public interface OnItemClickLitener {
        void onItemClick(int position, int basePosition);
    }
}
