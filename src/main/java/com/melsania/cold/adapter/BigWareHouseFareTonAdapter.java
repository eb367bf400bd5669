/*
 * Binds one fare row per adapter position from goodshelfBean. When the charter entry exists and
 * has a nonzero fare it takes position 0, the sku list follows, and the prerent list fills the
 * rest. getItemCount and onBindViewHolder apply the same charter test, so the position arithmetic
 * in the bind only holds while the two stay in step. Each row's tv_weight click reports a type
 * code (1 sku, 2 prerent, 3 charter) and an index into that row's own list, and stores the index
 * in selectPosition. tv_relieve then reports type 4 with whatever selectPosition last held.
 * setData swaps the beans and redraws every row, and setOnItemClickLitener must be called before
 * any row is clicked.
 */
package com.melsania.cold.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melsania.cold.R;
import com.melsania.cold.Views.recyclerview.YRecyclerView;
import com.melsania.cold.bean.jsonbean.GetRentbillFareGoodShelfDayFareBean;
import com.melsania.cold.bean.jsonbean.GetRentbillFareStandardTDayFareBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists shelf-rental fare rows: an optional charter row, then the sku rows, then the prerent rows.
 * Counting and binding read goodshelfBean, so it must be non-null.
 */
public class BigWareHouseFareTonAdapter extends RecyclerView.Adapter<BigWareHouseFareTonAdapter.MyViewHolder> {

    Context context;
    int whRentType;
    /**
     * Index of the row last reported through a tv_weight click, counted within its own list; every
     * row's tv_relieve listener reads this one shared value.
     */
    int selectPosition;
    GetRentbillFareStandardTDayFareBean.RentbillFareStandardTDayFareBean tonActualBean;
    List<GetRentbillFareGoodShelfDayFareBean.RentbillFareGoodShelfDayFareBean.CharterIdleBean> carterIdleList = new ArrayList<>();
    /**
     * Its sku and prerent lists are read without null checks in both counting and binding, so they
     * must be non-null too.
     */
    GetRentbillFareGoodShelfDayFareBean.RentbillFareGoodShelfDayFareBean goodshelfBean;

    public BigWareHouseFareTonAdapter(Context context, int whRentType, GetRentbillFareStandardTDayFareBean.RentbillFareStandardTDayFareBean tonActual,
                                      GetRentbillFareGoodShelfDayFareBean.RentbillFareGoodShelfDayFareBean goodshelfBean) {
        this.context = context;
        this.whRentType = whRentType;
        this.tonActualBean = tonActual;
        this.goodshelfBean = goodshelfBean;
    }

    /**
     * Replaces both beans and calls notifyDataSetChanged, so the row count and every row are
     * recomputed from the new goodshelfBean.
     */
    public void setData(GetRentbillFareStandardTDayFareBean.RentbillFareStandardTDayFareBean tonActualBean, GetRentbillFareGoodShelfDayFareBean.RentbillFareGoodShelfDayFareBean goodshelfBean) {
        this.goodshelfBean = goodshelfBean;
        this.tonActualBean = tonActualBean;
        notifyDataSetChanged();
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        View view = View.inflate(context, R.layout.item_bigwarehouse_fare, null);
        return new MyViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int position) {
        // Restores the colour captured when the holder was created, because the prerent branch
        // turns tv_unit blue and a recycled holder would otherwise keep that colour in sku or
        // charter rows.
        myViewHolder.tv_unit.setTextColor(myViewHolder.unitTextColors);
        // registPosition and position both become list indices once the charter row, if present,
        // is subtracted below.
        int registPosition = position;
        //判断包租是否为空
        int skuSize = goodshelfBean.getSku().size();
        int type = 0;
        Boolean pState = false;
        // Same test as getItemCount: a charter entry with fare 0 gets no row. With a charter, 2
        // sku and 1 prerent, adapter position 0 becomes -1 (charter), 1 and 2 become sku 0 and 1,
        // and 3 becomes 2, which falls past skuSize into prerent index 0.
        if (goodshelfBean.getCharterIdle() != null && goodshelfBean.getCharterIdle().getFare() != 0) {
            pState = true;
            registPosition--;
            position--;
        }
        // Position -1 only occurs when pState shifted it, and it is reset to 0 so the click
        // reports 0 for the charter row.
        if (pState && position == -1) {
            position = 0;
            type = 3;
            //包租
            if (goodshelfBean.getIsLast() == 1 && goodshelfBean.getCharterIdle().getQuited() == 0) {
                myViewHolder.tv_relieve.setVisibility(View.VISIBLE);
            }
            myViewHolder.tv_name.setText("货架包租：" + goodshelfBean.getCharterIdle().getCharter() + "架");
            myViewHolder.tv_weight.setText("当前空置：");
            myViewHolder.tv_unit.setText("");
            myViewHolder.tv_standardT.setText(goodshelfBean.getCharterIdle().getIdle() + "架");
            myViewHolder.tv_price.setText(goodshelfBean.getCharterIdle().getPrice() + "元");
            myViewHolder.tv_fare.setText(goodshelfBean.getCharterIdle().getFare() + "元");
        } else if (position < skuSize) {
            type = 1;
            //实际
            myViewHolder.tv_name.setText(goodshelfBean.getSku().get(registPosition).getCName());
            String unit = "";
            int inventory = 0;
            // Scans every unit and keeps the last one with isStock == 1; if none matches, the
            // label shows [0] with an empty unit.
            for (int i = 0; i < goodshelfBean.getSku().get(registPosition).getUnit().size(); i++) {
                if (goodshelfBean.getSku().get(registPosition).getUnit().get(i).getIsStock() == 1) {
                    inventory = goodshelfBean.getSku().get(registPosition).getUnit().get(i).getInventory();
                    unit = goodshelfBean.getSku().get(registPosition).getUnit().get(i).getUnit();
                }
            }
            myViewHolder.tv_unit.setText("[" + inventory + unit + "]");
            myViewHolder.tv_weight.setText("起租空置：");
            myViewHolder.tv_relieve.setVisibility(View.GONE);
            myViewHolder.tv_price.setText(goodshelfBean.getSku().get(registPosition).getPrice() + "元");
            myViewHolder.tv_fare.setText(goodshelfBean.getSku().get(registPosition).getFare() + "元");
            // Vacancy is requirement minus actual, and position equals registPosition in this
            // branch; requement 10 and actual 7 show 3 over 10.
            int vacancy = goodshelfBean.getSku().get(position).getRequement() - goodshelfBean.getSku().get(position).getActual();
            myViewHolder.tv_standardT.setText(vacancy + "架/" + goodshelfBean.getSku().get(registPosition).getRequement() + "架");

        } else {
            type = 2;
            //预入库
            myViewHolder.tv_name.setText(goodshelfBean.getPrerent().get(registPosition - skuSize).getCName());
            String unit = "";
            int inventory = 0;
            for (int i = 0; i < goodshelfBean.getPrerent().get(registPosition - skuSize).getUnit().size(); i++) {
                if (goodshelfBean.getPrerent().get(registPosition - skuSize).getUnit().get(i).getIsStock() == 1) {
                    // Prerent units take getCount where sku units take getInventory.
                    inventory = goodshelfBean.getPrerent().get(registPosition - skuSize).getUnit().get(i).getCount();
                    unit = goodshelfBean.getPrerent().get(registPosition - skuSize).getUnit().get(i).getUnit();
                }
            }
            // Only the brackets carry an explicit dark font colour; the rest of the text takes the
            // blue set two lines below.
            String str = "<font color='#323232'>[</font>预入库：" + inventory
                    + unit + "<font color='#323232'>]</font>";
            myViewHolder.tv_unit.setText(Html.fromHtml(str));
            myViewHolder.tv_unit.setTextColor(ContextCompat.getColor(context, R.color.btn_blue));
            myViewHolder.tv_weight.setText("预租用：");
            myViewHolder.tv_relieve.setVisibility(View.GONE);
            myViewHolder.tv_price.setText(goodshelfBean.getPrerent().get(registPosition - skuSize).getPrice() + "元");
            myViewHolder.tv_fare.setText(goodshelfBean.getPrerent().get(registPosition - skuSize).getFare() + "元");
            myViewHolder.tv_standardT.setText(goodshelfBean.getPrerent().get(registPosition - skuSize).getShelves() + "架");
        }
        // Copies into effectively final locals so the lambdas below capture this row's values as
        // they were at bind time.
        int finalRegistPosition = registPosition;
        int finalPosition = position;
        int finalSkuSize = skuSize;
        int finalType = type;
        myViewHolder.tv_weight.setOnClickListener(view -> {

            // selectPosition becomes the index within the row's own list: the sku index for type
            // 1, the prerent index for type 2, and 0 for the charter.
            if (finalType == 1) {
                selectPosition = finalRegistPosition;
            } else if (finalType == 2) {
                selectPosition = finalRegistPosition - finalSkuSize;
            } else if (finalType == 3) {
                selectPosition = 0;
            }
            // mOnItemClickLitener is not null-checked, so the listener must be set before rows can
            // be clicked.
            mOnItemClickLitener.onItemClick(finalPosition, finalType, selectPosition);
        });


        // Reports type 4 with selectPosition as last set by any row's tv_weight click, not
        // necessarily this row's; before any such click it is 0.
        myViewHolder.tv_relieve.setOnClickListener(view -> {
            mOnItemClickLitener.onItemClick(finalPosition, 4, selectPosition);
        });
    }

    @Override
    public int getItemCount() {
        // Adds one row only for a charter entry that exists and has a nonzero fare, plus one per
        // sku entry and one per prerent entry.
        int carterIdleSize = 0;
        if (goodshelfBean.getCharterIdle() == null) {

        } else if (goodshelfBean.getCharterIdle().getFare() == 0) {

        } else {
            carterIdleSize = 1;
        }
        return goodshelfBean.getSku().size() + carterIdleSize + goodshelfBean.getPrerent().size();
    }


    /**
     * Looks up each view once per inflated layout; unitTextColors keeps tv_unit's layout colour so
     * onBindViewHolder can restore it.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_fare_type;
        TextView tv_relieve;
        TextView tv_standardT;
        TextView tv_name;
        TextView tv_unit;
        TextView tv_fare;
        TextView tv_price;
        TextView tv_weight;

        YRecyclerView rc_list;
        ColorStateList unitTextColors;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_fare_type = (TextView) itemView.findViewById(R.id.tv_fare_type);
            tv_relieve = (TextView) itemView.findViewById(R.id.tv_relieve);
            tv_standardT = (TextView) itemView.findViewById(R.id.tv_standardT);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_unit = (TextView) itemView.findViewById(R.id.tv_unit);
            unitTextColors = tv_unit.getTextColors();
            tv_fare = (TextView) itemView.findViewById(R.id.tv_fare);
            tv_price = (TextView) itemView.findViewById(R.id.tv_price);
            tv_weight = (TextView) itemView.findViewById(R.id.tv_weight);
            rc_list = (YRecyclerView) itemView.findViewById(R.id.rc_list);
        }
    }

    //监听器代码
    public interface OnItemClickLitener {
        /**
         * 触发的点击事件
         *
         * @param position
         * @param type     （1=实际，2=预入库,3=包租,4=释放）
         */
        void onItemClick(int position, int type, int actualPosition);
    }

    /**
     * Receives every tv_weight and tv_relieve click; it is set through setOnItemClickLitener.
     */
    private OnItemClickLitener mOnItemClickLitener;

    //提供设置点击监听的方法
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }
}
