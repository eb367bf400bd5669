/*
 * Lists the user's purchase service orders and passes row actions to a listener. Binding fills
 * each row from a UserPurchaseServerOrderBean, maps its status code to a label and a colour, and
 * chooses the logistics text. Four click targets, iv_delete, iv_guanlian, iv_repeat and the whole
 * row, each call a matching OnItemClickListener method with that row's bean. The listener is
 * optional: every click checks it for null, so taps do nothing until one is set.
 */
package com.melsania.cold.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melsania.cold.R;
import com.melsania.cold.bean.jsonbean.UserPurchaseServerOrderBean;

import java.util.List;

public class PurchaseHistoryAdapter extends RecyclerView.Adapter<PurchaseHistoryAdapter.Holder>{

    /**
     * May be null; getItemCount then reports zero rows, so nothing is bound.
     */
    private List<UserPurchaseServerOrderBean> mList;
    private Context mContext;
    private OnItemClickListener mListener;

    public PurchaseHistoryAdapter(Context mContext, List<UserPurchaseServerOrderBean> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    /**
     * Can be set or replaced at any time, because each click reads the field when it fires, not
     * when the row was bound.
     */
    public void setListener(OnItemClickListener mListener) {
        this.mListener = mListener;
    }

    @Override
    public PurchaseHistoryAdapter.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent without attaching lets the row's root layout params resolve
        // against the RecyclerView. The RecyclerView then attaches the view itself.
        return new PurchaseHistoryAdapter.Holder(LayoutInflater.from(mContext).inflate(R.layout.item_purchase_history, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // Final so that every click handler below captures this row's bean as of this bind.
        final UserPurchaseServerOrderBean bean = mList.get(position);
        holder.tv_name.setText(bean.getContact());
        // Status 0 to 3 each set both text and colour. Any other status sets neither, so a
        // recycled holder keeps the label and colour of the row it showed before.
        switch (bean.getStatus()){
            case 0:
                holder.tv_status.setText("待接单");
                holder.tv_status.setTextColor(mContext.getResources().getColor(R.color
                        .color_progress_orange));
                break;
            case 1:
                holder.tv_status.setText("已签收");
                holder.tv_status.setTextColor(mContext.getResources().getColor(R.color.color_blue));
                break;
            case 2:
                holder.tv_status.setText("已取消");
                holder.tv_status.setTextColor(mContext.getResources().getColor(R.color.black));
                break;
            case 3:
                holder.tv_status.setText("已发货");
                holder.tv_status.setTextColor(mContext.getResources().getColor(R.color
                        .color_progress_red));
                break;
        }
        holder.tv_order_num.setText(bean.getOrderNumber());
        holder.tv_money.setText(bean.getAmount());
        holder.tv_count.setText(bean.getcCount());
        holder.tv_date.setText(bean.getTime());
        holder.tv_creator.setText(bean.getContact());
        // mxDelivery 1 shows a fixed delivery label. Any other value shows the bean's own
        // logistics text.
        if (bean.getMxDelivery()==1){
            holder.tv_wuliu.setText("示例冷链配送");
        }else {
            holder.tv_wuliu.setText(bean.getLogistics());
        }
        holder.tv_remark.setText(bean.getRemark());

        holder.iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener!=null){
                    mListener.clickDelete(bean);
                }
            }
        });
        holder.iv_guanlian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener!=null){
                    mListener.clickConversion(bean);
                }
            }
        });
        holder.iv_repeat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener!=null){
                    mListener.clickRepeat(bean);
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener!=null){
                    mListener.clickItem(bean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Null-safe, unlike a plain size call, so the adapter can be attached before data arrives.
        return mList==null?0:mList.size();
    }

    /**
     * Static, so holders keep no reference to the adapter; each one only holds its row's views,
     * looked up once at creation.
     */
    static class Holder extends RecyclerView.ViewHolder {

        private TextView tv_name;
        private TextView tv_status;
        private TextView tv_order_num;
        private TextView tv_money;
        private TextView tv_count;
        private TextView tv_date;
        private TextView tv_creator;
        private TextView tv_wuliu;
        private TextView tv_remark;
        private ImageView iv_delete;
        private ImageView iv_guanlian;
        private ImageView iv_repeat;

        public Holder(View view) {
            super(view);
            tv_name = view.findViewById(R.id.tv_name);
            tv_status = view.findViewById(R.id.tv_status);
            tv_order_num = view.findViewById(R.id.tv_order_num);
            tv_money = view.findViewById(R.id.tv_money);
            tv_count = view.findViewById(R.id.tv_count);
            tv_date = view.findViewById(R.id.tv_date);
            tv_creator = view.findViewById(R.id.tv_creator);
            tv_wuliu = view.findViewById(R.id.tv_wuliu);
            tv_remark = view.findViewById(R.id.tv_remark);
            iv_delete = view.findViewById(R.id.iv_delete);
            iv_guanlian = view.findViewById(R.id.iv_guanlian);
            iv_repeat = view.findViewById(R.id.iv_repeat);
        }
    }


    /**
     * Each method receives the bean bound to the tapped row. Which view triggers which method is
     * fixed in onBindViewHolder.
     */
    public interface OnItemClickListener{
        public void clickConversion(UserPurchaseServerOrderBean bean);
        public void clickRepeat(UserPurchaseServerOrderBean bean);
        public void clickDelete(UserPurchaseServerOrderBean bean);
        public void clickItem(UserPurchaseServerOrderBean bean);
    }
}
