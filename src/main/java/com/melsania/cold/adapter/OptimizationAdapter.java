/*
 * Lists commodity optimization records. Each row shows the date, the commodity name, the
 * optimization kind, the status, the storage mode and the saved cost. The status also decides
 * whether an explanation tip and the left and right buttons appear. Taps on the row and on the two
 * buttons are reported by adapter position to the listener passed to setListener; with no listener
 * they are ignored.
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
import com.melsania.cold.bean.jsonbean.CommodityOptimizationBean;

import java.util.List;

public class OptimizationAdapter extends RecyclerView.Adapter<OptimizationAdapter.OptHolder> {

    private Context mContext;
    private List<CommodityOptimizationBean> mList;
    private OnItemClickListener mListener;


    /**
     * The list may be null; getItemCount then reports no rows.
     */
    public OptimizationAdapter(Context context, List<CommodityOptimizationBean> list) {
        mContext = context;
        mList = list;
    }

    public void setListener(OnItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public OptHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching lets the item's layout parameters resolve
        // against the RecyclerView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_optimization, parent, false);
        return new OptHolder(view);
    }

    @Override
    public void onBindViewHolder(OptHolder holder, final int position) {
        final CommodityOptimizationBean bean = mList.get(position);
        holder.tvTime.setText(bean.getDate());
        holder.tvName.setText(bean.getcName());
        // An optType of 1 picks the first label; any other value gets the second.
        holder.tvOptimizationType.setText(bean.getOptType() == 1 ? "货位优化" : "储存组合优化");
        // Status 1 shows the tip and both buttons. Status 2 shows the tip and only the left
        // button. Status 3 hides both the tip and the button bar. Any other status changes none of
        // these views, so a recycled holder keeps its earlier state.
        switch (bean.getStatus()) {
            case 1: //待优化
                holder.tvStatus.setText("待优化");
                holder.tvStatus.setTextColor(mContext.getResources().getColor(R.color.color_fc));
                holder.tvTipSave.setText("预计本次优化节省");
                holder.tvSave.setText(bean.getCostSave());
                holder.llTips.setVisibility(View.VISIBLE);
                String tip;
                // Situation 1 fills optimization_tips1 with the month peak, max storage and count.
                // Every other situation fills optimization_tips2 with the count alone.
                if (bean.getOptSituation() == 1) {
                    tip = mContext.getResources().getString(R.string.optimization_tips1, bean.getMonthPeak(), bean.getMaxStorage(), bean.getClCount());
                } else {
                    tip = mContext.getResources().getString(R.string.optimization_tips2, bean.getClCount());
                }
                holder.tvTipDetail.setText(tip);
                // The button bar must be shown again here, because a status-3 bind on this reused
                // holder may have hidden it.
                holder.llButtons.setVisibility(View.VISIBLE);
                holder.ivLeft.setVisibility(View.VISIBLE);
                holder.ivRight.setVisibility(View.VISIBLE);
                break;
            case 2: //优化中
                holder.tvStatus.setText("优化中");
                holder.tvStatus.setTextColor(mContext.getResources().getColor(R.color.color_blue));
                holder.tvTipSave.setText("预计本次优化节省");
                holder.tvSave.setText(bean.getCostSave());
                holder.llTips.setVisibility(View.VISIBLE);
                String tipOptimizing;
                if (bean.getOptSituation() == 1) {
                    tipOptimizing = mContext.getResources().getString(R.string.optimization_tips1, bean.getMonthPeak(), bean.getMaxStorage(), bean.getClCount());
                } else {
                    tipOptimizing = mContext.getResources().getString(R.string.optimization_tips2, bean.getClCount());
                }
                holder.tvTipDetail.setText(tipOptimizing);
                holder.llButtons.setVisibility(View.VISIBLE);
                holder.ivLeft.setVisibility(View.VISIBLE);
                // While an optimization is in progress, only the left button remains.
                holder.ivRight.setVisibility(View.GONE);
                break;
            case 3: //已优化
                holder.tvStatus.setText("已优化");
                holder.tvStatus.setTextColor(mContext.getResources().getColor(R.color.color_9b));
                holder.tvTipSave.setText("本次已为您节省");
                holder.tvSave.setText(bean.getCostSave());
                // Hiding the whole button bar covers both image buttons, so their own visibility
                // is left untouched.
                holder.llTips.setVisibility(View.GONE);
                holder.llButtons.setVisibility(View.GONE);
                break;
        }
        // Store types 1 and 2 get their own labels; every other value, including 0, falls to the
        // combined label.
        switch (bean.getStoreType()) {
            case 1:
                holder.tvStoreType.setText("只货位储存");
                break;
            case 2:
                holder.tvStoreType.setText("只货架储存");
                break;
            default:
                holder.tvStoreType.setText("货位+货架");
        }

        // Listeners are replaced on each bind, so a reused holder reports its current position.
        holder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null)
                    mListener.clickItem(position);
            }
        });
        holder.ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null)
                    mListener.clickLeftButton(position);
            }
        });
        holder.ivRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null)
                    mListener.clickRightButton(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Null-safe count, matching the constructor's acceptance of a null list.
        return mList == null ? 0 : mList.size();
    }

    /**
     * Holds the row's views, found by id once when the item is inflated.
     */
    static class OptHolder extends RecyclerView.ViewHolder {
        LinearLayout llItem;
        TextView tvTime; //时间
        TextView tvName; //商品名
        TextView tvStatus; //状态
        TextView tvStoreType; //储存方式
        TextView tvOptimizationType; //优化类型
        TextView tvTipSave; //预计本次优化节省/本次已为您节省
        TextView tvSave; //节省钱数及单位
        LinearLayout llTips; //优化说明
        TextView tvTipDetail; //详细优化说明
        LinearLayout llButtons; //按钮布局
        ImageView ivLeft; //左方按钮
        ImageView ivRight; //右方按钮


        OptHolder(View view) {
            super(view);
            llItem = (LinearLayout) view.findViewById(R.id.ll_item);
            tvTime = (TextView) view.findViewById(R.id.tv_time);
            tvName = (TextView) view.findViewById(R.id.tv_name);
            tvStatus = (TextView) view.findViewById(R.id.tv_status);
            tvStoreType = (TextView) view.findViewById(R.id.tv_store_type);
            tvOptimizationType = (TextView) view.findViewById(R.id.tv_optimization_type);
            tvTipSave = (TextView) view.findViewById(R.id.tv_tip_save);
            tvSave = (TextView) view.findViewById(R.id.tv_save);
            llTips = (LinearLayout) view.findViewById(R.id.ll_optimization_tips);
            tvTipDetail = (TextView) view.findViewById(R.id.tv_tip_detail);
            llButtons = (LinearLayout) view.findViewById(R.id.ll_buttons);
            ivLeft = (ImageView) view.findViewById(R.id.iv_button_left);
            ivRight = (ImageView) view.findViewById(R.id.iv_button_right);
        }
    }

    /**
     * Each callback gets the adapter position captured at bind time; the implementer looks up the
     * record itself.
     */
    public interface OnItemClickListener {
        void clickItem(int position);

        void clickLeftButton(int position);

        void clickRightButton(int position);
    }
}
