/*
 * Binds each SelectGoodsBean of the order list into a row that shows up to three goods images, the
 * sender and receiver with warehouse labels, a date, and a choice among the cb_mx, cb_ziti and
 * cb_chengyun check boxes. onBindViewHolder reads the bean, sets the check boxes from the two
 * parties' mxType and the logistics name, may write a logistic id and name back into the bean,
 * then attaches click listeners. Each user action reaches the caller through the one
 * OnItemClickListener as a position, a message, an integer type code, a name string and a phone.
 * setOnItemClickListener must be called before any row can be clicked, because every listener
 * calls it directly.
 */
package com.melsania.cold.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melsania.cold.AppContext;
import com.melsania.cold.R;
import com.melsania.cold.Views.TimeSelector;
import com.melsania.cold.bean.WarehouseInfoBean;
import com.melsania.cold.bean.jsonbean.SelectGoodsBean;
import com.melsania.cold.utils.DateUtils;
import com.melsania.cold.utils.ToastUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.Date;
import java.util.List;

//下单适配器
public class CreateOrderAdapter extends RecyclerView.Adapter<CreateOrderAdapter.MyViewHoder> {
    /**
     * The list passed to the constructor is kept as is, not copied, so a caller that changes it
     * must notify the adapter before the next bind or count.
     */
    private List<SelectGoodsBean> mList;
    private Context context;
    /**
     * LogisticsName, orderType and timeDate are shared by the whole adapter and reset from each
     * bean on every bind, so they hold the last bound row's values. The listeners use their
     * own row's source and phone, taken when bound.
     */
    private String LogisticsName; //物流名称
    private int LogisticsType = 0;
    private int orderType; //订单类型
    private String timeDate;

    public CreateOrderAdapter(Context context, List<SelectGoodsBean> mList) {
        this.context = context;
        this.mList = mList;
    }

    /**
     * Despite its name this stores the given name. onBindViewHolder overwrites LogisticsName from
     * each bean, so a value set here lasts only until the next row is bound.
     */
    public void getLogisticsName(String txtLogistics) {
        LogisticsName = txtLogistics;
    }

    public void getLogisticsType(int logisticsType) {
        LogisticsType = logisticsType;
    }

    @Override
    public MyViewHoder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Holders are created here, then reused across positions by RecyclerView, which is why
        // onBindViewHolder resets visibility, checks and listeners on every bind.
        View view = LayoutInflater.from(context).inflate(R.layout.item_place_order, null);
        MyViewHoder holder = new MyViewHoder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHoder holder, int position) {
        CreateOrderAdapter.MyViewHoder myViewHoder = holder;
        // The bean is read by position, and the shared fields below take its values for this bind
        // only.
        SelectGoodsBean mBean = mList.get(position);
        orderType = mBean.getOrderType();
        LogisticsName = mBean.getLogistics();
        timeDate = mBean.getTimeDate();
        // source is final so the address listeners can test it at click time.
        final int source = mBean.getSource();

        // img_good2 and img_good3 are hidden first because the holder may be reused from a row
        // with more goods. With two goods only img_good1 and img_good2 show. With five goods, only
        // the first three pictures show.
        myViewHoder.img_good2.setVisibility(View.GONE);
        myViewHoder.img_good3.setVisibility(View.GONE);
        if (mBean.getCommoditys().size() == 1) {
            myViewHoder.img_good1.setImageURI(mBean.getCommoditys().get(0).getPic());
        } else if (mBean.getCommoditys().size() == 2) {
            myViewHoder.img_good2.setVisibility(View.VISIBLE);
            myViewHoder.img_good1.setImageURI(mBean.getCommoditys().get(0).getPic());
            myViewHoder.img_good2.setImageURI(mBean.getCommoditys().get(1).getPic());
        } else if (mBean.getCommoditys().size() >= 3) {
            myViewHoder.img_good2.setVisibility(View.VISIBLE);
            myViewHoder.img_good3.setVisibility(View.VISIBLE);
            myViewHoder.img_good1.setImageURI(mBean.getCommoditys().get(0).getPic());
            myViewHoder.img_good2.setImageURI(mBean.getCommoditys().get(1).getPic());
            myViewHoder.img_good3.setImageURI(mBean.getCommoditys().get(2).getPic());
        }

        // The sender label comes from tName, then wName, else from the warehouse whose id equals
        // wId_Server. In the loop the last match wins, and only that case adds a label prefix. For
        // phone "123" and warehouse "A" the text reads "123 出库仓：A".
        if (mBean.getSend() != null) {
            String place = "";
            if (!TextUtils.isEmpty(mBean.gettName())) {
                place = mBean.gettName();
            } else if (!TextUtils.isEmpty(mBean.getwName())) {
                place = mBean.getwName();
            } else {
                for (WarehouseInfoBean warehouse : AppContext.getWarehouseList()) {
                    if (TextUtils.equals(warehouse.getId(), mBean.getwId_Server())) {
                        place = " 出库仓：" + warehouse.getName();
                    }
                }
            }

            myViewHoder.tv_sender_name.setText(mBean.getSend().getSender_name());
            myViewHoder.tv_sender_address.setText(mBean.getSend().getSender_address());
            myViewHoder.tv_sender_phone.setText(mBean.getSend().getSender_phone() + place);
        }
        // Captured once per bind for the listeners. It is empty when the bean has no sender.
        final String phone = mBean.getSend() != null ? mBean.getSend().getSender_phone() : "";

        if (mBean.getReceive() != null) {
            // The receiver label is found only by the warehouse lookup on wId_Customer, and it is
            // appended with no space, e.g. "123入库仓：A".
            String place = "";
            for (WarehouseInfoBean warehouse : AppContext.getWarehouseList()) {
                if (TextUtils.equals(warehouse.getId(), mBean.getwId_Customer())) {
                    place = "入库仓：" + warehouse.getName();
                }
            }

            myViewHoder.tv_receive_name.setText(mBean.getReceive().getReceive_name());
            myViewHoder.tv_receive_address.setText(mBean.getReceive().getReceive_address());
            myViewHoder.tv_receive_phone.setText(mBean.getReceive().getReceive_phone() + place);
        }

        // Same warehouse on both sides: no delivery needed, nothing else to bind
        if (source != 3 && source != 4 && !mBean.getwId_Server().equals("") && !mBean.getwId_Customer().equals("")
                && mBean.getwId_Server().equals(mBean.getwId_Customer())) {
            // Whether in and out storage match or not, the delivery section is hidden and the
            // logistic id cleared.
            if (mBean.getInStorage().equals(mBean.getOutStorage())) {
                myViewHoder.layout_peisong.setVisibility(View.GONE);
                mBean.setLogisticId("");
            } else {
                myViewHoder.layout_peisong.setVisibility(View.GONE); //隐藏配送
                mBean.setLogisticId("");
            }
            // The listeners are cleared because this holder may have been bound to another row.
            // Without this, clicks on this row would report that row's position and phone.
            myViewHoder.layout_time.setOnClickListener(null);
            myViewHoder.layout_wuliu.setOnClickListener(null);
            myViewHoder.cb_mx.setOnClickListener(null);
            myViewHoder.cb_ziti.setOnClickListener(null);
            myViewHoder.cb_chengyun.setOnClickListener(null);
            myViewHoder.layout_receive_address.setOnClickListener(null);
            myViewHoder.layout_sender_address.setOnClickListener(null);
            myViewHoder.linout_goodslist.setOnClickListener(null);
            return;
        }

        // With both parties at mxType 1, cb_mx stays usable, and an empty name selects it.
        // Otherwise a real name selects cb_ziti, while an empty name or "商家自配" selects cb_chengyun
        // and writes id "1" and "商家自配" back into the bean. Example: sender mxType 1, receiver 0,
        // name "" takes the cb_chengyun branch. A later bind of that bean lands in the same branch
        // because the name is now "商家自配". LogisticsName must be non-null here, since equals is
        // called on it.
        if (mBean.getSend() != null && mBean.getReceive() != null) {
            if (mBean.getSend().getMxType() == 1 && mBean.getReceive().getMxType() == 1) {
                myViewHoder.cb_mx.setEnabled(true);
                if (LogisticsName.equals("")) {
                    mBean.setLogisticId("");
                    myViewHoder.cb_mx.setChecked(true);
                    myViewHoder.cb_chengyun.setChecked(false);
                    myViewHoder.cb_ziti.setChecked(false);
                    myViewHoder.layout_chengyun.setVisibility(View.GONE);
                    myViewHoder.layout_ziti.setVisibility(View.GONE);
                    myViewHoder.layout_wuliu.setVisibility(View.GONE);
                } else {
                    myViewHoder.cb_ziti.setChecked(true);
                    myViewHoder.cb_mx.setChecked(false);
                    myViewHoder.cb_chengyun.setChecked(false);
                    myViewHoder.layout_chengyun.setVisibility(View.VISIBLE);
                    myViewHoder.layout_ziti.setVisibility(View.VISIBLE);
                    myViewHoder.layout_wuliu.setVisibility(View.VISIBLE);
                }
            } else {
                if (!LogisticsName.equals("") && !LogisticsName.equals("商家自配")) {
                    myViewHoder.cb_ziti.setChecked(true);
                    myViewHoder.cb_chengyun.setChecked(false);
                    myViewHoder.cb_mx.setChecked(false);
                    myViewHoder.cb_mx.setEnabled(false);
                    myViewHoder.layout_chengyun.setVisibility(View.VISIBLE);
                    myViewHoder.layout_ziti.setVisibility(View.VISIBLE);
                } else {
                    myViewHoder.cb_chengyun.setChecked(true);
                    myViewHoder.cb_mx.setChecked(false);
                    myViewHoder.cb_chengyun.setEnabled(false);
                    myViewHoder.cb_mx.setEnabled(false);
                    myViewHoder.layout_chengyun.setVisibility(View.VISIBLE);
                    myViewHoder.layout_ziti.setVisibility(View.VISIBLE);
                    mBean.setLogisticId("1");
                    mBean.setLogistics("商家自配");
                }
            }
        } else {
            // Without both addresses, cb_mx is checked, the logistics and cb_ziti sections are
            // hidden, and the logistic id is cleared.
            myViewHoder.layout_wuliu.setVisibility(View.GONE);
            myViewHoder.layout_ziti.setVisibility(View.GONE);
            myViewHoder.cb_mx.setChecked(true);
            mBean.setLogisticId("");
        }

        // These come from this bean through the shared fields, so they match the row just bound.
        myViewHoder.et_wuliu.setText(LogisticsName);
        myViewHoder.tv_time.setText(timeDate);

        // The picker allows dates from tomorrow, formatted to minutes, up to a fixed end time. It
        // works in year-month-day mode without wrap-around.
        myViewHoder.layout_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TimeSelector timeSelector = new TimeSelector(context, new TimeSelector.ResultHandler() {
                    @Override
                    public void handle(Date time) {
                        // The chosen date is shown at once and also reported with type 1, so the
                        // caller can store it in the bean before the row is rebound.
                        myViewHoder.tv_time.setText(DateUtils.format(time, "yyyy-MM-dd"));
                        // position is the value captured at bind time. It stays accurate only
                        // while the list is not reordered without a rebind.
                        onItemClickListener.onItemClickListener(position, DateUtils.format(time, "yyyy-MM-dd"), 1, "", phone);
                    }
                }, DateUtils.format(DateUtils.getTommorowDate(), "yyyy-MM-dd HH:mm"), "2021-12-31 00:00");
                timeSelector.setMode(TimeSelector.MODE.YMD);
                timeSelector.setIsLoop(false);
                timeSelector.setDefaultTime(new Date());
                timeSelector.show();

            }
        });
        myViewHoder.layout_wuliu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Type 7 asks the caller to pick a logistics name. The result shows only after the
                // caller updates the bean and the row is rebound into et_wuliu.
                onItemClickListener.onItemClickListener(position, "", 7, "", phone);
            }
        });

        // This runs after the check-box decision, so it can hide cb_ziti's section even where that
        // decision made it visible, whenever wId_Server is not a known warehouse.
        if (!AppContext.isInWarehouseList(mBean.getwId_Server())) {
            myViewHoder.layout_ziti.setVisibility(View.GONE);
        }

        // A CheckBox toggles its state before its click listener runs, so isChecked here is the
        // new state. Unchecking switches to cb_chengyun and reports type 8 with "0". Checking
        // needs both addresses with non-zero mxType and reports type 5 with "1". Any rejected
        // change is undone by resetting the box.
        myViewHoder.cb_mx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!myViewHoder.cb_mx.isChecked()) {
                    if (mBean.getReceive() != null && mBean.getSend() != null) {
                        // The cb_ziti section is offered again only when the sender warehouse is
                        // in the known list, matching the rule applied at bind.
                        if (AppContext.isInWarehouseList(mBean.getwId_Server())) {
                            myViewHoder.layout_ziti.setVisibility(View.VISIBLE);
                            myViewHoder.layout_chengyun.setVisibility(View.VISIBLE);
                            myViewHoder.cb_chengyun.setChecked(true);
                            myViewHoder.cb_chengyun.setEnabled(false);
                            myViewHoder.cb_ziti.setChecked(false);
                        } else {
                            myViewHoder.layout_chengyun.setVisibility(View.VISIBLE);
                            myViewHoder.cb_chengyun.setChecked(true);
                        }
                        onItemClickListener.onItemClickListener(position, "", 8, "0", phone);
                    } else {
                        ToastUtil.getInstance().showToast("请选择完整收发货地址");
                        myViewHoder.cb_mx.setChecked(true);
                    }
                } else if (myViewHoder.cb_mx.isChecked()) {
                    if (mBean.getReceive() != null && mBean.getSend() != null) {
                        // A party with mxType 0 reverts the check with no toast, so the box stays
                        // unchecked.
                        if (mBean.getSend().getMxType() == 0 || mBean.getReceive().getMxType() == 0) {
                            myViewHoder.cb_mx.setChecked(false);
                            return;
                        }
                    } else {
                        ToastUtil.getInstance().showToast("请选择完整收发货地址");
                        myViewHoder.cb_mx.setChecked(false);
                        return;
                    }
                    myViewHoder.layout_ziti.setVisibility(View.GONE);
                    myViewHoder.layout_wuliu.setVisibility(View.GONE);
                    myViewHoder.layout_chengyun.setVisibility(View.GONE);
                    onItemClickListener.onItemClickListener(position, "", 5, "1", phone);
                }
            }
        });

        // The boxes act like radio buttons. Checking cb_ziti shows the logistics section, clears
        // the other two boxes, re-enables cb_chengyun and reports type 9 with "0". Clicking a
        // checked cb_ziti just re-checks it, so it can't be cleared directly.
        myViewHoder.cb_ziti.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (myViewHoder.cb_ziti.isChecked()) {
                    myViewHoder.layout_wuliu.setVisibility(View.VISIBLE);
                    myViewHoder.cb_chengyun.setChecked(false);
                    myViewHoder.cb_mx.setChecked(false);
                    myViewHoder.cb_chengyun.setEnabled(true);
                    //要传入位置值
                    onItemClickListener.onItemClickListener(position, "", 9, "0", phone);
                } else if (!myViewHoder.cb_ziti.isChecked()) {
                    myViewHoder.cb_ziti.setChecked(true);
                }
            }
        });

        myViewHoder.cb_chengyun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (myViewHoder.cb_chengyun.isChecked()) {
                    myViewHoder.cb_mx.setChecked(false);
                    myViewHoder.cb_ziti.setChecked(false);
                    myViewHoder.layout_wuliu.setVisibility(View.GONE);
                    // cb_chengyun disables itself once chosen. Only the cb_ziti listener enables
                    // it again, so it can't be clicked twice in a row.
                    myViewHoder.cb_chengyun.setEnabled(false);
                    //要传入位置值
                    onItemClickListener.onItemClickListener(position, "", 8, "0", phone);
                } else if (!myViewHoder.cb_chengyun.isChecked()) {
                    myViewHoder.cb_chengyun.setChecked(true);
                }
            }
        });

        // The address can only be changed when wId_Customer is not a known warehouse. For source 3
        // or 4 the phone passed is the sender's phone captured at bind. Otherwise it is the
        // receiver's current phone, read at click time.
        myViewHoder.layout_receive_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!AppContext.isInWarehouseList(mBean.getwId_Customer())) {
                    if (source == 3 || source == 4) {
                        onItemClickListener.onItemClickListener(position, "receive", 3, "", phone);
                    } else {
                        String receivePhone = phone;
                        if (mBean.getReceive() != null) {
                            receivePhone = mBean.getReceive().getReceive_phone();
                        }
                        onItemClickListener.onItemClickListener(position, "receive", 3, "", receivePhone);
                    }
                }
            }
        });

        // The address can only be changed when wId_Server is not a known warehouse. The sender's
        // phone is read at click time, with the bind-time value as fallback.
        myViewHoder.layout_sender_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!AppContext.isInWarehouseList(mBean.getwId_Server())) {
                    String senderPhone = phone;
                    if (mBean.getSend() != null) {
                        senderPhone = mBean.getSend().getSender_phone();
                    }
                    onItemClickListener.onItemClickListener(position, "sender", 4, "", senderPhone);
                }
            }
        });

        myViewHoder.linout_goodslist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Type 6 carries only the position, leaving the caller to open the goods list for
                // that row.
                onItemClickListener.onItemClickListener(position, "", 6, "", phone);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * The caller branches on type. name carries the "0" or "1" flag from the check-box listeners,
     * and msg carries a date or "receive"/"sender".
     */
    public interface OnItemClickListener {
        void onItemClickListener(int postion, String msg, int type, String name, String phone);
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    /**
     * Looks up every view once when the holder is created, so binding never searches the tree.
     * Each cast must match the view type in item_place_order, or creation throws
     * ClassCastException.
     */
    static class MyViewHoder extends RecyclerView.ViewHolder {
        TextView tv_sender_name; //发货人
        TextView tv_sender_phone; //发货人联系方式
        TextView tv_sender_address; //发货地址
        TextView tv_receive_name; //收货人
        TextView tv_receive_phone;//收货人联系方式
        TextView tv_receive_address; //收货地址
        TextView et_wuliu;
        TextView tv_time;
        CheckBox cb_mx;
        CheckBox cb_ziti;
        CheckBox cb_chengyun;
        SimpleDraweeView img_good1;
        SimpleDraweeView img_good2;
        SimpleDraweeView img_good3;
        LinearLayout linout_goodslist;
        LinearLayout layout_ziti;
        LinearLayout layout_chengyun;
        LinearLayout layout_peisong;
        RelativeLayout layout_sender_address;
        RelativeLayout layout_receive_address;
        LinearLayout layout_wuliu;
        RelativeLayout layout_time;

        MyViewHoder(View view) {
            super(view);
            tv_sender_name = (TextView) view.findViewById(R.id.tv_sender_name);
            tv_sender_phone = (TextView) view.findViewById(R.id.tv_sender_phone);
            tv_sender_address = (TextView) view.findViewById(R.id.tv_sender_address);
            tv_receive_name = (TextView) view.findViewById(R.id.tv_receive_name);
            tv_receive_phone = (TextView) view.findViewById(R.id.tv_receive_phone);
            tv_receive_address = (TextView) view.findViewById(R.id.tv_receive_address);
            et_wuliu = (TextView) view.findViewById(R.id.et_wuliu);
            tv_time = (TextView) view.findViewById(R.id.tv_time);
            cb_mx = (CheckBox) view.findViewById(R.id.cb_mx);
            cb_ziti = (CheckBox) view.findViewById(R.id.cb_ziti);
            cb_chengyun = (CheckBox) view.findViewById(R.id.cb_chengyun);
            img_good1 = (SimpleDraweeView) view.findViewById(R.id.img_good1);
            img_good2 = (SimpleDraweeView) view.findViewById(R.id.img_good2);
            img_good3 = (SimpleDraweeView) view.findViewById(R.id.img_good3);
            linout_goodslist = (LinearLayout) view.findViewById(R.id.linout_goodslist);
            layout_ziti = (LinearLayout) view.findViewById(R.id.layout_ziti);
            layout_chengyun = (LinearLayout) view.findViewById(R.id.layout_chengyun);
            layout_peisong = (LinearLayout) view.findViewById(R.id.layout_peisong);
            layout_sender_address = (RelativeLayout) view.findViewById(R.id.layout_sender_address);
            layout_receive_address = (RelativeLayout) view.findViewById(R.id.layout_receive_address);
            layout_wuliu = (LinearLayout) view.findViewById(R.id.layout_wuliu);
            layout_time = (RelativeLayout) view.findViewById(R.id.layout_time);
        }
    }
}
