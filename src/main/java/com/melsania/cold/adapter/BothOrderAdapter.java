/*
 * Binds order records to rows showing amount, order number, time, up to three commodity pictures
 * and a label. The label depends on type and on whether the order is a total order. type and
 * status come from the constructor or getStatus and decide the labels and button visibility. Every
 * click goes to one OnCheckLogisticsClickListener with an action code: 1 from the cancel button, 2
 * from the whole row. The code comes with the position, the parent order number and the order
 * number.
 */
package com.melsania.cold.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melsania.cold.R;
import com.melsania.cold.bean.jsonbean.GetMyOrderBean;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

// 供应商与购买商订单列表

public class BothOrderAdapter extends RecyclerView.Adapter<BothOrderAdapter.MyViewHolder> {
    /**
     * The constructor replaces this empty list with the caller's list, which is kept by reference.
     */
    private List<GetMyOrderBean.getMyOrderBean> mList = new ArrayList<>();
    Context context;
    int type;
    int status;
    OnCheckLogisticsClickListener onCheckLogisticsClickListener;

    public BothOrderAdapter(Context context, List<GetMyOrderBean.getMyOrderBean> mList, int type, int status) {
        this.context = context;
        this.mList = mList;
        this.type = type;
        this.status = status;
    }

    /**
     * Only stores the values. Rows already bound keep their old labels and buttons until the
     * caller triggers a rebind.
     */
    public void getStatus(int type, int status) {
        this.status = status;
        this.type = type;
    }

    @SuppressLint("InflateParams")
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the item layout's root layout params are not applied.
        View view = View.inflate(context, R.layout.item_rv_my_order, null);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, @SuppressLint("RecyclerView") int position) {
        GetMyOrderBean.getMyOrderBean mBean = mList.get(position);

        holder.item__tv_my_order_money.setText(mBean.getAmount());
        holder.item__tv_my_order_num.setText(mBean.getOrderNumber());
        holder.item__tv_my_order_time.setText(mBean.getTime());
        // Hidden on every bind.
        holder.tv_zcd.setVisibility(View.GONE);

        final String orderId = mBean.getOrderNumber();
        final String pOrderId = mBean.getpOrderNumber();
        // Image slots fill in commodity order; more than three commodities fill all three.
        holder.item_img_two.setImageURI((String) null);
        holder.item_img_three.setImageURI((String) null);
        // Slots two and three are cleared first, so a recycled holder does not show an earlier
        // order's pictures there. For example, two commodities fill slots one and two and leave
        // three empty. With zero commodities no case runs, and slot one keeps whatever it last
        // showed.
        switch (Math.min(mBean.getCommoditys().size(), 3)) {
            case 1:
                holder.item_img_one.setImageURI(mBean.getCommoditys().get(0).getPic());
                break;
            case 2:
                holder.item_img_one.setImageURI(mBean.getCommoditys().get(0).getPic());
                holder.item_img_two.setImageURI(mBean.getCommoditys().get(1).getPic());
                break;
            case 3:
                holder.item_img_one.setImageURI(mBean.getCommoditys().get(0).getPic());
                holder.item_img_two.setImageURI(mBean.getCommoditys().get(1).getPic());
                holder.item_img_three.setImageURI(mBean.getCommoditys().get(2).getPic());
                break;
        }

        // INVISIBLE keeps the buttons' space in the layout. For nonzero status only the cancel
        // button is made visible. The deliver button is never set visible here.
        if (status == 0) {
            holder.item_tv_btn_deliver.setVisibility(View.INVISIBLE);
            holder.item_tv_btn_cancel.setVisibility(View.INVISIBLE);
        } else {
            holder.item_tv_btn_cancel.setVisibility(View.VISIBLE);
        }

        holder.item_tv_btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // There is no null check here, so setOnCheckLogisticsClickListener must be called
                // before the cancel button can be tapped.
                onCheckLogisticsClickListener.onCheckLogisticsClick(1, position, pOrderId, orderId);
            }
        });

        holder.lin_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != onCheckLogisticsClickListener) {
                    onCheckLogisticsClickListener.onCheckLogisticsClick(2, position, pOrderId, orderId);
                }
            }
        });

        // getpOrder 1 marks a total order. type 2 chooses sales labels and any other type chooses
        // purchase labels. For example, type 2 with getpOrder 0 gives "销售订单号".
        int getpOrder = mBean.getpOrder();
        if (type == 2) {
            if (getpOrder == 1) {
                holder.item__tv_my_order_name.setText("总销售订单号  ");
            } else {
                holder.item__tv_my_order_name.setText("销售订单号  ");
            }
        } else {
            if (getpOrder == 1) {
                holder.item__tv_my_order_name.setText("总采购订单号  ");
            } else {
                holder.item__tv_my_order_name.setText("采购订单号  ");
            }
        }

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView item__tv_my_order_name;
        private TextView item__tv_my_order_num;
        private TextView item__tv_my_order_money;
        private TextView item__tv_my_order_time;
        private TextView item_tv_btn_cancel;
        private TextView item_tv_btn_deliver;
        private TextView tv_zcd;
        private SimpleDraweeView item_img_one;
        private SimpleDraweeView item_img_two;
        private SimpleDraweeView item_img_three;
        private LinearLayout item__lout_my_order_more;
        private LinearLayout lin_layout;
        private LinearLayout linout_1;

        public MyViewHolder(View view) {
            super(view);
            tv_zcd = (TextView) view.findViewById(R.id.tv_zcd);
            item__tv_my_order_name = (TextView) view.findViewById(R.id.item__tv_my_order_name);
            item__tv_my_order_num = (TextView) view.findViewById(R.id.item__tv_my_order_num);
            item__tv_my_order_money = (TextView) view.findViewById(R.id.item__tv_my_order_money);
            item__tv_my_order_time = (TextView) view.findViewById(R.id.item__tv_my_order_time);
            item_tv_btn_cancel = (TextView) view.findViewById(R.id.item_tv_btn_cancel);
            item_tv_btn_deliver = (TextView) view.findViewById(R.id.item_tv_btn_deliver);
            item_img_one = (SimpleDraweeView) view.findViewById(R.id.item_img_one);
            item_img_two = (SimpleDraweeView) view.findViewById(R.id.item_img_two);
            item_img_three = (SimpleDraweeView) view.findViewById(R.id.item_img_three);
            item__lout_my_order_more = (LinearLayout) view.findViewById(R.id.item__lout_my_order_more);
            lin_layout = (LinearLayout) view.findViewById(R.id.lin_layout);
            linout_1 = (LinearLayout) view.findViewById(R.id.linout_1);
        }
    }

    //设置回调接口
    public interface OnCheckLogisticsClickListener {
        /**
         * type carries the action code: 1 for the cancel button, 2 for a row tap.
         */
        public void onCheckLogisticsClick(int type, int position, String pOrderId, String orderId);
    }

    public void setOnCheckLogisticsClickListener(OnCheckLogisticsClickListener onCheckLogisticsClickListener) {
        this.onCheckLogisticsClickListener = onCheckLogisticsClickListener;
    }
}
