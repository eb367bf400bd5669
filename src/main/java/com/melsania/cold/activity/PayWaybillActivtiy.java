/*
 * Shows the payment screen for one waybill and pays it after the user picks a payment mode and
 * types a six-digit password. init reads the waybill number from the launching intent, asks the
 * server for the payment details and sets up the keypad. Both server calls go through the same
 * BaseCallback, and the request-type key passed to execute picks which branch of onResponse
 * handles the reply. payType starts at 5 and only changes when PayModeActivity_ returns a result,
 * so that round trip has to happen before the confirm button opens the keypad.
 */
package com.melsania.cold.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melsania.cold.AppContext;
import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.ToolBarHelper;
import com.melsania.cold.bean.jsonbean.HeadBean;
import com.melsania.cold.bean.jsonbean.PostPayWaybill;
import com.melsania.cold.bean.jsonbean.WaybillPaymentInfoBean;
import com.melsania.cold.callback.StringCallback;
import com.melsania.cold.common.Constants;
import com.melsania.cold.utils.JsonUtil;
import com.melsania.cold.utils.OkHttpUtils;
import com.melsania.cold.utils.ToastUtil;
import com.mock.alipay.PasswordKeypad;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.json.JSONException;

@EActivity(R.layout.activity_all_waybill_activtiy)
public class PayWaybillActivtiy extends BaseActivity {
    private IntentFilter intentFilter;
    @App
    AppContext mApplication;
    @ViewById(R.id.layout_youhuijuan)
    RelativeLayout layout_youhuijuan;
    @ViewById(R.id.tv_youhuijuan)
    TextView tv_youhuijuan;
    @ViewById(R.id.layout_pay)
    RelativeLayout layout_pay;
    @ViewById(R.id.tv_pay)
    TextView tv_pay;
    @ViewById(R.id.layout_actually_payable)
    RelativeLayout layout_actually_payable;
    @ViewById(R.id.tv_actually_moneys)
    TextView tv_actually_moneys;
    @ViewById(R.id.layout_amount_payable)
    RelativeLayout layout_amount_payable;
    @ViewById(R.id.tv_money)
    TextView tv_money;
    @ViewById(R.id.btn_ok)
    Button btn_ok;
    /**
     * Taken from the "waybillNumber" intent extra in init and reused for both the details request
     * and the payment request.
     */
    String waybillNumber;
    /**
     * One bean for the whole screen; payWaybill overwrites its number, code and type before each
     * payment attempt.
     */
    PostPayWaybill mPostPayWaybillBean = new PostPayWaybill();
    List<WaybillPaymentInfoBean.WaybillPayment.CouponBean> mCouponBeanList = new ArrayList<>();
    String couponId;
    /**
     * Set from the keypad input right before payWaybill reads it.
     */
    String payCode;
    private PasswordKeypad mKeypad;
    /**
     * Pay-code status of the current user, read again on every completed password entry.
     */
    private int status;
    int payType = 5;
    boolean isyue = false;

    @Override
    public void onCreateCustomToolBar(ToolBarHelper toolbarHelper) {
        super.onCreateCustomToolBar(toolbarHelper);
        toolbarHelper.getToolBarTitleText().setText("付款");
    }

    @AfterViews
    void init() {
        waybillNumber = getIntent().getStringExtra("waybillNumber");
        // The details request is asynchronous, so the amount labels stay as laid out until the
        // reply reaches onResponse.
        getWaybillPaymentInfo(waybillNumber);
        mKeypad = new PasswordKeypad();//支付密码
        mKeypad.setPasswordCount(6);//支付密码，总共6位数字
        mKeypad.setCallback(new com.mock.alipay.Callback() {
            @Override
            public void onInputCompleted(CharSequence password) {//确认支付
                // Waits one second after the sixth digit. Only a status of 1 lets the typed
                // password be sent; any other value shows a toast and makes no request.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        status = AppContext.getUser_2().getPayCode();
                        if (status == 1) {
                            payCode = String.valueOf(password);
                            payWaybill(waybillNumber);
                        } else {
                            ToastUtil.getInstance().showToast("请先设置支付密码");
                        }
                    }
                }, 1000);
            }

            @Override
            public void onCancel() {//取消支付
            }

            @Override
            public void onForgetPassword() {//忘记密码

                ToastUtil.getInstance().showToast("忘记密码");
            }

            @Override
            public void onPasswordCorrectly() {

            }
        });
    }

    @Click({R.id.btn_ok, R.id.layout_youhuijuan, R.id.layout_pay, R.id.layout_actually_payable, R.id.layout_amount_payable})
    void onClicks(View view) {
        switch (view.getId()) {
            case R.id.btn_ok:
                // 5 means no payment mode has been chosen yet
                if (payType != 5) {
                    mKeypad.show(getSupportFragmentManager(), "PasswordKeypad");//支付密码
                }
                break;
            case R.id.layout_pay:
                // Request code 1 is the one onActivityResult checks to read the chosen mode.
                Intent intent1 = new Intent(PayWaybillActivtiy.this, PayModeActivity_.class);
                startActivityForResult(intent1, 1);
                break;
        }
    }

    //运单付款详情
    void getWaybillPaymentInfo(String waybillNumber) {
        Map<String, Object> map = new HashMap();
        map.put("waybillNumber", waybillNumber);
        try {
            String json = JsonUtil.JsonPost(mApplication, "getWaybillPaymentInfo", map);
            // ONE_KEY sends the reply to the payment-details branch of BaseCallback.onResponse.
            OkHttpUtils.postString()
                    .url("http://203.0.113.6:9080/cold/api/V3.6")
                    .content(json)
                    .build()
                    .execute(new BaseCallback(), Constants.ACTIVITY_POSTTYPE_ONE_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //支付订单
    void payWaybill(String waybillNumber) {
        Map<String, Object> map = new HashMap();
        mPostPayWaybillBean.setWaybillNumber(waybillNumber);
        mPostPayWaybillBean.setPayCode(payCode);
        mPostPayWaybillBean.setPayType(String.valueOf(payType));
        try {
            String json = JsonUtil.JsonPost(mApplication, "payWaybill", mPostPayWaybillBean);
            // TWO_KEY sends the reply to the payment-result branch, which closes the keypad flow.
            OkHttpUtils.postString()
                    .url("http://203.0.113.6:9080/cold/api/V3.6")
                    .content(json)
                    .build()
                    .execute(new BaseCallback(), Constants.ACTIVITY_POSTTYPE_TWO_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shared by both requests. Failures only show a toast and change no state, so the user can try
     * the action again.
     */
    public class BaseCallback extends StringCallback {

        @Override
        public void onError(Request request, Exception e) {
            ToastUtil.getInstance().showToast("网络连接失败");
        }

        @Override
        public void onResponse(int requestType, String response) {
            switch (requestType) {
                case Constants.ACTIVITY_POSTTYPE_ONE_KEY://订单付款详情
                    WaybillPaymentInfoBean mWaybillPaymentInfoBean = JsonUtil.getBean(response, WaybillPaymentInfoBean.class);
                    // Nothing on screen changes if the head or body is missing or the result is
                    // not 1.
                    if (mWaybillPaymentInfoBean.getHead() != null && mWaybillPaymentInfoBean.getBody() != null) {
                        if (mWaybillPaymentInfoBean.getHead().getResult() == 1) {
                            // A waitPay of "1" adds the returned coupons to mCouponBeanList. Any
                            // other value replaces the coupon label text instead.
                            if (mWaybillPaymentInfoBean.getBody().getWaitPay().equals("1")) {
                                mCouponBeanList.addAll(mWaybillPaymentInfoBean.getBody().getCoupon());//优惠券
                            } else {
                                tv_youhuijuan.setText("暂无可用优惠卷");
                            }
                            // The same amount string fills both the cash-to-pay and the total
                            // fields.
                            tv_actually_moneys.setText(mWaybillPaymentInfoBean.getBody().getAmount());//现金支付
                            tv_money.setText(mWaybillPaymentInfoBean.getBody().getAmount());//费用合计
                        }
                    }
                    break;
                case Constants.ACTIVITY_POSTTYPE_TWO_KEY://支付订单
                    HeadBean result = JsonUtil.getBean(response, HeadBean.class);
                    // On result 1 the keypad is marked correct, result code 1 is handed back to
                    // the caller and the screen closes. On any other result the server's repMsg is
                    // shown on the keypad and as a toast. With no head at all, nothing happens.
                    if (result.getHead() != null && result.getHead().getResult() == 1) {
                        mKeypad.setPasswordState(true);
                        ToastUtil.getInstance().showToast("付款成功");
                        setResult(1);
                        finish();
                    } else if (result.getHead() != null) {
                        mKeypad.setPasswordState(false, result.getHead().getRepMsg());
                        ToastUtil.getInstance().showToast(result.getHead().getRepMsg());
                    }
                    break;

            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && data != null) {
            // Without a "type" extra this falls back to 5, which keeps the confirm button inert.
            // Only mode 0 changes the label text; other modes are stored but the label stays as it
            // was.
            payType = data.getIntExtra("type", 5);
            if (payType == 0) {
                tv_pay.setText("余额支付");
            }
        }
    }
}
