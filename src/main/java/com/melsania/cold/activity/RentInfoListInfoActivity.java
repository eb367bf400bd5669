/*
 * Shows one tonnage-billed sub rent order and lets the user change its tons, extend its end date,
 * quit it or pay it. init registers a payment broadcast receiver, shows the date range and
 * requests the order detail. Every request posts a JsonUtil.JsonPost packet to the same endpoint,
 * tagged with a Constants key, and BaseCallback.onResponse branches on that key. The detail reply
 * fills oldTons and money, which the later modify and pay requests send. An Alipay payment reports
 * back through mHandler and a WeChat payment through the broadcast; on success both post EventBus
 * class events and finish, and closeActivity finishes when a matching class is posted.
 */
package com.melsania.cold.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.melsania.cold.AppContext;
import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.TimeSelector;
import com.melsania.cold.Views.ToolBarHelper;
import com.melsania.cold.Views.popwindow.SelectPayMethodPopwindow;
import com.melsania.cold.bean.GetPayBean;
import com.melsania.cold.bean.jsonbean.BodyBean;
import com.melsania.cold.bean.jsonbean.GetSubRentbillDetailByTonCharacterBean;
import com.melsania.cold.bean.jsonbean.HeadBean;
import com.melsania.cold.callback.StringCallback;
import com.melsania.cold.common.Constants;
import com.melsania.cold.utils.DateUtils;
import com.melsania.cold.utils.JsonUtil;
import com.melsania.cold.utils.OkHttpUtils;
import com.melsania.cold.utils.PayUtils.PayResult;
import com.melsania.cold.utils.ToastUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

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

@EActivity(R.layout.activity_rent_info_list_info)
public class RentInfoListInfoActivity extends BaseActivity {
    @Extra
    String time;
    @Extra
    String rentOrderId;
    @Extra
    String subRentOrderId;
    @App
    AppContext appContext;
    @ViewById
    TextView tv_time, tv_money, tv_xiugai, tv_ton, tv_tuizu, tv_xuzu, tv_xiugai2, tv_tuizu2, tv_fare_day, tv_fare_period, tv_pay;
    @Extra
    String endTime;
    @Extra
    int dateType;
    @ViewById
    LinearLayout layout_1, layout_2, layout_3;
    /**
     * endDate is set by the SelectTime callback immediately before rerentTonInRentbillByAddDate
     * sends it.
     */
    String endDate;
    /**
     * money holds the detail reply's farePeriod and is sent by both sign requests; until the
     * detail reply arrives it is null.
     */
    String money;
    @Extra
    String detailRecordId;
    /**
     * oldTons comes from the detail reply and goes to the ton dialog and the modify request;
     * newTons is read from that dialog's result.
     */
    float oldTons;
    float newTons;
    private String mRentOrderId;
    private int type = 0;

    @Override
    public void onCreateCustomToolBar(ToolBarHelper toolBarHelper) {
        super.onCreateCustomToolBar(toolBarHelper);
        toolBarHelper.getToolBarTitleText().setText("详情信息");
    }

    @AfterInject
    void afterInject() {
        // EventBus rejects a second registration of the same subscriber, so the check keeps a
        // repeated afterInject from throwing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Receives Class objects posted on EventBus; only RentInfoListInfoActivity or a subclass of it
     * matches, while the classes this activity posts itself (NoPayActivity, RentInfoListActivity)
     * leave it open.
     */
    @Subscribe
    public void closeActivity(Class<?> clazz) {
        if (RentInfoListInfoActivity.class.isAssignableFrom(clazz)) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // The receiver registered in init is released here, along with the EventBus registration.
        unregisterReceiver(receiver);
    }

    @AfterViews
    void init() {
        // The filter must exist before registerBroadcast, which adds the payment-finished action
        // to it.
        intentFilter = new IntentFilter();
        registerBroadcast();
        tv_time.setText(time + "至" + endTime);
        // The detail arrives asynchronously through the ACTIVITY_POSTTYPE_ONE_KEY branch of
        // BaseCallback.
        getSubRentbillDetailByTonCharacter();//action 80001
        // For dateType 2 or 3, layout_2 replaces layout_1; an unpaid detail reply can later hide
        // both in favour of layout_3.
        if (dateType == 3 || dateType == 2) {
            layout_2.setVisibility(View.VISIBLE);
            layout_1.setVisibility(View.GONE);
        }

    }


    /**
     * Both edit buttons open the same ton dialog with request code 1, and both quit buttons send
     * the same quit request; onActivityResult filters on resultCode, not on requestCode.
     */
    @Click(value = {R.id.tv_xiugai, R.id.tv_tuizu, R.id.tv_xuzu, R.id.tv_xiugai2, R.id.tv_tuizu2, R.id.tv_pay})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_xiugai:
                Intent intent = new Intent(appContext, CharacterRentBillNumDialog_.class);
                intent.putExtra("oldTons", oldTons);
                startActivityForResult(intent, 1);
                break;
            case R.id.tv_xiugai2:
                Intent intent2 = new Intent(appContext, CharacterRentBillNumDialog_.class);
                intent2.putExtra("oldTons", oldTons);
                startActivityForResult(intent2, 1);
                break;
            case R.id.tv_tuizu:
                quitRentedWarehouseByRentbill();
                break;
            case R.id.tv_tuizu2:
                quitRentedWarehouseByRentbill();
                break;
            case R.id.tv_xuzu:
                SelectTime();
                break;
            case R.id.tv_pay:
                // In the payment-method popup, flag 3 requests an Alipay signature and flag 4 a
                // WeChat one; any other flag does nothing.
                new SelectPayMethodPopwindow(RentInfoListInfoActivity.this, new SelectPayMethodPopwindow.OnItemClick() {
                    @Override
                    public void onItemClick(String name, int flag) {
                        switch (flag) {
                            case 3:
                                getRentbillAliSign();
                                break;
                            case 4:
                                getRentbillWXSign();
                                break;
                        }
                    }
                }).showAtLocation(view, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0, 0);
                break;
        }
    }

    /**
     * Sends old and new tons together with both order ids; a success reply's body carries a
     * rentOrderId that replaces the field before the detail is reloaded.
     */
    void modifyTonCharacterRentbillNum() {
        try {
            Map<String, String> map = new HashMap<String, String>();
            map.put("subRentOrderId", subRentOrderId);//子单编号
            map.put("rentOrderId", rentOrderId);//母单编号
            map.put("oldTons", oldTons + "");//旧标吨数
            map.put("newTons", newTons + "");//新标吨数
            map.put("detailRecordId", detailRecordId);//明细记录编号
            String postPacket = JsonUtil.JsonPost(appContext, "modifyTonCharacterRentbillNum", map);
            OkHttpUtils
                    .postString()
                    .url("http://203.0.113.6:9080/cold/api/V3.6")
                    .content(postPacket)
                    .build()
                    .execute(new BaseCallback(), Constants.ACTIVITY_POSTTYPE_FOUR_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Extends the sub order to endDate in yyyy-MM-dd form; a success reply finishes the activity
     * through the ACTIVITY_POSTTYPE_TWO_KEY branch.
     */
    void rerentTonInRentbillByAddDate() {
        try {
            Map<String, String> map = new HashMap<String, String>();
            map.put("subRentOrderId", subRentOrderId);
            map.put("endDate", endDate);
            map.put("detailRecordId", detailRecordId);
            String postPacket = JsonUtil.JsonPost(appContext, "rerentTonInRentbillByAddDate", map);
            OkHttpUtils
                    .postString()
                    .url("http://203.0.113.6:9080/cold/api/V3.6")
                    .content(postPacket)
                    .build()
                    .execute(new BaseCallback(), Constants.ACTIVITY_POSTTYPE_TWO_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The sub order id goes out under the key rentbillId with type fixed to "2"; a success reply
     * finishes the activity through the ACTIVITY_POSTTYPE_TEN_KEY branch.
     */
    void quitRentedWarehouseByRentbill() {
        try {
            Map<String, String> map = new HashMap<String, String>();
            map.put("rentbillId", subRentOrderId);
            map.put("detailRecordId", detailRecordId);
            map.put("type", "2");
            String postPacket = JsonUtil.JsonPost(appContext, "quitTonByRentBill", map);
            OkHttpUtils
                    .postString()
                    .url("http://203.0.113.6:9080/cold/api/V3.6")
                    .content(postPacket)
                    .build()
                    .execute(new BaseCallback(), Constants.ACTIVITY_POSTTYPE_TEN_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * The sub order id is sent under the key rentOrderId. This is the only request here with a
     * 30000 ms connect timeout.
     */
    void getSubRentbillDetailByTonCharacter() {
        try {
            Map<String, String> map = new HashMap<String, String>();
            map.put("rentOrderId", subRentOrderId);
            String postPacket = JsonUtil.JsonPost(appContext, "getSubRentbillDetailByTonCharacter", map);
            OkHttpUtils
                    .postString()
                    .url("http://203.0.113.6:9080/cold/api/V3.6")
                    .content(postPacket)
                    .build()
                    .connTimeOut(30000L)
                    .execute(new BaseCallback(), Constants.ACTIVITY_POSTTYPE_ONE_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The reply carries a signed order string, which the ACTIVITY_POSTTYPE_SIX_KEY branch hands to
     * pay.
     */
    void getRentbillAliSign() {
        try {
            Map<String, String> map = new HashMap<String, String>();
            map.put("rentOrderId", rentOrderId);
            map.put("money", String.valueOf(money));
            String postPacket = JsonUtil.JsonPost(appContext, "getRentbillAliSign", map);
            OkHttpUtils
                    .postString()
                    .url("http://203.0.113.6:9080/cold/api/V3.6")
                    .content(postPacket)
                    .build()
                    .execute(new BaseCallback(), Constants.ACTIVITY_POSTTYPE_SIX_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The reply carries the fields of a WeChat PayReq, which the ACTIVITY_POSTTYPE_SEVEN_KEY
     * branch fills in and sends.
     */
    void getRentbillWXSign() {
        try {
            Map<String, String> map = new HashMap<String, String>();
            map.put("rentOrderId", rentOrderId);
            map.put("money", String.valueOf(money));
            String postPacket = JsonUtil.JsonPost(appContext, "getRentbillWXSign", map);
            OkHttpUtils
                    .postString()
                    .url("http://203.0.113.6:9080/cold/api/V3.6")
                    .content(postPacket)
                    .build()
                    .execute(new BaseCallback(), Constants.ACTIVITY_POSTTYPE_SEVEN_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Every request uses a fresh instance; the Constants key passed to execute comes back as id in
     * onResponse. Because onError is empty, failed requests show nothing to the user.
     */
    public class BaseCallback extends StringCallback {

        @Override
        public void onError(Request request, Exception e) {

        }

        @Override
        public void onResponse(int id, String response) {
            switch (id) {
                // A result of 1 means success and 0 shows the server message; any other result, a
                // null bean or a null head is ignored. On success, payed == 0 shows only layout_3
                // with the daily fare and the prepaid amount.
                case Constants.ACTIVITY_POSTTYPE_ONE_KEY:
                    GetSubRentbillDetailByTonCharacterBean subRentbillDetailByTonCharacterBean = JsonUtil.getBean(response, GetSubRentbillDetailByTonCharacterBean.class);
                    if (subRentbillDetailByTonCharacterBean != null && subRentbillDetailByTonCharacterBean.getHead() != null) {
                        if (subRentbillDetailByTonCharacterBean.getHead().getResult() == 1) {
                            tv_money.setText(subRentbillDetailByTonCharacterBean.getBody().getPrice() + "元/吨.天");
                            tv_ton.setText(subRentbillDetailByTonCharacterBean.getBody().getTons() + "标吨");
                            oldTons = subRentbillDetailByTonCharacterBean.getBody().getTons();
                            money = subRentbillDetailByTonCharacterBean.getBody().getFarePeriod();
                            if (subRentbillDetailByTonCharacterBean.getBody().getPayed() == 0) {
                                layout_1.setVisibility(View.GONE);
                                layout_2.setVisibility(View.GONE);
                                layout_3.setVisibility(View.VISIBLE);
                                tv_fare_day.setText("每天消费:" + subRentbillDetailByTonCharacterBean.getBody().getFareDay() + "元");
                                tv_fare_period.setText("预付金额：" + subRentbillDetailByTonCharacterBean.getBody().getFarePeriod() + "元");
                            }
                        } else if (subRentbillDetailByTonCharacterBean.getHead().getResult() == 0) {
                            ToastUtil.getInstance().showToast(subRentbillDetailByTonCharacterBean.getHead().getRepMsg());
                        }
                    }
                    break;
                // A successful date extension closes the screen; a result of 0 shows the server
                // message.
                case Constants.ACTIVITY_POSTTYPE_TWO_KEY:
                    HeadBean headBean = JsonUtil.getBean(response, HeadBean.class);
                    if (headBean != null) {
                        if (headBean.getHead() != null && headBean.getHead().getResult() == 1) {
                            finish();
                        } else if (headBean.getHead() != null && headBean.getHead().getResult() == 0) {
                            ToastUtil.getInstance().showToast(headBean.getHead().getRepMsg());
                        }
                    }
                    break;
                // The body arrives as a JSON string and is parsed into a map. Its rentOrderId
                // replaces the field, and the detail is reloaded so the new tons and price are
                // shown.
                case Constants.ACTIVITY_POSTTYPE_FOUR_KEY:
                    BodyBean bodyBean = JsonUtil.getBean(response, BodyBean.class);
                    if (bodyBean.getHead().getResult() == 1) {
                        Map<String, String> body = JSON.parseObject(bodyBean.getBody(), Map.class);
                        rentOrderId = String.valueOf(body.get("rentOrderId"));
                        getSubRentbillDetailByTonCharacter();
                    } else if (bodyBean.getHead().getResult() == 0) {
                        ToastUtil.getInstance().showToast(bodyBean.getHead().getRepMsg());
                    }
                    break;
                // A success reply with a body stores the signed string in alipaySign and starts
                // the Alipay flow; a success reply without a body does nothing.
                case Constants.ACTIVITY_POSTTYPE_SIX_KEY:
                    GetPayBean getPayBean = JsonUtil.getBean(response, GetPayBean.class);
                    if (getPayBean != null && getPayBean.getHead() != null) {
                        if (getPayBean.getHead().getResult() == 1) {
                            if (getPayBean.getBody() != null) {
                                alipaySign = getPayBean.getBody().getAlipaySign();
                                final String orderInfo = alipaySign;
                                pay(orderInfo);
                            }
                        } else if (getPayBean.getHead().getResult() == 0) {
                            ToastUtil.getInstance().showToast(getPayBean.getHead().getRepMsg());
                        }
                    }
                    break;
                case Constants.ACTIVITY_POSTTYPE_SEVEN_KEY:
                    final GetPayBean wxPayBean = JsonUtil.getBean(response, GetPayBean.class);
                    if (wxPayBean != null && wxPayBean.getHead() != null) {
                        if (wxPayBean.getHead().getResult() == 1) {
                            if (wxPayBean.getBody() != null) {
                                // The API is created and registered with the app id before
                                // sendReq. The request is built from the server's fields with a
                                // fixed packageValue and sent on a new thread. The outcome is not
                                // reported here; the broadcast receiver handles it.
                                final IWXAPI msgApi = WXAPIFactory.createWXAPI(RentInfoListInfoActivity.this, AppContext.WeiXin_App_ID, true);
                                msgApi.registerApp(AppContext.WeiXin_App_ID);
                                Runnable wxPayRunnable = new Runnable() {
                                    @Override
                                    public void run() {
                                        //解析服务器返回数据，调用微信支付
                                        PayReq request = new PayReq();
                                        request.appId = AppContext.WeiXin_App_ID;
                                        request.partnerId = wxPayBean.getBody().getPartnerId();
                                        request.prepayId = wxPayBean.getBody().getPrepayId();
                                        request.nonceStr = wxPayBean.getBody().getNonceStr();
                                        request.timeStamp = wxPayBean.getBody().getTimeStamp();
                                        request.packageValue = "Sign=WXPay";
                                        request.sign = wxPayBean.getBody().getSign();

                                        msgApi.sendReq(request);
                                    }
                                };
                                Thread wxPayThread = new Thread(wxPayRunnable);
                                wxPayThread.start();
                            }
                        } else if (wxPayBean.getHead().getResult() == 0) {
                            ToastUtil.getInstance().showToast(wxPayBean.getHead().getRepMsg());
                        }
                    }
                    break;
                // A successful quit closes the screen; a result of 0 shows the server message.
                case Constants.ACTIVITY_POSTTYPE_TEN_KEY:
                    HeadBean headBean1 = JsonUtil.getBean(response, HeadBean.class);
                    if (headBean1 != null) {
                        if (headBean1.getHead() != null && headBean1.getHead().getResult() == 1) {
                            finish();
                        } else if (headBean1.getHead() != null && headBean1.getHead().getResult() == 0) {
                            ToastUtil.getInstance().showToast(headBean1.getHead().getRepMsg());
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * SDK_PAY_FLAG is the Message.what that pay uses to tag the Alipay result for mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;

    private String payCode;
    private String sign;
    private String alipaySign;

    /**
     * The Handler is created with the activity on the main thread and binds to its looper, so
     * handleMessage can show toasts and call finish for a result coming from the worker thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    PayResult payResult = new PayResult((String) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // Only the status string "9000" is treated as success; any other status,
                    // including a missing one, shows the failure toast.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtil.getInstance().showToast("支付成功");
                        // These class events let subscribers such as the order lists close or
                        // refresh; this activity then finishes itself directly.
                        EventBus.getDefault().post(NoPayActivity.class);
                        EventBus.getDefault().post(RentInfoListActivity.class);
                        RentInfoListInfoActivity.this.finish();
                    } else {
                        ToastUtil.getInstance().showToast("支付失败");
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * payV2 blocks until the Alipay flow ends, so it runs on a new thread, and its result is
     * passed back as a string in a Message.
     */
    public void pay(final String orderInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(RentInfoListInfoActivity.this);
                String alipayOutJson = String.valueOf(alipay.payV2(orderInfo, true));

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = alipayOutJson;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private IntentFilter intentFilter;

    /**
     * Only a true pay_status extra acts; false or missing does nothing, so a failed WeChat payment
     * leaves the screen open.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            boolean paystatus = intent.getBooleanExtra("pay_status", false);
            if (paystatus) {
                ToastUtil.getInstance().showToast("支付成功");
                EventBus.getDefault().post(NoPayActivity.class);
                EventBus.getDefault().post(RentInfoListActivity.class);
                RentInfoListInfoActivity.this.finish();
            }
        }
    };

    private void registerBroadcast() {
        // The receiver listens only for this action string, which carries the WeChat payment
        // outcome.
        intentFilter.addAction("BROADCAST_RECHARGE_PAY_FINISH_ACTION");
        registerReceiver(receiver, intentFilter);
    }

    /**
     * The picker runs from tomorrow's date to a fixed upper bound, in year-month-day mode without
     * wrap-around. A confirmed pick is sent straight away as the new end date.
     */
    void SelectTime() {
        TimeSelector timeSelector = new TimeSelector(this, new TimeSelector.ResultHandler() {
            @Override
            public void handle(Date time) {
                endDate = DateUtils.format(time, "yyyy-MM-dd");
                rerentTonInRentbillByAddDate();
            }
        }, DateUtils.format(DateUtils.getTommorowDate(), "yyyy-MM-dd HH:mm:ss"), "2033-12-31 00:00");
        timeSelector.setMode(TimeSelector.MODE.YMD);
        timeSelector.setIsLoop(false);
        timeSelector.setDefaultTime(new Date());
        timeSelector.show();
    }

    /**
     * Only resultCode 1 triggers the modify request; newTons falls back to 0 if the dialog sets no
     * newTons extra.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1) {
            newTons = data.getFloatExtra("newTons", 0);
            modifyTonCharacterRentbillNum();
        }
    }
}
