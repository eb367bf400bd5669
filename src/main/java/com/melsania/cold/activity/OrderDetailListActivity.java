/*
 * Shows the sub-orders of one parent order in a list and lets the user act on each one. The parent
 * order number arrives as an extra. initView builds the adapter over the shared mlist and posts
 * the list request with id 4023. BaseCallBack refills mlist from that response and may hide the
 * toolbar's right action. Adapter callbacks either open other screens or post shipping and
 * confirmation requests; the id passed to execute is what onResponse switches on, so each id must
 * match a case label. The activity registers on EventBus after injection, unregisters in
 * onDestroy, and finishes itself when an event names its class.
 */
package com.melsania.cold.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melsania.cold.AppContext;
import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.ToolBarHelper;
import com.melsania.cold.Views.recyclerview.YRecyclerView;
import com.melsania.cold.adapter.OrderDetailListAdapter;
import com.melsania.cold.bean.jsonbean.GetOrderDetailListBean;
import com.melsania.cold.bean.jsonbean.HeadBean;
import com.melsania.cold.callback.BaseActivityStringCallback;
import com.melsania.cold.common.Constants;
import com.melsania.cold.interfaces.OwnShopType;
import com.melsania.cold.utils.JsonUtil;
import com.melsania.cold.utils.OkHttpUtils;
import com.melsania.cold.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;

@EActivity(R.layout.activity_order_detail_list)
public class OrderDetailListActivity extends BaseActivity {

    /**
     * Application context, used both as the Context for every Intent built here and for building
     * request JSON.
     */
    @App
    AppContext mApplication;
    @ViewById
    RelativeLayout layout_check;
    @ViewById
    YRecyclerView rv_my_order;
    @ViewById
    TextView tv_ok;
    private OrderDetailListAdapter myOrderRvAdapter;
    @Extra
    int status = 0;

    /**
     * Never reassigned in the shown code; it is sent as the "oType" extra when opening the
     * small-pieces transport screen.
     */
    int state = 2;
    /**
     * Value 1 picks the purchase shop type for the reorder screen and any other value picks sales;
     * it is also handed to the adapter.
     */
    @Extra
    int type;//采购或销售
    /**
     * Defaults to 1 when the extra is absent; the value 4 suppresses the reorder action in the
     * toolbar.
     */
    @Extra
    int oType = 1;
    @Extra
    String pOrderNumber;//订单号
    /**
     * Value 1 enables the reorder action and value 2 reveals layout_check.
     */
    @Extra
    int oFlag;//订单状态
    /**
     * Only forwarded to the adapter, which decides from it how sub-order actions behave.
     */
    @Extra
    int orderConfirmed;


    /**
     * The right-hand reorder action is wired only when oType is not 4 and oFlag is 1; for example,
     * oType 1 with oFlag 1 shows it, while oType 4 with oFlag 1 does not. The list response can
     * still hide it later.
     */
    @Override
    public void onCreateCustomToolBar(ToolBarHelper toolBarHelper) {
        super.onCreateCustomToolBar(toolBarHelper);
        toolBarHelper.getToolBarTitleText().setText("子订单列表");
        if (oType != 4) {
            if (oFlag == 1) {
                toolBarHelper.getToolbarRightText().setText("再来一单");
                toolBarHelper.getToolbarRightText().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mApplication, SelectGoodsListActivity_.class);
                        intent.putExtra("oFlag",1);
                        if (type == 1) {
                            intent.putExtra("ownShopType", OwnShopType.PurchaseOrder);
                        } else {
                            intent.putExtra("ownShopType", OwnShopType.SalesOrder);
                        }
                        intent.putExtra("type", type);
                        // The parent order number travels under the key "pOrderId", not
                        // "pOrderNumber", so the goods screen must read that key.
                        intent.putExtra("pOrderId", pOrderNumber);
                        startActivity(intent);
                    }
                });

            }
        }
    }

    /**
     * EventBus throws if the same subscriber is registered twice, so the isRegistered check keeps
     * repeated injection harmless.
     */
    @AfterInject
    void afterInject() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Any posted Class object reaches this method; isAssignableFrom matches this class and its
     * subclasses, so posting either OrderDetailListActivity.class or
     * OrderDetailListActivity_.class closes the screen.
     */
    @Subscribe
    public void closeActivity(Class<?> activityClass) {
        if (OrderDetailListActivity.class.isAssignableFrom(activityClass)) {
            finish();
        }
    }

    /**
     * Unregistering stops EventBus from holding a reference to this finished activity and from
     * delivering close events to it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    /**
     * Runs once the views are bound. The adapter receives the mlist reference itself, so the
     * response handler can refill that same list and call notifyDataSetChanged instead of creating
     * a new adapter.
     */
    @AfterViews
    void initView() {
        if (oFlag==2) {
            layout_check.setVisibility(View.VISIBLE);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_my_order.setLayoutManager(layoutManager);
        rv_my_order.setLoadingMoreEnabled(true);
        myOrderRvAdapter = new OrderDetailListAdapter(this, mlist, oType, type, orderConfirmed);
        rv_my_order.setAdapter(myOrderRvAdapter);
        getOwnOrderList();

        myOrderRvAdapter.setOnCheckLogisticsClickListener(new OrderDetailListAdapter.OnCheckLogisticsClickListener() {
            @Override
            public void clickFaHuo(int type, String orderNumber) {
                // Type 4 opens the transport screen and sends the fixed state value as its oType.
                // Every other type posts operateOrderWithoutDelivery, whose successful response
                // reloads this list.
                if (type == 4) {
                    Intent intent = new Intent(mApplication, TransportSmallPiecesActivity_.class);
                    intent.putExtra("oType", state);
                    intent.putExtra("orderId", orderNumber);
                    startActivity(intent);
                } else {
                    operateOrderWithoutDelivery(type, orderNumber);
                }
            }

            @Override
            public void clickFaHuoNeedConfirm(String orderNumber) {
                // A successful confirmation finishes this screen, as handled under
                // ACTIVITY_POSTTYPE_THREE_KEY.
                setServerSaleOrderConfirmStatus(orderNumber);
            }

            @Override
            public void clickCancel(String orderNumber) {
                Intent intent = new Intent(mApplication, CancelReasonActivity_.class);
                // The fixed values 3 and 0 tell the cancel screen that the number belongs to a
                // sub-order rather than a parent order.
                intent.putExtra("oType", 3);
                intent.putExtra("isPOrder", 0);
                intent.putExtra("orderNumber", orderNumber);
                startActivity(intent);
            }
        });

    }

    @Click(R.id.tv_ok)
    void onClick(View view) {
        view.getId();
    }

    /**
     * Shared with the adapter; it is only cleared and refilled, never reassigned, so the adapter's
     * reference stays valid.
     */
    List<GetOrderDetailListBean.OrderDetailListBean> mlist = new ArrayList<>();

    /**
     * 获取订单
     */
    void getOwnOrderList() {
        try {
            Map<String, Object> paramsMap = new HashMap<>();
            paramsMap.put("pOrderNumber", pOrderNumber);
            String postJson = JsonUtil.JsonPost(mApplication, "getSubordersOfPOrder", paramsMap);
            OkHttpUtils.postString().url("http://203.0.113.10:9080/cold/api/V3.6").content(postJson).build().execute(new BaseCallBack(this), 4023);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 确认发货
     *
     * @param orderNumber 发货子订单
     */
    void setServerSaleOrderConfirmStatus(String orderNumber) {
        try {
            Map<String, Object> paramsMap = new HashMap<>();
            paramsMap.put("status", "2");
            paramsMap.put("orderNumber", orderNumber);
            String postJson = JsonUtil.JsonPost(mApplication, "setServerSaleOrderConfirmStatus", paramsMap);
            OkHttpUtils.postString().url("http://203.0.113.10:9080/cold/api/V3.6").content(postJson).build().execute(new BaseCallBack(this), Constants.ACTIVITY_POSTTYPE_THREE_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 操作发货
     *
     * @param type        操作类型
     * @param orderNumber 子订单号
     */
    void operateOrderWithoutDelivery(int type, String orderNumber) {
        try {
            Map<String, Object> paramsMap = new HashMap<>();
            paramsMap.put("type", type);
            paramsMap.put("orderNumber", orderNumber);
            String postJson = JsonUtil.JsonPost(mApplication, "operateOrderWithoutDelivery", paramsMap);
            OkHttpUtils.postString().url("http://203.0.113.10:9080/cold/api/V3.6").content(postJson).build().execute(new BaseCallBack(this), Constants.ACTIVITY_POSTTYPE_ONE_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * One class handles all three requests; onResponse tells them apart only by the request id
     * each was posted with.
     */
    public class BaseCallBack extends BaseActivityStringCallback {

        public BaseCallBack(BaseActivity baseActivity) {
            super(baseActivity);
        }

        @Override
        public void onResponse(int requestId, String response) {
            switch (requestId) {
                // A result of 1 with a body replaces every row. A null body leaves the previous
                // rows in place. A result of 0 shows the server message, and any other result is
                // ignored.
                case 4023:
                    GetOrderDetailListBean getOrderDetailListBean = JsonUtil.getBean(response, GetOrderDetailListBean.class);
                    if (getOrderDetailListBean != null && getOrderDetailListBean.getHead() != null) {
                        if (getOrderDetailListBean.getHead().getResult() == 1) {
                            if (getOrderDetailListBean.getBody() != null) {
                                mlist.clear();
                                mlist.addAll(getOrderDetailListBean.getBody());
                                myOrderRvAdapter.notifyDataSetChanged();
                            }

                            // When there are no rows, the handler stops early and the reorder
                            // action stays as it was.
                            if (mlist == null || mlist.isEmpty()) {
                                return;
                            }

                            //存在不可再来一单的子订单时隐藏右侧按钮
                            for (GetOrderDetailListBean.OrderDetailListBean orderDetailListBean : mlist) {
                                if (orderDetailListBean.getReOrder() != 1) {
                                    mToolBarHelper.getToolbarRightText().setVisibility(View.GONE);
                                    return;
                                }
                            }

                        } else if (getOrderDetailListBean.getHead().getResult() == 0) {
                            ToastUtil.getInstance().showToast(getOrderDetailListBean.getHead().getRepMsg());
                        }
                    }
                    break;
                // A successful confirmation shows the server message and closes the screen; a
                // failure only shows the message.
                case Constants.ACTIVITY_POSTTYPE_THREE_KEY:
                    HeadBean headBeanCheck = JsonUtil.getBean(response, HeadBean.class);
                    if (headBeanCheck != null) {
                        if (headBeanCheck.getHead().getResult() == 1) {
                            ToastUtil.getInstance().showToast(headBeanCheck.getHead().getRepMsg());
                            finish();
                        } else if (headBeanCheck.getHead().getResult() == 0) {
                            ToastUtil.getInstance().showToast(headBeanCheck.getHead().getRepMsg());

                        }
                    }
                    break;
                // A successful shipping operation shows the message and posts request 4023 again,
                // so the rows reflect the new state.
                case Constants.ACTIVITY_POSTTYPE_ONE_KEY:
                    HeadBean headBeanOptionOffice = JsonUtil.getBean(response, HeadBean.class);
                    if (headBeanOptionOffice != null) {
                        if (headBeanOptionOffice.getHead().getResult() == 1) {
                            ToastUtil.getInstance().showToast(headBeanOptionOffice.getHead().getRepMsg());
                            getOwnOrderList();
                        } else if (headBeanOptionOffice.getHead().getResult() == 0) {
                            ToastUtil.getInstance().showToast(headBeanOptionOffice.getHead().getRepMsg());
                        }
                    }
                    break;
            }
        }
    }
}
