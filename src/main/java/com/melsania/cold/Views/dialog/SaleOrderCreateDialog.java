/*
 * Runs a two-step, non-cancelable dialog flow over one shared list of sale-order commodities,
 * showing only those whose isNeedTransfer is true. The first dialog lists each item's transfer
 * quantity. Its confirm hands the list back with false, and its cancel opens the selector dialog.
 * The selector lets each row pick either the order quantity or the whole-out quantity, and it
 * writes that choice into the bean's zhengchu flag. Its confirm hands the list back with true, and
 * its cancel clears every flag and reopens the first dialog. Each constructor shows its dialog at
 * once, and both dialogs pass the same list and callback along.
 */
package com.melsania.cold.Views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.melsania.cold.R;
import com.melsania.cold.bean.jsonbean.SubOrderCommodityBean;
import com.melsania.cold.utils.PixelsUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Constructing the object is enough, because the constructor inflates, wires and shows the dialog,
 * so callers keep no reference and never call show().
 */
public class SaleOrderCreateDialog extends Dialog {

    private Context mContext;

    private CallBack mCallBack;

    public SaleOrderCreateDialog(@NonNull Context context, List<SubOrderCommodityBean> list, CallBack callBack) {
        super(context);

        this.mContext = context;
        this.mCallBack = callBack;

        init(list);
    }

    /**
     * Builds the transfer-count view: the adapter gets true, so rows show the transfer quantity
     * and hide the radio choice.
     */
    private void init(List<SubOrderCommodityBean> list) {

        View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_sale_order_create, null);
        setContentView(contentView);
        // Back key and outside taps are both blocked, so the dialog closes only through its two
        // buttons, each leading either to the callback or to the other dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        RecyclerView rv = contentView.findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        rv.setAdapter(new Adapter(mContext, true, list));

        contentView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();

                // The same list instance goes to the selector, so flags set there are seen by
                // whoever later receives the callback.
                new SaleOrderSelectDialog(mContext, list, mCallBack);
            }
        });

        contentView.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();

                // false tells the receiver that the transfer dialog confirmed; the beans' zhengchu
                // flags are passed on as they stand.
                if (mCallBack != null) mCallBack.callBack(list, false);
            }
        });

        Window window = getWindow();
        if (window != null) {
            View decorView = window.getDecorView();
            // Insets the content by 30dp left and right and 20dp top and bottom inside the window,
            // while the window itself spans the full width and wraps its height; this runs before
            // show() so the first display already uses it.
            decorView.setPadding(PixelsUtils.getInstance().dp2px(30), PixelsUtils.getInstance().dp2px(20), PixelsUtils.getInstance().dp2px(30), PixelsUtils.getInstance().dp2px(20));
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
        }

        // Showing from inside init means the dialog is on screen as soon as the constructor
        // returns.
        show();
    }

    /**
     * Receives the very list the dialogs were built with, so the caller reads each bean's zhengchu
     * flag for the per-item choice.
     */
    public interface CallBack {
        /**
         * @param callback true 由整出选择框确认， false 由调拨框确认
         */
        void callBack(List<SubOrderCommodityBean> list, boolean callback);
    }

    public static class SaleOrderSelectDialog extends Dialog {


        private Context mContext;

        private CallBack mCallBack;

        SaleOrderSelectDialog(@NonNull Context context, List<SubOrderCommodityBean> list, CallBack callBack) {
            super(context);

            this.mContext = context;
            this.mCallBack = callBack;

            init(list);
        }

        /**
         * Scans the full list, not just the rows shown, and returns true at the first bean with
         * zhengchu set; for three beans where only the second is set, the loop stops at the second
         * and returns true, and an empty list gives false.
         */
        private boolean checkButtonEnable(List<SubOrderCommodityBean> list) {

            boolean enable = false;

            for (SubOrderCommodityBean bean : list) {
                if (bean.zhengchu) {
                    enable = true;
                    break;
                }
            }

            return enable;
        }

        private void init(List<SubOrderCommodityBean> list) {

            View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_sale_order_selector, null);
            setContentView(contentView);
            setCancelable(false);
            setCanceledOnTouchOutside(false);

            TextView tv_confirm = contentView.findViewById(R.id.tv_confirm);
            // The button's first state comes from the flags the beans already carry, before any
            // row is bound.
            tv_confirm.setEnabled(checkButtonEnable(list));

            RecyclerView rv = contentView.findViewById(R.id.rv);
            rv.setLayoutManager(new LinearLayoutManager(mContext));
            // false selects the radio-button rows; the callback re-runs the check after every
            // radio change, so confirm is enabled exactly while at least one whole-out pick
            // exists.
            rv.setAdapter(new Adapter(mContext, false, list, new OnCheckedChangeCallBack() {
                @Override
                public void onCheckedChange() {
                    tv_confirm.setEnabled(checkButtonEnable(list));
                }
            }));

            contentView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    //恢复默认值
                    for (SubOrderCommodityBean bean : list) {
                        // Clearing every flag before reopening means a later confirm from the
                        // transfer dialog passes on no whole-out picks from this visit.
                        bean.zhengchu = false;
                    }

                    new SaleOrderCreateDialog(mContext, list, mCallBack);
                }
            });

            tv_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();

                    // true marks the whole-out selector as the confirming dialog; each bean's
                    // zhengchu flag carries that row's pick.
                    if (mCallBack != null) mCallBack.callBack(list, true);
                }
            });

            Window window = getWindow();
            if (window != null) {
                View decorView = window.getDecorView();
                decorView.setPadding(PixelsUtils.getInstance().dp2px(30), PixelsUtils.getInstance().dp2px(20), PixelsUtils.getInstance().dp2px(30), PixelsUtils.getInstance().dp2px(20));
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setAttributes(layoutParams);
            }

            show();
        }


    }

    /**
     * Lets the adapter notify the selector dialog after a row's choice has been written into its
     * bean.
     */
    private interface OnCheckedChangeCallBack {
        void onCheckedChange();
    }

    /**
     * Positions index mFilterList, the beans whose isNeedTransfer is true, in list order, while
     * choices are written into the shared bean objects themselves.
     */
    private static class Adapter extends RecyclerView.Adapter<Holder> {

        private Context mContext;
        /**
         * true renders the read-only transfer quantity, false the order-versus-whole-out radio
         * choice.
         */
        private boolean isDiaoBoDialog;
        private List<SubOrderCommodityBean> mList;
        private List<SubOrderCommodityBean> mFilterList;
        private OnCheckedChangeCallBack mCallBack;


        /**
         * Used by the transfer dialog, which needs no change callback, so mCallBack stays null
         * there.
         */
        Adapter(Context context, boolean isDiaoBoDialog, List<SubOrderCommodityBean> list) {
            this.mContext = context;
            this.isDiaoBoDialog = isDiaoBoDialog;
            this.mList = list;
            // The filter is taken once here, so later changes to the list or to isNeedTransfer do
            // not change the rows shown.
            mFilterList = new ArrayList<>();
            for (SubOrderCommodityBean bean : mList) {
                if (bean.isNeedTransfer())
                    mFilterList.add(bean);
            }
        }

        Adapter(Context context, boolean isDiaoBoDialog, List<SubOrderCommodityBean> list, OnCheckedChangeCallBack callBack) {
            this.mContext = context;
            this.isDiaoBoDialog = isDiaoBoDialog;
            this.mList = list;
            mFilterList = new ArrayList<>();
            for (SubOrderCommodityBean bean : mList) {
                if (bean.isNeedTransfer())
                    mFilterList.add(bean);
            }
            this.mCallBack = callBack;
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(mContext).inflate(R.layout.item_sale_order_dialog, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull final Holder holder, int position) {

            final SubOrderCommodityBean commodity = mFilterList.get(position);

            holder.tv_name.setText(commodity.getcName());

            if (isDiaoBoDialog) {
                holder.tv_count.setVisibility(View.VISIBLE);
                holder.tv_count.setText("调拨数：" + commodity.getDiaoboQty() + commodity.getDiaoboUnit());
                holder.ll_select_count.setVisibility(View.GONE);
            } else {
                holder.tv_count.setVisibility(View.GONE);
                holder.ll_select_count.setVisibility(View.VISIBLE);
                // The previous row's listener is detached first, so clearing the group does not
                // write into any bean.
                holder.rg.setOnCheckedChangeListener(null);
                holder.rg.clearCheck();
                holder.rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        // Any checked id other than rb_right, including the left button, stores
                        // false.
                        commodity.zhengchu = (checkedId == R.id.rb_right);
                        // Null in the transfer dialog's adapter, so only the selector reacts to
                        // changes.
                        if (mCallBack != null) mCallBack.onCheckedChange();
                    }
                });

                holder.rb_left.setText("订单数量：" + commodity.getQuantity() + commodity.getUnit());
                if (commodity.isMustTransfer()) {
                    // For must-transfer items the whole-out option is hidden and a notice shown
                    // instead, leaving the order quantity as the only visible choice.
                    holder.rb_right.setVisibility(View.GONE);
                    holder.tv_no_count.setVisibility(View.VISIBLE);
                } else {
                    holder.rb_right.setVisibility(View.VISIBLE);
                    holder.tv_no_count.setVisibility(View.GONE);
                    holder.rb_right.setText("整出数量：" + commodity.getWholeOutQty() + commodity.getWholeOutUnit());
                }

                // Checking with the new listener already attached restores the bean's stored
                // choice and fires the listener once, which writes back the same value and
                // refreshes the confirm button.
                holder.rg.check(commodity.zhengchu ? R.id.rb_right : R.id.rb_left);
            }

            // TextUtils.isEmpty covers both null and empty, hiding the batch row in either case;
            // the period row below follows the same rule.
            if (TextUtils.isEmpty(commodity.getBatch())) {
                holder.tv_pici.setVisibility(View.GONE);
            } else {
                holder.tv_pici.setVisibility(View.VISIBLE);
                holder.tv_pici.setText("批次号：" + commodity.getBatch());
            }

            if (TextUtils.isEmpty(commodity.getPeriod())) {
                holder.tv_xiaoqi.setVisibility(View.GONE);
            } else {
                holder.tv_xiaoqi.setVisibility(View.VISIBLE);
                holder.tv_xiaoqi.setText("效期：" + commodity.getPeriod());
            }

        }

        @Override
        public int getItemCount() {
            return mFilterList == null ? 0 : mFilterList.size();
        }
    }

    /**
     * Looks up the row's views once per inflated item, so binding does no lookups.
     */
    private static class Holder extends RecyclerView.ViewHolder {
        TextView tv_name, tv_count, tv_pici, tv_xiaoqi, tv_no_count;
        LinearLayout ll_select_count;
        RadioGroup rg;
        RadioButton rb_left, rb_right;

        Holder(View itemView) {
            super(itemView);

            tv_name = itemView.findViewById(R.id.tv_name);
            tv_count = itemView.findViewById(R.id.tv_count);
            tv_pici = itemView.findViewById(R.id.tv_pici);
            tv_xiaoqi = itemView.findViewById(R.id.tv_xiaoqi);
            ll_select_count = itemView.findViewById(R.id.ll_select_count);
            rg = itemView.findViewById(R.id.rg);
            rb_left = itemView.findViewById(R.id.rb_left);
            rb_right = itemView.findViewById(R.id.rb_right);
            tv_no_count = itemView.findViewById(R.id.tv_no_count);
        }
    }
}
