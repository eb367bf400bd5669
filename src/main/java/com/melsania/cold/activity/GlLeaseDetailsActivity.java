/*
 * Shows a summary of a storage-location lease before an order is placed and, once confirmed, sends
 * the order to the server. All data it shows and sends comes from intent extras. initViews fills
 * the list and the totals from mOrderApplyOccupation and mList, and a row click looks up the
 * matching OrderProcessBean to show a read-only batch dialog. The confirm button may first show a
 * notice dialog, then calls checkMoney, which builds a PurchaseOrderCreateOrderBean and posts it.
 * BaseCallback handles the reply by posting several class objects on EventBus, opening
 * OrderEndActivity_ and finishing this screen.
 */
package com.melsania.cold.activity;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.melsania.cold.AppContext;
import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.ToolBarHelper;
import com.melsania.cold.Views.recyclerview.SpaceItemDecoration;
import com.melsania.cold.adapter.GlLeaseDetailAdapter;
import com.melsania.cold.adapter.ItemBatchCountAdapter;
import com.melsania.cold.bean.WarehouseInfoBean;
import com.melsania.cold.bean.jsonbean.BaseBean;
import com.melsania.cold.bean.jsonbean.GetCreateOrderBean;
import com.melsania.cold.bean.jsonbean.GoodLocationBean;
import com.melsania.cold.bean.jsonbean.OrderApplyOccupationBean;
import com.melsania.cold.bean.jsonbean.OrderProcessBean;
import com.melsania.cold.bean.jsonbean.OwnAddressInRegionBean;
import com.melsania.cold.bean.jsonbean.PurchaseOrderCreateOrderBean;
import com.melsania.cold.bean.jsonbean.ThirdPartyLogisticsBean;
import com.melsania.cold.callback.BaseActivityStringCallback;
import com.melsania.cold.common.Constants;
import com.melsania.cold.interfaces.OwnShopType;
import com.melsania.cold.utils.JsonUtil;
import com.melsania.cold.utils.OkHttpUtils;
import com.melsania.cold.utils.SharePreferenceUtils;
import com.melsania.cold.utils.ToastUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

@EActivity(R.layout.activity_gl_lease_details)
public class GlLeaseDetailsActivity extends BaseActivity {
    @App
    AppContext mAppContext;

    @ViewById
    RecyclerView rv;
    @ViewById
    TextView tv_count;
    @ViewById
    TextView tv_money;

    @Extra
    String shopUserId;

    @Extra
    String customerUserId;

    @Extra
    OwnShopType mShopType;

    @Extra
    String mRemark;
    @Extra
    String mDate;
    @Extra
    WarehouseInfoBean mWareHouse;

    /**
     * Commodities of the order. The row click handlers search it by commodity id, and its first
     * entry supplies the shop id for the order.
     */
    @Extra
    ArrayList<OrderProcessBean> mList;
    /**
     * Holds the new-rent and exceed-rent entries that are shown and totalled here. The same object
     * is sent on confirmation, and its sub-order commodities are changed in place at that point.
     */
    @Extra
    OrderApplyOccupationBean mOrderApplyOccupation;
    /**
     * Chosen logistics option. Its id decides the mixed-delivery flag and which Send fields are
     * filled.
     */
    @Extra
    ThirdPartyLogisticsBean mCheckedLogisticsBean;
    @Extra
    OwnAddressInRegionBean mRegionBean;

    /**
     * Restyles the shared toolbar after the base setup, giving it a coloured background, a white
     * back arrow, a white title and fixed title text.
     */
    @Override
    public void onCreateCustomToolBar(ToolBarHelper toolBarHelper) {
        super.onCreateCustomToolBar(toolBarHelper);
        toolBarHelper.getToolBar().setBackgroundColor(getResources().getColor(R.color.color_blue));
        toolBarHelper.getToolBar().setNavigationIcon(R.mipmap.arrows_left_white);
        toolBarHelper.getToolBarTitleText().setTextColor(getResources().getColor(R.color.white));
        toolBarHelper.getViewbar(true);
        toolBarHelper.getToolBarTitleText().setText("货位租赁详情");
    }

    /**
     * Runs once the layout views are bound. It reads mOrderApplyOccupation and mList at once, so
     * both must already be set from the extras.
     */
    @AfterViews
    void initViews() {
        rv.setLayoutManager(new LinearLayoutManager(mAppContext));
        GlLeaseDetailAdapter adapter = new GlLeaseDetailAdapter(mAppContext, mOrderApplyOccupation, mList);
        // Both handlers do the same thing: they find the order commodity by id, ignore the click
        // when none matches, and otherwise show that entry's batch list.
        adapter.setListener(new GlLeaseDetailAdapter.OnItemClickListener() {
            @Override
            public void clickChaoZu(OrderApplyOccupationBean.ExceedRent bean) {
                OrderProcessBean orderProcessBean = getOrderProcessBean(bean.getCommodityId());
                if (orderProcessBean == null) {
                    return;
                }
                List<OrderApplyOccupationBean.Batch> batches = bean.getBatchList();
                showMixDialog(orderProcessBean, batches);
            }

            @Override
            public void clickXinZu(OrderApplyOccupationBean.NewRent bean) {
                OrderProcessBean orderProcessBean = getOrderProcessBean(bean.getCommodityId());
                if (orderProcessBean == null) {
                    return;
                }
                List<OrderApplyOccupationBean.Batch> batches = bean.getBatchList();
                showMixDialog(orderProcessBean, batches);
            }
        });
        rv.setAdapter(adapter);
        rv.addItemDecoration(new SpaceItemDecoration(mAppContext, 5));

        // The totals cover both rent kinds: count adds up every location count, and money adds up
        // count times price. For example, locations (2 at 1.5) and (3 at 2) give count 5 and money
        // 3 + 6 = 9.
        float money = 0;
        int count = 0;

        List<OrderApplyOccupationBean.NewRent> newRent = mOrderApplyOccupation.getNewRent();
        // Each rent list and each goodLocation list may be null and is then skipped, so with no
        // data both totals stay 0.
        if (newRent != null) {
            for (OrderApplyOccupationBean.NewRent bean : mOrderApplyOccupation.getNewRent()) {
                if (bean.getGoodLocation() != null) {
                    for (GoodLocationBean goodLocationBean : bean.getGoodLocation()) {
                        count += goodLocationBean.getCount();
                        money += goodLocationBean.getCount() * goodLocationBean.getPrice();
                    }
                }
            }
        }
        if (mOrderApplyOccupation.getExceedRent() != null) {
            for (OrderApplyOccupationBean.ExceedRent bean : mOrderApplyOccupation.getExceedRent()) {
                if (bean.getGoodLocation() != null) {
                    for (GoodLocationBean goodLocationBean : bean.getGoodLocation()) {
                        count += goodLocationBean.getCount();
                        money += goodLocationBean.getCount() * goodLocationBean.getPrice();
                    }
                }
            }
        }
        tv_count.setText(count + "个");
        // The pattern 0.00 prints exactly two decimals, so a total of 9 shows as 9.00 before the
        // per-day unit suffix.
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        tv_money.setText(decimalFormat.format(money) + "元/天");
    }


    /**
     * Shows a read-only dialog listing the batches of one commodity, with the commodity name and
     * unit taken from bean. Only the confirm button stays: cancel and the spacer beside it are
     * hidden, and confirm just dismisses the dialog.
     */
    private void showMixDialog(OrderProcessBean bean, List<OrderApplyOccupationBean.Batch> batches) {
        View v = LayoutInflater.from(mAppContext).inflate(R.layout.dialog_mix_goods_count, null);
        AlertDialog dialog = new AlertDialog.Builder(this).setView(v).setCancelable(true).create();
        TextView title = v.findViewById(R.id.tv_title);
        TextView tv_name = v.findViewById(R.id.tv_name);
        RecyclerView rv = v.findViewById(R.id.rv);
        v.findViewById(R.id.tv_cancel).setVisibility(View.GONE);
        v.findViewById(R.id.space).setVisibility(View.GONE);
        TextView tv_confirm = v.findViewById(R.id.tv_confirm);

        title.setText("混放批次信息");
        tv_name.setText("商品名称: " + bean.getName());
        rv.setLayoutManager(new LinearLayoutManager(mAppContext));
        ItemBatchCountAdapter batchCountAdapter = new ItemBatchCountAdapter(mAppContext, batches, bean.unitName);
        // Turns off editing so the batch counts are for display only.
        batchCountAdapter.setEditable(false);
        rv.setAdapter(batchCountAdapter);

        tv_confirm.setVisibility(View.VISIBLE);
        tv_confirm.setText("知道了");
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Scans mList in order and returns the first entry whose commodity id matches.
     * TextUtils.equals also treats two nulls as equal. It returns null when nothing matches, and
     * the row click handlers then ignore the click.
     */
    @Nullable
    private OrderProcessBean getOrderProcessBean(String commodity) {
        for (OrderProcessBean bean : mList) {
            if (TextUtils.equals(bean.getCommodityId(), commodity)) {
                return bean;
            }
        }
        return null;
    }

    /**
     * Skips the notice dialog when the stored preference says so. Otherwise it shows the dialog,
     * and only the dialog's confirm button goes on to checkMoney. Ticking the check box before
     * confirming stores the preference, so later clicks submit straight away. Cancelling the
     * dialog with back or an outside tap submits nothing.
     */
    @Click(R.id.tv_confirm)
    void onClick() {
        //处理是否需要显示对话框
        if (SharePreferenceUtils.isHideGlLeaseDialog()) {
            checkMoney();
        } else {
            View v = LayoutInflater.from(mAppContext).inflate(R.layout.dialog_lease_cost, null);
            CheckBox checkBox = v.findViewById(R.id.cb);
            TextView confirm = v.findViewById(R.id.tv_confirm);

            AlertDialog dialog = new AlertDialog.Builder(activity).setCancelable(true).setView(v).create();
            confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (checkBox.isChecked()) {
                        SharePreferenceUtils.setHideGlLeaseDialog(true);
                    }
                    dialog.dismiss();
                    checkMoney();
                }
            });

            dialog.show();
        }
    }

    /**
     * Single step between the two confirm paths and the upload. It passes the occupation bean that
     * arrived as an extra.
     */
    private void checkMoney() {
        purchaseOrderCreateOrder(mOrderApplyOccupation);
    }

    /**
     * 上传 订单信息
     */
    private void purchaseOrderCreateOrder(OrderApplyOccupationBean bean) {
        // Builds the order from the extras and posts it as JSON. The reply goes to BaseCallback.
        PurchaseOrderCreateOrderBean payBean = new PurchaseOrderCreateOrderBean();

        // The shop id comes from the first commodity in mList, so the list must hold at least one
        // entry.
        payBean.setShopId(mList.get(0).getShopId());
        payBean.setCustomerId(customerUserId);
        payBean.setOrderType(mShopType.orderType);
        payBean.setSource(mShopType.source);
        payBean.setAddressType(2);
        payBean.setLogisticId(mCheckedLogisticsBean.getId());
        payBean.setLogistics(mCheckedLogisticsBean.getName());
        payBean.setInWareOccupationCode(bean.getInWareOccupationCode());//混放申请编号
        payBean.setInWareOccupationState(bean.getInWareOccupationState());
        payBean.setInWId(mWareHouse.getId());
        // The outbound warehouse is sent empty, and the inbound warehouse is mWareHouse.
        payBean.setOutWId("");
        payBean.setRemark(mRemark);
        // The batch flag is 1 only when the app's batch rule equals 2, and 0 otherwise.
        payBean.setIsBatch(AppContext.getBatchRule() == 2 ? 1 : 0);//批次是否开启
        // Mixed-delivery flag taken from the logistics id: "1" gives 2, "meixian" gives 1, and any
        // other id gives 0. The same value goes on both Receive and Send.
        int isMix = "1".equals(mCheckedLogisticsBean.getId()) ? 2 : "meixian".equals(mCheckedLogisticsBean.getId()) ? 1 : 0;

        // The Receive side names the current user and uses the chosen warehouse id as the
        // receiver.
        PurchaseOrderCreateOrderBean.Receive receive = new PurchaseOrderCreateOrderBean.Receive();
        receive.setUserId(AppContext.getUser_2().getUserId());
        receive.setReceiveId(mWareHouse.getId());
        receive.setMxDelivery(isMix);
        receive.setDate(mDate);
        payBean.setReceive(receive);

        // For logistics id "1" the Send carries no send id. For any other id the send id is taken
        // from mRegionBean.
        if ("1".equals(mCheckedLogisticsBean.getId())) {
            PurchaseOrderCreateOrderBean.Send send = new PurchaseOrderCreateOrderBean.Send();
            send.setDate(mDate);
            send.setUserId(AppContext.getUser_2().getUserId());
            send.setMxDelivery(isMix);
            payBean.setSend(send);
        } else {
            PurchaseOrderCreateOrderBean.Send send = new PurchaseOrderCreateOrderBean.Send();
            send.setUserId(AppContext.getUser_2().getUserId());
            send.setSendId(mRegionBean.getId());
            send.setMxDelivery(isMix);
            send.setDate(mDate);
            payBean.setSend(send);
        }

        payBean.setNewRent(bean.getNewRent());
        payBean.setExceedRent(bean.getExceedRent());

        // Fills a missing quantity from count, changing the beans in place. Quantity 0 with count
        // 4 becomes 4, quantity 3 stays 3, and quantity 0 with count 0 stays 0.
        if (bean.getSubOrderCommodity() != null) {
            for (OrderApplyOccupationBean.SubOrderCommodity commodity : bean.getSubOrderCommodity()) {
                if (commodity.getQuantity() == 0 && commodity.getCount() != 0) {
                    commodity.setQuantity(commodity.getCount());
                }
            }
        }

        payBean.setSubOrderCommodity(bean.getSubOrderCommodity());

        // JsonPost wraps payBean as the body for the named action. If it throws JSONException, the
        // stack trace is printed and no request is sent.
        try {
            String json = JsonUtil.JsonPost(mAppContext, "purchaseOrderCreateOrder", payBean);
            //okhttp

            OkHttpUtils
                    .postString()
                    .url("http://203.0.113.10:9080/cold/api/V3.6")
                    .content(json)
                    .build()
                    .execute(new BaseCallback(this), Constants.ACTIVITY_POSTTYPE_ONE_KEY);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles the create-order reply. getBean parses the response, and a null result stops here.
     * On success it shows a toast, posts each listed activity class as an EventBus event, opens
     * OrderEndActivity_ with the order number, time, shop type and oFlag 0, then finishes this
     * screen.
     */
    private class BaseCallback extends BaseActivityStringCallback {
        BaseCallback(BaseActivity baseActivity) {
            super(baseActivity);
        }

        @Override
        public void onResponse(int id, String response) {
            GetCreateOrderBean.GetCreateOrder bean = getBean(response, new TypeReference<BaseBean<GetCreateOrderBean.GetCreateOrder>>() {
            });
            if (bean == null) {
                return;
            }
            ToastUtil.getInstance().showToast("下单成功");

            Intent intent = new Intent(mAppContext, OrderEndActivity_.class);
            intent.putExtra("orderNumber", bean.getOrderNumber());
            intent.putExtra("time", bean.getTime());
            intent.putExtra("ownShopType", mShopType);
            intent.putExtra("oFlag", 0);

            // Each post sends the Class object itself as the event, and all five are posted before
            // the end screen starts.
            EventBus.getDefault().post(SelectLocationActivity.class);
            EventBus.getDefault().post(SelectCommodityActivity.class);
            EventBus.getDefault().post(OrderConfirmActivity.class);
            EventBus.getDefault().post(StorageRentActivity.class);
            EventBus.getDefault().post(InnerStorageRentActivity.class);

            startActivity(intent);
            finish();
        }
    }

    /**
     * Opens AccountActivity_ only when both the request code and the result code are 1. Every
     * other result is only passed to the base class.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if (resultCode == 1) {
                startActivity(new Intent(mAppContext, AccountActivity_.class));
            }
        }
    }
}
