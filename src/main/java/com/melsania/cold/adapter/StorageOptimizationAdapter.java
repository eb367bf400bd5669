/*
 * Shows storage optimization suggestions as cards: each bean supplies a date, commodity and
 * storage name, a daily saving and an optimization type whose sub-object fills a hint sentence. A
 * single adapter-wide status, set through setStatus, decides for every row the status label and
 * colour, the saving caption and which of the hint, bottom bar, pause and confirm views are shown.
 * Taps on the pause icon, the confirm icon and the whole card are passed with the row's bean to an
 * optional OnItemClickListener.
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
import com.melsania.cold.bean.jsonbean.GLOptimizationBean;
import com.melsania.cold.utils.DateUtils;

import java.util.List;

public class StorageOptimizationAdapter extends RecyclerView.Adapter<StorageOptimizationAdapter.Holder> {
    private Context mContext;
    private List<GLOptimizationBean> mList;
    /**
     * One status for all rows; setStatus only stores it, and rows pick it up the next time they
     * are bound. Values other than 1 to 4 leave the status views as they were.
     */
    private int status;
    private int colorOriange;
    private int colorBlue;
    private int colorBlack;

    public StorageOptimizationAdapter(Context context, List<GLOptimizationBean> list) {
        this.mContext = context;
        this.mList = list;
        // Colours are resolved once here rather than on every bind, so the context must already
        // give access to resources at construction.
        colorOriange = mContext.getResources().getColor(R.color.color_progress_orange);
        colorBlue = mContext.getResources().getColor(R.color.color_blue);
        colorBlack = mContext.getResources().getColor(R.color.black);
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setListener(OnItemClickListener mListener) {
        this.mListener = mListener;
    }

    private OnItemClickListener mListener;

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_storage_optimization, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        GLOptimizationBean bean = mList.get(position);
        String date = "";
        // Any parse or format failure leaves the date blank and prints the stack trace instead of
        // failing the bind.
        try {
            date = DateUtils.format(DateUtils.converToDate(bean.getDate()), "yyyy年MM月dd日");
        } catch (Exception e) {
            e.printStackTrace();
        }
        holder.tv_date.setText(date);
        holder.tv_name.setText(bean.getCommodityName());
        holder.tv_storage.setText(bean.gettName());
        holder.tv_cost.setText(bean.getSaveMoney() + "元/天");

        // Each type reads its own sub-object, so a bean of type 1, 2 or 3 must carry
        // OptiTypeFirst, OptiTypeSecond or OptiTypeThird respectively, or the call on it throws
        // NullPointerException.
        switch (bean.getOptiType()) {
            case 1:
                holder.tv_optimization_type.setText("货位优化");
                GLOptimizationBean.OptiTypeFirst first = bean.getOptiTypeFirst();
                // The suggested number to give back is rented minus needed, so 5 rented and 3
                // needed gives 2.
                holder.tv_hint.setText("当前商品租用" + first.getNowRentGlCount() + "个货位，"
                        + "在库商品" + first.getNeedGlCount() + "个货位即可存放，"
                        + "建议退租" + (first.getNowRentGlCount() - first.getNeedGlCount()) + "个货位。"
                        + "退租货位上的商品将会移货到剩余货位上，移货费用预计" + first.getOperateCost() + "元！");
                break;
            case 2:
                holder.tv_optimization_type.setText("存储优化");
                GLOptimizationBean.OptiTypeSecond second = bean.getOptiTypeSecond();
                // This message repeats the bean-level saving shown in tv_cost alongside the
                // operate and bar costs.
                holder.tv_hint.setText("当前商品租用货架数量为" + second.getNowRentGlCount()
                        + "个，已经低于起租数量" + second.getLimitGSCount()
                        + "架。建议在大宗仓退租，在零散仓租用货位存储。"
                        + "预计本次优化会节约" + bean.getSaveMoney() + "元/天费用，"
                        + "移货费用预计" + second.getOperateCost() + "元，"
                        + "标签费用预计" + second.getBarCost() + "元。");
                break;
            case 3:
                holder.tv_optimization_type.setText("近30天存储状况优化");
                GLOptimizationBean.OptiTypeThird third = bean.getOptiTypeThird();
                holder.tv_hint.setText("当前商品租用货位" + third.getNowRentGlCount() + "个，"
                        + "可存储" + third.getAvalibleCount() + "箱商品。"
                        + "近30天商品最高库存为：" + third.getMonthMaxInv() + "箱，"
                        + "建议退租当前货位，租用更加适合的货位，"
                        + "预计可节省" + bean.getSaveMoney() + "元/天。"
                        + "移货费用预计" + third.getOperateCost() + "元。");
                break;
            default:
                // Unknown types clear both texts so a recycled card does not keep an earlier hint.
                holder.tv_optimization_type.setText("");
                holder.tv_hint.setText("");
                break;
        }

        switch (status) {
            // Status 1 shows both action icons, 2 keeps only pause, and 3 hides both along with
            // the hint while keeping the bottom bar.
            case 1:
                holder.tv_type.setText("待优化");
                holder.tv_type.setTextColor(colorOriange);
                holder.tv_cost_text.setText("预计节省");
                holder.ll_hint.setVisibility(View.VISIBLE);
                holder.ll_bottom.setVisibility(View.VISIBLE);
                holder.iv_pause.setVisibility(View.VISIBLE);
                holder.iv_confirm.setVisibility(View.VISIBLE);
                break;
            case 2:
                holder.tv_type.setText("优化中");
                holder.tv_type.setTextColor(colorBlue);
                holder.tv_cost_text.setText("预计节省");
                holder.ll_hint.setVisibility(View.VISIBLE);
                holder.ll_bottom.setVisibility(View.VISIBLE);
                holder.iv_pause.setVisibility(View.VISIBLE);
                holder.iv_confirm.setVisibility(View.GONE);
                break;
            case 3:
                holder.tv_type.setText("已优化");
                holder.tv_type.setTextColor(colorBlack);
                // Statuses 3 and 4 use the 本次节省 caption instead of 预计节省.
                holder.tv_cost_text.setText("本次节省");
                holder.ll_hint.setVisibility(View.GONE);
                holder.ll_bottom.setVisibility(View.VISIBLE);
                holder.iv_pause.setVisibility(View.GONE);
                holder.iv_confirm.setVisibility(View.GONE);
                break;
            case 4:
                holder.tv_type.setText("已取消");
                holder.tv_type.setTextColor(colorBlack);
                holder.tv_cost_text.setText("本次节省");
                // Status 4 hides the hint and bottom bar but leaves the pause and confirm icons at
                // whatever visibility they had.
                holder.ll_hint.setVisibility(View.GONE);
                holder.ll_bottom.setVisibility(View.GONE);
                break;
            default:
                break;
        }

        // Listeners are recreated on each bind and capture this row's bean; mListener is read at
        // tap time, so it can be set after binding.
        holder.iv_pause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.clickPause(bean);
                }
            }
        });
        holder.iv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.clickConfirm(bean);
                }
            }
        });
        // The whole card reports clickItem, separately from the two icons.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.clickItem(bean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives no rows, so onBindViewHolder never reads from it.
        return mList == null ? 0 : mList.size();
    }

    /**
     * Each callback receives the bean bound to the tapped card.
     */
    public interface OnItemClickListener {
        void clickPause(GLOptimizationBean bean);

        void clickConfirm(GLOptimizationBean bean);

        void clickItem(GLOptimizationBean bean);
    }

    /**
     * Finds all twelve views once per inflated card, so binding only sets text, colour and
     * visibility.
     */
    static class Holder extends RecyclerView.ViewHolder {

        private TextView tv_date;
        private TextView tv_name;
        private TextView tv_type;
        private TextView tv_storage;
        private TextView tv_optimization_type;
        private TextView tv_cost_text;
        private TextView tv_cost;
        private LinearLayout ll_hint;
        private TextView tv_hint;
        private LinearLayout ll_bottom;
        private ImageView iv_pause;
        private ImageView iv_confirm;

        public Holder(View itemView) {
            super(itemView);
            tv_date = (TextView) itemView.findViewById(R.id.tv_date);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_type = (TextView) itemView.findViewById(R.id.tv_type);
            tv_storage = (TextView) itemView.findViewById(R.id.tv_storage);
            tv_optimization_type = (TextView) itemView.findViewById(R.id.tv_optimization_type);
            tv_cost_text = (TextView) itemView.findViewById(R.id.tv_cost_text);
            tv_cost = (TextView) itemView.findViewById(R.id.tv_cost);
            ll_hint = (LinearLayout) itemView.findViewById(R.id.ll_hint);
            tv_hint = (TextView) itemView.findViewById(R.id.tv_hint);
            ll_bottom = (LinearLayout) itemView.findViewById(R.id.ll_bottom);
            iv_pause = (ImageView) itemView.findViewById(R.id.iv_pause);
            iv_confirm = (ImageView) itemView.findViewById(R.id.iv_confirm);
        }
    }
}
