/*
 * Shows the goods a user chose to store, sums their amounts into a total, and on confirmation
 * posts a rental request to the server before letting the user pay for the resulting rent order.
 * The goods arrive as a serializable intent extra and are shown through SubmitTonnageAdapter. On
 * confirmation, mType picks one of two request builders to turn them into request beans. Every
 * server reply lands in BaseCallback, which uses the request code to tell a rental reply from an
 * Alipay, WeChat or UnionPay signing reply. A successful rental stores the rent order id, which
 * the later signing requests send along with the total. A 9000 Alipay result or a
 * recharge-finished broadcast opens PaySuccessActivity_ and finishes this screen, and an EventBus
 * event naming this class also closes it.
 */
package com.melsania.cold.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.melsania.cold.AppContext;
import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.ToolBarHelper;
import com.melsania.cold.Views.popwindow.SelectPayMethodPopwindow;
import com.melsania.cold.adapter.SubmitTonnageAdapter;
import com.melsania.cold.bean.GetPayBean;
import com.melsania.cold.bean.PostRentWarehouseTonnage;
import com.melsania.cold.bean.PostRerentRentbillAddDateBean;
import com.melsania.cold.bean.UnitBean;
import com.melsania.cold.bean.jsonbean.RentWarehouseByLoation;
import com.melsania.cold.bean.jsonbean.StoreDetailBeanList;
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

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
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

@EActivity(R.layout.activity_subimit_tonnage)
public class SubmitTonnageActivity extends BaseActivity {

    @App
    AppContext mApplication;
    /**
     * Total computed once in initViews and sent as the "money" value in every signing request.
     */
    private float mMoney;
    @ViewById
    RecyclerView rv_submit_tonnage;
    private SubmitTonnageAdapter submitTonnageAdapter;
    /**
     * Backing list for both the adapter and the request builders; the adapter is given this same
     * list object.
     */
    private List<StoreDetailBeanList.CommodityBean> mdatas = new ArrayList<>();
    @ViewById
    TextView tv_total_money;

    /**
     * Warehouse id copied into the by-ton rental request.
     */
    @Extra("wId")
    String wId;
    /**
     * Copied alongside wId into the by-ton rental request.
     */
    @Extra("tId")
    String tId;

    @Extra("mType")
    int mType; //1代表仓储合同进行入库，2代表单独租仓

    /**
     * Existing rent order sent by the rerent request; distinct from mRentOrderId, which the server
     * returns after a rental.
     */
    @Extra("rentOrderId")
    String rentOrderId;

    /**
     * Stays null until a rental reply with result 1 and isEnable 1 sets it in BaseCallback; the
     * balance screen and the signing requests read it.
     */
    private String mRentOrderId;


    @Override
    public void onCreateCustomToolBar(ToolBarHelper helper) {
        super.onCreateCustomToolBar(helper);
        helper.getToolBarTitleText().setText("提交租赁信息");
    }

    /**
     * The isRegistered guard keeps a repeated injection from registering twice, which EventBus
     * rejects.
     */
    @AfterInject
    void afterInject() {
        //在Activity初始化方法中插入注册代码
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * isAssignableFrom is true for this class and any subclass such as the generated
     * SubmitTonnageActivity_, so posting either class object closes the screen; any other class is
     * ignored.
     */
    @Subscribe
    public void closeActivity(Class<?> raw) {
        //这里简单根据class类型关闭Activity,也可以定义更复杂的规则来匹配
        if (SubmitTonnageActivity.class.isAssignableFrom(raw)) {
            finish();
        }
    }

    @AfterViews
    void initViews() {
        // A missing extra yields null, leaving mdatas empty, the list blank and the total 0.
        ArrayList<StoreDetailBeanList.CommodityBean> mList = (ArrayList<StoreDetailBeanList.CommodityBean>) getIntent().getSerializableExtra("mGoodsTonnageList");
        if (mList != null)
            mdatas.addAll(mList);


        submitTonnageAdapter = new SubmitTonnageAdapter(this, mdatas);
        rv_submit_tonnage.setLayoutManager(new LinearLayoutManager(this));
        rv_submit_tonnage.setAdapter(submitTonnageAdapter);


        // Plain sum of each item's amount, e.g. amounts 12.5 and 30 give 42.5, shown as "￥42.5"
        // through float string conversion.
        float mTotalMoney = 0;
        for (int i = 0; i < mdatas.size(); i++) {
            StoreDetailBeanList.CommodityBean commodityBean = mdatas.get(i);
            mTotalMoney += commodityBean.getAmount();
        }

        // Registered only here, so onDestroy's unregister depends on this method having run.
        registerBroadcast();

        mMoney = mTotalMoney;
        tv_total_money.setText("￥" + mTotalMoney);

    }

    @Click({R.id.btn_sure})
    void click(View v) {
        switch (v.getId()) {
            case R.id.btn_sure:
                // Both branches post to the server with the same ONE_KEY request code, so either
                // success opens the same payment popup.
                if (mType == 1) {
                    //入库合同
                    rerentGoodLocationInRentbillByAddDate();
                } else {
                    rentWarehouseByTon();
                }
                break;

        }
    }

    /**
     * 按吨数租仓
     */
    void rentWarehouseByTon() {
        // Builds one request bean per displayed item, copying id, count, weight, dates, unique
        // code and delivery flag, then posts the whole list in one call.
        try {
            PostRentWarehouseTonnage mPost = new PostRentWarehouseTonnage();
            mPost.settId(tId);
            mPost.setwId(wId);

            List<PostRentWarehouseTonnage.CommodityBean> mCommodityBeans = new ArrayList<>();
            for (int i = 0; i < mdatas.size(); i++) {
                StoreDetailBeanList.CommodityBean commodityBean = mdatas.get(i);
                PostRentWarehouseTonnage.CommodityBean mBean = new PostRentWarehouseTonnage.CommodityBean();
                mBean.setId(commodityBean.getCommodityId());
                mBean.setCount(commodityBean.getCount());
                mBean.setWeight(commodityBean.getWeight());

                // Volume is length × width × height after dividing each by 100, e.g. 200, 100 and
                // 50 give 2 × 1 × 0.5 = 1.000.
                float mlength = commodityBean.getLength() / 100;  //转换为米
                float mwidth = commodityBean.getWidth() / 100;  //转换为米
                float mheigh = commodityBean.getHeigh() / 100;  //转换为米
                float mtempVolum = mlength * mwidth * mheigh;
                // "##0.000" always prints three decimals and at least one integer digit, so 0.48
                // becomes "0.480"; the server receives volume as this string.
                DecimalFormat df = new DecimalFormat("##0.000");
                String mShowVolum = df.format(mtempVolum);

                mBean.setVolume(mShowVolum);
                // One unit is used as is; with several, the first whose type is 1 wins; if units
                // is null or none has type 1, unit id and name stay unset.
                if (commodityBean.getUnits() != null) {
                    if (commodityBean.getUnits().size() == 1) {
                        mBean.setUnitId(commodityBean.getUnits().get(0).getId());
                        mBean.setUnit(commodityBean.getUnits().get(0).getName());
                    } else {
                        for (int u = 0; u < commodityBean.getUnits().size(); u++) {
                            UnitBean unitBean = commodityBean.getUnits().get(u);
                            if (unitBean.getType() == 1) {
                                mBean.setUnitId(commodityBean.getUnits().get(u).getId());
                                mBean.setUnit(commodityBean.getUnits().get(u).getName());
                                break;
                            }
                        }
                    }
                }
                mBean.setStartDate(commodityBean.getStartDate());
                mBean.setEndDate(commodityBean.getEndDate());
                // Batch is always sent as 0 for this request.
                mBean.setBatch(0);
                mBean.setUniqueCode(commodityBean.getUniqueCode());
                mBean.setwDelivery(commodityBean.getwDelivery());
                mCommodityBeans.add(mBean);
            }

            mPost.setCommodity(mCommodityBeans);

            // JsonPost wraps the bean under the method name; the reply is routed by
            // ACTIVITY_POSTTYPE_ONE_KEY in BaseCallback.
            String requestBody = JsonUtil.JsonPost(mApplication, "rentWarehouseByTon", mPost);
            OkHttpUtils.postString().url("http://203.0.113.6:9080/cold/api/V3.6").content(requestBody).build().execute(new BaseCallback(), Constants.ACTIVITY_POSTTYPE_ONE_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 仓储合同重新进货
     */

    void rerentGoodLocationInRentbillByAddDate() {
        // Sends the existing rentOrderId with a commodity list; its reply is parsed in the same
        // ONE_KEY branch as the by-ton rental.
        try {
            //失效合同  未开始的
            //在合同中新增商品或重新进货 成功会返回新的ID
            PostRerentRentbillAddDateBean mPost = new PostRerentRentbillAddDateBean();
            mPost.setRentOrderId(rentOrderId);

            List<PostRerentRentbillAddDateBean.CommodityBean> mgoodsOldLocList = new ArrayList<>();
            for (int i = 0; i < mdatas.size(); i++) {
                StoreDetailBeanList.CommodityBean commodityBean = mdatas.get(i);
                PostRerentRentbillAddDateBean.CommodityBean mBean = new PostRerentRentbillAddDateBean.CommodityBean();
                mBean.setId(commodityBean.getCommodityId());
                List<PostRerentRentbillAddDateBean.CommodityBean.LocationBean> mLocationBeans = new ArrayList<>();
            }
            mPost.setCommodity(mgoodsOldLocList);

            String requestBody = JsonUtil.JsonPost(mApplication, "rerentGoodLocationInRentbillByAddDate", mPost);
            OkHttpUtils.postString().url("http://203.0.113.6:9080/cold/api/V3.6").content(requestBody).build().execute(new BaseCallback(), Constants.ACTIVITY_POSTTYPE_ONE_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 获取支付签名
     */

    void getRentbillAliSign() {
        // Asks the server to sign an Alipay order for mRentOrderId and mMoney; the reply comes
        // back under TWO_KEY and is handed to pay.
        try {
            Map<String, String> mMap = new HashMap<>();
            mMap.put("rentOrderId", mRentOrderId);
            mMap.put("money", String.valueOf(mMoney));
            String requestBody = JsonUtil.JsonPost(mApplication, "getRentbillAliSign", mMap);
            OkHttpUtils.postString().url("http://203.0.113.6:9080/cold/api/V3.6").content(requestBody).build().execute(new BaseCallback(), Constants.ACTIVITY_POSTTYPE_TWO_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    void getRentbillUUSign() {
        // Same payload as the Alipay request but under FOUR_KEY, whose reply starts the UnionPay
        // plugin.
        try {
            Map<String, String> mMap = new HashMap<>();
            mMap.put("rentOrderId", mRentOrderId);
            mMap.put("money", String.valueOf(mMoney));
            String requestBody = JsonUtil.JsonPost(mApplication, "getRentbillUUSign", mMap);
            OkHttpUtils.postString().url("http://203.0.113.6:9080/cold/api/V3.6").content(requestBody).build().execute(new BaseCallback(), Constants.ACTIVITY_POSTTYPE_FOUR_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    void getRentbillWXSign() {
        // Same payload under THREE_KEY; that reply's fields build the WeChat PayReq.
        try {
            Map<String, String> mMap = new HashMap<>();
            mMap.put("rentOrderId", mRentOrderId);
            mMap.put("money", String.valueOf(mMoney));
            String requestBody = JsonUtil.JsonPost(mApplication, "getRentbillWXSign", mMap);
            OkHttpUtils.postString().url("http://203.0.113.6:9080/cold/api/V3.6").content(requestBody).build().execute(new BaseCallback(), Constants.ACTIVITY_POSTTYPE_THREE_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    private String alipaySign;
    private String sign, uupaySign;
    /**
     * Message.what tag linking the Alipay worker thread to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    private String orderId;

    /**
     * payV2 blocks until the Alipay flow ends, so it runs on a new thread; its result map is
     * stringified and posted to mHandler for PayResult to parse.
     */
    public void pay(final String orderInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(SubmitTonnageActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = String.valueOf(result);
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Created during field initialisation on the thread building the activity, so handleMessage,
     * and the toast and navigation in it, run on that thread's looper.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((String) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultStatus = payResult.getResultStatus();

                    // 判断resultStatus 为9000则代表支付成功
                    Log.v("text", "resultStatus   :  " + resultStatus);
                    // Any status other than "9000" is only logged, and the screen stays open.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        ToastUtil.getInstance().showToast("支付成功");
                        //进入下一页面
                        Intent mIntent_Main = new Intent(SubmitTonnageActivity.this, PaySuccessActivity_.class);
                        startActivity(mIntent_Main);
                        finish();
                    }
                    break;
                }
            }
        }
    };


    /**
     * Single callback for every request here; the requestCode passed to execute decides which
     * branch of onResponse parses the reply.
     */
    public class BaseCallback extends StringCallback {

        @Override
        public void onBefore(Request request) {
            super.onBefore(request);

        }

        @Override
        public void onAfter() {
            super.onAfter();
        }


        @Override
        public void onResponse(int requestCode, String jsonStr) {
            switch (requestCode) {
                case Constants.ACTIVITY_POSTTYPE_ONE_KEY:
                    RentWarehouseByLoation mRentWarehouseByLoation = JsonUtil.getBean(jsonStr, RentWarehouseByLoation.class);
                    if (mRentWarehouseByLoation != null && mRentWarehouseByLoation.getHead() != null) {
                        // Result 1 proceeds, result 0 toasts the server's repMsg, and any other
                        // value or a null body is silently ignored.
                        if (mRentWarehouseByLoation.getHead().getResult() == 1) {
                            if (mRentWarehouseByLoation.getBody() != null) {
                                // isEnable 1 means the rental was accepted; 0 shows the server's
                                // reason; other values do nothing.
                                if (mRentWarehouseByLoation.getBody().getIsEnable() == 1) {
                                    ToastUtil.getInstance().showToast("租赁成功");
                                    mRentOrderId = mRentWarehouseByLoation.getBody().getRentOrderId();
                                    //选择支付
                                    SelectPayMethodPopwindow mSelectMessagePopwindow = new SelectPayMethodPopwindow(SubmitTonnageActivity.this, new SelectPayMethodPopwindow.OnItemClick() {
                                        @Override
                                        public void onItemClick(String name, int position) {
                                            // Position 1 opens the lease details screen with the
                                            // new rent order, positions 3 and 4 request Alipay and
                                            // WeChat signatures, and any other position does
                                            // nothing.
                                            switch (position) {
                                                case 1:  //余额
                                                    Intent mIntent = new Intent(SubmitTonnageActivity.this, LeaseDetailsActivity_.class);
                                                    mIntent.putExtra("rentOrderId", mRentOrderId);
                                                    mIntent.putExtra("oType", 1);
                                                    mIntent.putExtra("oType2", 0);
                                                    mIntent.putExtra("mType", 2);
                                                    startActivity(mIntent);

                                                    break;
                                                case 3: //支付宝
                                                    getRentbillAliSign();
                                                    break;
                                                case 4: //微信
                                                    getRentbillWXSign();
                                                    break;
                                            }

                                        }
                                    });
                                    // The popup is anchored to the total-money view only to reach
                                    // its window, and it appears at the bottom centre.
                                    mSelectMessagePopwindow.showAtLocation(tv_total_money,
                                            Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                                } else if (mRentWarehouseByLoation.getBody().getIsEnable() == 0) {
                                    ToastUtil.getInstance().showToast("" + mRentWarehouseByLoation.getBody().getReason());
                                }
                            }

                        } else if (mRentWarehouseByLoation.getHead().getResult() == 0) {
                            ToastUtil.getInstance().showToast(mRentWarehouseByLoation.getHead().getRepMsg());
                        }
                    }
                    break;
                case Constants.ACTIVITY_POSTTYPE_TWO_KEY:   //支付宝签名
                    GetPayBean mPayBean1 = JsonUtil.getBean(jsonStr, GetPayBean.class);
                    if (mPayBean1 != null && mPayBean1.getHead() != null) {
                        if (mPayBean1.getHead().getResult() == 1) {
                            if (mPayBean1.getBody() != null) {
                                // The signed Alipay order string from the server is passed
                                // unchanged to pay; orderId is kept but not read elsewhere in this
                                // class.
                                alipaySign = mPayBean1.getBody().getAlipaySign();
                                orderId = mPayBean1.getBody().getOrderId();
                                pay(alipaySign);
                            }
                        } else if (mPayBean1.getHead().getResult() == 0) {
                            ToastUtil.getInstance().showToast(mPayBean1.getHead().getRepMsg());
                        }
                    }
                    break;
                case Constants.ACTIVITY_POSTTYPE_THREE_KEY:   //微信签名
                    final GetPayBean mPayBean2 = JsonUtil.getBean(jsonStr, GetPayBean.class);
                    if (mPayBean2 != null && mPayBean2.getHead() != null) {
                        if (mPayBean2.getHead().getResult() == 1) {
                            if (mPayBean2.getBody() != null) {
                                uupaySign = mPayBean2.getBody().getUupaySign();
                                orderId = mPayBean2.getBody().getOrderId();
                                // The WeChat API is created and registered with the app id before
                                // the request is sent, and the same id goes into PayReq.appId.
                                final IWXAPI api = WXAPIFactory.createWXAPI(SubmitTonnageActivity.this, AppContext.WeiXin_App_ID, true);
                                api.registerApp(AppContext.WeiXin_App_ID);

                                // Fields are read from the final mPayBean2 captured by the thread,
                                // and sendReq passes the request to the WeChat app.
                                new Thread() {
                                    public void run() {
                                        PayReq request = new PayReq();
                                        request.appId = AppContext.WeiXin_App_ID;
                                        request.partnerId = mPayBean2.getBody().getPartnerId();
                                        request.prepayId = mPayBean2.getBody().getPrepayId();
                                        request.packageValue = mPayBean2.getBody().getPackageX();
                                        request.nonceStr = mPayBean2.getBody().getNonceStr();
                                        request.timeStamp = mPayBean2.getBody().getTimeStamp();
                                        request.sign = mPayBean2.getBody().getSign();
                                        api.sendReq(request);
                                    }
                                }.start();
                            }
                        } else if (mPayBean2.getHead().getResult() == 0) {
                            ToastUtil.getInstance().showToast(mPayBean2.getHead().getRepMsg());
                        }
                    }
                    break;
                case Constants.ACTIVITY_POSTTYPE_FOUR_KEY:  //银联签名
                    GetPayBean mPayBean3 = JsonUtil.getBean(jsonStr, GetPayBean.class);
                    if (mPayBean3 != null && mPayBean3.getHead() != null) {
                        if (mPayBean3.getHead().getResult() == 1) {
                            if (mPayBean3.getBody() != null) {
                                uupaySign = mPayBean3.getBody().getUupaySign();
                                orderId = mPayBean3.getBody().getOrderId();
                                // Launches the UnionPay plugin with the server-issued signing
                                // string as its order payload.
                                UPPayAssistEx.startPayByJAR(SubmitTonnageActivity.this, PayActivity.class, "", "", uupaySign, "00");
                            }
                        } else if (mPayBean3.getHead().getResult() == 0) {
                            ToastUtil.getInstance().showToast(mPayBean3.getHead().getRepMsg());
                        }
                    }
                    break;

            }
        }

        @Override
        public void inProgress(float progress) {

        }


        /**
         * Any network failure, whatever the request code, shows one generic retry toast.
         */
        @Override
        public void onError(Request request, Exception e) {
            ToastUtil.getInstance().showToast("网络请求失败，请稍后重试");
        }
    }

    BroadcastReceiver receiver;
    boolean isyue = false;
    private IntentFilter intentFilter;


    /**
     * Listens for the recharge-finished action; any activity sending it with pay_status true moves
     * this screen to the success page.
     */
    private void registerBroadcast() {
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A missing pay_status reads as false, so the broadcast is ignored.
                boolean paystatus = intent.getBooleanExtra("pay_status", false);
                if (paystatus) {
                    // is_yue is stored in isyue but not read elsewhere in this class.
                    isyue = intent.getBooleanExtra("is_yue", false);
                    ToastUtil.getInstance().showToast("充值成功");

                    //进入下一页面
                    Intent mIntent_Main = new Intent(SubmitTonnageActivity.this, PaySuccessActivity_.class);
                    startActivity(mIntent_Main);
                    finish();
                }
            }
        };

        // The filter is created lazily, and the action is added before the receiver is registered
        // with it.
        if (intentFilter == null) {
            intentFilter = new IntentFilter();
        }
        intentFilter.addAction("BROADCAST_RECHARGE_PAY_FINISH_ACTION");
        registerReceiver(receiver, intentFilter);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the receiver registered in initViews and removes this activity from EventBus so
        // no further close events reach it.
        unregisterReceiver(receiver);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


}
