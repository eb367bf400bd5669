/*
 * Lists account flow entries, choosing one of two row layouts by entry type and filling each row
 * by its type code. Types 7 to 14, 17 and 18 use the fee layout, which shows date, order id, a fee
 * label and the amount. All other types use the month info layout: types 1, 2, 3 and 5 are filled
 * there, and the rest are cleared. Tapping a row passes its bean to a listener registered through
 * the method named OnItemClickListener.
 */
package com.melsania.cold.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melsania.cold.R;
import com.melsania.cold.bean.jsonbean.AccountIOFlowBean;

import java.util.List;

public class CheckMonthInfoListAdapter extends RecyclerView.Adapter<CheckMonthInfoListAdapter.MyViewHolder> {

    private Context context;
    private List<AccountIOFlowBean.DetailBean> mList;
    private OnItemClickListener onItemClickListener;

    @Override
    public int getItemViewType(int position) {
        switch (mList.get(position).getType()) {
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 17:
            case 18:
                return 1;

            default:
                return 0;
        }
    }

    /**
     * The list is kept as passed, so getItemCount and binding always read its current contents.
     */
    public CheckMonthInfoListAdapter(Context context, List<AccountIOFlowBean.DetailBean> adapterList) {
        this.context = context;
        this.mList = adapterList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder;
        // View type 1 gets the fee layout, and every other value gets the month info layout.
        if (viewType == 1) {
            holder = new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_check_money_info, parent, false));
        } else {
            holder = new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_month_info_list, parent, false));
        }

        return holder;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final AccountIOFlowBean.DetailBean bean = mList.get(position);

        // Types with no case of their own, such as 4 or 6, fall to the default case, which clears
        // the text a recycled row showed before.
        switch (bean.getType()) {

            case 1:
                holder.tv_num_name.setText("配送费用 运单号：");
                holder.tv_num.setText(bean.getOrderId());
                holder.tv_time.setText(bean.getDate());
                // The amount is prefixed with the yuan sign, and the order id is shown after the
                // delivery fee label.
                holder.tv_money.setText("￥" + bean.getMoney());


                break;
            case 2:
                // The date is split by character position. For a "yyyy-MM-dd HH:mm:ss" string,
                // substring(11, 19) gives the time and substring(0, 11) gives the date with a
                // trailing space. A date shorter than 19 characters throws
                // StringIndexOutOfBoundsException.
                holder.tv_num_name.setText(bean.getDate().substring(11, 19));
                holder.tv_num.setText("租赁消费：" + bean.getMoney() + "元");
                holder.tv_neam_info.setText(bean.getDate().substring(0, 11));
                holder.tv_name.setText(bean.getDesc());
                break;
            case 3:
                holder.tv_num_name.setText(bean.getDesc());
                holder.tv_num.setText(bean.getOrderId());
                holder.tv_time.setText(bean.getDate());
                holder.tv_money.setText("￥" + bean.getMoney());
                // Type 3 shows its description as the title and fixed labels for consumption type
                // and invoice fee.
                holder.tv_neam_info.setText("消费类型");
                holder.tv_name.setText("发票费");
                break;
            // Type 5 fills the same fields with the same label as type 1.
            case 5:
                holder.tv_num_name.setText("配送费用 运单号：");
                holder.tv_num.setText(bean.getOrderId());
                holder.tv_time.setText(bean.getDate());
                holder.tv_money.setText("￥" + bean.getMoney());
                break;
            // The fee cases differ only in their label. Prefixing "" makes setText take text,
            // whatever numeric type getMoney returns, so an int is never read as a resource id.
            case 7:
                holder.tv_time.setText(bean.getDate());
                holder.tv_code.setText(bean.getOrderId());
                holder.tv_type.setText("装车费：");
                holder.tv_money.setText("" + bean.getMoney());

                break;

            case 8:
                holder.tv_time.setText(bean.getDate());
                holder.tv_code.setText(bean.getOrderId());
                holder.tv_type.setText("卸车费：");
                holder.tv_money.setText("" + bean.getMoney());
                break;

            case 9:
                holder.tv_time.setText(bean.getDate());
                holder.tv_code.setText(bean.getOrderId());
                holder.tv_type.setText("上架费：");
                holder.tv_money.setText("" + bean.getMoney());
                break;


            case 10:
                holder.tv_time.setText(bean.getDate());
                holder.tv_code.setText(bean.getOrderId());
                holder.tv_type.setText("下架费：");
                holder.tv_money.setText("" + bean.getMoney());
                break;


            case 11:
                holder.tv_time.setText(bean.getDate());
                holder.tv_code.setText(bean.getOrderId());
                holder.tv_type.setText("条码费：");
                holder.tv_money.setText("" + bean.getMoney());
                break;


            case 12:
                holder.tv_time.setText(bean.getDate());
                holder.tv_code.setText(bean.getOrderId());
                holder.tv_type.setText("管理费：");
                holder.tv_money.setText("" + bean.getMoney());
                break;


            case 13:
                holder.tv_time.setText(bean.getDate());
                holder.tv_code.setText(bean.getOrderId());
                holder.tv_type.setText("单据费：");
                holder.tv_money.setText("" + bean.getMoney());
                break;


            case 14:
                holder.tv_time.setText(bean.getDate());
                holder.tv_code.setText(bean.getOrderId());
                holder.tv_type.setText("出库单：");
                holder.tv_money.setText("" + bean.getMoney());
                break;


            case 17:
                holder.tv_time.setText(bean.getDate());
                holder.tv_code.setText(bean.getOrderId());
                holder.tv_type.setText("装卸费：");
                holder.tv_money.setText("" + bean.getMoney());
                break;
            case 18:
                holder.tv_time.setText(bean.getDate());
                holder.tv_code.setText(bean.getOrderId());
                holder.tv_type.setText("操作费：");
                holder.tv_money.setText("" + bean.getMoney());
                break;
            default:
                holder.tv_num_name.setText("");
                holder.tv_num.setText("");
                holder.tv_time.setText("");
                holder.tv_money.setText("");
                holder.tv_neam_info.setText("");
                holder.tv_name.setText("");
                break;

        }

        // The bean is captured at bind time, so a tap passes the entry shown in this row, and
        // nothing happens while no listener is set.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemCLickListener(bean);
                }
            }
        });


    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Registers the row-tap listener, and a later call replaces the earlier one.
     */
    public void OnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemCLickListener(AccountIOFlowBean.DetailBean detailBean);
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * One holder class serves both layouts, and each case writes only the fields of the layout
         * its type maps to.
         */
        TextView tv_num, tv_num_name, tv_time, tv_name, tv_money, tv_neam_info,tv_code,tv_type;

        public MyViewHolder(View view) {
            super(view);
            tv_num = view.findViewById(R.id.tv_num);
            tv_num_name = view.findViewById(R.id.tv_num_name);
            tv_time = view.findViewById(R.id.tv_time);
            tv_name = view.findViewById(R.id.tv_name);
            tv_money = view.findViewById(R.id.tv_money);
            tv_neam_info = view.findViewById(R.id.tv_neam_info);
            tv_code = view.findViewById(R.id.tv_code);
            tv_type = view.findViewById(R.id.tv_type);
        }
    }
}
