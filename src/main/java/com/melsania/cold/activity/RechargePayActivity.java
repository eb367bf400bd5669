/*
 * Lets the user pay a recharge amount for a phone number through one of three payment SDKs:
 * Alipay, WeChat or UnionPay. initView reads the amount and phone from the launching intent, shows
 * them, and registers a broadcast receiver. Tapping a channel icon posts a sign request to the
 * server, and BaseCallBack uses the request id to hand the signed reply to the matching SDK.
 * Alipay results return through a worker thread and mHandler, and UnionPay results through
 * onActivityResult. A broadcast carrying pay_status true also closes the screen, and the receiver
 * registered in initView is unregistered in onDestroy.
 */
package com.melsania.cold.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.melsania.cold.AppContext;
import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.ToolBarHelper;
import com.melsania.cold.bean.GetPayBean;
import com.melsania.cold.callback.StringCallback;
import com.melsania.cold.common.Constants;
import com.melsania.cold.utils.JsonUtil;
import com.melsania.cold.utils.OkHttpUtils;
import com.melsania.cold.utils.PayUtils.PayResult;
import com.melsania.cold.utils.ToastUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.json.JSONException;

@EActivity(R.layout.activity_recharge_pay)
public class RechargePayActivity extends BaseActivity {
    @App
    AppContext appContext;

    /**
     * Message tag that the Alipay worker thread in pay() sets on its result message; handleMessage
     * acts only on this value.
     */
    private static final int SDK_PAY_FLAG = 1;

    @ViewById(R.id.iv_zhifubao_pay)
    ImageView iv_zhifubao_pay;  //支付宝
    @ViewById(R.id.iv_weixin_pay)
    ImageView iv_weixin_pay;  //微信支付
    @ViewById(R.id.iv_yinlian_pay)
    ImageView iv_yinlian_pay;  //银联支付

    @ViewById(R.id.tv_tel_number)
    TextView tv_tel_number;  //电话号码
    @ViewById(R.id.tv_money_number)
    TextView tv_money_number;  //充值金额

    /**
     * Amount and phone are read as string extras in initView rather than injected, and are sent
     * unchanged in every sign request; both are null when the launching intent lacks them.
     */
    String r_money;
    String r_phone;
    @Extra
    int oType;

    /**
     * Used only to choose the server-side "type": 1 becomes 2, and any other value, including the
     * default 0 when the extra is absent, becomes 1.
     */
    @Extra
    int type;


    @Override
    public void onCreateCustomToolBar(ToolBarHelper toolbar) {
        super.onCreateCustomToolBar(toolbar);
        toolbar.getToolBarTitleText().setText("充值");
    }

    @AfterViews
    void initView() {
        // The field declared below has no initializer, so the filter must be created here before
        // registerBroadcast adds its action to it.
        intentFilter = new IntentFilter();
        tv_money_number.setText(getIntent().getStringExtra("r_money"));
        tv_tel_number.setText(getIntent().getStringExtra("r_phone"));

        r_money = getIntent().getStringExtra("r_money");
        r_phone = getIntent().getStringExtra("r_phone");
        // Registered once per view setup; the matching unregisterReceiver call is in onDestroy.
        registerBroadcast();
    }

    @Click({R.id.iv_zhifubao_pay,
            R.id.iv_weixin_pay,
            R.id.iv_yinlian_pay,
            R.id.btn_pay})
    void onClick(View view) {
        // Each payment icon starts its own sign request; a clicked id that matches no case is
        // ignored.
        switch (view.getId()) {
            case R.id.iv_zhifubao_pay:  //支付宝
                getAliPaySign();
                break;
            case R.id.iv_weixin_pay:  //微信支付
                getWxPaySign();
                break;
            case R.id.iv_yinlian_pay:  //银联支付
                getUUPaySign();
                break;
        }
    }

    /**
     * Builds the common type/money/phone payload, wraps it with JsonUtil under the method name
     * "getWxPaySign", and posts it. The reply comes back to BaseCallBack tagged
     * GET_WX_PAY_SIGN_KEY. A JSONException while building the body is only printed, so no request
     * is sent and the user sees nothing.
     */
    void getWxPaySign() {
        try {
            Map<String, Object> map = new HashMap<>();
            // Example: type 1 sends 2, and type 0 or 3 sends 1.
            map.put("type", type == 1 ? 2 : 1);
            map.put("money", r_money);
            map.put("phone", r_phone);

            String json = JsonUtil.JsonPost(appContext, "getWxPaySign", map);
            OkHttpUtils.postString().url("http://203.0.113.6:9080/cold/api/V3.6")
                    .content(json)
                    .build()
                    .execute(new BaseCallBack(), Constants.GET_WX_PAY_SIGN_KEY);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same payload as the WeChat request under the method name "getAliPaySign"; the reply is
     * tagged GET_ALI_PAY_SIGN_KEY and leads to pay().
     */
    void getAliPaySign() {
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("type", type == 1 ? 2 : 1);
            map.put("money", r_money);
            map.put("phone", r_phone);

            String json = JsonUtil.JsonPost(appContext, "getAliPaySign", map);
            OkHttpUtils.postString().url("http://203.0.113.6:9080/cold/api/V3.6")
                    .content(json)
                    .build()
                    .execute(new BaseCallBack(), Constants.GET_ALI_PAY_SIGN_KEY);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same payload under "getUUPaySign", but tagged with the generic ACTIVITY_POSTTYPE_ONE_KEY, so
     * the UnionPay branch in BaseCallBack is the one keyed on that id.
     */
    void getUUPaySign() {
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("type", type == 1 ? 2 : 1);
            map.put("money", r_money);
            map.put("phone", r_phone);

            String json = JsonUtil.JsonPost(appContext, "getUUPaySign", map);
            OkHttpUtils.postString().url("http://203.0.113.6:9080/cold/api/V3.6")
                    .content(json)
                    .build()
                    .execute(new BaseCallBack(), Constants.ACTIVITY_POSTTYPE_ONE_KEY);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * A new instance is passed with each request, and the id given to execute selects the branch.
     * In every branch, head result 1 with a body launches the SDK, and result 0 toasts the
     * server's repMsg. A null bean, a null head, or any other result does nothing.
     */
    public class BaseCallBack extends StringCallback {
        @Override
        public void onResponse(int id, String response) {
            switch (id) {
                case Constants.GET_ALI_PAY_SIGN_KEY:
                    GetPayBean bean = JsonUtil.getBean(response, GetPayBean.class);
                    if (bean != null && bean.getHead() != null) {
                        if (bean.getHead().getResult() == 1) {
                            if (bean.getBody() != null) {
                                final String alipaySign = bean.getBody().getAlipaySign();
                                // pay() runs the Alipay task on its own thread; the outcome
                                // arrives later in mHandler.
                                pay(alipaySign);
                            }
                        } else if (bean.getHead().getResult() == 0) {
                            ToastUtil.getInstance().showToast(bean.getHead().getRepMsg());
                        }
                    }
                    break;
                case Constants.ACTIVITY_POSTTYPE_ONE_KEY:
                    GetPayBean bean1 = JsonUtil.getBean(response, GetPayBean.class);
                    if (bean1 != null && bean1.getHead() != null) {
                        if (bean1.getHead().getResult() == 1) {
                            if (bean1.getBody() != null) {
                                String paySign = bean1.getBody().getUupaySign();
                                // Hands the server's UnionPay sign to the SDK activity; its
                                // outcome comes back through onActivityResult below.
                                UPPayAssistEx.startPayByJAR(RechargePayActivity.this, PayActivity.class, "", "", paySign, "00");
                            }
                        } else if (bean1.getHead().getResult() == 0) {
                            ToastUtil.getInstance().showToast(bean1.getHead().getRepMsg());
                        }
                    }
                    break;
                case Constants.GET_WX_PAY_SIGN_KEY:  //微信
                    // Declared final because the Runnable below reads its body fields on another
                    // thread.
                    final GetPayBean payBean = JsonUtil.getBean(response, GetPayBean.class);
                    if (payBean != null && payBean.getHead() != null) {
                        if (payBean.getHead().getResult() == 1) {
                            if (payBean.getBody() != null) {
                                // The API object is created and registered with the app id before
                                // sendReq is called on it.
                                final IWXAPI api = WXAPIFactory.createWXAPI(RechargePayActivity.this, AppContext.WeiXin_App_ID, true);
                                api.registerApp(AppContext.WeiXin_App_ID);
                                // Copies the signed fields from the reply into a PayReq; only
                                // appId and packageValue are set locally rather than from the
                                // server.
                                Runnable payRunnable = new Runnable() {
                                    @Override
                                    public void run() {
                                        PayReq req = new PayReq();
                                        req.appId = AppContext.WeiXin_App_ID;
                                        req.partnerId = payBean.getBody().getPartnerId();
                                        req.prepayId = payBean.getBody().getPrepayId();
                                        req.nonceStr = payBean.getBody().getNonceStr();
                                        req.timeStamp = payBean.getBody().getTimeStamp();
                                        req.packageValue = "Sign=WXPay";
                                        req.sign = payBean.getBody().getSign();
                                        api.sendReq(req);
                                    }
                                };

                                Thread payThread = new Thread(payRunnable);
                                payThread.start();
                            }
                        } else if (payBean.getHead().getResult() == 0) {
                            ToastUtil.getInstance().showToast(payBean.getHead().getRepMsg());
                        }
                    }
                    break;
            }
        }
    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the activity,
     * which is the main thread, so the toast and finish() run there. Only a success status closes
     * the screen; any other status is only logged.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // Parses the string form of the map that payV2 returned in pay().
                    PayResult payResult = new PayResult((String) msg.obj);
                    String resultStatus = payResult.getResultStatus();
                    Log.v("text", "resultStatus   :  " + resultStatus);
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtil.getInstance().showToast("支付成功");
                        finish();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * 支付宝支付调起
     *
     * @param orderInfo
     */
    private void pay(final String orderInfo) {
        // payV2 blocks until the Alipay flow ends, so it runs on a new thread and its result is
        // posted to mHandler instead of touching the UI directly.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(RechargePayActivity.this);
                // String.valueOf turns the result map into its toString text, which is the form
                // PayResult is built from.
                String result = String.valueOf(alipay.payV2(orderInfo, true));
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    //充值支付结果广播
    BroadcastReceiver receiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            boolean paystatus = intent.getBooleanExtra("pay_status", false);
            if (paystatus) {
                ToastUtil.getInstance().showToast("充值成功");
                finish();
            }
        }
    };
    /**
     * Assigned in initView before registerBroadcast uses it.
     */
    private IntentFilter intentFilter;

    private void registerBroadcast() {
        // Only broadcasts whose action equals this exact string reach the receiver.
        intentFilter.addAction("BROADCAST_RECHARGE_PAY_FINISH_ACTION");
        registerReceiver(receiver, intentFilter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (data == null || data.getExtras() == null) {
            ToastUtil.getInstance().showToast("支付失败");
            return;
        }
        String str = data.getExtras().getString("pay_result");
        //结果
        if ("success".equalsIgnoreCase(str)) {
            finish();
            ToastUtil.getInstance().showToast("支付成功");
        } else if ("fail".equalsIgnoreCase(str)) {
            ToastUtil.getInstance().showToast("支付失败");
        } else if ("cancel".equalsIgnoreCase(str)) {
            ToastUtil.getInstance().showToast("用户取消了支付");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in registerBroadcast, which initView calls.
        unregisterReceiver(receiver);
    }
}
