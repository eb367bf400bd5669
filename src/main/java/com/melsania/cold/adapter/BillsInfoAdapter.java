/*
 * Binds account-bill records to RecyclerView rows, one row per list entry. Each row shows the
 * month, a settlement label chosen from getLastest, a total computed as expend minus correct, an
 * optional correction line, and fare and tonnage lines where a null value shows 0. Rows alternate
 * background by position. The detail link reports the bound position to whichever listener was
 * last passed to OnItemClickListener(...).
 */
package com.melsania.cold.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melsania.cold.R;
import com.melsania.cold.bean.jsonbean.GetAccountBillBean;

import java.math.BigDecimal;
import java.util.List;

public class BillsInfoAdapter extends RecyclerView.Adapter<BillsInfoAdapter.MyViewHolder> {

    private Context context;
    private List<GetAccountBillBean.AccountBillBean> mList;
    private OnItemClickListener onItemClickListener;

    public BillsInfoAdapter(Context context, List<GetAccountBillBean.AccountBillBean> mList) {
        this.context = context;
        this.mList = mList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_bills_info, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        GetAccountBillBean.AccountBillBean mBean = mList.get(position);
        // Even rows get the blue drawable. Odd rows restore the layout's own background, captured
        // in the holder. This reset is needed because a recycled holder may still carry the blue
        // drawable from an earlier even row.
        if (position % 2 == 0) {
            holder.v_proin.setBackgroundResource(R.drawable.itme_proin_blue);
        } else {
            holder.v_proin.setBackgroundDrawable(holder.proinBackground);
        }

        holder.tv_time.setText(mBean.getDate() + "月账单[" + mBean.getwName() + "]");
        // Takes the text after the first dash of the date, so getDate must contain a dash. For
        // example, a value ending "-07" shows "07月".
        String month = mBean.getDate().split("-")[1];
        holder.tv_month.setText(month + "月");
        // Lastest 0 shows unsettled, 1 shows settled, and any other value shows partly settled.
        if (mBean.getLastest() == 0) {
            holder.tv_status.setText("未结清");
        } else if (mBean.getLastest() == 1) {
            holder.tv_status.setText("已结清");
        } else {
            holder.tv_status.setText("部分结清");
        }
        holder.tv_type.setText("消费账单");
        try {
            // Total is expend minus correct as exact decimals, e.g. "27.50" and "2.12" show 25.38元. A
            // null or non-numeric value lands in the catch and shows 0.
            holder.tv_total_money.setText("合计消费：" + new BigDecimal(mBean.getExpend()).subtract(new BigDecimal(mBean.getCorrect())) + "元");
        } catch (Exception e) {
            e.printStackTrace();
            holder.tv_total_money.setText("合计消费：" + "0" + "元");
        }
        // Null, empty and numerically zero corrections all hide the line. compareTo is used so
        // that "0.00" also counts as zero, where BigDecimal.equals would not match because of
        // scale. Text that does not parse as a number is treated as zero as well.
        boolean correctIsZero;
        try {
            correctIsZero = TextUtils.isEmpty(mBean.getCorrect()) || new BigDecimal(mBean.getCorrect()).compareTo(BigDecimal.ZERO) == 0;
        } catch (NumberFormatException e) {
            correctIsZero = true;
        }
        if (correctIsZero) {
            holder.tv_chongzheng_money.setVisibility(View.GONE);
        } else {
            holder.tv_chongzheng_money.setVisibility(View.VISIBLE);
            holder.tv_chongzheng_money.setText("(冲正金额：" + (mBean.getCorrect() == null ? 0 : mBean.getCorrect()) + "元" + ")");
        }
        // The fare and tonnage strings are appended as received, with no rounding or formatting.
        holder.tv_cangku_money.setText("仓储部分消费：" + (mBean.getWareFare() == null ? 0 : mBean.getWareFare()) + "元");
        holder.tv_peisong_money.setText("配送部分段消费：" + (mBean.getDeveliryFare() == null ? 0 : mBean.getDeveliryFare()) + "元");
        holder.tv_ruku_dunwei.setText("入库总吨位：" + (mBean.getInTon() == null ? 0 : mBean.getInTon()) + "吨");
        holder.tv_peisong_dunwei.setText("配送总吨位：" + (mBean.getOutTon() == null ? 0 : mBean.getOutTon()) + "吨");

        // The listener is read at click time, so one registered after binding still receives the
        // tap.
        holder.tv_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != onItemClickListener) {
                    onItemClickListener.onItemClick(position);
                }
            }
        });


    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private View v_proin;
        /**
         * Holds the marker view's background from the layout, kept so odd rows can put it back.
         */
        private Drawable proinBackground;
        private TextView tv_time;
        private TextView tv_month;
        private TextView tv_type;
        private TextView tv_status;
        private TextView tv_total_money;
        private TextView tv_chongzheng_money;
        private TextView tv_cangku_money;
        private TextView tv_peisong_money;
        private TextView tv_ruku_dunwei;
        private TextView tv_peisong_dunwei;
        private TextView tv_detail;

        public MyViewHolder(View view) {
            super(view);
            v_proin = view.findViewById(R.id.v_proin);
            proinBackground = v_proin.getBackground();
            tv_time = (TextView) view.findViewById(R.id.tv_time);
            tv_month = (TextView) view.findViewById(R.id.tv_month);
            tv_type = (TextView) view.findViewById(R.id.tv_type);
            tv_status = (TextView) view.findViewById(R.id.tv_status);
            tv_total_money = (TextView) view.findViewById(R.id.tv_total_money);
            tv_chongzheng_money = (TextView) view.findViewById(R.id.tv_chongzheng_money);
            tv_cangku_money = (TextView) view.findViewById(R.id.tv_cangku_money);
            tv_peisong_money = (TextView) view.findViewById(R.id.tv_peisong_money);
            tv_ruku_dunwei = (TextView) view.findViewById(R.id.tv_ruku_dunwei);
            tv_peisong_dunwei = (TextView) view.findViewById(R.id.tv_peisong_dunwei);
            tv_detail = (TextView) view.findViewById(R.id.tv_detail);
        }
    }

    /**
     * 接口回调
     * 监听是否点击了item
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Replaces any earlier listener. Passing null stops detail clicks from being reported.
     */
    public void OnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

}
