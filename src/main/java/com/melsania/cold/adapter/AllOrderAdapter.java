/*
 * Renders a list of orders where a single adapter-wide state, not the item, picks both the row
 * layout and the binding routine. States 1, 4 and 6 use one layout with caiGou, 2 and 7 use a
 * second layout with xiaoShou, 3 uses that same layout with chuKu, and 5 uses a third layout with
 * diaoBo. Each binder fills the holder from the item at the position. It chooses status text,
 * color and button visibility from the item's numeric status, and wires taps to the listener's
 * item, delete and accept callbacks, each guarded against a missing listener. Because
 * getItemViewType returns the state, holders built for one state are never reused for another.
 */
package com.melsania.cold.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melsania.cold.R;
import com.melsania.cold.bean.jsonbean.UserOrderListBean;
import com.melsania.cold.utils.DateUtils;

import java.util.List;

public class AllOrderAdapter extends RecyclerView.Adapter<AllOrderAdapter.Holder> {

    private Context mContext;
    private List<UserOrderListBean> mList;
    /**
     * Shared by every row and read by getItemViewType, onCreateViewHolder and onBindViewHolder, so
     * all rows use the same layout and binder.
     */
    private int state;
    /**
     * Null until setListener is called; every callback checks it, so taps before then do nothing.
     */
    private OnItemClickListener mListener;

    public AllOrderAdapter(Context context, List<UserOrderListBean> list, int state) {
        mContext = context;
        mList = list;
        this.state = state;
    }

    /**
     * Only stores the value; rows already on screen keep their layout and binding until the
     * adapter is notified of a change.
     */
    public void setState(int state) {
        this.state = state;
    }

    public void setListener(OnItemClickListener listener) {
        mListener = listener;
    }

    /**
     * Returning the state makes the RecyclerView keep a separate holder pool per state, so a
     * holder inflated for one layout, or relabelled by chuKu for state 3, is never bound under
     * another state.
     */
    @Override
    public int getItemViewType(int position) {
        return state;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The viewType argument is ignored in favour of the field; since getItemViewType returns
        // the same field, the two agree as long as the state does not change between the calls.
        switch (state) {
            case 1:
            case 4:
            case 6:
                return new Holder(LayoutInflater.from(mContext).inflate(R.layout.item_all_order_caigou, parent, false));
            case 2:
            case 3:
                return new Holder(LayoutInflater.from(mContext).inflate(R.layout.item_all_order_xiaoshou, parent, false));
            case 5:
                return new Holder(LayoutInflater.from(mContext).inflate(R.layout.item_all_order_diaobo, parent, false));
            case 7:
                return new Holder(LayoutInflater.from(mContext).inflate(R.layout.item_all_order_xiaoshou, parent, false));
            // Any state outside 1 to 7 returns no holder, which RecyclerView cannot use.
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // State 3 shares the layout of 2 and 7 but gets its own binder; any other state binds
        // nothing.
        switch (state) {
            case 1:
            case 4:
            case 6:
                caiGou(holder, position);
                break;
            case 2:
            case 7:
                xiaoShou(holder, position);
                break;
            case 3:
                chuKu(holder, position);
                break;
            case 5:
                diaoBo(holder, position);
                break;
            default:
                break;
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * 采购、退货详情
     */
    private void caiGou(final RecyclerView.ViewHolder holder, final int position) {
        // Binds a row in the purchase layout: contact, in-warehouse name, order number, amount
        // with a currency suffix, date, address, logistics and remark, plus status-dependent text,
        // color and delete icon. The position given to the delete and item callbacks is the one
        // captured at bind time. The new badge shows only when the time string equals today's date
        // formatted as yyyy-MM-dd, so a time with any clock part never shows it.
        UserOrderListBean item = mList.get(position);
        ((Holder) holder).iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onClickDelete(position);
                }
            }
        });
        ((Holder) holder).tv_name.setText(item.getContact());
        ((Holder) holder).tv_status.setVisibility(View.VISIBLE);
        // Statuses 0 and 3 keep the delete icon visible, while 1 and 2 hide it with INVISIBLE so
        // the row keeps its space. A status outside 0 to 3 leaves text, color and icon as the
        // recycled holder last had them.
        if (item.getStatus() == 0) { //待确认
            ((Holder) holder).tv_status.setText("待确认");
            ((Holder) holder).tv_status.setTextColor(mContext.getResources().getColor(R.color.color_progress_orange));
            ((Holder) holder).iv_delete.setVisibility(View.VISIBLE);
        } else if (item.getStatus() == 1) { //已完成
            ((Holder) holder).tv_status.setText("已入库");
            ((Holder) holder).tv_status.setTextColor(mContext.getResources().getColor(R.color.color_blue));
            ((Holder) holder).iv_delete.setVisibility(View.INVISIBLE);
        } else if (item.getStatus() == 2) { //已取消
            ((Holder) holder).tv_status.setText("已取消");
            ((Holder) holder).tv_status.setTextColor(mContext.getResources().getColor(R.color.color_progress_red));
            ((Holder) holder).iv_delete.setVisibility(View.INVISIBLE);
        } else if (item.getStatus() == 3) { //待入库
            ((Holder) holder).tv_status.setText("待入库");
            ((Holder) holder).tv_status.setTextColor(mContext.getResources().getColor(R.color.black));
            ((Holder) holder).iv_delete.setVisibility(View.VISIBLE);
        }
        ((Holder) holder).tv_warehouse.setText(item.getInWName());
        ((Holder) holder).tv_code.setText(item.getOrderNumber());
        ((Holder) holder).tv_money.setText(item.getAmount() + "元");
        ((Holder) holder).tv_date.setText(item.getTime());
        ((Holder) holder).iv_new.setVisibility(TextUtils.equals(item.getTime(), DateUtils.getCurrDateStr("yyyy-MM-dd")) ? View.VISIBLE : View.GONE);
        ((Holder) holder).tv_address.setText(item.getAddress());
        ((Holder) holder).tv_wuliu.setText(item.getLogistics());
        ((Holder) holder).tv_beizhu.setText(item.getRemark());
        ((Holder) holder).itemView.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onClickItem(position);
            }
        });
    }

    /**
     * 销售、退货详情
     */
    private void xiaoShou(final RecyclerView.ViewHolder holder, final int position) {
        // Binds a row in the sales layout with the out-warehouse name in place of the in-warehouse
        // one; chuKu reuses it as well. The accept button, whose tap goes to onClickJieDan, shows
        // whenever the status is 0, with or without a required confirmation. The new badge follows
        // the same today's-date match as in caiGou.
        UserOrderListBean item = mList.get(position);
        ((Holder) holder).iv_delete.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onClickDelete(position);
            }
        });
        ((Holder) holder).tv_name.setText(item.getContact());
        // An order that needs confirmation and is still at status 0 shows the accept button and
        // the delete icon, with no status text.
        if (item.getIsNeedConfirm() == 1 && item.getStatus() == 0) {
            ((Holder) holder).iv_jiedan.setVisibility(View.VISIBLE);
            ((Holder) holder).tv_status.setVisibility(View.GONE);
            ((Holder) holder).iv_delete.setVisibility(View.VISIBLE);
            ((Holder) holder).iv_jiedan.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.onClickJieDan(position);
                }
            });
        } else {
            // Every branch here sets the status text VISIBLE again, because a recycled holder may
            // come from the confirmation branch that hid it, and sets the accept button's
            // visibility for the same reason. Status 0 keeps both the accept button and the delete
            // icon, 1 and 2 hide both, and 3 hides only the accept button; other statuses change
            // none of these.
            if (item.getStatus() == 0) {  //未处理
                ((Holder) holder).iv_jiedan.setVisibility(View.VISIBLE);
                ((Holder) holder).tv_status.setVisibility(View.VISIBLE);
                ((Holder) holder).tv_status.setText("未处理");
                ((Holder) holder).iv_jiedan.setOnClickListener(v -> {
                    if (mListener != null) {
                        mListener.onClickJieDan(position);
                    }
                });
                ((Holder) holder).tv_status.setTextColor(mContext.getResources().getColor(R.color.black));
                ((Holder) holder).iv_delete.setVisibility(View.VISIBLE);
            } else if (item.getStatus() == 1) { //已完成
                ((Holder) holder).iv_jiedan.setVisibility(View.GONE);
                ((Holder) holder).tv_status.setVisibility(View.VISIBLE);
                ((Holder) holder).tv_status.setText("已出库");
                ((Holder) holder).tv_status.setTextColor(mContext.getResources().getColor(R.color.color_blue));
                ((Holder) holder).iv_delete.setVisibility(View.INVISIBLE);
            } else if (item.getStatus() == 2) { //已取消
                ((Holder) holder).iv_jiedan.setVisibility(View.GONE);
                ((Holder) holder).tv_status.setVisibility(View.VISIBLE);
                ((Holder) holder).tv_status.setText("已取消");
                ((Holder) holder).tv_status.setTextColor(mContext.getResources().getColor(R.color.color_progress_red));
                ((Holder) holder).iv_delete.setVisibility(View.INVISIBLE);
            } else if (item.getStatus() == 3) { //待出库
                ((Holder) holder).iv_jiedan.setVisibility(View.GONE);
                ((Holder) holder).tv_status.setVisibility(View.VISIBLE);
                ((Holder) holder).tv_status.setText("待出库");
                ((Holder) holder).tv_status.setTextColor(mContext.getResources().getColor(R.color.black));
                ((Holder) holder).iv_delete.setVisibility(View.VISIBLE);
            }
        }
        ((Holder) holder).tv_warehouse.setText(item.getOutWName());
        ((Holder) holder).tv_code.setText(item.getOrderNumber());
        ((Holder) holder).tv_money.setText(item.getAmount() + "元");
        ((Holder) holder).tv_date.setText(item.getTime());
        ((Holder) holder).iv_new.setVisibility(TextUtils.equals(item.getTime(), DateUtils.getCurrDateStr("yyyy-MM-dd")) ? View.VISIBLE : View.GONE);
        ((Holder) holder).tv_address.setText(item.getAddress());
        ((Holder) holder).tv_wuliu.setText(item.getLogistics());
        ((Holder) holder).tv_beizhu.setText(item.getRemark());
        ((Holder) holder).itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onClickItem(position);
                }
            }
        });
    }

    /**
     * 出库、退货详情
     */
    private void chuKu(final RecyclerView.ViewHolder holder, int position) {
        // Binds exactly as a sales row, then overwrites the order-number caption. Because state 3
        // has its own view type, this changed caption never appears on state 2 or 7 rows.
        xiaoShou(holder, position);
        ((Holder) holder).tv_code_text.setText("出库单号: ");
    }

    private void ruKu(final RecyclerView.ViewHolder holder, int position) {

    }

    /**
     * 调拨详情
     */
    private void diaoBo(final RecyclerView.ViewHolder holder, final int position) {
        // Binds a transfer row: the order number takes the name slot, and both warehouse names
        // appear in corner brackets, each followed by the text from getOutTName or getInTName. The
        // count replaces the amount, with a piece suffix. Address and the new badge are not set
        // here.
        UserOrderListBean item = mList.get(position);
        ((Holder) holder).iv_delete.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onClickDelete(position);
            }
        });
        ((Holder) holder).tv_name.setText(item.getOrderNumber());
        // With no default branch, a status outside 0 to 3 leaves text, color and delete icon from
        // the holder's previous bind. Statuses 0 and 3 keep the delete icon, while 1 and 2 make it
        // INVISIBLE.
        switch (item.getStatus()) {
            case 0:  //待出库
                ((Holder) holder).iv_delete.setVisibility(View.VISIBLE);
                ((Holder) holder).tv_status.setText("待出库");
                ((Holder) holder).tv_status.setTextColor(mContext.getResources().getColor(R.color.black));
                break;
            case 1:  //已完成
                ((Holder) holder).tv_status.setText("已入库");
                ((Holder) holder).tv_status.setTextColor(mContext.getResources().getColor(R.color.color_progress_red));
                ((Holder) holder).iv_delete.setVisibility(View.INVISIBLE);
                break;
            case 2:  //已取消
                ((Holder) holder).tv_status.setText("已取消");
                ((Holder) holder).tv_status.setTextColor(mContext.getResources().getColor(R.color.black));
                ((Holder) holder).iv_delete.setVisibility(View.INVISIBLE);
                break;
            case 3:  //在途
                ((Holder) holder).iv_delete.setVisibility(View.VISIBLE);
                ((Holder) holder).tv_status.setText("在途");
                ((Holder) holder).tv_status.setTextColor(mContext.getResources().getColor(R.color.color_blue));
                break;
        }
        ((Holder) holder).tv_warehouse.setText("【" + item.getOutWName() + "】");
        ((Holder) holder).tv_out_response.setText(item.getOutTName());
        ((Holder) holder).tv_in_warehouse.setText("【" + item.getInWName() + "】");
        ((Holder) holder).tv_in_response.setText(item.getInTName());
        ((Holder) holder).tv_money.setText(item.getcCount() + "件");
        ((Holder) holder).tv_date.setText(item.getTime());
        ((Holder) holder).tv_wuliu.setText(item.getLogistics());
        ((Holder) holder).tv_beizhu.setText(item.getRemark());
        ((Holder) holder).itemView.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onClickItem(position);
            }
        });
    }

    /**
     * item : 点击事件
     */
    public interface OnItemClickListener {
        void onClickItem(int position);     //item的点击

        void onClickDelete(int position);  //删除点击

        void onClickJieDan(int position);  //接单
    }

    /**
     * Looks up every view once per holder across all three layouts. An id absent from the inflated
     * layout leaves its field null, so each binder may only touch the fields that its state's
     * layout contains.
     */
    static class Holder extends RecyclerView.ViewHolder {

        private ImageView iv_delete;
        private TextView tv_name;
        private ImageView iv_jiedan;
        private TextView tv_status;
        private TextView tv_warehouse;
        private TextView tv_code_text;
        private TextView tv_code;
        private TextView tv_money;
        private TextView tv_date;
        private ImageView iv_new;
        private TextView tv_address;
        private TextView tv_wuliu;
        private TextView tv_beizhu;
        private TextView tv_out_response;
        private TextView tv_in_warehouse;
        private TextView tv_in_response;

        public Holder(View view) {
            super(view);
            iv_delete = view.findViewById(R.id.iv_delete);
            tv_name = view.findViewById(R.id.tv_name);
            iv_jiedan = view.findViewById(R.id.iv_jiedan);
            tv_status = view.findViewById(R.id.tv_status);
            tv_warehouse = view.findViewById(R.id.tv_warehouse);
            tv_code_text = view.findViewById(R.id.tv_code_text);
            tv_code = view.findViewById(R.id.tv_code);
            tv_money = view.findViewById(R.id.tv_money);
            tv_date = view.findViewById(R.id.tv_date);
            iv_new = view.findViewById(R.id.iv_new);
            tv_address = view.findViewById(R.id.tv_address);
            tv_wuliu = view.findViewById(R.id.tv_wuliu);
            tv_beizhu = view.findViewById(R.id.tv_beizhu);
            tv_out_response = view.findViewById(R.id.tv_out_response);
            tv_in_warehouse = view.findViewById(R.id.tv_in_warehouse);
            tv_in_response = view.findViewById(R.id.tv_in_response);
        }

    }

}
