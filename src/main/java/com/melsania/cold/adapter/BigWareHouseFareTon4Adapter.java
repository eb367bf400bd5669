/*
 * Lists one day's shelf fares in a RecyclerView in three sections: SKU rows, then pre-stock rows,
 * then one idle-shelf row when the bean has idle data. setData adds the sku and prerent lists to
 * this adapter's own lists and stores the CharterIdleBean. getItemCount, getItemViewType and
 * onBindViewHolder all work out where each section starts from the sizes of those two lists, so
 * the three must agree. The first two sections use the item_bigwarehouse_fare4 layout and the last
 * row uses item_bigwarehouse_empty. Taps on the name in SKU and pre-stock rows go to the one
 * OnItemClickLitener set through setOnItemClickLitener.
 */
package com.melsania.cold.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melsania.cold.R;
import com.melsania.cold.bean.jsonbean.CharterIdleBean;
import com.melsania.cold.bean.jsonbean.InventoryBean;
import com.melsania.cold.bean.jsonbean.RentbillFareGoodShelfDayFareBean;

import java.util.ArrayList;
import java.util.List;

public class BigWareHouseFareTon4Adapter extends RecyclerView.Adapter<BigWareHouseFareTon4Adapter.MyViewHolder> {

    private Context context;
    private boolean isToday;
    /**
     * When null, there is no trailing idle-shelf row.
     */
    private CharterIdleBean mIdleBean;
    /**
     * Both lists start empty, so the adapter shows zero rows before setData is called.
     */
    private List<RentbillFareGoodShelfDayFareBean.SkuBean> skuList = new ArrayList<>();
    private List<RentbillFareGoodShelfDayFareBean.PrerentBean> prerentList = new ArrayList<>();
    private OnItemClickLitener mOnItemClickLitener;
    private int colorBlue;

    public BigWareHouseFareTon4Adapter(Context context) {
        this.context = context;
        colorBlue = context.getResources().getColor(R.color.color_blue);
    }

    /**
     * A null bean only resets isToday and keeps earlier data; otherwise entries are added to the
     * existing lists. This method does not notify observers, so the caller must start the refresh.
     */
    public void setData(RentbillFareGoodShelfDayFareBean bean, boolean isToday) {
        if (bean == null) {
            this.isToday = false;
            return;
        }
        // This is replaced even when the new value is null, which removes the trailing row from
        // the count.
        mIdleBean = bean.getCharterIdle();
        if (bean.getSku() != null) {
            skuList.addAll(bean.getSku());
        }
        if (bean.getPrerent() != null) {
            prerentList.addAll(bean.getPrerent());
        }
        this.isToday = isToday;
    }

    @Override
    public int getItemCount() {
        // For example, 2 SKUs, 3 pre-stock entries and idle data give 6 rows: positions 0 to 4 are
        // list rows and position 5 is the idle-shelf row.
        if (mIdleBean == null) {
            //无空架时只算sku和预入库
            return skuList.size() + prerentList.size();
        } else {
            //如果有空架,+1
            return skuList.size() + prerentList.size() + 1;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Any position past the SKU and pre-stock rows is type 1; getItemCount allows at most one
        // such position.
        if (position < skuList.size() + prerentList.size()) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layoutId;
        if (viewType == 0) {//预入库或sku
            layoutId = R.layout.item_bigwarehouse_fare4;
        } else {
            layoutId = R.layout.item_bigwarehouse_empty;
        }
        return new MyViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Positions below skuList.size() index skuList directly; the next branch subtracts
        // skuList.size(), so with 2 SKUs, position 3 reads prerentList index 1.
        if (position < skuList.size()) {
            //sku列表
            final RentbillFareGoodShelfDayFareBean.SkuBean bean = skuList.get(position);
            SpannableStringBuilder builder = new SpannableStringBuilder()
                    .append(bean.getcName())
                    .append("【");
            // start is taken after the opening bracket, so the blue span covers the pre-stock
            // label and the inventory but not the name; with SPAN_INCLUSIVE_EXCLUSIVE, the closing
            // bracket appended at the end stays uncoloured.
            int start = builder.length();
            builder.append("预入库: ").append(InventoryBean.getInventoryAndUnit(bean.getUnit()));
            builder.setSpan(new ForegroundColorSpan(colorBlue), start, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            builder.append("】");
            holder.tv_name.setText(builder);
            holder.tv_goods_count.setText("每架存放商品数量：" + bean.getCapacity() + bean.getInventoryUnit());
            // SKU rows show actual shelves over required shelves, for example "3/5架".
            holder.tv_count.setText(bean.getActual() + "/" + bean.getRequement() + "架");
            holder.tv_price.setText(bean.getPrice() + "元");
            holder.tv_fare.setText("￥" + bean.getFare() + "元");

            holder.tv_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickLitener != null) {
                        // The adapter position is passed as it is, so SKU positions start at 0.
                        mOnItemClickLitener.onItemClick(position);
                    }
                }
            });

        } else if (position < skuList.size() + prerentList.size()) {
            //普通预入库
            final RentbillFareGoodShelfDayFareBean.PrerentBean bean =
                    prerentList.get(position - skuList.size());
            SpannableStringBuilder builder = new SpannableStringBuilder()
                    .append(bean.getcName())
                    .append("【");
            int start = builder.length();
            builder.append("预入库: ").append(InventoryBean.getInventoryAndUnit(bean.getUnit()));
            builder.setSpan(new ForegroundColorSpan(colorBlue), start, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            builder.append("】");
            // A bold span over the whole name marks pre-stock rows apart from SKU rows, which get
            // no bold.
            builder.setSpan(new StyleSpan(Typeface.BOLD), 0, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            holder.tv_name.setText(builder);
            holder.tv_goods_count.setText("每架存放商品数量：" + bean.getCapacity() + bean.getInventoryUnit());
            holder.tv_count.setText(bean.getShelves() + "架");
            holder.tv_price.setText(bean.getPrice() + "元");
            holder.tv_fare.setText("￥" + bean.getFare() + "元");

            holder.tv_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickLitener != null) {
                        // This is still the adapter position, so pre-stock indices are offset by
                        // skuList.size().
                        mOnItemClickLitener.onItemClick(position);
                    }
                }
            });

        } else {//空架
            // A charter count of 0 hides the row with GONE while getItemCount still counts it; the
            // else branch sets VISIBLE again because the holder may have been hidden in an earlier
            // bind.
            if (mIdleBean.getCharter() == 0) {
                holder.itemView.setVisibility(View.GONE);
            } else {
                holder.itemView.setVisibility(View.VISIBLE);
                holder.tv_count.setText(mIdleBean.getCharter() + "架");
                holder.tv_jiechu.setVisibility(View.GONE);
                holder.tv_empty_count.setText(mIdleBean.getIdle() + "架");
                holder.tv_price.setText(mIdleBean.getPrice() + "元");
                holder.tv_fare.setText(mIdleBean.getFare() + "元");
            }
        }
    }

    /**
     * Both layouts share this holder; findViewById returns null for ids the inflated layout lacks,
     * so bind code must only use views that exist in the layout for that row type.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_name;
        private TextView tv_goods_count;
        private TextView tv_count;
        private TextView tv_price;
        private TextView tv_fare;
        private TextView tv_jiechu;
        private TextView tv_empty_count;

        public MyViewHolder(View view) {
            super(view);
            tv_name = view.findViewById(R.id.tv_name);
            tv_goods_count = view.findViewById(R.id.tv_goods_count);
            tv_count = view.findViewById(R.id.tv_count);
            tv_price = view.findViewById(R.id.tv_price);
            tv_fare = view.findViewById(R.id.tv_fare);
            tv_jiechu = view.findViewById(R.id.tv_jiechu);
            tv_empty_count = view.findViewById(R.id.tv_empty_count);
        }
    }

    public interface OnItemClickLitener {
        void onItemClick(int position);
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }
}
