/*
 * Shows each ActualBean in a list as one RecyclerView row, with its name and unit, how many goods
 * fit on one shelf, the shelf count, the unit price and the fare. onBindViewHolder reads the bean
 * at the row's position and fills the holder's views. It also sets click handlers that pass taps
 * to the one OnItemClickListener given through setOnItemClickListener; if no listener is set, taps
 * do nothing. A capacity of "0" shows a blue " ? " in the capacity line, and tapping that line
 * then asks for the capacity to be worked out again instead of opening the cost view.
 */
package com.melsania.cold.adapter;

import android.content.Context;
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
import com.melsania.cold.bean.jsonbean.ActualBean;
import com.melsania.cold.bean.jsonbean.InventoryBean;

import java.util.List;

public class BigWareHouseFareList4Adapter extends RecyclerView.Adapter<BigWareHouseFareList4Adapter.MyViewHolder> {

    private Context context;
    private List<ActualBean> mList;
    private OnItemClickListener mOnItemClickListener;
    private int colorBlue;

    public BigWareHouseFareList4Adapter(Context context, List<ActualBean> data) {
        this.context = context;
        this.mList = data;
        // The colour is looked up once here, and every bind reuses it instead of reading resources
        // each time.
        colorBlue = context.getResources().getColor(R.color.color_blue);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false lets the row take its layout params from the
        // RecyclerView, while the RecyclerView adds the row itself.
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_wh_fare_list4, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final ActualBean bean = mList.get(position);
        holder.tv_name.setText(bean.getcName() + "【" + InventoryBean.getInventoryAndUnit(bean.getUnit()) + "】");
        // TextUtils.equals accepts null, so a null capacity takes the else branch, the same as any
        // value other than "0".
        if (TextUtils.equals("0", bean.getCapacity())) {
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append("每架存放商品数量：");
            // start records where the placeholder begins, so only " ? " is coloured: the prefix is
            // 9 characters, so the span runs from 9 to 12.
            int start = builder.length();
            builder.append(" ? ");
            // SPAN_EXCLUSIVE_EXCLUSIVE stops the colour from spreading to the unit that is
            // appended next.
            builder.setSpan(new ForegroundColorSpan(colorBlue),
                    start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(bean.getInventoryUnit());
            holder.tv_goods_count.setText(builder);
        } else {
            holder.tv_goods_count.setText("每架存放商品数量：" + bean.getCapacity() + bean.getInventoryUnit());
        }
        holder.tv_count.setText(bean.getShelves() + "架");
        holder.tv_price.setText(bean.getPrice() + "元");
        holder.tv_total_prices.setText("￥" + bean.getFare() + "元");
        // The minimum label shows for fewer than 3 shelves, for example 2 shows it and 3 hides it;
        // both branches set visibility because recycled holders keep the state of the row they
        // showed before.
        if (bean.getShelves() < 3) {
            holder.tv_min.setVisibility(View.VISIBLE);
        } else {
            holder.tv_min.setVisibility(View.GONE);
        }
        // The handler keeps this bind's bean and position, and checks the capacity again at tap
        // time to choose between the recalculation request and the cost view.
        holder.tv_goods_count.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    if (TextUtils.equals("0", bean.getCapacity())) {
                        //请求重新计算每架存放数量
                        mOnItemClickListener.requestReCalculateStore(
                                bean.getCommodityId(), bean.getProductCode(), bean.getGlId());
                    } else {
                        mOnItemClickListener.onItemClick(position);
                    }
                }
            }
        });
        holder.tv_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClickHistory(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of failing.
        return mList == null ? 0 : mList.size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name;
        TextView tv_goods_count;
        TextView tv_count;
        TextView tv_price;
        TextView tv_total_prices;
        TextView tv_min;

        public MyViewHolder(View view) {
            super(view);
            tv_name = view.findViewById(R.id.tv_name);
            tv_goods_count = view.findViewById(R.id.tv_goods_count);
            tv_count = view.findViewById(R.id.tv_count);
            tv_price = view.findViewById(R.id.tv_price);
            tv_total_prices = view.findViewById(R.id.tv_total_prices);
            tv_min = view.findViewById(R.id.tv_min);
        }
    }

    /**
     * One of three callbacks fires, depending on the view tapped and, for the capacity line, on
     * whether the capacity is "0".
     */
    public interface OnItemClickListener {
        //查看花费
        void onItemClick(int position);

        //查看历史记录
        void onItemClickHistory(int position);

        //重新请求每架存放数量
        void requestReCalculateStore(String commodityId, String productCode, String glId);
    }

    /**
     * Handlers read this field when tapped, so a listener set after rows are bound still gets
     * their taps.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }
}
