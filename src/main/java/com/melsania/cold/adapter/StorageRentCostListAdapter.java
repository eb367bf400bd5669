/*
 * Shows one row per Rent with its goods name, the total fare of its locations and a status line
 * built from the summed rented location counts, the capacity and today's stored count. The fare
 * total is summed in BigDecimal. The status line has two forms: with a non-zero capacity it prints
 * a utilisation percentage, and with zero capacity it embeds a tappable blue " ? " that calls
 * requestReCalculateStore. Taps on the name, on the rest of the row and on the " ? " reach three
 * separate listener callbacks.
 */
package com.melsania.cold.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melsania.cold.R;
import com.melsania.cold.Views.ClickableBlueSpan;
import com.melsania.cold.bean.jsonbean.RentDayFareBean;

import java.math.BigDecimal;
import java.util.List;

/**
 * Description: 货位明细
 */
public class StorageRentCostListAdapter extends RecyclerView.Adapter<StorageRentCostListAdapter.Holder> {
    private Context mContext;
    private List<RentDayFareBean.Rent> mList;
    /**
     * Resolved once in the constructor and reused for every " ? " span.
     */
    private int colorBlue;

    private ItemClickListener mListener;

    public void setListener(ItemClickListener listener) {
        mListener = listener;
    }

    public StorageRentCostListAdapter(Context context, List<RentDayFareBean.Rent> list) {
        mContext = context;
        mList = list;
        colorBlue = mContext.getResources().getColor(R.color.color_blue);
    }


    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        return new Holder(LayoutInflater.from(
                mContext).inflate(R.layout.item_storage_rent_cost_list, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, final int position) {
        final RentDayFareBean.Rent bean = mList.get(position);

        holder.tv_name.setText(bean.getcName());

        // Adding the decimal string forms in BigDecimal avoids binary floating-point drift, and
        // starting from 0.00 keeps at least two decimals, e.g. fares 0.1 and 0.2 print as
        // "￥0.30元"; a null location list prints "￥0.00元".
        BigDecimal bigDecimal = new BigDecimal("0.00");
        if (bean.getGoodLocations() != null) {
            for (RentDayFareBean.GoodLocations goodLocations : bean.getGoodLocations()) {
                bigDecimal = bigDecimal.add(new BigDecimal("" + goodLocations.getFare()));
            }
        }
        holder.tv_money.setText("￥" + bigDecimal.toPlainString() + "元");

        // Total rented locations of this Rent, summed from each location's rent count; stays 0
        // when the list is null.
        int totalCount = 0;
        if (bean.getGoodLocations() != null) {
            for (RentDayFareBean.GoodLocations goodLocations : bean.getGoodLocations()) {
                totalCount += goodLocations.getRentCount();
            }
        }
        if (bean.getCapacity() == 0) {

            // Unknown capacity: show a clickable " ? " that asks for a recalculation
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            spannableStringBuilder.append("租用货位: ").append(String.valueOf(totalCount)).append("个  可存储:");
            // Start offset of the " ? "; both spans below run from here to the current end, so
            // they cover exactly those three characters.
            int clickStart = spannableStringBuilder.length();

            spannableStringBuilder.append(" ? ");

            spannableStringBuilder.setSpan(new ClickableBlueSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    if (mListener != null) {
                        mListener.requestReCalculateStore(bean);
                    }
                }
            }, clickStart, spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            spannableStringBuilder.setSpan(new ForegroundColorSpan(colorBlue), clickStart, spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


            // SPAN_EXCLUSIVE_EXCLUSIVE keeps the text appended here outside the clickable and
            // colored range.
            spannableStringBuilder.append("箱  今日存放: ")
                    .append(String.valueOf(bean.getcCount()))
                    .append(bean.getUnit()).append("  今日利用率: 0%");

            holder.tv_status.setText(spannableStringBuilder);
            // LinkMovementMethod routes touches on the text to the clickable spans it contains.
            holder.tv_status.setMovementMethod(LinkMovementMethod.getInstance());

        } else {
            holder.tv_status.setText("租用货位: " + totalCount + "个  可存储: "
                    + bean.getCapacity() + bean.getUnit()
                    + "  今日存放: " + bean.getcCount() + bean.getUnit() + "  利用率: " + bean.getcCount() * 100 / bean.getCapacity() + "%");
            // Reset because holders are recycled: a row that earlier showed the " ? " would
            // otherwise keep the link movement method.
            holder.tv_status.setMovementMethod(null);
        }

        // The name has its own listener, so a tap on it reports clickItemGoods, while a tap
        // elsewhere in the row reports clickItemStorage.
        holder.tv_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.clickItemGoods(bean);
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.clickItemStorage(bean);
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public interface ItemClickListener {
        void clickItemStorage(RentDayFareBean.Rent rent);

        void clickItemGoods(RentDayFareBean.Rent rent);

        void requestReCalculateStore(RentDayFareBean.Rent rent);
    }

    public static class Holder extends RecyclerView.ViewHolder {
        private TextView tv_name;//商品
        private TextView tv_status;
        private TextView tv_money;

        public Holder(@NonNull View view) {
            super(view);
            tv_name = view.findViewById(R.id.tv_name);
            tv_status = view.findViewById(R.id.tv_status);
            tv_money = view.findViewById(R.id.tv_money);
        }
    }


}
