/*
 * Binds invoice and waybill rows into a RecyclerView in one of three modes fixed at construction.
 * In the selectable mode, each checkbox click updates shared adapter state together: a
 * per-position checked map, a list of position tags, a list of pay-record beans and a running
 * float total of amounts. After each click, all of that goes to the registered OnItemClickLitener,
 * so the listener receives the whole current selection rather than a change. In the invoice mode,
 * a tap on the row or on its link starts one of two activities, passing the invoice code as an
 * extra.
 */
package com.melsania.cold.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melsania.cold.R;
import com.melsania.cold.activity.RelatedWaybillActivity_;
import com.melsania.cold.activity.WaybillDetailsActivity_;
import com.melsania.cold.bean.jsonbean.CreatInvoiceBean;
import com.melsania.cold.bean.jsonbean.GetHistoryInvoiceBean;
import com.melsania.cold.bean.jsonbean.GetInvoiceRelatedWayBean;
import com.melsania.cold.utils.Logger;
import com.melsania.cold.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Rows for invoices and waybills. `type` picks the mode: 1 binds reaktedBeanList with a checkbox
 * per row, 2 binds invoiceBeanList with the checkbox area hidden, and 3 binds reaktedBeanList with
 * the checkbox area hidden. Any other type gives zero rows.
 */
public class ChooseWaybillAdapter extends RecyclerView.Adapter<ChooseWaybillAdapter.MyViewHolder> {
    /**
     * Checked state per adapter position. Rebinding reads it so that a recycled holder's checkbox
     * matches its row. A missing entry counts as unchecked.
     */
    private Map<Integer, Boolean> map = new HashMap<>();
    private int type;
    private Context context;
    private OnItemClickLitener mOnItemClickLitener;
    /**
     * Holds one "mlist" + position tag per checked row, for example "mlist3". It is passed to the
     * listener as is.
     */
    private List<String> mLists = new ArrayList<>();//点击后的选中的对象集合
    /**
     * Pay records for the checked rows, one new bean per check. On uncheck, entries are matched by
     * the string form of payRecordId.
     */
    private List<CreatInvoiceBean.PayRecordBean> mPayRecordBeanList = new ArrayList<>();
    private CreatInvoiceBean.PayRecordBean mPayRecordBean = new CreatInvoiceBean.PayRecordBean();
    /**
     * Running sum of the checked rows' amounts: added on check and subtracted on uncheck. For
     * example, checking 12.5 and then 7.5 gives 20.0, and unchecking the first leaves 7.5.
     */
    private float moneys;
    private List<GetHistoryInvoiceBean.invoiceBean> invoiceBeanList = new ArrayList<>();
    private List<GetInvoiceRelatedWayBean.reaktedBean> reaktedBeanList = new ArrayList<>();


    /**
     * Both lists are kept by reference. The list the chosen mode reads must not be null, because
     * getItemCount calls size() on it. Modes 1 and 3 never read invoiceBeanList, and mode 2 never
     * reads reaktedBeanList.
     */
    public ChooseWaybillAdapter(Context context, int type, List<GetHistoryInvoiceBean.invoiceBean> invoiceBeanList, List<GetInvoiceRelatedWayBean.reaktedBean> reaktedBeanList) {
        this.context = context;
        this.type = type;
        this.invoiceBeanList = invoiceBeanList;
        this.reaktedBeanList = reaktedBeanList;
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // One row layout serves all three modes; each bind branch hides or repurposes views to
        // suit its mode.
        View view = View.inflate(context, R.layout.item_waybill, null);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        if (type == 1) {
            // Returns before get(position) when the list is empty.
            if (reaktedBeanList.size() == 0) {
                return;
            }
            final GetInvoiceRelatedWayBean.reaktedBean reaktedBean = reaktedBeanList.get(position);
            //增加checkbox的状态
            if (map.get(position) != null && map.get(position)) {
                holder.checkbox.setChecked(true);
            } else {
                holder.checkbox.setChecked(false);
                map.put(position, false);
            }
            holder.waybill_num.setText(reaktedBean.getWaybillNumber());
            holder.tv_start_city.setText(reaktedBean.getSCity());
            holder.tv_end_city.setText(reaktedBean.getECity());
            holder.tv_time_data.setText(reaktedBean.getArrivalTime());
            // INVISIBLE hides the link but keeps its space in the row.
            holder.tv_pingjia.setVisibility(View.INVISIBLE);
            holder.tv_data_time.setText(reaktedBean.getCreateTime());
            holder.tv_money.setText(reaktedBean.getAmount());

            // A new listener is attached on each bind and captures this position and bean. A
            // recycled holder's checkbox therefore acts on the row it currently shows.
            holder.checkbox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The CheckBox has already toggled when onClick runs, so isChecked gives the
                    // new state. Setting the same value again changes nothing.
                    boolean isCheck = ((CheckBox) v).isChecked();
                    ((CheckBox) v).setChecked(isCheck);
                    if (isCheck == true) {
                        map.put(position, true);
                        mLists.add("mlist" + position);
                        // A fresh bean per check keeps each list entry a distinct object instead
                        // of mutating the shared field again.
                        mPayRecordBean = new CreatInvoiceBean.PayRecordBean();
                        mPayRecordBean.setPayRecordId(reaktedBean.getPayRecordId());//运单记录id
                        mPayRecordBeanList.add(mPayRecordBean);
                        // The amount is parsed from its text, so a non-numeric string throws
                        // NumberFormatException here.
                        float mAmount = Float.parseFloat(reaktedBean.getAmount());
                        moneys = moneys + mAmount;
                        Logger.e("TAG", "mLists+" + String.valueOf(mLists));
                    } else {
                        map.put(position, false);
                        // remove(Object) drops the first tag equal to this row's tag; the loop's
                        // equals test decides when that call runs.
                        for (int i = 0; i < mLists.size(); i++) {
                            if (mLists.get(i).equals("mlist" + position))
                                mLists.remove("mlist" + position);
                        }
                        // Only the first pay record whose id text equals this row's id is removed.
                        // Comparing through String.valueOf works whatever type the id has.
                        for (int i = 0; i < mPayRecordBeanList.size(); i++) {
                            if (String.valueOf(mPayRecordBeanList.get(i).getPayRecordId()).equals(String.valueOf(reaktedBean.getPayRecordId()))) {
                                mPayRecordBeanList.remove(i);
                                break;
                            }
                        }
                        // Subtracts the same parsed amount that was added on check, so moneys
                        // tracks the sum of checked rows, up to float rounding.
                        moneys = moneys - Float.parseFloat(reaktedBean.getAmount());
                        Logger.e("TAG", "mLists-" + String.valueOf(mLists));
                    }
                    // Reports the full current selection and total after every toggle, not just
                    // this row.
                    if (mOnItemClickLitener != null) {
                        mOnItemClickLitener.onItemClick(mLists, moneys, mPayRecordBeanList);
                    }
                }
            });
        } else if (type == 2) {
            if (invoiceBeanList.size() == 0) {
                return;
            }
            final GetHistoryInvoiceBean.invoiceBean bean = invoiceBeanList.get(position);
            // The checkbox area is removed from the layout in this mode, as it is in mode 3.
            holder.rl_layout_check.setVisibility(View.GONE);

            // With no typeObj only the label shows. Otherwise the title is followed by the tax
            // scaled to a percent; for example, a tax of 0.5 becomes "50.0%".
            if (bean.getTypeObj() == null) {
                holder.waybill_num.setText("发票类型：");
            } else {
                holder.waybill_num.setText("发票类型：" + bean.getTypeObj().getTitle() + StringUtils.toFloat(bean.getTypeObj().getTax(), 0) * 100 + "%");
            }
            holder.tv_start_city.setText("发票代码：" + bean.getInvoiceCode());
            // The end city and arrow are removed, and the start-city view carries the invoice code
            // instead.
            holder.tv_end_city.setVisibility(View.GONE);
            holder.iv_jiantou.setVisibility(View.GONE);
            holder.tv_time_data.setText(bean.getCreateTime());
            holder.tv_pingjia.setVisibility(View.VISIBLE);
            holder.tv_pingjia.setText("查看运单");

            holder.tv_data_time.setText("相关运单：" + bean.getWaybills() + "个运单");
            holder.tv_money.setText("￥" + bean.getTaxAmount());

            // The invoice code is read from the list by the captured position at click time.
            // FLAG_ACTIVITY_NEW_TASK lets startActivity work when context is not an Activity.
            holder.tv_pingjia.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, RelatedWaybillActivity_.class);
                    intent.putExtra("InvoiceCode", invoiceBeanList.get(position).getInvoiceCode());
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            });

            // A tap elsewhere on the row opens the details screen, using the same extra key.
            holder.ll_layout_all.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, WaybillDetailsActivity_.class);
                    intent.putExtra("InvoiceCode", invoiceBeanList.get(position).getInvoiceCode());
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            });


        } else if (type == 3) {
            if (reaktedBeanList.size() == 0) {
                return;
            }
            final GetInvoiceRelatedWayBean.reaktedBean bean = reaktedBeanList.get(position);
            // Mode 3 is read-only: no checkbox and no click handlers.
            holder.rl_layout_check.setVisibility(View.GONE);

            holder.waybill_num.setText("运单编号：" + bean.getWaybillNumber());
            holder.tv_start_city.setText(bean.getSCity());
            holder.tv_end_city.setText(bean.getECity());
            holder.tv_time_data.setText(bean.getArrivalTime());
            holder.tv_pingjia.setVisibility(View.INVISIBLE);
            holder.tv_data_time.setText(bean.getCreateTime());

            holder.tv_money.setText(bean.getAmount());
        }
    }

    @Override
    public int getItemCount() {
        // Modes 1 and 3 both count reaktedBeanList.
        switch (type) {
            case 1:
                return reaktedBeanList.size();
            case 2:
                return invoiceBeanList.size();
            case 3:
                return reaktedBeanList.size();
        }
        return 0;
    }

    /**
     * Looks up every row view once. Because one holder type serves all modes, each bind branch
     * sets the visibility it needs.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_jiantou;
        private RelativeLayout rl_layout_check;
        private TextView tv_start_city, tv_end_city, tv_pingjia, waybill_num
                , tv_time_data, tv_data_time,tv_money;
        private CheckBox checkbox;
        private LinearLayout ll_layout_all;

        public MyViewHolder(View view) {
            super(view);
            rl_layout_check = (RelativeLayout) view.findViewById(R.id.rl_layout_check);
            iv_jiantou = (ImageView) view.findViewById(R.id.iv_jiantou);
            tv_start_city = (TextView) view.findViewById(R.id.tv_start_city);
            tv_end_city = (TextView) view.findViewById(R.id.tv_end_city);
            tv_pingjia = (TextView) view.findViewById(R.id.tv_pingjia);
            waybill_num = (TextView) view.findViewById(R.id.waybill_num);
            tv_time_data = (TextView) view.findViewById(R.id.tv_time_data);
            tv_data_time = (TextView) view.findViewById(R.id.tv_data_time);
            tv_money = (TextView) view.findViewById(R.id.tv_money);
            ll_layout_all = (LinearLayout) view.findViewById(R.id.ll_layout_all);
            checkbox = (CheckBox) view.findViewById(R.id.checkbox);
        }
    }

    //定义回调接口
    public interface OnItemClickLitener {
        /**
         * Called after each checkbox toggle in mode 1, with the adapter's own list fields rather
         * than copies.
         */
        void onItemClick(List<String> mLists, float moneys, List<CreatInvoiceBean.PayRecordBean> mPayRecordBeanList);//点击后的选中的对象集合
    }

}
