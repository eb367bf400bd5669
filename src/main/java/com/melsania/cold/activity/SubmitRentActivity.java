/*
 * Drives the rent submission screen for warehouse goods locations. It quotes a price, submits the
 * rent, and then hands over to a payment step. initViews picks one of three quote requests from
 * fType and selectType. The btn_sure click either submits at once or opens HintActivity_, whose
 * result in onActivityResult fires the matching submit request. Every request reports to
 * BaseCallback.onResponse, which branches on the request-type key: quote replies set payMode,
 * totalMoney and the ton_* fields, and submit replies set mRentOrderId before selcetPayMod or a
 * pay popup asks for an Alipay or WeChat sign. Leaving through back or the toolbar home button
 * posts an occupation cancel for wmsNumber.
 */
package com.melsania.cold.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.alipay.sdk.app.PayTask;
import com.melsania.cold.AppContext;
import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.ToolBarHelper;
import com.melsania.cold.Views.popwindow.SelectPayMethodPopwindow;
import com.melsania.cold.adapter.SubmitRentAdapter;
import com.melsania.cold.bean.GetPayBean;
import com.melsania.cold.bean.GoodsLocationBean;
import com.melsania.cold.bean.PostRentWarehouseLocation;
import com.melsania.cold.bean.PostRerentRentbillAddDateBean;
import com.melsania.cold.bean.RentWarehouseLocationBean;
import com.melsania.cold.bean.ResponseCreateWmsGoodsLocation;
import com.melsania.cold.bean.jsonbean.BaseBean;
import com.melsania.cold.bean.jsonbean.GetAmountByGoodShelfBean;
import com.melsania.cold.bean.jsonbean.GetAmountByLocation;
import com.melsania.cold.bean.jsonbean.GetAmountByTonCharaterBean;
import com.melsania.cold.bean.jsonbean.JsonHead;
import com.melsania.cold.bean.jsonbean.PostAmountByGoodShelfBean;
import com.melsania.cold.bean.jsonbean.StoreDetailBeanList.CommodityBean;
import com.melsania.cold.callback.BaseActivityStringCallback;
import com.melsania.cold.common.Constants;
import com.melsania.cold.utils.JsonUtil;
import com.melsania.cold.utils.OkHttpUtils;
import com.melsania.cold.utils.PayUtils.PayResult;
import com.melsania.cold.utils.StringUtils;
import com.melsania.cold.utils.ToastUtil;
import com.mock.alipay.Callback;
import com.mock.alipay.PasswordKeypad;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;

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

@EActivity(R.layout.activity_submit_rent)
public class SubmitRentActivity extends BaseActivity {

    /**
     * The Message.what value that pay() tags the Alipay result with, so mHandler can pick that
     * message out in handleMessage.
     */
    private static final int SDK_PAY_FLAG = 1;

    @ViewById
    RecyclerView rv_submit_rent;

    @App
    AppContext mApplication;
    /**
     * The goods locations copied from the "mGoodsLocationList" extra. Each request builder reads
     * them, the adapter shows them, and the ACTIVITY_POSTTYPE_FIVE_KEY reply writes server prices
     * into them in place.
     */
    private List<GoodsLocationBean> mDatas = new ArrayList<>();
    private SubmitRentAdapter submitRentAdapter;
    /**
     * The shown and charged total. initViews and the FIVE_KEY reply sum commodity amounts into it.
     * For selectType 1 the SEVEN_KEY reply replaces it with fareDay. It is sent as "money" in both
     * sign requests and as "amount" in the re-rent request.
     */
    float totalMoney = 0;
    @ViewById
    TextView tv_select_goods_num;
    @Extra
    String Start_Time, End_Time;
    /**
     * Defaults to "0" when the extra is absent. initViews runs Integer.parseInt on it whenever
     * selectType is not 3, so it must hold a decimal integer string there.
     */
    @Extra
    String dateType = "0";
    /**
     * Stays 0 until a quote reply sets it from the server's payMode field. After a submit, 1 opens
     * the pay-method popup and 2 runs the balance check. Any other value leads to neither.
     */
    private int payMode = 0;
    @ViewById
    TextView btn_sure;

    /**
     * Picks the quote request in initViews: 1 goes to getAmountByGoodShelf, 3 to
     * getAmountByTonCharater, and any other value to getAmountByLocation. Together with preType it
     * also routes the click and onActivityResult.
     */
    @Extra
    int selectType;
    @Extra
    int rentType;
    /**
     * Joined with selectType to choose the HintActivity_ state. When it equals 3, the price label
     * shows advancePrice in place of totalMoney.
     */
    @Extra("preType")
    int preType;
    @Extra("tType")
    int tType;
    @Extra
    double advancePrice;
    /**
     * Taken from the createBody extra, and null when that extra is missing. It is sent as
     * "sapceSerial" in cancel requests and as wmsNumber in location and shelf rents.
     */
    private String wmsNumber;
    /**
     * Starts empty. The SEVEN_KEY reply replaces it, and rentWarehouseByGoodShelf sends its body,
     * so a shelf quote reply must be handled before a shelf rent is submitted.
     */
    private GetAmountByGoodShelfBean AmountByGoodShelfBean = new GetAmountByGoodShelfBean();

    @Override

    public void onCreateCustomToolBar(ToolBarHelper toolBarHelper) {
        super.onCreateCustomToolBar(toolBarHelper);
        toolBarHelper.getToolBarTitleText().setText("提交租赁信息");
    }

    /**
     * Registers before the views are bound, so Class events posted from the start reach
     * closeActivity. The isRegistered guard avoids the exception EventBus throws when the same
     * subscriber registers twice.
     */
    @AfterInject
    void afterInject() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Receives every Class object posted on the default EventBus. isAssignableFrom is true when
     * cls is SubmitRentActivity or any subclass, so posting either SubmitRentActivity.class or the
     * generated SubmitRentActivity_.class closes this screen.
     */
    @Subscribe
    public void closeActivity(Class cls) {
        if (SubmitRentActivity.class.isAssignableFrom(cls)) {
            finish();
        }
    }

    /**
     * Dismisses the pay-method popup if it is showing, and unregisters so EventBus stops
     * delivering events to a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPopwindow != null) {
            if (mPopwindow.isShowing()) {
                mPopwindow.dismiss();
            } else {
                mPopwindow = null;
            }
        }

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * super finishes the activity first, and the cancel request is then posted through a callback
     * bound to this activity.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        occupationCancel();
    }

    /**
     * The toolbar home button sends the same cancel before super handles the item, so both ways of
     * leaving release the occupied space.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                occupationCancel();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Runs once the views are bound. It fills mDatas, fires the quote request that suits the mode,
     * builds the list adapter and an initial total, and prepares the password keypad.
     */
    @AfterViews
    void initViews() {
        // Both extras may be absent. A null list leaves mDatas empty, and a null body leaves
        // wmsNumber null.
        ArrayList<GoodsLocationBean> mGoodsLocationList = (ArrayList<GoodsLocationBean>) getIntent().getSerializableExtra("mGoodsLocationList");
        ResponseCreateWmsGoodsLocation.BodyBean createBody = (ResponseCreateWmsGoodsLocation.BodyBean) getIntent().getSerializableExtra("createBody");
        if (mGoodsLocationList != null) {
            mDatas.addAll(mGoodsLocationList);
        }
        // When fType is 1 the screen is in re-rent mode: no quote is requested, and the button
        // routes to rerentGoodLocationInRentbillByAddDate.
        if (fType == 1) {
            btn_sure.setText("续租");
        } else {
            if (selectType == 1) {
                getAmountByGoodShelf(wId, tId);
            } else {
                if (selectType == 3) {
                    // Ton mode hides the location list and shows the ton summary layout, which the
                    // EIGHT_KEY reply fills in.
                    rv_submit_rent.setVisibility(View.GONE);
                    layout_ton.setVisibility(View.VISIBLE);
                    btn_sure.setText("包租");
                    getAmountByTonCharater();
                } else {
                    getAmountByLocation(wId, tId);
                }
            }
        }
        // The SEVEN_KEY reply copies wmsNumber into the shelf body, so it has to be set here
        // before that reply is handled.
        if (createBody != null) {
            wmsNumber = createBody.getWmsNumber();
        }
        // No adapter is built in ton mode, so submitRentAdapter stays null when selectType is 3.
        if (selectType != 3) {
            submitRentAdapter = new SubmitRentAdapter(this, mDatas);
            submitRentAdapter.setmType(fType);
            submitRentAdapter.setStyle(selectType);
            // Integer.parseInt(dateType) runs here, which is why dateType must be numeric in every
            // non-ton mode.
            submitRentAdapter.setTime(Start_Time, End_Time, Integer.parseInt(dateType), preType);
            rv_submit_rent.setAdapter(submitRentAdapter);
            rv_submit_rent.setLayoutManager(new LinearLayoutManager(this));

            // A first total from the amounts carried in the extras, before any server quote. For
            // example, commodity amounts 10.5 and 4.5 in one location and 5 in another give 20.0,
            // formatted by StringUtils.toTwoFloat.
            for (int i = 0; i < mDatas.size(); i++) {
                for (int j = 0; j < mDatas.get(i).getCommodityBeanList().size(); j++) {
                    totalMoney = totalMoney + mDatas.get(i).getCommodityBeanList().get(j).getAmount();
                }
            }
            tv_select_goods_num.setText("￥" + StringUtils.toTwoFloat(totalMoney));
        }

        // A six-digit keypad. Each completed entry flips the shown password state after a
        // one-second delay.
        mKeypad = new PasswordKeypad();
        mKeypad.setPasswordCount(6);
        mKeypad.setCallback(new Callback() {
            @Override
            public void onInputCompleted(CharSequence sequence) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // state starts false, so the first completed entry reports false and the
                        // second reports true, alternating from then on.
                        if (state) {
                            mKeypad.setPasswordState(true);
                            state = false;
                        } else {
                            mKeypad.setPasswordState(false);
                            state = true;
                        }
                    }
                }, 1000);
            }

            @Override
            public void onForgetPassword() {
                ToastUtil.getInstance().showToast("忘记密码");
            }

            @Override
            public void onPasswordCorrectly() {

            }

            @Override
            public void onCancel() {

            }
        });
    }

    private PasswordKeypad mKeypad;
    /**
     * The alternating flag read and flipped by the keypad's onInputCompleted callback.
     */
    private boolean state;


    /**
     * Only R.id.btn_sure has a branch; any other clicked id falls to default and does nothing.
     */
    @Click({2131296441, 2131299154})
    void click(View view) {
        switch (view.getId()) {
            case R.id.btn_sure:
                // Re-rent submits at once. Otherwise each selectType and preType pair opens
                // HintActivity_ with its own state and request code, except selectType 2 without
                // preType 3, which submits the location rent directly. Pairs not listed, such as
                // selectType 1 with preType 3, do nothing.
                if (fType == 1) {
                    rerentGoodLocationInRentbillByAddDate();
                } else {
                    if (selectType == 1 && preType == 2) {
                        Intent intent = new Intent(mApplication, HintActivity_.class);
                        intent.putExtra("state", 7);
                        startActivityForResult(intent, 1);
                    } else if (selectType == 1 && preType == 1) {
                        Intent intent = new Intent(mApplication, HintActivity_.class);
                        intent.putExtra("state", 9);
                        startActivityForResult(intent, 1);
                    } else if (selectType == 2 && preType == 3) {
                        Intent intent = new Intent(mApplication, HintActivity_.class);
                        intent.putExtra("state", 10);
                        startActivityForResult(intent, 2);
                    } else if (selectType == 2) {
                        rentWarehouseByLocation();
                    } else if (selectType == 3) {
                        Intent intent = new Intent(mApplication, HintActivity_.class);
                        intent.putExtra("state", 6);
                        startActivityForResult(intent, 1);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 作废申请递交
     */
    private void occupationCancel() {
        if (selectType == 1) {
            setWMSOccupationCancelLargeWarehouse();
        } else {
            setWMSOccupationCancel();
        }
    }

    /**
     * 作废申请递交
     */
    private void setWMSOccupationCancelLargeWarehouse() {
        // Builds a one-element list holding the map {"sapceSerial": wmsNumber}. A JSONException
        // from JsonUtil.JsonPost is only printed, so no request is sent in that case.
        try {
            final List<Object> dataList = new ArrayList<>();
            Map<String, String> jsonMap = new HashMap<>();
            jsonMap.put("sapceSerial", wmsNumber);
            dataList.add(jsonMap);
            String postJson = JsonUtil.JsonPost(mApplication, "setWMSOccupationCancel", dataList);
            OkHttpUtils.postString().url("http://203.0.113.6:9080/cold/api/V3.6").content(postJson).build()
                    .execute(new BaseCallback(SubmitRentActivity.this), Constants.ACTIVITY_POSTTYPE_NINE_KEY);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 作废申请递交
     */
    private void setWMSOccupationCancel() {

        // The request body matches the large-warehouse variant. Only the callback's activity
        // reference is written differently.
        try {
            final List<Object> dataList = new ArrayList<>();
            Map<String, String> jsonMap = new HashMap<>();
            jsonMap.put("sapceSerial", wmsNumber);
            dataList.add(jsonMap);
            String postJson = JsonUtil.JsonPost(mApplication, "setWMSOccupationCancel", dataList);
            OkHttpUtils.postString().url("http://203.0.113.6:9080/cold/api/V3.6").content(postJson).build()
                    .execute(new BaseCallback(this), Constants.ACTIVITY_POSTTYPE_NINE_KEY);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Posts with no body. The ACTIVITY_POSTTYPE_TEN_KEY reply decides between the recharge screen
     * and the payment success screen.
     */
    void judgeUserAccountBalance() {
        try {
            String postJson = JsonUtil.JsonPost(mApplication, "judgeUserAccountBalance", null);
            OkHttpUtils.postString().url("http://203.0.113.6:9080/cold/api/V3.6").content(postJson).build()
                    .execute(new BaseCallback(this), Constants.ACTIVITY_POSTTYPE_TEN_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //按吨按期
    void rentWarehouseByTonCharacter() {
        // Rents by tonnage using the price, fareDay, period and farePeriod saved from the
        // EIGHT_KEY quote reply. If that reply has not been handled yet, those four entries are
        // null. The lease number comes from the "wmsNumber" extra, not from createBody. The reply
        // arrives under SIX_KEY.
        try {

            Map<String, String> jsonMap = new HashMap<>();
            jsonMap.put("wId", wId);
            jsonMap.put("tId", tId);
            jsonMap.put("wmsNumber", wmsNumber_ton);
            jsonMap.put("startDate", Start_Time);
            jsonMap.put("endDate", End_Time);
            jsonMap.put("tons", String.valueOf(tons));
            jsonMap.put("dateType", dateType);
            jsonMap.put("price", ton_price);
            jsonMap.put("fareDay", ton_fareDay);
            jsonMap.put("period", ton_period);
            jsonMap.put("farePeriod", ton_farePeriod);
            String postJson = JsonUtil.JsonPost(mApplication, "rentWarehouseByTonCharacter", jsonMap);
            OkHttpUtils.postString().url("http://203.0.113.6:9080/cold/api/V3.6").content(postJson).build()
                    .execute(new BaseCallback(SubmitRentActivity.this), Constants.ACTIVITY_POSTTYPE_SIX_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //按货架
    void rentWarehouseByGoodShelf() {
        try {
            // Sends the body of the last handled shelf quote, with wmsNumber and dateType already
            // injected. The reply arrives under SIX_KEY.
            String postJson = JsonUtil.JsonPost(mApplication, "rentWarehouseByGoodShelf", AmountByGoodShelfBean.getBody());
            OkHttpUtils.postString().url("http://203.0.113.6:9080/cold/api/V3.6").content(postJson).build()
                    .execute(new BaseCallback(SubmitRentActivity.this), Constants.ACTIVITY_POSTTYPE_SIX_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //    wId	string	仓库主键
//    tId	string	公共区间
//    endDate	string	到期时间
//    startDate	string	起始日期
//    tons	string	吨位数(标准吨)
    void getAmountByTonCharater() {
        // The quote always asks with preType 1, rentType 5 and autoType 1, whatever the extras
        // hold. tons is turned into text by concatenation, so 2.5f becomes "2.5". The reply
        // arrives under EIGHT_KEY.
        try {
            Map<String, String> jsonMap = new HashMap<>();
            jsonMap.put("wId", wId);
            jsonMap.put("tId", tId);
            jsonMap.put("preType", String.valueOf(1));
            jsonMap.put("rentType", String.valueOf(5));
            jsonMap.put("autoType", String.valueOf(1));
            jsonMap.put("endDate", End_Time);
            jsonMap.put("startDate", Start_Time);
            jsonMap.put("tons", tons + "");
            String postJson = JsonUtil.JsonPost(mApplication, "getAmountByTonCharater", jsonMap);
            OkHttpUtils.postString().url("http://203.0.113.6:9080/cold/api/V3.6").content(postJson).build()
                    .execute(new BaseCallback(SubmitRentActivity.this), Constants.ACTIVITY_POSTTYPE_EIGHT_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    //    wId	string	仓库主键
//    tId	string	公共区间
//    endDate	string	到期时间
//    startDate	string	起始日期
//    rentType
    void getAmountByGoodShelf(String wId, String tId) {
        // Builds the shelf quote from the extras' preType and autoType with rentType fixed at 4.
        // Each location carries a count plus its commodities' counts and max counts. The reply
        // arrives under ACTIVITY_POSTTYPE_SEVEN_KEY.
        try {

            PostAmountByGoodShelfBean postAmountByGoodShelfBean = new PostAmountByGoodShelfBean();
            postAmountByGoodShelfBean.setWId(wId);
            postAmountByGoodShelfBean.setTId(tId);
            postAmountByGoodShelfBean.setAutoType(String.valueOf(autoType));
            postAmountByGoodShelfBean.setEndDate(End_Time);
            postAmountByGoodShelfBean.setStartDate(Start_Time);
            postAmountByGoodShelfBean.setPreType(String.valueOf(preType));
            postAmountByGoodShelfBean.setRentType(String.valueOf(4));

            List<PostAmountByGoodShelfBean.GoodLocationsBean> goodLocations = new ArrayList<>();
            // 货位没有商品时沿用上一个货位的数量
            int count = 0;
            // For each location, the count is the last commodity's count. For example, commodities
            // with counts 3 then 5 give "5".
            for (int j = 0; j < mDatas.size(); j++) {
                GoodsLocationBean mGoodsLocationBean = mDatas.get(j);
                PostAmountByGoodShelfBean.GoodLocationsBean goodLocationsBean = new PostAmountByGoodShelfBean.GoodLocationsBean();
                goodLocationsBean.setId(mGoodsLocationBean.getId());
                for (int i = 0; i < mDatas.get(j).getCommodityBeanList().size(); i++) {
                    CommodityBean commodityBean = mDatas.get(j).getCommodityBeanList().get(i);
                    count = commodityBean.getCount();
                }
                goodLocationsBean.setCount(String.valueOf(count));
                List<PostAmountByGoodShelfBean.GoodLocationsBean.CommodityBean> mCommodityBeans = new ArrayList<>();


                for (int i = 0; i < mGoodsLocationBean.getCommodityBeanList().size(); i++) {
                    CommodityBean commodityBean1 = mGoodsLocationBean.getCommodityBeanList().get(i);
                    PostAmountByGoodShelfBean.GoodLocationsBean.CommodityBean mCommodityBean = new PostAmountByGoodShelfBean.GoodLocationsBean.CommodityBean();
                    mCommodityBean.setCommodityId(commodityBean1.getCommodityId());
                    mCommodityBean.setCount(String.valueOf(commodityBean1.getCount()));
                    // cCount carries the commodity's maximum count, and count carries the chosen
                    // count.
                    mCommodityBean.setcCount(String.valueOf(commodityBean1.getMaxCount()));
                    mCommodityBeans.add(mCommodityBean);
                }
                goodLocationsBean.setCommodity(mCommodityBeans);
                goodLocations.add(goodLocationsBean);
            }
            postAmountByGoodShelfBean.setGoodLocations(goodLocations);


            String postJson = JsonUtil.JsonPost(mApplication, "getAmountByGoodShelf", postAmountByGoodShelfBean);
            OkHttpUtils.postString().url("http://203.0.113.6:9080/cold/api/V3.6").content(postJson).build()
                    .execute(new BaseCallback(SubmitRentActivity.this), Constants.ACTIVITY_POSTTYPE_SEVEN_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //  wId	string	仓库主键
//    tId	string	公共区间
//    endDate	string	到期时间
//    startDate	string	起始日期
    void getAmountByLocation(String wId, String tId) {
        // The wId and tId parameters shadow the fields of the same names. Every commodity is
        // quoted with its own start date and the shared End_Time, and batch is fixed at 0. The
        // reply arrives under FIVE_KEY.
        try {
            PostRentWarehouseLocation bean = new PostRentWarehouseLocation();
            bean.setwId(wId);
            bean.settId(tId);
            List<PostRentWarehouseLocation.GoodLocationsBean> goodLocations = new ArrayList<>();
            for (int j = 0; j < mDatas.size(); j++) {
                GoodsLocationBean mGoodsLocationBean = mDatas.get(j);
                PostRentWarehouseLocation.GoodLocationsBean goodLocationsBean = new PostRentWarehouseLocation.GoodLocationsBean();
                goodLocationsBean.setId(mGoodsLocationBean.getId());
                goodLocationsBean.setUniqueCode(mGoodsLocationBean.getUniqueCode());
                goodLocationsBean.setBatch(0);
                goodLocationsBean.setwDelivery(mGoodsLocationBean.getwDelivery());
                List<PostRentWarehouseLocation.GoodLocationsBean.CommodityBean> mCommodityBeans = new ArrayList<>();
                for (int i = 0; i < mGoodsLocationBean.getCommodityBeanList().size(); i++) {
                    CommodityBean commodityBean = mGoodsLocationBean.getCommodityBeanList().get(i);
                    PostRentWarehouseLocation.GoodLocationsBean.CommodityBean mCommodityBean = new PostRentWarehouseLocation.GoodLocationsBean.CommodityBean();
                    mCommodityBean.setId(commodityBean.getCommodityId());
                    mCommodityBean.setCount(commodityBean.getCount());
                    mCommodityBean.setStartDate(commodityBean.getStartDate());
                    mCommodityBean.setEndDate(End_Time);
                    mCommodityBeans.add(mCommodityBean);
                }
                goodLocationsBean.setCommodity(mCommodityBeans);
                goodLocations.add(goodLocationsBean);
            }
            bean.setGoodLocations(goodLocations);
            String postJson = JsonUtil.JsonPost(mApplication, "getAmountByLocation", bean);
            OkHttpUtils.postString().url("http://203.0.113.6:9080/cold/api/V3.6").content(postJson).build()
                    .execute(new BaseCallback(SubmitRentActivity.this), Constants.ACTIVITY_POSTTYPE_FIVE_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The order id of the latest submit. The SIX_KEY reply, or a ONE_KEY reply with isEnable 1,
     * sets it. The sign requests and the detail screens use it. It is distinct from the
     * rentOrderId extra used for re-rent.
     */
    private String mRentOrderId;

    /**
     * Submits the location rent with each commodity's unit, counts and dates. The reply arrives
     * under ACTIVITY_POSTTYPE_ONE_KEY, where the pay popup or the success screen follows.
     */
    void rentWarehouseByLocation() {
        try {
            PostRentWarehouseLocation bean = new PostRentWarehouseLocation();
            bean.settId(tId);
            bean.setwId(wId);
            bean.setAutoType(autoType);
            bean.setRentType(rentType);
            bean.setPreType(preType);
            bean.setWmsNumber(wmsNumber);
            List<PostRentWarehouseLocation.GoodLocationsBean> goodLocations = new ArrayList<>();
            for (int j = 0; j < mDatas.size(); j++) {
                GoodsLocationBean mGoodsLocationBean = mDatas.get(j);
                PostRentWarehouseLocation.GoodLocationsBean goodLocationsBean = new PostRentWarehouseLocation.GoodLocationsBean();
                goodLocationsBean.setId(mGoodsLocationBean.getId());
                goodLocationsBean.setBatch(0);
                goodLocationsBean.setUniqueCode(mGoodsLocationBean.getUniqueCode());
                goodLocationsBean.setwDelivery(mGoodsLocationBean.getwDelivery());
                List<PostRentWarehouseLocation.GoodLocationsBean.CommodityBean> mCommodityBeans = new ArrayList<>();
                for (int i = 0; i < mGoodsLocationBean.getCommodityBeanList().size(); i++) {
                    CommodityBean commodityBean = mGoodsLocationBean.getCommodityBeanList().get(i);
                    PostRentWarehouseLocation.GoodLocationsBean.CommodityBean mCommodityBean = new PostRentWarehouseLocation.GoodLocationsBean.CommodityBean();
                    //  选择商品规格单位(0主单位 1租赁单位)	number	 必要
                    if (commodityBean.getUnits() != null) {
                        // A single-unit list uses its one unit. Otherwise the first unit with type
                        // 1 is taken. An empty list, a list with no type-1 entry, or a null list
                        // leaves the unit id and name unset.
                        if (commodityBean.getUnits().size() != 1) {
                            for (int k = 0; k < commodityBean.getUnits().size(); k++) {
                                if (commodityBean.getUnits().get(k).getType() == 1) {
                                    mCommodityBean.setUniteId(commodityBean.getUnits().get(k).getId());
                                    mCommodityBean.setUnit(commodityBean.getUnits().get(k).getName());
                                    break;
                                }
                            }
                        } else {
                            mCommodityBean.setUniteId(commodityBean.getUnits().get(0).getId());
                            mCommodityBean.setUnit(commodityBean.getUnits().get(0).getName());
                        }
                    }
                    mCommodityBean.setId(commodityBean.getCommodityId());
                    mCommodityBean.setCount(commodityBean.getCount());
                    mCommodityBean.setEndDate(End_Time);
                    mCommodityBean.setDateType(dateType);
                    mCommodityBean.setStartDate(commodityBean.getStartDate());
                    // Sends the commodity's maximum count next to the chosen count.
                    mCommodityBean.setCommodityCount(commodityBean.getMaxCount());     // 所选规格最大数
                    mCommodityBeans.add(mCommodityBean);
                }
                goodLocationsBean.setCommodity(mCommodityBeans);
                goodLocations.add(goodLocationsBean);
            }
            bean.setGoodLocations(goodLocations);
            String postJson = JsonUtil.JsonPost(mApplication, "rentWarehouseByLocation", bean);
            OkHttpUtils.postString().url("http://203.0.113.6:9080/cold/api/V3.6").content(postJson).build()
                    .execute(new BaseCallback(SubmitRentActivity.this), Constants.ACTIVITY_POSTTYPE_ONE_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Re-rents by sending totalMoney as its String.valueOf form (20.0f becomes "20.0") and, per
     * commodity, its id and rent detail list. The reply arrives under ONE_KEY, whose fType 1
     * branch opens ReletEndActivity_.
     */
    void rerentGoodLocationInRentbillByAddDate() {
        try {
            PostRerentRentbillAddDateBean bean = new PostRerentRentbillAddDateBean();
            bean.setRentOrderId(rentOrderId);
            bean.setAmount(String.valueOf(totalMoney));
            List<PostRerentRentbillAddDateBean.CommodityBean> commodityBeans = new ArrayList<>();
            for (int j = 0; j < mDatas.size(); j++) {
                GoodsLocationBean mGoodsLocationBean = mDatas.get(j);

                for (int i = 0; i < mGoodsLocationBean.getCommodityBeanList().size(); i++) {
                    CommodityBean commodityBean1 = mGoodsLocationBean.getCommodityBeanList().get(i);
                    PostRerentRentbillAddDateBean.CommodityBean commodityBean = new PostRerentRentbillAddDateBean.CommodityBean();

                    commodityBean.setId(commodityBean1.getId());
                    commodityBean.setId(commodityBean1.getId());
                    commodityBean.setRentDetails(commodityBean1.getRentDetailsBeanList());
                    commodityBeans.add(commodityBean);
                }
            }
            bean.setCommodity(commodityBeans);
            String postJson = JsonUtil.JsonPost(mApplication, "rerentGoodLocationInRentbillByAddDate", bean);
            OkHttpUtils.postString().url("http://203.0.113.6:9080/cold/api/V3.6").content(postJson).build()
                    .execute(new BaseCallback(SubmitRentActivity.this), Constants.ACTIVITY_POSTTYPE_ONE_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Set only from the SIX_KEY reply. On the ONE_KEY path it stays null when the sign request is
     * sent. A missing map entry becomes the text "null" through String.valueOf.
     */
    private String detailRecordId;

    /**
     * Asks the server for an Alipay order string for mRentOrderId and totalMoney. The
     * ACTIVITY_POSTTYPE_TWO_KEY reply passes it to pay().
     */
    void getRentbillAliSign() {
        try {

            Map<String, String> jsonMap = new HashMap<>();
            jsonMap.put("rentOrderId", mRentOrderId);
            jsonMap.put("money", String.valueOf(totalMoney));
            jsonMap.put("rentType", rentType + "");
            jsonMap.put("detailRecordId", detailRecordId);
            String postJson = JsonUtil.JsonPost(mApplication, "getRentbillAliSign", jsonMap);
            OkHttpUtils.postString().url("http://203.0.113.6:9080/cold/api/V3.6").content(postJson).build()
                    .execute(new BaseCallback(SubmitRentActivity.this), Constants.ACTIVITY_POSTTYPE_TWO_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The same body as the Alipay request, but the THREE_KEY reply builds a WeChat PayReq from the
     * returned fields.
     */
    void getRentbillWXSign() {
        try {
            Map<String, String> jsonMap = new HashMap<>();
            jsonMap.put("rentOrderId", mRentOrderId);
            jsonMap.put("money", String.valueOf(totalMoney));
            jsonMap.put("rentType", rentType + "");
            jsonMap.put("detailRecordId", detailRecordId);
            String postJson = JsonUtil.JsonPost(mApplication, "getRentbillWXSign", jsonMap);
            OkHttpUtils.postString().url("http://203.0.113.6:9080/cold/api/V3.6").content(postJson).build()
                    .execute(new BaseCallback(SubmitRentActivity.this), Constants.ACTIVITY_POSTTYPE_THREE_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Results from HintActivity_ and JudgeUserAccountBalanceActivity_ both land here, and
     * requestCode is not checked. With data present, resultCode 1 submits by the "type" extra (1
     * ton, 2 shelf, 3 location) and resultCode 2 submits by location. With no data and a result
     * other than RESULT_CANCELED, the choice falls back to selectType and preType.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            int type = data.getIntExtra("type", 0);
            switch (resultCode) {
                case 1:
                    if (type == 1) {
                        rentWarehouseByTonCharacter();
                    } else if (type == 3) {
                        rentWarehouseByLocation();
                    } else if (type == 2) {
                        rentWarehouseByGoodShelf();
                    }
                    break;
                case 2:
                    rentWarehouseByLocation();
                    break;
            }
        } else if (resultCode != RESULT_CANCELED) {
            if (selectType == 2 && preType != 3) {
                rentWarehouseByLocation();
            } else if (selectType == 1 && preType == 2) {
                Intent intent1 = new Intent(mApplication, PaySuccessActivity_.class);
                intent1.putExtra("payMode", payMode);
                intent1.putExtra("preType", preType);
                startActivity(intent1);
                finish();
            } else if (selectType == 3) {
                rentWarehouseByTonCharacter();
            } else if (selectType == 1) {
                rentWarehouseByGoodShelf();
            }
        }
    }

    @ViewById
    LinearLayout layout_ton;

    /**
     * 按吨按期提示信息
     */
    @ViewById
    TextView tv_ton_hint, tv_ton_num, tv_ton_time, tv_ton_size;

    /**
     * The tonnage in standard tons. It is used in the ton quote and in the ton rent request, and
     * shown twice in the ton layout.
     */
    @Extra("tons")
    float tons;
    @Extra("autoType")
    int autoType;
    /**
     * The existing order that re-rent mode extends. It is sent only by
     * rerentGoodLocationInRentbillByAddDate.
     */
    @Extra
    String rentOrderId;
    @Extra
    String tId;
    /**
     * When this equals 1, the screen works in re-rent mode: no quote, a different button label,
     * and ReletEndActivity_ after the ONE_KEY reply.
     */
    @Extra("fType")
    int fType;
    @Extra("wId")
    String wId;
    /**
     * 按吨按期时的租赁编号
     */
    @Extra("wmsNumber")
    String wmsNumber_ton;
    /**
     * The four ton terms saved from the EIGHT_KEY quote reply. rentWarehouseByTonCharacter sends
     * them back unchanged.
     */
    private String ton_price;
    private String ton_fareDay;
    private String ton_period;
    private String ton_farePeriod;


    /**
     * The popup opened by selcetPayMod. Its dismiss listener sets this field to null, so a
     * non-null value means a popup from that method is still open.
     */
    private SelectPayMethodPopwindow mPopwindow;

    @Extra("charaterRentBill")
    String charaterRentBill;

    /**
     * The parameter shadows the field of the same name. With payMode 1, item 1 opens the rent info
     * list with oType 2 for selectType 1 or 2 and oType 1 for selectType 3, item 3 asks for an
     * Alipay sign, and item 4 asks for a WeChat sign. With payMode 2 the account balance is
     * checked instead.
     */
    private void selcetPayMod(final String mRentOrderId) {
        if (payMode == 1) {
            // Dismissing the old popup runs its listener, which sets the field to null before the
            // new popup is assigned below.
            if (mPopwindow != null) {
                mPopwindow.dismiss();
            }
            mPopwindow = new SelectPayMethodPopwindow(this, new SelectPayMethodPopwindow.OnItemClick() {
                @Override
                public void onItemClick(String name, int i) {
                    switch (i) {
                        case 1:
                            if (selectType == 1 || selectType == 2) {   //跳转到租赁详情界面
                                Intent intent = new Intent(SubmitRentActivity.this, RentInfoListActivity_.class);
                                intent.putExtra("OrderID", mRentOrderId);
                                intent.putExtra("oType", 2);
                                startActivity(intent);
                                finish();
                            } else if (selectType == 3) {
                                Intent intent = new Intent(SubmitRentActivity.this, RentInfoListActivity_.class);
                                intent.putExtra("OrderID", mRentOrderId);
                                intent.putExtra("oType", 1);
                                startActivity(intent);
                                finish();
                            }
                            break;
                        case 3:
                            getRentbillAliSign();
                            break;
                        case 4:
                            getRentbillWXSign();
                            break;
                        default:
                            break;
                    }
                }
            });
            mPopwindow.setOnDismissListener(() -> mPopwindow = null);
            mPopwindow.showAtLocation(btn_sure, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        } else if (payMode == 2) {
            judgeUserAccountBalance();
        }
    }

    /**
     * An inner class, so each reply can read and change the activity's fields. Every request makes
     * its own instance, and the key passed to execute chooses the onResponse branch.
     */
    public class BaseCallback extends BaseActivityStringCallback {

        public BaseCallback(BaseActivity activity) {
            super(activity);
        }

        @SuppressLint("HandlerLeak")
        private Handler mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case SDK_PAY_FLAG: {
                        PayResult result = new PayResult((String) msg.obj);
                        String resultInfo = result.getResultStatus();
                        Log.v("text", "resultStatus   :  " + resultInfo);
                        // Only status "9000" shows the toast and opens the success screen. Any
                        // other status is logged and left without a message to the user.
                        if (TextUtils.equals(resultInfo, "9000")) {
                            ToastUtil.getInstance().showToast("支付成功");
                            Intent intent = new Intent(SubmitRentActivity.this, PaySuccessActivity_.class);
                            startActivity(intent);
                            finish();
                        }
                        break;
                    }
                    default:
                        break;
                }
            }
        };


        @Override
        public void onResponse(int resultCode, String json) {
            switch (resultCode) {
                case Constants.ACTIVITY_POSTTYPE_ONE_KEY:
                    RentWarehouseLocationBean rentWarehouseLocationBean = getBean(json, new TypeReference<BaseBean<RentWarehouseLocationBean>>() {
                    });
                    if (rentWarehouseLocationBean == null) {
                        return;
                    }
                    // A reply to the re-rent request goes to the relet end screen. Otherwise
                    // payMode 2, or payMode 1 with preType 3, skips payment and opens the success
                    // screen. In all other cases isEnable decides between the pay popup and a
                    // toast showing the reason.
                    if (fType == 1) {
                        Intent intent = new Intent(mApplication, ReletEndActivity_.class);
                        startActivity(intent);
                    } else {
                        if (payMode == 2) {
                            Intent intent1 = new Intent(mApplication, PaySuccessActivity_.class);
                            intent1.putExtra("payMode", payMode);
                            intent1.putExtra("preType", preType);
                            startActivity(intent1);
                            finish();
                        } else if (payMode == 1 && preType == 3) {
                            Intent intent1 = new Intent(mApplication, PaySuccessActivity_.class);
                            intent1.putExtra("payMode", payMode);
                            intent1.putExtra("preType", preType);
                            startActivity(intent1);
                            finish();
                        } else {
                            if (rentWarehouseLocationBean.getIsEnable() == 1) {
                                mRentOrderId = rentWarehouseLocationBean.getRentOrderId();
                                SelectPayMethodPopwindow selectPayMethodPopwindow = new SelectPayMethodPopwindow(SubmitRentActivity.this, new SelectPayMethodPopwindow.OnItemClick() {
                                    @Override
                                    public void onItemClick(String name, int i) {
                                        switch (i) {
                                            case 1:
                                                Intent intent2 = new Intent(SubmitRentActivity.this, LeaseDetailsActivity_.class);
                                                intent2.putExtra("rentOrderId", mRentOrderId);
                                                intent2.putExtra("oType", 1);
                                                intent2.putExtra("oType2", 0);
                                                intent2.putExtra("mType", 1);
                                                // Posts GoodsTonnageActivity.class as a Class event,
                                                // the same form of event that closeActivity here
                                                // consumes to finish itself.
                                                EventBus.getDefault().post(GoodsTonnageActivity.class);
                                                startActivity(intent2);
                                                finish();
                                                break;
                                            case 3:
                                                getRentbillAliSign();
                                                break;
                                            case 4:
                                                getRentbillWXSign();
                                                break;
                                            default:
                                                break;
                                        }
                                    }
                                });
                                selectPayMethodPopwindow.showAtLocation(btn_sure, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                            } else if (rentWarehouseLocationBean.getIsEnable() == 0) {
                                ToastUtil.getInstance().showToast("" + rentWarehouseLocationBean.getReason());
                            }
                        }
                    }
                    break;
                case Constants.ACTIVITY_POSTTYPE_TWO_KEY:
                    GetPayBean.PayBean aliPayBean = getBean(json, new TypeReference<BaseBean<GetPayBean.PayBean>>() {
                    });
                    if (aliPayBean == null) {
                        return;
                    }
                    // Hands the server's Alipay order string to pay(), which runs the SDK off the
                    // main thread.
                    pay(aliPayBean.getAlipaySign());
                    break;
                case Constants.ACTIVITY_POSTTYPE_THREE_KEY:
                    GetPayBean.PayBean wxpayBean = getBean(json, new TypeReference<BaseBean<GetPayBean.PayBean>>() {
                    });
                    if (wxpayBean == null) {
                        return;
                    }
                    // Registers the app id with the WeChat API before sending. The PayReq is
                    // filled entirely from server-returned fields and sent on a new thread.
                    final IWXAPI msgApi = WXAPIFactory.createWXAPI(SubmitRentActivity.this, AppContext.WeiXin_App_ID, true);
                    msgApi.registerApp(AppContext.WeiXin_App_ID);
                    new Thread() {
                        @Override
                        public void run() {
                            PayReq request = new PayReq();
                            request.appId = AppContext.WeiXin_App_ID;
                            request.partnerId = wxpayBean.getPartnerId();
                            request.prepayId = wxpayBean.getPrepayId();
                            request.packageValue = wxpayBean.getPackageX();
                            request.nonceStr = wxpayBean.getNonceStr();
                            request.timeStamp = wxpayBean.getTimeStamp();
                            request.sign = wxpayBean.getSign();
                            msgApi.sendReq(request);
                        }
                    }.start();
                    break;
                case Constants.ACTIVITY_POSTTYPE_FOUR_KEY:
                    GetPayBean.PayBean upPayBean = getBean(json, new TypeReference<BaseBean<GetPayBean.PayBean>>() {
                    });
                    if (upPayBean == null) {
                        return;
                    }
                    String uuSign = upPayBean.getUupaySign();
                    String mode = "00";
                    // Starts UnionPay payment with the server's sign and the fixed mode string
                    // passed as written.
                    UPPayAssistEx.startPayByJAR(SubmitRentActivity.this, PayActivity.class, "", "", uuSign, mode);
                    break;
                case Constants.ACTIVITY_POSTTYPE_FIVE_KEY:
                    GetAmountByLocation.BodyBean amountByLocationBean = getBean(json, new TypeReference<BaseBean<GetAmountByLocation.BodyBean>>() {
                    });
                    if (amountByLocationBean == null) {
                        return;
                    }
                    // Integer.parseInt needs the server's payMode to be numeric text. The value
                    // then sets both the button label and what happens after a submit.
                    payMode = Integer.parseInt(amountByLocationBean.getPayMode());
                    if (payMode == 2) {
                        btn_sure.setText("确定");
                    }
                    if (payMode == 1 && preType == 3) {
                        btn_sure.setText("确定");
                    }

                    // Copies quoted prices into mDatas by matching location ids and then commodity
                    // ids. The first match at each level wins, and commodities with no match keep
                    // their old amount.
                    for (GoodsLocationBean mDataBean : mDatas) {
                        for (GetAmountByLocation.BodyBean.GlsBean glsBean : amountByLocationBean.getGls()) {
                            if (mDataBean.getId().equals(glsBean.getId())) {
                                mDataBean.setGlPrice(glsBean.getPrice());
                                for (CommodityBean commodityBean : mDataBean.getCommodityBeanList()) {
                                    for (GetAmountByLocation.BodyBean.GlsBean.CommodityBean commodityBean1 : glsBean.getCommodity()) {
                                        if (commodityBean.getCommodityId().equals(commodityBean1.getId())) {
                                            commodityBean.setAmount(commodityBean1.getPrice());
                                            commodityBean.setpStartDate(commodityBean1.getpStartDate());
                                            commodityBean.setpEndDate(commodityBean1.getpEndDate());
                                            break;
                                        }
                                    }
                                }
                                break;
                            }
                        }
                    }

                    //重新计算过价格之后，累加商品总金额
                    totalMoney = 0;
                    // For example, location "L1" quoted with commodity prices 12.5 and 7.5 gives a
                    // new totalMoney of 20.0. The label then ends with the yuan suffix.
                    for (GoodsLocationBean mDataBean : mDatas) {
                        for (CommodityBean commodityBean : mDataBean.getCommodityBeanList()) {
                            totalMoney = totalMoney + commodityBean.getAmount();
                        }
                    }
                    tv_select_goods_num.setText("￥" + StringUtils.toTwoFloat(totalMoney) + "元");
                    if (preType == 3) {
                        tv_select_goods_num.setText("￥" + advancePrice);
                    }
                    // Refreshes the list so each row shows the merged price and its dates.
                    submitRentAdapter.notifyDataSetChanged();
                    break;
                case Constants.ACTIVITY_POSTTYPE_SIX_KEY:
                    HashMap<String, Object> map = getBean(json, new TypeReference<BaseBean<HashMap<String, Object>>>() {
                    });
                    if (map == null) {
                        return;
                    }
                    // Saves the order and detail record ids that the sign requests send.
                    // String.valueOf turns a missing key into "null".
                    mRentOrderId = String.valueOf(map.get("rentOrderId"));
                    detailRecordId = String.valueOf(map.get("detailRecordId"));
                    selcetPayMod(mRentOrderId);
                    break;
                case Constants.ACTIVITY_POSTTYPE_SEVEN_KEY:
                    // This reply is parsed as a whole bean with a head, unlike the others. The
                    // result replaces the field, so a later shelf rent sends exactly this body.
                    AmountByGoodShelfBean = JsonUtil.getBean(json, GetAmountByGoodShelfBean.class);
                    if (AmountByGoodShelfBean == null || AmountByGoodShelfBean.getHead() == null) {
                        ToastUtil.getInstance().showToast("当前网络状态不佳，请稍候重试");
                        return;
                    }
                    if (AmountByGoodShelfBean.getHead().getResult() == 1) {
                        if (AmountByGoodShelfBean.getBody() != null) {
                            payMode = Integer.parseInt(AmountByGoodShelfBean.getBody().getPayMode());
                            if (payMode == 2) {
                                btn_sure.setText("确定");
                            }
                            if (payMode == 1 && preType == 3) {
                                btn_sure.setText("确定");
                            }
                            // The server body is enriched with the screen's lease number and date
                            // type before it is sent back by rentWarehouseByGoodShelf.
                            AmountByGoodShelfBean.getBody().setWmsNumber(wmsNumber);
                            AmountByGoodShelfBean.getBody().setDateType(dateType);
                            if (selectType == 1) {
                                // In shelf mode the total is the quote's fareDay parsed as a
                                // float, so "35.5" shows as 35.5.
                                totalMoney = Float.parseFloat(AmountByGoodShelfBean.getBody().getFareDay());
                                tv_select_goods_num.setText("￥" + StringUtils.toTwoFloat(totalMoney));
                            } else {
                                // Outside shelf mode, the commodity amounts are added onto the
                                // current totalMoney.
                                for (int i = 0; i < mDatas.size(); i++) {
                                    for (int j = 0; j < mDatas.get(i).getCommodityBeanList().size(); j++) {
                                        totalMoney = totalMoney + mDatas.get(i).getCommodityBeanList().get(j).getAmount();
                                    }
                                }
                                tv_select_goods_num.setText("￥" + StringUtils.toTwoFloat(totalMoney));
                            }
                            if (preType == 3) {
                                tv_select_goods_num.setText("￥" + advancePrice);
                            }
                            submitRentAdapter.notifyDataSetChanged();
                        }
                    } else {
                        ToastUtil.getInstance().showToast(AmountByGoodShelfBean.getHead().getRepMsg());
                    }
                    break;
                case Constants.ACTIVITY_POSTTYPE_EIGHT_KEY:
                    GetAmountByTonCharaterBean.AmountByTonCharaterBean ton = getBean(json, new TypeReference<BaseBean<GetAmountByTonCharaterBean.AmountByTonCharaterBean>>() {
                    });
                    if (ton == null) {
                        return;
                    }
                    // Stores the quoted price, fare and period terms for the later ton rent. The
                    // price is shown as the server sent it, with the yuan suffix.
                    tv_ton_time.setText("长期租用");
                    payMode = Integer.parseInt(ton.getPayMode());
                    ton_price = ton.getPrice();
                    ton_fareDay = ton.getFareDay();
                    ton_period = ton.getPeriod();
                    ton_farePeriod = ton.getFarePeriod();
                    tv_select_goods_num.setText(ton.getPrice() + "元");
                    tv_ton_size.setText(tons + "标准吨");
                    tv_ton_num.setText(tons + "标准吨");
                    break;
                case Constants.ACTIVITY_POSTTYPE_NINE_KEY:
                    // The cancel reply is read only for its head, which showErrorMessage displays.
                    JsonHead jsonHead = JsonUtil.getBean(json, JsonHead.class);
                    if (jsonHead != null) {
                        showErrorMessage(jsonHead);
                    }
                    break;
                case Constants.ACTIVITY_POSTTYPE_TEN_KEY:
                    HashMap<String, Object> hashMap = getBean(json, new TypeReference<BaseBean<HashMap<String, Object>>>() {
                    });
                    if (hashMap == null) {
                        return;
                    }
                    // The cast to int works only when the parser produced an Integer for
                    // "recharge". A value of 1 opens the recharge screen with the shortfall
                    // amount, and that screen's result comes back through onActivityResult. A
                    // value of 0 opens the success screen.
                    String recharge_amount = hashMap.get("amount").toString().trim();
                    int recharge = (int) hashMap.get("recharge");
                    if (recharge == 1) {  //余额不足 跳转到充值页面
                        Intent intent = new Intent(mApplication, JudgeUserAccountBalanceActivity_.class);
                        intent.putExtra("recharge_amount", recharge_amount);
                        startActivityForResult(intent, 1);
                    } else if (recharge == 0) {  //余额足进行跳转
                        Intent intent = new Intent(mApplication, PaySuccessActivity_.class);
                        intent.putExtra("payMode", payMode);
                        intent.putExtra("preType", preType);
                        startActivity(intent);
                        finish();
                    }
                    break;
                default:
                    break;
            }

        }

        /**
         * call alipay sdk pay. 调用SDK支付
         */
        public void pay(final String orderInfo) {
            // payV2 returns a map, which String.valueOf turns into text for PayResult to parse on
            // the handler's thread.
            Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    // 构造PayTask 对象
                    PayTask alipay = new PayTask(SubmitRentActivity.this);
                    // 调用支付接口，获取支付结果
                    String result = String.valueOf(alipay.payV2(orderInfo, true));
                    // Tags the message with SDK_PAY_FLAG so handleMessage reads obj as the Alipay
                    // result text.
                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                }
            };
            // 必须异步调用
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        }
    }
}
