/*
 * Renders rent-bill commodity rows, each showing name, product code, storage-type icon and label,
 * weight, a computed volume, fares and counts, plus a section that expands and collapses. The
 * expanded state lives on each bean's showMore field, so it survives view recycling. Tapping the
 * arrow flips that field and redraws every row. Taps on the row, on ll_consume and on ll_gl are
 * passed to an optional ItemClickListener, read at tap time; if none is set, the taps do nothing.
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
import com.melsania.cold.bean.jsonbean.RentbillCommodityInfoBean;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

public class GoodsConsumeDetailAdapter extends RecyclerView.Adapter<GoodsConsumeDetailAdapter.Holder>{

    private Context mContext;
    /**
     * The list passed to the constructor is held by reference. A null list is allowed and gives
     * zero rows.
     */
    private List<RentbillCommodityInfoBean>mList;
    /**
     * Null until setListener is called; every click handler checks for null before forwarding.
     */
    private ItemClickListener mListener;

    public GoodsConsumeDetailAdapter(Context context, List<RentbillCommodityInfoBean> list){
        mContext = context;
        mList = list;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent so its layout params apply, but passes false because
        // RecyclerView attaches the row itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_goods_consume_detail, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        RentbillCommodityInfoBean bean = mList.get(position);
        // An expanded row shows arrow_down and a collapsed row shows arrow_up; the same showMore
        // flag drives ll_consume's visibility below.
        holder.iv_more.setImageResource(bean.showMore? R.mipmap.arrow_down : R.mipmap.arrow_up);
        holder.iv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // The flag is kept on the data object rather than the holder, so a recycled
                    // holder picks up the right state on its next bind; notifyDataSetChanged
                    // re-runs onBindViewHolder for all rows to reapply the icon and visibility.
                    bean.showMore = !bean.showMore;
                    notifyDataSetChanged();
            }
        });
        holder.ll_consume.setVisibility(bean.showMore? View.VISIBLE : View.GONE);

            holder.tv_name.setText(bean.getcName());
            holder.tv_huohao.setText("货号: " + bean.getProductCode());
            // 仓库类型 0:冷冻库，1:冷藏库，2:常温库
            switch (bean.getStorageType()) {
                // Only the values 0, 1 and 2 are handled. Any other storageType matches no case,
                // so a recycled holder keeps whatever icon and label it showed before.
                case 0:
                    holder.iv_cangku.setImageResource(R.mipmap.lengdong_lan_small);
                    holder.tv_cangku.setText("冷冻");
                    break;
                case 1:
                    holder.iv_cangku.setImageResource(R.mipmap.lengcang_small);
                    holder.tv_cangku.setText("冷藏");
                    break;
                case 2:
                    holder.iv_cangku.setImageResource(R.mipmap.changwen_small);
                    holder.tv_cangku.setText("常温");
                    break;
            }
            // A weight of 12 with inventory unit "box" displays as "12Kg/box".
            holder.tv_zhongliang.setText(bean.getWeight() + "Kg/" + bean.getInventoryUnit());
            // 计算体积
            BigDecimal length = new BigDecimal(bean.getLength());
            BigDecimal width = new BigDecimal(bean.getWidth());
            BigDecimal height = new BigDecimal(bean.getHeight());
            // Volume is length × width × height in BigDecimal, for example 0.5 × 0.4 × 0.3 =
            // 0.060.
            BigDecimal volume = length.multiply(width).multiply(height);
            // The "0.000" pattern always prints three decimals and at least one integer digit,
            // rounding half-even by default, so 0.06 gives "0.060" and 0.12345 gives "0.123".
            String tiji = new DecimalFormat("0.000").format(volume);
            holder.tv_tiji.setText(tiji + "m³");
            holder.tv_total_money.setText(bean.getMonthFare() + "元");
            // 每单位的日费用
            float dayFare = bean.getDayFare() / bean.getcCount();
            // The per-unit daily fare is the day fare divided by cCount, printed with one decimal;
            // a day fare of 9 over a count of 3 shows "3.0元/" plus the unit.
            holder.tv_cost.setText(new DecimalFormat("0.0").format(dayFare) + "元/" + bean.getInventoryUnit());
            holder.tv_count.setText(bean.getGlCount() + "个");
            // Shows the whole day fare unformatted, while tv_total_money above shows the month
            // fare.
            holder.tv_money.setText(bean.getDayFare() + "元");

        // Each bind installs fresh listeners that capture this row's bean, replacing any left on a
        // recycled holder.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mListener != null){
                    mListener.clickItem(bean);
                }
            }
        });

        // Taps on the expandable consume section go to a separate callback from a tap on the whole
        // row.
        holder.ll_consume.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mListener != null){
                    mListener.clickItemConsume(bean);
                }
            }
        });

        // Taps on ll_gl pass the same bean to the warehouse-detail callback.
        holder.ll_gl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mListener != null){
                    mListener.clickItemWarehouse(bean);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        return mList == null? 0 : mList.size();
    }

    /**
     * Can be called before or after rows are bound, because handlers look up mListener only when
     * tapped.
     */
    public void setListener(ItemClickListener listener){
        this.mListener = listener;
    }

    /**
     * Looks up each child view once per inflated row, so rebinding does not search the layout
     * again.
     */
    public static class Holder extends RecyclerView.ViewHolder {
        private ImageView iv_more;
        private TextView tv_name;
        private TextView tv_huohao;
        private ImageView iv_cangku;
        private TextView tv_cangku;
        private TextView tv_zhongliang;
        private TextView tv_tiji;
        private TextView tv_total_money;
        private TextView tv_cost;
        private TextView tv_count;
        private TextView tv_money;
        private LinearLayout ll_consume;
        private LinearLayout ll_gl;

        public Holder(View itemView) {
            super(itemView);
            iv_more = (ImageView)itemView.findViewById(R.id.iv_more);
            tv_name = (TextView)itemView.findViewById(R.id.tv_name);
            tv_huohao = (TextView)itemView.findViewById(R.id.tv_huohao);
            iv_cangku = (ImageView)itemView.findViewById(R.id.iv_cangku);
            tv_cangku = (TextView)itemView.findViewById(R.id.tv_cangku);
            tv_zhongliang = (TextView)itemView.findViewById(R.id.tv_zhongliang);
            tv_tiji = (TextView)itemView.findViewById(R.id.tv_tiji);
            tv_total_money = (TextView)itemView.findViewById(R.id.tv_total_money);
            tv_cost = (TextView)itemView.findViewById(R.id.tv_cost);
            tv_count = (TextView)itemView.findViewById(R.id.tv_count);
            tv_money = (TextView)itemView.findViewById(R.id.tv_money);
            ll_consume = (LinearLayout)itemView.findViewById(R.id.ll_consume);
            ll_gl = (LinearLayout)itemView.findViewById(R.id.ll_gl);
        }
    }

    /**
     * Every callback receives the bean object itself, not a position, so changes the caller makes
     * to it show up after the next rebind.
     */
    public interface ItemClickListener{
        void clickItem(RentbillCommodityInfoBean bean);
        //消耗详情
        void clickItemConsume(RentbillCommodityInfoBean bean);
        //仓储详情
        void  clickItemWarehouse(RentbillCommodityInfoBean bean);
    }

}
