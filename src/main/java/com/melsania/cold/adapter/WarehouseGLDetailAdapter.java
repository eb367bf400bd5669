/*
 * Shows the commodity rows of one goods location, each with its capacity, its actual stock split
 * into stored and excess amounts, and actions. isA4 is fixed at construction. When it is set, rows
 * show capacity multiplied by the leased count and a lease count, and hide the location code and
 * 退租. Otherwise rows show the code, marked when type is 1, and a 退租 button. qieHuan selects the
 * toggle icon. Tapping that icon flips the flag, empties the adapter's list and hands the new
 * state and the row's bean to the listener. Taps on the name and on 退租 are also forwarded to
 * OnItemClickListener.
 */
package com.melsania.cold.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melsania.cold.R;
import com.melsania.cold.bean.jsonbean.InventoryBean;
import com.melsania.cold.bean.jsonbean.WarehouseGLDetailBean;

import java.util.List;

/**
 * 功能：仓库
 */
public class WarehouseGLDetailAdapter extends RecyclerView.Adapter<WarehouseGLDetailAdapter.Holder> {

    private Context mContext;
    private List<WarehouseGLDetailBean> mList;
    private boolean qieHuan;
    private WarehouseGLDetailAdapter.OnItemClickListener mListener;
    /**
     * Resolved once in the constructor from R.color.color_fc and used to colour every count span.
     */
    private int textColor;
    private boolean isA4;

    public WarehouseGLDetailAdapter(Context mContext, List<WarehouseGLDetailBean> mList, boolean isA4) {
        this.mContext = mContext;
        this.mList = mList;
        textColor = mContext.getResources().getColor(R.color.color_fc);
        this.isA4 = isA4;
    }

    public void setListener(WarehouseGLDetailAdapter.OnItemClickListener listener) {
        mListener = listener;
    }

    /**
     * Unlike a tap on the icon, this keeps the list and only redraws every row with the matching
     * icon.
     */
    public void setQieHuan(boolean qieHuan) {
        this.qieHuan = qieHuan;
        notifyDataSetChanged();
    }

    @Override
    public WarehouseGLDetailAdapter.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_warehouse_gl_detail, parent, false);
        return new WarehouseGLDetailAdapter.Holder(view);
    }

    @Override
    public void onBindViewHolder(WarehouseGLDetailAdapter.Holder holder, int position) {
        WarehouseGLDetailBean bean = mList.get(position);
        holder.iv_qiehuan.setImageResource(qieHuan ? R.mipmap.chexiao : R.mipmap.fenxiangshouyilaiyuanqiehuan);
        holder.tv_name.setText(bean.getCommodityName());

        if (isA4) {
            // Capacity and count arrive as strings and are parsed here, so a non-numeric value
            // throws NumberFormatException. The multiplication binds before the string
            // concatenation. Capacity "5" and count "3" therefore print 15 followed by the unit.
            holder.tv_count_max.setText("可存放: " + Integer.parseInt(bean.getCapacity()) * Integer.parseInt(bean.getCount()) + bean.getInventoryUnit());//占位/托
        } else {
            holder.tv_count_max.setText("可存放: " + bean.getCapacity() + bean.getInventoryUnit());//占位/托
        }

        String stockUnit = "";
        String notStockUnit = "";
        int stock = 0;
        int notStock = 0;

        List<InventoryBean> inventorys = bean.getInventory();
        // Each kind is assigned, not summed, so when several entries share a kind the last one's
        // amount and unit win. With no entries both counts stay 0 and both units stay empty.
        for (InventoryBean base : inventorys) {
            if (base.isStock()) {//仓库托数
                stock = base.getInventory();
                stockUnit = base.getUnit();
            } else {//超过托数
                notStock = base.getInventory();
                notStockUnit = base.getUnit();
            }
        }

        // When the units match, stock and notStock are added and shown as one count. This also
        // applies when neither kind of entry was found.
        if (TextUtils.equals(stockUnit, notStockUnit)) {
            if (stock + notStock == 0) {
                // A zero total is shown as plain, uncoloured text.
                holder.tv_count_current.setText("实存放: " + (stock + notStock + stockUnit));
            } else {
                // For example, stock 2 and notStock 1 in the same unit print 实存放: 3 followed by
                // the unit, with only the 3 coloured.
                SpannableStringBuilder builder = new SpannableStringBuilder().append("实存放: ");
                int start = builder.length();
                builder.append(String.valueOf(stock + notStock));
                // SPAN_INCLUSIVE_EXCLUSIVE does not extend the span over text appended at its end,
                // so the unit added next stays uncoloured.
                builder.setSpan(new ForegroundColorSpan(textColor), start, builder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                builder.append(stockUnit);
                holder.tv_count_current.setText(builder);
            }
        } else {
            // Here the units differ. When just one count is nonzero, only that count is shown,
            // with its own unit and without colour.
            if (stock != 0 && notStock == 0) {
                holder.tv_count_current.setText("实存放: " + (stock + stockUnit));
            } else if (stock == 0 && notStock != 0) {
                holder.tv_count_current.setText("实存放: " + (notStock + notStockUnit));
            } else {
                // Both counts are zero or both are nonzero here. Zeros stay plain, for example
                // 实存放: 0<stockUnit>0<notStockUnit>.
                if (stock == 0) {
                    holder.tv_count_current.setText("实存放: " + (stock + stockUnit + notStock + notStockUnit));
                } else {
                    // This branch is reached only when both counts are nonzero, and both counts are
                    // coloured.
                    SpannableStringBuilder builder = new SpannableStringBuilder().append("实存放: ");
                    int start1 = builder.length();
                    builder.append(String.valueOf(stock));
                    builder.setSpan(new ForegroundColorSpan(textColor), start1, builder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    builder.append(stockUnit);
                    int start2 = builder.length();
                    builder.append(String.valueOf(notStock));
                    builder.setSpan(new ForegroundColorSpan(textColor), start2, builder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    builder.append(notStockUnit);
                    holder.tv_count_current.setText(builder);
                }
            }
        }

        if (isA4) {
            holder.tv_code.setVisibility(View.GONE);
            holder.tv_tuizu.setVisibility(View.GONE);
            // The dimension resource is already in pixels, hence COMPLEX_UNIT_PX. Both branches
            // set size and typeface, so every bind leaves the name in a known style.
            holder.tv_name.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.sp_16));
            holder.tv_name.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            holder.tv_count_lease.setVisibility(View.VISIBLE);
            holder.tv_count_lease.setText("租用数: " + bean.getCount());
        } else {
            holder.tv_code.setVisibility(View.VISIBLE);
            if (bean.getType() == 1) {
                holder.tv_code.setText("货位编码: " + bean.getGoodLocationId() + "(虚拟)");
            } else {
                holder.tv_code.setText("货位编码: " + bean.getGoodLocationId());
            }
            holder.tv_name.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.sp_14));
            holder.tv_name.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            // INVISIBLE keeps the button's space while either count is nonzero. The button is
            // visible only when both counts are 0.
            holder.tv_tuizu.setVisibility(stock != 0 || notStock != 0 ? View.INVISIBLE : View.VISIBLE);
            holder.tv_count_lease.setVisibility(View.GONE);

        }


        // mList is the same list object passed to the constructor, so clearing it also empties the
        // caller's list, and getItemCount then returns 0. bean was captured before the clear, so
        // the listener still receives this row.
        holder.iv_qiehuan.setOnClickListener(v -> {
            if (mListener != null) {
                qieHuan = !qieHuan;
                mList.clear();
                notifyDataSetChanged();
                mListener.clickQieHuan(qieHuan, bean);
            }
        });

        // The copies exist because a lambda can capture only effectively final locals, and stock
        // and notStock are reassigned in the loop above.
        int finalStock = stock;
        int finalNotStock = notStock;
        holder.tv_tuizu.setOnClickListener(v -> {
            // Repeats the zero rule used for the button's visibility, so the callback fires only
            // for an empty location.
            if (finalStock == 0 && finalNotStock == 0) {
                if (mListener != null) {
                    mListener.clickTuiZu(bean);//退租
                }
            }
        });

        holder.tv_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.clickName(bean);//货品详情
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list counts as 0 rows.
        return mList == null ? 0 : mList.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        ImageView iv_qiehuan;
        TextView tv_code;
        TextView tv_name;
        TextView tv_count_max;
        TextView tv_count_current;
        TextView tv_tuizu;
        TextView tv_count_lease;

        public Holder(View view) {
            super(view);
            iv_qiehuan = (ImageView) view.findViewById(R.id.iv_qiehuan);//切换托数/件数
            tv_code = (TextView) view.findViewById(R.id.tv_code);//货位编码
            tv_name = (TextView) view.findViewById(R.id.tv_name);//商品名称
            tv_count_max = (TextView) view.findViewById(R.id.tv_count_max);//可存放(托数)
            tv_count_current = (TextView) view.findViewById(R.id.tv_count_current);//实存放(托数)
            tv_tuizu = (TextView) view.findViewById(R.id.tv_tuizu);//退租
            tv_count_lease = (TextView) view.findViewById(R.id.tv_count_lease);//租用数
        }
    }

    public interface OnItemClickListener {
        void clickQieHuan(boolean isQieHuan, WarehouseGLDetailBean bean);//切换

        void clickTuiZu(WarehouseGLDetailBean bean);//退租

        void clickName(WarehouseGLDetailBean bean);//货品详情

    }

}
