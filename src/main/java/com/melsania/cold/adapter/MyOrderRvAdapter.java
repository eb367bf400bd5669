/*
 * Binds order rows for a RecyclerView: each row shows amount, number, time, a horizontal strip of
 * commodity images and a title picked by orderType, then sets which buttons show and where taps
 * lead. The mode fields cType, status and type come from a constructor or getCtype and steer both
 * the visibility chain and the click targets. Click handlers read those fields when tapped, not
 * when bound. Taps open OrderDetailsActivity_, OrderDetailListActivity_ or CheckGoodsListActivity_
 * with order data as extras, pass the deliver tap to an OnCheckLogisticsClickListener, or in cType
 * 2 store the order number in static mMsg and finish the host activity.
 */
package com.melsania.cold.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melsania.cold.R;
import com.melsania.cold.activity.CheckGoodsListActivity_;
import com.melsania.cold.activity.MyOrderActivity;
import com.melsania.cold.activity.OrderDetailListActivity_;
import com.melsania.cold.activity.OrderDetailsActivity_;
import com.melsania.cold.bean.jsonbean.GetMyOrderBean;

import java.util.List;

public class MyOrderRvAdapter extends RecyclerView.Adapter<MyOrderRvAdapter.MyViewHolder> {

    private List<GetMyOrderBean.getMyOrderBean> mList;
    private Context context;
    /**
     * Passed through unchanged as the oType extra to the detail and check screens.
     */
    private int oType;
    int type;
    private int cType;//  cType 2:选择订单
    private int status = 0;//订单状态
    /**
     * Title prefixes indexed by orderType 1 to 5, with index 0 blank. The total variant is used
     * when the order's pOrder is 1.
     */
    private static final String[] totalOrderText = {"", "总采购订单号  ", "总销售订单号  ", "总出库订单号  ", "总入库订单号  ", "总调拨订单号  "};
    private static final String[] orderText = {"", "采购订单号  ", "销售订单号  ", "出库订单号  ", "入库订单号  ", "调拨订单号  "};

    /**
     * status starts as the caller's and changes through getCtype.
     */
    public MyOrderRvAdapter(Context con, List<GetMyOrderBean.getMyOrderBean> list, int oType, int cType, int type, int status) {
        context = con;
        mList = list;
        this.oType = oType;
        this.cType = cType;
        this.type = type;
        this.status = status;
    }

    /**
     * Only the second constructor sets this, and only the cType 2 row tap uses it.
     */
    private MyOrderActivity act;

    /**
     * Leaves oType, type and status at 0, so rows bind as if those were zero until getCtype is
     * called.
     */
    public MyOrderRvAdapter(Context con, List<GetMyOrderBean.getMyOrderBean> list, int pcType, MyOrderActivity act) {
        context = con;
        mList = list;
        this.cType = pcType;
        this.act = act;
    }

    /**
     * Replaces the three mode fields without notifying the adapter. Rows already bound keep their
     * buttons until rebound, for example after notifyDataSetChanged. Their click handlers see the
     * new type and status at once, because they read the fields when tapped.
     */
    public void getCtype(int c, int status, int type) {
        cType = c;
        this.status = status;
        this.type = type;
    }

    @Override
    public MyOrderRvAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Both branches inflate the same layout with a null root, so cType does not change the row
        // view.
        if (cType == 0) {
            view = View.inflate(context, R.layout.item_rv_my_order, null);
        } else {
            view = View.inflate(context, R.layout.item_rv_my_order, null);
        }
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(final MyOrderRvAdapter.MyViewHolder holder, final int position) {

        final GetMyOrderBean.getMyOrderBean getMyOrderBean = mList.get(position);

        final int orderConfirmed = getMyOrderBean.getOrderConfirmed();

        //是否需要确认完成 1需要确认
        final int isNeedConfirm = getMyOrderBean.getIsNeedConfirm();

        // Appending to an empty string turns the delivery and character values into Strings, the
        // type the logistics callback takes.
        final String delivery = getMyOrderBean.getDelivery() + "";

        final String character = getMyOrderBean.getCharacter() + "";

        holder.item__tv_my_order_money.setText(getMyOrderBean.getAmount());
        holder.item__tv_my_order_num.setText(getMyOrderBean.getOrderNumber());
        holder.item__tv_my_order_time.setText(getMyOrderBean.getTime());
        // tv_zcd is hidden on every bind.
        holder.tv_zcd.setVisibility(View.GONE);
        final String orderId = getMyOrderBean.getOrderNumber();
        final String pOrderId = getMyOrderBean.getpOrderNumber();
        // A fresh layout manager and OrderImageAdapter are made on each bind, so a recycled row's
        // nested image list shows this order's commodities.
        holder.rv_img.setLayoutManager(new LinearLayoutManager(context, OrientationHelper.HORIZONTAL
                , false));
        OrderImageAdapter orderImageAdapter = new OrderImageAdapter(context, getMyOrderBean.getCommoditys());
        holder.rv_img.setAdapter(orderImageAdapter);
        // The first matching branch wins, so order matters. With cType 1, status 3 shows deliver
        // and cancel even when type is not 0. Otherwise a non-zero type shows cancel and keeps
        // deliver's space with INVISIBLE, and status 1 or 2 shows cancel only. Example: cType 1,
        // status 1, type 2 takes the second branch, not the third.
        if (cType == 1 && status == 3) {
            holder.item_tv_btn_deliver.setVisibility(View.VISIBLE);
            holder.item_tv_btn_cancel.setVisibility(View.VISIBLE);
            holder.tv_check.setVisibility(View.GONE);
            holder.linout_1.setVisibility(View.VISIBLE);
        } else if (cType == 1 && type != 0) {
            holder.item_tv_btn_cancel.setVisibility(View.VISIBLE);
            holder.item_tv_btn_deliver.setVisibility(View.INVISIBLE);
            holder.tv_check.setVisibility(View.GONE);
            holder.linout_1.setVisibility(View.VISIBLE);
        } else if (cType == 1 && status == 1) {
            holder.item_tv_btn_cancel.setVisibility(View.VISIBLE);
            holder.item_tv_btn_deliver.setVisibility(View.GONE);
            holder.tv_check.setVisibility(View.GONE);
            holder.linout_1.setVisibility(View.VISIBLE);
        } else if (cType == 1 && status == 2) {
            holder.item_tv_btn_cancel.setVisibility(View.VISIBLE);
            holder.item_tv_btn_deliver.setVisibility(View.GONE);
            holder.tv_check.setVisibility(View.GONE);
            holder.linout_1.setVisibility(View.VISIBLE);
        } else if (cType == 0 && status == 0&&type==2&&orderConfirmed==0&&isNeedConfirm==1) {

            holder.linout_1.setVisibility(View.GONE);
            holder.tv_check.setVisibility(View.VISIBLE);
        } else {
            holder.item_tv_btn_cancel.setVisibility(View.GONE);
            holder.tv_check.setVisibility(View.GONE);
            holder.linout_1.setVisibility(View.VISIBLE);
            holder.item_tv_btn_deliver.setVisibility(View.GONE);
        }
        // Opens order details by orderNumber. For cType 1 this handler is replaced below.
        holder.item_tv_btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String orderId = getMyOrderBean.getOrderNumber();
                Intent intent = new Intent(context, OrderDetailsActivity_.class);
                intent.putExtra("orderNumber", orderId);
                intent.putExtra("oType", oType);
                intent.putExtra("status", status);

                //跳转到订单详情
                context.startActivity(intent);
            }
        });
        /**
         * 查看按钮跳转
         */
        holder.tv_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, CheckGoodsListActivity_.class);
                intent.putExtra("oType", oType);
                intent.putExtra("pOrderId", pOrderId);
                context.startActivity(intent);
            }
        });
        // Row taps depend on cType: 0 opens the parent order's list, 1 opens this order's details,
        // and 2 records the order as the selection and closes the activity. Other values attach no
        // new handler.
        if (cType == 0) {
            holder.lin_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, OrderDetailListActivity_.class);
                    intent.putExtra("pOrderNumber", pOrderId);
                    intent.putExtra("type", type);
                    intent.putExtra("status", status);
                    intent.putExtra("oFlag", 1);
                    intent.putExtra("orderConfirmed", orderConfirmed);
                    context.startActivity(intent);
                }
            });
        } else if (cType == 1) {
            holder.lin_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String orderId = getMyOrderBean.getOrderNumber();
                    Intent intent = new Intent(context, OrderDetailsActivity_.class);
                    intent.putExtra("orderNumber", orderId);
                    intent.putExtra("oType", oType);
                    intent.putExtra("type", type);
                    intent.putExtra("status", status);

                    context.startActivity(intent);
                }
            });
            // Replaces the cancel handler set above, so in cType 1 the cancel button opens the
            // parent order's list instead of the order details.
            holder.item_tv_btn_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, OrderDetailListActivity_.class);
                    intent.putExtra("pOrderNumber", pOrderId);
                    intent.putExtra("type", type);
                    intent.putExtra("status", status);
                    intent.putExtra("oFlag", 1);
                    intent.putExtra("orderConfirmed", orderConfirmed);
                    context.startActivity(intent);
                }
            });
            holder.item_tv_btn_deliver.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes mCode 1 and the position this row was bound with. Without a
                    // registered listener the tap does nothing.
                    if (onCheckLogisticsClickListener != null) {
                        onCheckLogisticsClickListener.onCheckLogisticsClick2(1, position, orderId, delivery, character);
                    }
                }
            });
        } else if (cType == 2) {
            // Runs after the visibility chain, which may have shown linout_1, so selection rows
            // always end with it hidden.
            holder.linout_1.setVisibility(View.GONE);
            holder.lin_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Written to a static field, so the value outlives this adapter and its
                    // activity, where other code can read it.
                    mMsg = getMyOrderBean.getOrderNumber();
                    act.finish();
                }
            });
        }
        // The title uses orderType as an index into totalOrderText when pOrder is 1, and into
        // orderText otherwise. Out-of-range values give an empty title. Both arms of the type == 2
        // test do the same lookup. Example: pOrder 0 with orderType 3 gives orderText[3].
        int isPorder = getMyOrderBean.getpOrder();
        int order = getMyOrderBean.getOrderType();
        if (type == 2) {
            if (isPorder == 1) {
                String text = (order >= 0 && order < totalOrderText.length) ? totalOrderText[order] : "";
                holder.item__tv_my_order_name.setText(text);
            } else {
                String text = (order >= 0 && order < orderText.length) ? orderText[order] : "";
                holder.item__tv_my_order_name.setText(text);
            }
        } else {
            if (isPorder == 1) {
                String text = (order >= 0 && order < totalOrderText.length) ? totalOrderText[order] : "";
                holder.item__tv_my_order_name.setText(text);
            } else {
                String text = (order >= 0 && order < orderText.length) ? orderText[order] : "";
                holder.item__tv_my_order_name.setText(text);
            }
        }
    }

    @Override
    public int getItemCount() {
        // mList must be non-null. The adapter holds the caller's list itself, so changes to it
        // appear only after a notify call.
        return mList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView item__tv_my_order_name;//  标题
        private TextView item__tv_my_order_num;//   订单号
        private TextView item__tv_my_order_money;// 订单总额
        private TextView item__tv_my_order_time;// 时间
        private TextView item_tv_btn_cancel;//  按钮
        private TextView item_tv_btn_deliver;//按钮
        private TextView tv_check;//按钮
        private TextView tv_zcd;//按钮

        private RecyclerView rv_img;//  图片列表
        private LinearLayout lin_layout;//跳转
        private LinearLayout linout_1;

        public MyViewHolder(View view) {
            super(view);
            tv_zcd = view.findViewById(R.id.tv_zcd);
            tv_check = view.findViewById(R.id.tv_check);
            item__tv_my_order_name = (TextView) view.findViewById(R.id.item__tv_my_order_name);
            item__tv_my_order_num = (TextView) view.findViewById(R.id.item__tv_my_order_num);
            item__tv_my_order_money = (TextView) view.findViewById(R.id.item__tv_my_order_money);
            item__tv_my_order_time = (TextView) view.findViewById(R.id.item__tv_my_order_time);
            item_tv_btn_cancel = (TextView) view.findViewById(R.id.item_tv_btn_cancel);
            item_tv_btn_deliver = (TextView) view.findViewById(R.id.item_tv_btn_deliver);

            // The image strip's view id is linout_img.
            rv_img = (RecyclerView) view.findViewById(R.id.linout_img);
            lin_layout = (LinearLayout) view.findViewById(R.id.lin_layout);
            linout_1 = (LinearLayout) view.findViewById(R.id.linout_1);
        }
    }

    /**
     * Shared by all adapter instances; in this class only the cType 2 row tap writes it.
     */
    public static String mMsg;

    private OnCheckLogisticsClickListener onCheckLogisticsClickListener;

    /**
     * This adapter calls only onCheckLogisticsClick2, from the deliver button in cType 1 rows.
     */
    public interface OnCheckLogisticsClickListener {
        void onCheckLogisticsClick(int mCode, int position, String orderId, String delivery);

        void onCheckLogisticsClick2(int mCode, int position, String orderId, String delivery, String character);
    }

    public void setOnCheckLogisticsClickListener(OnCheckLogisticsClickListener onCheckLogisticsClickListener) {
        this.onCheckLogisticsClickListener = onCheckLogisticsClickListener;
    }
}
