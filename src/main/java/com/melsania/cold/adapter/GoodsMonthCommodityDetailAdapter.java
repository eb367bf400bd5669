/*
 * Binds each monthly commodity detail bean into a card showing name, product code, storage type,
 * weight, volume and fare, plus a collapsible section with quantity, unit price and turnover
 * ratio. Expansion state lives in the bean's showMore flag, so the arrow click flips it and a full
 * rebind redraws both the arrow and the section. Taps on the fare area, the count area and the
 * hint icon are forwarded to the ItemClickListener, which is looked up only at click time and so
 * may be set at any point.
 */
package com.melsania.cold.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melsania.cold.R;
import com.melsania.cold.bean.jsonbean.MonthCommodityDetailBean;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

public class GoodsMonthCommodityDetailAdapter extends RecyclerView.Adapter<GoodsMonthCommodityDetailAdapter.Holder> {

    private Context mContext;
    /**
     * Rows are read from this list by position; a null list yields zero items instead of a crash.
     */
    private List<MonthCommodityDetailBean> mList;

    public GoodsMonthCommodityDetailAdapter(Context mContext, List<MonthCommodityDetailBean> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    /**
     * Optional: each click handler checks it for null when tapped, so taps made before setListener
     * are ignored.
     */
    private ItemClickListener mListener;

    public void setListener(ItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_goods_month_commodity_detail, parent, false);
        Holder holder = new Holder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(Holder holder, int pos) {

        MonthCommodityDetailBean bean = mList.get(pos);

        //货名
        holder.tv_name.setText(bean.getcName());

        //货号
        holder.tv_huohao.setText("货号: " + bean.getProductCode());

        //仓库
        //0冷冻、1冷藏、2常温
        switch (bean.getStorageType()) {
            case 0://冷冻
                holder.iv_cangku.setImageResource(R.mipmap.lengdong_lan_small);
                holder.tv_cangku.setText("冷冻");
                break;
            case 1://1冷藏
                holder.iv_cangku.setImageResource(R.mipmap.lengcang_small);
                holder.tv_cangku.setText("冷藏");
                break;
            case 2://2常温
                holder.iv_cangku.setImageResource(R.mipmap.changwen_small);
                holder.tv_cangku.setText("常温");
                break;
        }

        //重量、体积
        holder.tv_zhongliang.setText(bean.getWeight() + "Kg/" + bean.getInventoryUnit());
        // The three dimensions are multiplied exactly and the product is divided by 1,000,000 to
        // give the m³ figure, so 50 × 40 × 30 = 60,000 becomes 0.06, shown as 0.060.
        BigDecimal L = new BigDecimal(bean.getLength());
        BigDecimal W = new BigDecimal(bean.getWidth());
        BigDecimal H = new BigDecimal(bean.getHeight());
        BigDecimal weight = new BigDecimal("1000000");
        // BigDecimal.divide without a rounding mode throws on a non-terminating quotient, but
        // dividing by a power of ten always terminates, so no rounding mode is needed here.
        String tiji = new DecimalFormat("0.000").format(L.multiply(W).multiply(H).divide(weight));
        holder.tv_tiji.setText(tiji + "m³");

        //更多按钮
        holder.iv_more.setImageResource(bean.showMore ? R.mipmap.arrow_up : R.mipmap.arrow_down);
        // The flag is stored on the bean rather than the holder, so it follows the data when views
        // are recycled. notifyDataSetChanged rebinds every row, which re-reads showMore for the
        // arrow and for ll_more.
        holder.iv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bean.showMore = !bean.showMore;
                notifyDataSetChanged();
            }
        });

        //费用
        holder.tv_money.setText("￥" + bean.getFare() + "元");

        //更多-状态
        holder.ll_more.setVisibility(bean.showMore ? View.VISIBLE : View.GONE);

        //更多-数量
        holder.tv_count.setText((bean.getBalanceCount() + bean.getInCount()) + bean.getInventoryUnit());

        //更多-单价
        if (bean.getBalanceCount() + bean.getInCount() == 0) {
            holder.tv_price.setText("0元/" + bean.getInventoryUnit() + ".月");
        } else {
            // Unit price is fare divided by the total count, shown with two decimals; for example,
            // a fare of 120 over 40 units gives 3.00.
            String danjia = new DecimalFormat("0.00").format(bean.getFare() / (bean.getBalanceCount() + bean.getInCount()));
            holder.tv_price.setText(danjia + "元/" + bean.getInventoryUnit() + ".月");
        }

        //更多-周转率
        holder.tv_zhouzhuan.setText("约" + new DecimalFormat("0.000").format(bean.getInvRatio()));

        //详情
        holder.ll_money.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.clickFare(bean);
                }
            }
        });
        holder.ll_count.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.clickCount(bean);
                }
            }
        });
        holder.iv_hint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.clickHint();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }


    /**
     * Caches the views of one item layout so that binding does no repeated lookups.
     */
    public static class Holder extends RecyclerView.ViewHolder {
        TextView tv_name;
        TextView tv_huohao;
        ImageView iv_cangku;
        TextView tv_cangku;
        TextView tv_zhongliang;
        TextView tv_tiji;
        LinearLayout ll_money;
        ImageView iv_more;
        TextView tv_money;
        LinearLayout ll_more;
        LinearLayout ll_count;
        TextView tv_count;
        TextView tv_price;
        ImageView iv_hint;
        TextView tv_zhouzhuan;

        public Holder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_huohao = itemView.findViewById(R.id.tv_huohao);
            iv_cangku = itemView.findViewById(R.id.iv_cangku);
            tv_cangku = itemView.findViewById(R.id.tv_cangku);
            tv_zhongliang = itemView.findViewById(R.id.tv_zhongliang);
            tv_tiji = itemView.findViewById(R.id.tv_tiji);
            ll_money = itemView.findViewById(R.id.ll_money);
            iv_more = itemView.findViewById(R.id.iv_more);
            tv_money = itemView.findViewById(R.id.tv_money);
            ll_more = itemView.findViewById(R.id.ll_more);
            ll_count = itemView.findViewById(R.id.ll_count);
            tv_count = itemView.findViewById(R.id.tv_count);
            tv_price = itemView.findViewById(R.id.tv_price);
            iv_hint = itemView.findViewById(R.id.iv_hint);
            tv_zhouzhuan = itemView.findViewById(R.id.tv_zhouzhuan);
        }
    }

    /**
     * Callbacks for the fare and count areas pass the row's bean, while the hint icon callback
     * carries no data.
     */
    public interface ItemClickListener {
        void clickFare(MonthCommodityDetailBean bean);

        void clickCount(MonthCommodityDetailBean bean);

        void clickHint();
    }
}
