/*
 * Shows one rental bill, identified by the rentOrderId extra, and lets the user pay, cancel, renew
 * or quit it. initView sends two POST requests to the same endpoint, one for the bill details and
 * one for renewability. Each BaseCallback response is routed by its request key in onResponse,
 * which fills the shared lists and fields, relabels the two bottom buttons and sums total_money.
 * Button clicks then read that state: the static payed flag, total_money, EndDate and the
 * renewability list, so a click before the detail response arrives works on defaults. Payment can
 * go through the balance keypad, Alipay or WeChat. Success reported by the Alipay handler, the
 * broadcast receiver or the balance response posts EventBus close events and opens the success
 * screen.
 */
package com.melsania.cold.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.alipay.sdk.app.PayTask;
import com.melsania.cold.AppContext;
import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.TimeSelector;
import com.melsania.cold.Views.ToolBarHelper;
import com.melsania.cold.Views.popwindow.SelectPayMethodPopwindow;
import com.melsania.cold.adapter.LeaseDetailsAdpter;
import com.melsania.cold.bean.GetPayBean;
import com.melsania.cold.bean.jsonbean.BaseBean;
import com.melsania.cold.bean.jsonbean.GetRentbillDetailBean;
import com.melsania.cold.bean.jsonbean.GetVerifyGoodLocationRentbillCanBeRentedBean;
import com.melsania.cold.bean.jsonbean.HeadBean;
import com.melsania.cold.bean.jsonbean.OrderCancelBean;
import com.melsania.cold.bean.jsonbean.rerentGoodLocationInRentbillByAddDateBean;
import com.melsania.cold.callback.StringCallback;
import com.melsania.cold.common.Constants;
import com.melsania.cold.utils.DateUtils;
import com.melsania.cold.utils.JsonUtil;
import com.melsania.cold.utils.OkHttpUtils;
import com.melsania.cold.utils.PayUtils.PayResult;
import com.melsania.cold.utils.ToastUtil;
import com.mock.alipay.PasswordKeypad;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;

import java.util.ArrayList;
import java.util.Date;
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

@EActivity(R.layout.activity_lease_details)
public class LeaseDetailsActivity extends BaseActivity {
    /**
     * Static, so it is shared by every instance and keeps the last loaded bill's value until the
     * next detail response overwrites it. "0" means unpaid and "1" means paid, and onClick picks
     * the action of each button from it.
     */
    public static String payed = "0";
    /**
     * The `what` value the Alipay thread in pay() puts on its message, so that mHandler can
     * recognise the result.
     */
    private static final int SDK_PAY_FLAG = 1;
    @ViewById(R.id.btn_cancel)
    TextView btn_cancel;
    @ViewById(R.id.btn_pay)
    TextView btn_pay;
    @ViewById(R.id.rlayout_time)
    RelativeLayout rlayout_time;

    /**
     * When 3, the detail response hides btn_pay, shows the temporary-rental label and restyles
     * btn_cancel white on blue.
     */
    @Extra
    int preType;
    @ViewById
    TextView tv_time_type;
    @ViewById(R.id.tv_time_end)
    TextView tv_time_end;
    @ViewById(R.id.tv_lease_num)
    TextView tv_lease_num;
    @ViewById(R.id.tv_lease_time)
    TextView tv_lease_time;
    @ViewById(R.id.tv_total_money)
    TextView tv_total_money;
    @ViewById(R.id.tv_goods_num)
    TextView tv_goods_num;
    @ViewById(R.id.rv_list)
    RecyclerView rv_list;
    @ViewById(R.id.layout_botton)
    LinearLayout layout_botton;
    @App
    AppContext appContext;
    String rentOrderId;
    String count;
    /**
     * 1 hides both buttons in initView, but a later detail response sets their visibility again
     * from payed.
     */
    int expire;
    String rentOrderTime;
    /**
     * Set as yyyy-MM-dd by the SelectTime handler and copied into every rent detail's validDate by
     * addDate; the endTime inside the detail response is a separate local variable.
     */
    String endTime;
    /**
     * End date of the first commodity; SelectTime derives the earliest date it allows from it.
     */
    String EndDate;
    /**
     * The dimensions of the first commodity only; they are multiplied by 100 before being passed
     * to GoodsAllocationActivity_.
     */
    float Length;
    float Width;
    float Height;
    /**
     * Sum of every tonGl amount in the bill, reset to 0 on each detail response, and sent as the
     * money or amount of each payment request; it is 0 before the first detail response.
     */
    double total_money;
    /**
     * Holds only the last amount parsed in the summing loop, not a running total.
     */
    double total_GlAmount;
    double total_TonAmount;
    private String rentType;
    /**
     * The body's daysFare, sent as the amount of the renewal request.
     */
    String addAmount;
    int glCount;
    String glPrice, glName;

    private IntentFilter intentFilter;
    /**
     * oType, oType2 and mType are read from the intent in initView with defaults 1, 1 and 0. They
     * pick which screens receive close events on back navigation and after payment or
     * cancellation.
     */
    int mPageNo = 1;
    int pageSize = 10;
    /**
     * MyCount.onFinish closes the screen only while this is 0; the `type` in onActivityResult is a
     * separate local variable.
     */
    private int type = 0;
    private int oType = 0;
    private int oType2 = 0;
    private int mType = 0;
    /**
     * 0 shows the renew and quit buttons in initView; any other value hides them.
     */
    @Extra
    int aType = 0;

    private PasswordKeypad mKeypad;
    /**
     * The six characters entered on the keypad, sent as payCode by payRentbillByBalance.
     */
    private String payCode;
    private String orderId;
    private String rentTime;
    private String mStorage = "";
    private String sign;
    /**
     * From the detail body; 1 forces btn_cancel to act and be labelled as payment, even on a paid
     * bill.
     */
    private int isPayNext = 0;
    private int rerent = 0;
    private int tType;
    private LeaseDetailsAdpter mySupplierRvAdapter;
    /**
     * The same list instance is handed to the adapter, so the detail response clears and refills
     * it and then calls notifyDataSetChanged instead of replacing it.
     */
    private List<GetRentbillDetailBean.GetRentbillDetail.CommodityBean> mBeanList = new ArrayList<>();
    /**
     * Also shared with the adapter. It is replaced by the renewability response and read by
     * addDate and by the shelf lookup in the item click.
     */
    private List<GetVerifyGoodLocationRentbillCanBeRentedBean.VerifyGoodLocationRentbillCanBeRentedBean> mGetVerifyGoodLocationRentbillCanBeRentedBeanList = new ArrayList<>();
    /**
     * Numeric form of payed. A value of 1 with isPayNext not 1 makes btn_cancel ask to quit
     * instead of offering payment.
     */
    private int orderType = 0;
    /**
     * A single request body reused for renewals: addDate sets its commodity list, and
     * rerentGoodLocationInRentbillByAddDate sets the amount and bill id.
     */
    private rerentGoodLocationInRentbillByAddDateBean addDateBean = new rerentGoodLocationInRentbillByAddDateBean();
    boolean isyue = false;
    private PopupWindow popupwindow;
    private View layout;
    private LayoutInflater inflater;
    /**
     * The bill's rentType parsed as an int in the detail response.
     */
    private int mOrderType = 0;
    private String amount;
    private String uupaySign;
    private String mRentOrderId;
    private String wId;
    private float mMoney;
    private String alipaySign;

    /**
     * Sets the title and makes the toolbar back arrow follow the same branching as onBackPressed.
     * When oType is 1, oType2 is not 1 and mType is none of 1, 2 or 3, the click does nothing and
     * the screen stays open.
     */
    @Override
    public void onCreateCustomToolBar(ToolBarHelper toolBarHelper) {
        super.onCreateCustomToolBar(toolBarHelper);
        toolBarHelper.getToolBarTitleText().setText("租赁详情");
        toolBarHelper.setNavigationClickListener(new ToolBarHelper.OnNaviClickListener() {
            @Override
            public void click() {
                if (oType == 1) {
                    if (oType2 == 1) {
                        finish();
                    } else {
                        if (mType == 1) {
                            // The event is the Class object itself; subscribers such as
                            // closeActivity below compare it with their own class and finish on a
                            // match.
                            EventBus.getDefault().post(GoodsTonnageActivity.class);
                            EventBus.getDefault().post(SubmitRentActivity.class);
                            finish();
                        } else if (mType == 2) {
                            EventBus.getDefault().post(SubmitTonnageActivity.class);
                            EventBus.getDefault().post(GoodsTonnageActivity.class);
                            finish();
                        } else if (mType == 3) {
                            EventBus.getDefault().post(MatchResultActivity.class);
                            EventBus.getDefault().post(IntelligenceRentActivity.class);
                            finish();
                        }
                    }
                } else {
                    finish();
                }
            }
        });
    }

    /**
     * Runs once the fields are injected. The isRegistered check is needed because EventBus throws
     * when the same subscriber is registered twice; onDestroy unregisters it.
     */
    @AfterInject
    void afterInject() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Receives every Class event posted on the default bus. isAssignableFrom is true for
     * LeaseDetailsActivity and its subclasses, so posting either this class or the generated
     * LeaseDetailsActivity_ closes this screen.
     */
    @Subscribe
    public void closeActivity(Class<?> clazz) {
        if (LeaseDetailsActivity.class.isAssignableFrom(clazz)) {
            finish();
        }
    }

    /**
     * Runs after the views are bound. It registers the payment receiver, reads the bill extras,
     * shows provisional buttons, starts both requests, then sets up the list, the keypad and the
     * location popup.
     */
    @AfterViews
    void initView() {
        // The filter must exist before registerBroadcast adds its action and registers the
        // receiver; onDestroy unregisters it.
        intentFilter = new IntentFilter();
        registerBroadcast();
        rentOrderId = getIntent().getStringExtra("rentOrderId");
        count = getIntent().getStringExtra("count");
        expire = getIntent().getIntExtra("expire", 0);
        rentOrderTime = getIntent().getStringExtra("rentOrderTime");
        // The oType and oType2 defaults of 1 mean that, without extras, the back navigation simply
        // finishes the screen.
        oType = getIntent().getIntExtra("oType", 1);
        oType2 = getIntent().getIntExtra("oType2", 1);
        mType = getIntent().getIntExtra("mType", 0);
        tv_lease_num.setText("租赁单号  " + rentOrderId);
        // These labels are provisional; once the detail response arrives it sets the labels and
        // visibility again from payed and isPayNext.
        if (aType == 0) {
            btn_pay.setText("续租");
            btn_cancel.setText("退租");
            btn_cancel.setVisibility(View.VISIBLE);
            btn_pay.setVisibility(View.VISIBLE);
        } else {
            layout_botton.setVisibility(View.VISIBLE);
            btn_cancel.setVisibility(View.GONE);
            btn_pay.setVisibility(View.GONE);
        }
        if (expire == 1) {
            btn_cancel.setVisibility(View.GONE);
            btn_pay.setVisibility(View.GONE);
        }
        // The two responses are independent and may arrive in either order. The renewability list
        // only affects later clicks, so neither depends on the other.
        getRentbillDetail(rentOrderId);
        verifyGoodLocationRentbillCanBeRented(rentOrderId);

        LinearLayoutManager manager2 = new LinearLayoutManager(this);
        manager2.setOrientation(LinearLayoutManager.VERTICAL);
        rv_list.setLayoutManager(manager2);
        // The adapter gets the two live lists, so later clear/addAll calls on them are visible to
        // it after a notify.
        mySupplierRvAdapter = new LeaseDetailsAdpter(this, mBeanList, rentOrderId, mGetVerifyGoodLocationRentbillCanBeRentedBeanList);
        rv_list.setAdapter(mySupplierRvAdapter);

        mKeypad = new PasswordKeypad();
        // Input completes after six characters and then fires onInputCompleted.
        mKeypad.setPasswordCount(6);
        mKeypad.setCallback(new com.mock.alipay.Callback() {
            @Override
            public void onInputCompleted(CharSequence cs) {
                // The entered code is stored and the balance payment is sent one second after
                // input completes. The result comes back through the ACTIVITY_POSTTYPE_SIX_KEY
                // case, which marks the keypad correct or wrong.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        payCode = String.valueOf(cs);
                        payRentbillByBalance();
                    }
                }, 1000);
            }

            @Override
            public void onPasswordCorrectly() {

            }

            @Override
            public void onForgetPassword() {
                ToastUtil.getInstance().showToast("忘记密码");
            }

            @Override
            public void onCancel() {
            }
        });
        // Pans the window instead of resizing it when the soft keyboard opens for the keypad.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // The goods-location popup is inflated once here and reused for every glType 2 click. Only
        // its three text views change between clicks.
        layout = inflater.inflate(R.layout.dialog_goods_location, null);
        layout.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        popupwindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupwindow.setContentView(layout);

        // Looked up once and captured by the item listener, so every click writes into the same
        // popup views.
        TextView tv_glCount = layout.findViewById(R.id.tv_glCount);
        TextView tv_glName = layout.findViewById(R.id.tv_glName);
        TextView tv_glPrice = layout.findViewById(R.id.tv_glPrice);
        mySupplierRvAdapter.setOnItemClickListener(new LeaseDetailsAdpter.OnItemClickListener() {
            @Override
            public void onItemClickListener(int glPosition, String finalGlId, String commodityId, String rentOrderId2, int glType, int glCount2, String glName2, String glPrice2) {
                // glType 1 opens the allocation screen for the clicked location; glType 2 shows
                // its count, name and price in the popup. Other values do nothing.
                switch (glType) {
                    case 1:
                        Intent intent = new Intent(appContext, GoodsAllocationActivity_.class);
                        intent.putExtra("rentOrderId", rentOrderId2);
                        intent.putExtra("commodityId", commodityId);
                        // The float dimensions from the detail response are scaled by 100, so a
                        // length of 1.2 is sent as 120.0.
                        intent.putExtra("length", Length * 100);
                        intent.putExtra("width", Width * 100);
                        intent.putExtra("height", Height * 100);
                        intent.putExtra("rentType", "0");
                        // Searches the renewability list for the clicked commodity id and passes
                        // the id of its first rent detail as shelf_Id. If several entries match,
                        // the last one wins; if none match, the extra is left out.
                        for (int i = 0; i < mGetVerifyGoodLocationRentbillCanBeRentedBeanList.size(); i++) {
                            if (mGetVerifyGoodLocationRentbillCanBeRentedBeanList.get(i).getId().equals(commodityId)) {
                                intent.putExtra("shelf_Id", mGetVerifyGoodLocationRentbillCanBeRentedBeanList.get(i).getRentDetails().get(0).getId());
                            }
                        }
                        intent.putExtra("glId", finalGlId);
                        startActivity(intent);
                        break;
                    case 2:
                        // Count and price get 个 and 元 appended; the name has "" prepended so that
                        // it is turned into a String.
                        tv_glCount.setText(glCount2 + "个");
                        tv_glName.setText("" + glName2);
                        tv_glPrice.setText(glPrice2 + "元");
                        // The popup gets a background and outside touches are enabled for this
                        // click, which overrides the non-outside-touchable setting applied at the
                        // end of initView.
                        popupwindow.setBackgroundDrawable(new BitmapDrawable());
                        popupwindow.setOutsideTouchable(true);
                        // Anchored on rl_match, which is bound by the time any click happens, even
                        // though it is declared after this method.
                        popupwindow.showAtLocation(rl_match, Gravity.CENTER_VERTICAL, 0, 0);

                        break;
                }
            }
        });

        //设置弹窗动画
        popupwindow.setAnimationStyle(R.style.mypopwindow_anim_style);
        //设置点击外部是否消失
        popupwindow.setOutsideTouchable(false);
        // Dismissing the popup triggers no extra work.
        popupwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });
    }

    /**
     * Root view used only as the popup anchor.
     */
    @ViewById(R.id.rl_match)
    RelativeLayout rl_match;

    /**
     * super is not called, so the screen closes only through the branches below. When oType is 1,
     * oType2 is not 1 and mType is outside 1..3, back does nothing.
     */
    @Override
    public void onBackPressed() {
        if (oType == 1) {
            if (oType2 == 1) {
                finish();
            } else {
                if (mType == 1) {
                    EventBus.getDefault().post(GoodsTonnageActivity.class);
                    EventBus.getDefault().post(SubmitRentActivity.class);
                    finish();
                } else if (mType == 2) {
                    EventBus.getDefault().post(SubmitTonnageActivity.class);
                    EventBus.getDefault().post(GoodsTonnageActivity.class);
                    finish();
                } else if (mType == 3) {
                    EventBus.getDefault().post(MatchResultActivity.class);
                    EventBus.getDefault().post(IntelligenceRentActivity.class);
                    finish();
                }
            }
        } else {
            finish();
        }
    }

    /**
     * The roles of the two buttons depend on payed. When payed is "0", btn_cancel (labelled pay)
     * opens the payment chooser and btn_pay (labelled cancel) cancels the bill. When payed is "1",
     * btn_cancel asks to quit unless isPayNext is 1, and btn_pay opens the renewal date picker.
     * For any other payed value, e.g. "2", neither button does anything unless isPayNext is 1.
     */
    @Click({R.id.btn_cancel, R.id.btn_pay})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                // A paid bill opens the confirmation screen with state 23 for request code 1.
                // onActivityResult sends the quit request only when that screen returns result
                // code 1 together with a data intent.
                if (orderType == 1 && isPayNext != 1) {
                    Intent intent = new Intent(appContext, HintActivity_.class);
                    intent.putExtra("state", 23);
                    startActivityForResult(intent, 1);
                } else {
                    if (payed.equals("0") || isPayNext == 1) {
                        SelectPayMethodPopwindow selectPayMethodPopwindow = new SelectPayMethodPopwindow(LeaseDetailsActivity.this, new SelectPayMethodPopwindow.OnItemClick() {
                            @Override
                            public void onItemClick(String SELECT_ITEM, int position) {
                                // Position 2 is balance, 3 is Alipay and 4 is WeChat; other
                                // positions are ignored. Balance needs a payment password: a
                                // getPayCode of 0 only shows a hint, and 1 opens the keypad.
                                switch (position) {
                                    case 2:
                                        if (appContext.getUser_2().getPayCode() == 0) {
                                            ToastUtil.getInstance().showToast("未设置余额支付密码，请去个人中心设置");
                                        } else if (appContext.getUser_2().getPayCode() == 1) {
                                            mKeypad.show(getSupportFragmentManager(), "PasswordKeypad");
                                        }
                                        break;
                                    case 3:
                                        getRentbillAliSign();
                                        break;
                                    case 4:
                                        getRentbillWXSign();
                                        break;
                                }
                            }
                        });
                        // Shown at the bottom centre of the whole window, anchored on the clicked
                        // button.
                        selectPayMethodPopwindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    }
                }
                break;
            case R.id.btn_pay:
                if (payed.equals("0")) {
                    setRentbillCancel(rentOrderId);
                } else if (payed.equals("0")) {
                    SelectPayMethodPopwindow selectPayMethodPopwindow = new SelectPayMethodPopwindow(LeaseDetailsActivity.this, new SelectPayMethodPopwindow.OnItemClick() {
                        @Override
                        public void onItemClick(String SELECT_ITEM, int position) {
                            switch (position) {
                                case 2:
                                    if (appContext.getUser_2().getPayCode() == 0) {
                                        ToastUtil.getInstance().showToast("未设置余额支付密码，请去个人中心设置");
                                    } else if (appContext.getUser_2().getPayCode() == 1) {
                                        mKeypad.show(getSupportFragmentManager(), "PasswordKeypad");
                                    }
                                    break;
                                case 3:
                                    getRentbillAliSign();
                                    break;
                                case 4:
                                    getRentbillWXSign();
                                    break;
                            }
                        }
                    });
                    selectPayMethodPopwindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                } else if (payed.equals("1")) {
                    SelectTime();
                }
                break;
        }
    }

    /**
     * Every request method follows the same pattern. JsonUtil wraps the parameters under the given
     * method name, the JSON is posted to the shared endpoint, and the Constants key tells
     * onResponse how to parse the reply. A JSONException while building the body is only printed,
     * and then no request is sent.
     */
    void getRentbillDetail(String rentOrderId) {
        try {
            Map<Object, Object> mMap = new HashMap<>();
            mMap.put("rentOrderId", rentOrderId);
            String userInfoJson = JsonUtil.JsonPost(appContext, "getRentbillDetail", mMap);
            OkHttpUtils
                    .postString()
                    .url("http://203.0.113.10:9080/cold/api/V3.6")
                    .content(userInfoJson)
                    .build()
                    .execute(new BaseCallback(), Constants.GET_RENTBILL_DETAIL_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The reply is handled by the SET_RENTBILL_CANCEL_KEY case, which navigates away whether or
     * not the cancel succeeded.
     */
    void setRentbillCancel(String rentOrderId) {
        try {
            Map<Object, Object> mMap = new HashMap<>();
            mMap.put("rentOrderId", rentOrderId);
            String userInfoJson = JsonUtil.JsonPost(appContext, "setRentbillCancel", mMap);
            OkHttpUtils
                    .postString()
                    .url("http://203.0.113.10:9080/cold/api/V3.6")
                    .content(userInfoJson)
                    .build()
                    .execute(new BaseCallback(), Constants.SET_RENTBILL_CANCEL_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The reply replaces mGetVerifyGoodLocationRentbillCanBeRentedBeanList, which addDate and the
     * shelf lookup depend on.
     */
    void verifyGoodLocationRentbillCanBeRented(String rentOrderId) {
        try {
            Map<Object, Object> mMap = new HashMap<>();
            mMap.put("rentOrderId", rentOrderId);
            String userInfoJson = JsonUtil.JsonPost(appContext, "verifyGoodLocationRentbillCanBeRented", mMap);
            OkHttpUtils
                    .postString()
                    .url("http://203.0.113.10:9080/cold/api/V3.6")
                    .content(userInfoJson)
                    .build()
                    .execute(new BaseCallback(), Constants.GET_VERIFY_GOOD_LOCATION_RENTBILLCANBE_RENTED_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * money is the string form of total_money, e.g. 14.5 becomes "14.5". The reply carries the
     * Alipay order string that onResponse hands to pay().
     */
    void getRentbillAliSign() {
        try {
            Map<Object, Object> mMap = new HashMap<>();
            mMap.put("rentOrderId", rentOrderId);
            mMap.put("money", String.valueOf(total_money));
            String userInfoJson = JsonUtil.JsonPost(appContext, "getRentbillAliSign", mMap);
            OkHttpUtils
                    .postString()
                    .url("http://203.0.113.10:9080/cold/api/V3.6")
                    .content(userInfoJson)
                    .build()
                    .execute(new BaseCallback(), Constants.ACTIVITY_POSTTYPE_TWO_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * type is always "1" here. payCode and total_money must already be set, by the keypad and by
     * the detail response respectively.
     */
    void payRentbillByBalance() {
        try {
            Map<Object, Object> mMap = new HashMap<>();
            mMap.put("type", String.valueOf(1));
            mMap.put("payCode", payCode);
            mMap.put("rentOrderId", rentOrderId);
            mMap.put("amount", String.valueOf(total_money));
            String userInfoJson = JsonUtil.JsonPost(appContext, "payRentbillByBalance", mMap);
            OkHttpUtils
                    .postString()
                    .url("http://203.0.113.10:9080/cold/api/V3.6")
                    .content(userInfoJson)
                    .build()
                    .execute(new BaseCallback(), Constants.ACTIVITY_POSTTYPE_SIX_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The reply carries the fields that onResponse copies into a WeChat PayReq.
     */
    void getRentbillWXSign() {
        try {
            Map<Object, Object> mMap = new HashMap<>();
            mMap.put("rentOrderId", rentOrderId);
            mMap.put("money", String.valueOf(total_money));
            String userInfoJson = JsonUtil.JsonPost(appContext, "getRentbillWXSign", mMap);
            OkHttpUtils
                    .postString()
                    .url("http://203.0.113.10:9080/cold/api/V3.6")
                    .content(userInfoJson)
                    .build()
                    .execute(new BaseCallback(), Constants.ACTIVITY_POSTTYPE_THREE_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * addDateBean must already hold the commodity list built by addDate; this adds the daysFare
     * amount and the bill id before posting.
     */
    void rerentGoodLocationInRentbillByAddDate() {
        try {
            addDateBean.setAmount(addAmount);
            addDateBean.setRentOrderId(rentOrderId);
            String userInfoJson = JsonUtil.JsonPost(appContext, "rerentGoodLocationInRentbillByAddDate", addDateBean);
            OkHttpUtils
                    .postString()
                    .url("http://203.0.113.10:9080/cold/api/V3.6")
                    .content(userInfoJson)
                    .build()
                    .execute(new BaseCallback(), Constants.ACTIVITY_POSTTYPE_TEN_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * This API names the bill parameter rentbillId. It shares the ACTIVITY_POSTTYPE_TEN_KEY key
     * with the renewal, so both close the screen on success.
     */
    void quitRentedWarehouseByRentbill() {
        try {
            Map<Object, Object> mMap = new HashMap<>();
            mMap.put("rentbillId", rentOrderId);
            String userInfoJson = JsonUtil.JsonPost(appContext, "quitRentedWarehouseByRentbill", mMap);
            OkHttpUtils
                    .postString()
                    .url("http://203.0.113.10:9080/cold/api/V3.6")
                    .content(userInfoJson)
                    .build()
                    .execute(new BaseCallback(), Constants.ACTIVITY_POSTTYPE_TEN_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Created with the no-argument Handler constructor during activity construction, so it is
     * bound to the main looper. That lets the Alipay thread hand its result back for UI work.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    // PayResult parses the raw string from payV2 into a result text and a status
                    // code.
                    PayResult payResult = new PayResult((String) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtil.getInstance().showToast("支付成功");
                        // After success, oType 1 closes the warehouse-service screen and opens the
                        // success page. oType 4 skips navigation. Any other oType also closes the
                        // tonnage and submit screens. The finish below then closes this screen in
                        // every case.
                        if (oType == 1) {
                            EventBus.getDefault().post(WarehouseServeActivity.class);
                            Intent intent = new Intent(LeaseDetailsActivity.this, PaySuccessActivity_.class);
                            startActivity(intent);
                            finish();
                        } else {
                            if (oType == 4) {
                            } else {
                                EventBus.getDefault().post(WarehouseServeActivity.class);
                                EventBus.getDefault().post(GoodsTonnageActivity.class);
                                EventBus.getDefault().post(SubmitRentActivity.class);
                                Intent intent = new Intent(LeaseDetailsActivity.this, PaySuccessActivity_.class);
                                startActivity(intent);
                                finish();
                            }
                        }
                        finish();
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
     * Handles the BROADCAST_RECHARGE_PAY_FINISH_ACTION broadcast registered in initView. A missing
     * pay_status extra counts as false and is ignored; true follows the same success navigation as
     * mHandler.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            boolean paystatus = intent.getBooleanExtra("pay_status", false);
            if (paystatus) {
                ToastUtil.getInstance().showToast("支付成功");
                if (oType == 1) {
                    EventBus.getDefault().post(WarehouseServeActivity.class);
                    Intent intent1 = new Intent(LeaseDetailsActivity.this, PaySuccessActivity_.class);
                    startActivity(intent1);
                    finish();
                } else {
                    if (oType == 4) {
                    } else {
                        EventBus.getDefault().post(WarehouseServeActivity.class);
                        EventBus.getDefault().post(GoodsTonnageActivity.class);
                        EventBus.getDefault().post(SubmitRentActivity.class);
                        Intent intent1 = new Intent(LeaseDetailsActivity.this, PaySuccessActivity_.class);
                        startActivity(intent1);
                        finish();
                    }
                }
                finish();
            }
        }
    };

    /**
     * 支付宝支付业务
     */
    public void pay(final String orderInfo) {
        final Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(LeaseDetailsActivity.this);
                // payV2 returns a map; String.valueOf turns it into the string that PayResult
                // parses.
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

    /**
     * The action string must match the one used by the sender of the payment-finished broadcast.
     */
    private void registerBroadcast() {
        intentFilter.addAction("BROADCAST_RECHARGE_PAY_FINISH_ACTION");
        registerReceiver(receiver, intentFilter);
    }

    /**
     * A new instance is created for each request. onBefore shows and onAfter hides the shared
     * loading indicator, and onError only shows a retry toast, so screen state stays as it was.
     */
    public class BaseCallback extends StringCallback {

        @Override
        public void onBefore(Request request) {
            super.onBefore(request);
            showLoading();
        }

        @Override
        public void onAfter() {
            super.onAfter();
            dismissLoading();
        }

        @Override
        public void onError(Request request, Exception e) {
            ToastUtil.getInstance().showToast("网络请求失败，请稍后重试");
        }

        /**
         * The id is the Constants key passed to execute, and it chooses how the response body is
         * parsed and which state it updates.
         */
        @Override
        public void onResponse(int id, String response) {
            switch (id) {
                // The list contents are replaced only when the result is 1 with a body. The
                // adapter picks up the new contents at its next notifyDataSetChanged, which the
                // detail case issues.
                case Constants.GET_VERIFY_GOOD_LOCATION_RENTBILLCANBE_RENTED_KEY://是否可以续租
                    GetVerifyGoodLocationRentbillCanBeRentedBean bean2 = JsonUtil.getBean(response, GetVerifyGoodLocationRentbillCanBeRentedBean.class);
                    if (bean2 != null && bean2.getHead() != null) {
                        if (bean2.getHead().getResult() == 1) {
                            if (bean2.getBody() != null) {
                                mGetVerifyGoodLocationRentbillCanBeRentedBeanList.clear();
                                mGetVerifyGoodLocationRentbillCanBeRentedBeanList.addAll(bean2.getBody());
                            }
                        } else if (bean2.getHead().getResult() == 0) {
                        }
                    }
                    break;
                case Constants.GET_RENTBILL_DETAIL_KEY://租赁详情
                    GetRentbillDetailBean bean = JsonUtil.getBean(response, GetRentbillDetailBean.class);
                    // The body is null-checked before the head is read.
                    if (bean != null && bean.getBody() != null) {
                        if (bean.getHead().getResult() == 1) {
                            if (bean.getBody() != null) {
                                mBeanList.clear();
                                // Resetting before summing keeps a repeated detail load from
                                // adding the amounts twice.
                                total_money = 0;
                                // Dimensions, date type, end date and date label all come from the
                                // first commodity only.
                                Length = bean.getBody().getCommodity().get(0).getCLength();
                                Width = bean.getBody().getCommodity().get(0).getCWidth();
                                Height = bean.getBody().getCommodity().get(0).getCHeight();
                                addAmount = bean.getBody().getDaysFare();
                                rerent = bean.getBody().getRerent();
                                rentType = bean.getBody().getRentType();
                                String dateTypeName = "";
                                // dateType 1 shows the start and end dates joined by 至, 2 and 3
                                // show fixed labels, and any other value leaves the label empty.
                                switch (bean.getBody().getCommodity().get(0).getDateType()) {
                                    case 1:
                                        dateTypeName = bean.getBody().getCommodity().get(0).getStartDate() + "至" + bean.getBody().getCommodity().get(0).getEndDate();
                                        break;
                                    case 2:
                                        dateTypeName = "租至年底";
                                        break;
                                    case 3:
                                        dateTypeName = "长期租用";
                                        break;
                                }
                                EndDate = bean.getBody().getCommodity().get(0).getEndDate();
                                tv_time_type.setText(dateTypeName);
                                mBeanList.addAll(bean.getBody().getCommodity());
                                int days = 0;
                                String startDate = "";
                                // Each pass overwrites startDate, so only the last commodity's
                                // start date is used for the day count.
                                for (int i = 0; i < bean.getBody().getCommodity().size(); i++) {
                                    startDate = bean.getBody().getCommodity().get(i).getStartDate();//开始时间
                                }
                                String endTime = DateUtils.getCurrDateStr("yyyy-MM-dd");
                                // The absolute difference makes argument order irrelevant, and 0
                                // is shown as 1. A start date of today gives 1 day, and a start
                                // three days ago gives 3.
                                int diff = DateUtils.dayDiff(DateUtils.parse(startDate, "yyyy-MM-dd"), DateUtils.parse(endTime, "yyyy-MM-dd"));
                                diff = Math.abs(diff);
                                if (diff == 0) {
                                    days = 1;
                                } else days = diff;

                                tv_goods_num.setText("已租赁天数：" + (days) + "天");
                                // Updates the static flag that onClick reads. orderType below
                                // parses the same string, so payed must be numeric.
                                payed = bean.getBody().getPayed();
                                orderType = Integer.parseInt(payed);
                                isPayNext = bean.getBody().getIsPayNext();
                                // An unpaid bill swaps the labels: btn_cancel reads pay and
                                // btn_pay reads cancel, matching the branches in onClick.
                                if (payed.equals("0")) {//待支付
                                    btn_cancel.setVisibility(View.VISIBLE);
                                    btn_cancel.setText("支付");
                                    btn_pay.setVisibility(View.VISIBLE);
                                    btn_pay.setText("取消");
                                } else {
                                    btn_cancel.setVisibility(View.VISIBLE);
                                    btn_pay.setVisibility(View.VISIBLE);
                                    btn_pay.setText("续租");
                                    btn_cancel.setText("退租");
                                    // A dateType of 3 hides the renew button on a paid bill.
                                    if (bean.getBody().getCommodity().get(0).getDateType() == 3) {
                                        btn_pay.setVisibility(View.GONE);
                                    }
                                }
                                // Applied after the payed branch, so a bill with isPayNext 1 shows
                                // btn_cancel as payment even when it is paid.
                                if (isPayNext == 1) {
                                    btn_cancel.setVisibility(View.VISIBLE);
                                    btn_cancel.setText("支付");
                                }
                                // Applied last, so it overrides the button state set above.
                                if (preType == 3) {
                                    btn_pay.setVisibility(View.GONE);
                                    tv_time_type.setText("临时租用");
                                    btn_cancel.setTextColor(getResources().getColor(R.color.white));
                                    btn_cancel.setBackgroundColor(ContextCompat.getColor(appContext, R.color.btn_blue));
                                }

                                // A countDown of one character or fewer hides the banner.
                                // Otherwise it is read as seconds: "125" gives 125/60 = 2 minutes
                                // and 125%60 = 5 seconds.
                                if (bean.getBody().getCountDown().length() > 1) {
                                    rlayout_time.setVisibility(View.VISIBLE);

                                    int num3 = (Integer.parseInt(bean.getBody().getCountDown())) / 60;
                                    int num4 = (Integer.parseInt(bean.getBody().getCountDown())) % 60;
                                    tv_time_end.setText("请在" + num3 + "分" + num4 + "秒内支付完成，否则该订单将被取消");
                                } else {
                                    rlayout_time.setVisibility(View.GONE);
                                }
                                mOrderType = Integer.parseInt(bean.getBody().getRentType());
                                // Items with isPayNext 0 or 1 are summed by the same loop; items
                                // with any other value are skipped. For example, tonGl amounts
                                // "10.5" and "4" on one item add 14.5 to total_money. Index i
                                // matches the body's commodity list because mBeanList was just
                                // refilled from it.
                                for (int i = 0; i < mBeanList.size(); i++) {
                                    if (mBeanList.get(i).getIsPayNext() == 0) {
                                        for (int j = 0; j < bean.getBody().getCommodity().get(i).getTonGl().size(); j++) {
                                            total_GlAmount = Double.parseDouble(bean.getBody().getCommodity().get(i).getTonGl().get(j).getAmount());
                                            total_money += total_GlAmount;
                                        }
                                    } else if (mBeanList.get(i).getIsPayNext() == 1) {
                                        for (int j = 0; j < bean.getBody().getCommodity().get(i).getTonGl().size(); j++) {
                                            total_GlAmount = Double.parseDouble(bean.getBody().getCommodity().get(i).getTonGl().get(j).getAmount());
                                            total_money += total_GlAmount;
                                        }
                                    }
                                }
                                tv_lease_time.setText("下单时间  " + bean.getBody().getCreateTime());
                                // Refreshes the list from the refilled mBeanList.
                                mySupplierRvAdapter.notifyDataSetChanged();
                            }
                        } else if (bean.getHead().getResult() == 0) {
                            ToastUtil.getInstance().showToast(bean.getHead().getRepMsg());
                        }
                    }

                    break;
                // The reply is parsed through a TypeReference over BaseBean<OrderCancelBean>. If
                // parsing yields null, the screen just closes.
                case Constants.SET_RENTBILL_CANCEL_KEY:
                    OrderCancelBean baseBean = getBean(response, new TypeReference<BaseBean<OrderCancelBean>>() {
                    });
                    if (baseBean == null) {
                        finish();
                        return;
                    }
                    int result = baseBean.getSuccess();
                    // Success 0 shows the server's reason and success 1 shows a confirmation.
                    // Navigation below runs for both.
                    switch (result) {
                        case 0:
                            ToastUtil.getInstance().showToast(baseBean.getReason());
                            break;
                        case 1:
                            ToastUtil.getInstance().showToast("取消成功");
                            break;
                        default:
                            break;
                    }
                    // oType 1 reopens the warehouse-service screen after closing it through
                    // EventBus. oType 4 leaves this screen open. Other values also close the
                    // tonnage and submit screens.
                    if (oType == 1) {
                        EventBus.getDefault().post(WarehouseServeActivity.class);
                        Intent intent = new Intent(appContext, WarehouseServeActivity_.class);
                        startActivity(intent);
                        finish();
                    } else {
                        if (oType == 4) {
                        } else {
                            EventBus.getDefault().post(WarehouseServeActivity.class);
                            EventBus.getDefault().post(GoodsTonnageActivity.class);
                            EventBus.getDefault().post(SubmitRentActivity.class);
                            Intent intent = new Intent(appContext, WarehouseServeActivity_.class);
                            startActivity(intent);
                            finish();
                        }
                    }

                    break;
                // Balance payment reply: 1 marks the keypad correct and follows the shared success
                // navigation; 0 marks the keypad wrong and shows the server message.
                case Constants.ACTIVITY_POSTTYPE_SIX_KEY:
                    HeadBean bean3 = JsonUtil.getBean(response, HeadBean.class);
                    if (bean3 != null) {
                        if (bean3.getHead() != null) {
                            if (bean3.getHead().getResult() == 1) {
                                mKeypad.setPasswordState(true);
                                ToastUtil.getInstance().showToast("支付成功");
                                if (oType == 1) {
                                    EventBus.getDefault().post(WarehouseServeActivity.class);
                                    Intent intent = new Intent(LeaseDetailsActivity.this, PaySuccessActivity_.class);
                                    startActivity(intent);
                                    finish();
                                } else {
                                    if (oType == 4) {
                                    } else {
                                        EventBus.getDefault().post(WarehouseServeActivity.class);
                                        EventBus.getDefault().post(GoodsTonnageActivity.class);
                                        EventBus.getDefault().post(SubmitRentActivity.class);
                                        Intent intent = new Intent(LeaseDetailsActivity.this, PaySuccessActivity_.class);
                                        startActivity(intent);
                                        finish();
                                    }
                                }
                                finish();
                            } else if (bean3.getHead().getResult() == 0) {
                                mKeypad.setPasswordState(false, "密码输入错误");
                                ToastUtil.getInstance().showToast(bean3.getHead().getRepMsg());
                            }
                        }
                    }
                    break;
                // Alipay sign reply: the order string is handed to pay(), and orderId is kept from
                // the body.
                case Constants.ACTIVITY_POSTTYPE_TWO_KEY:
                    GetPayBean mPayBean = JsonUtil.getBean(response, GetPayBean.class);
                    if (mPayBean != null && mPayBean.getHead() != null) {
                        if (mPayBean.getHead().getResult() == 1) {
                            if (mPayBean.getBody() != null) {
                                alipaySign = mPayBean.getBody().getAlipaySign();
                                orderId = mPayBean.getBody().getOrderId();
                                final String orderInfo = alipaySign;
                                pay(orderInfo);
                            }
                        } else if (mPayBean.getHead().getResult() == 0) {
                            ToastUtil.getInstance().showToast(mPayBean.getHead().getRepMsg());
                        }
                    }
                    break;
                // WeChat sign reply: the app id is registered and a PayReq is filled from the
                // body, with the fixed package value Sign=WXPay.
                case Constants.ACTIVITY_POSTTYPE_THREE_KEY:
                    GetPayBean mPayBean2 = JsonUtil.getBean(response, GetPayBean.class);
                    if (mPayBean2 != null && mPayBean2.getHead() != null) {
                        if (mPayBean2.getHead().getResult() == 1) {
                            if (mPayBean2.getBody() != null) {
                                uupaySign = mPayBean2.getBody().getUupaySign();
                                orderId = mPayBean2.getBody().getOrderId();
                                final IWXAPI api = WXAPIFactory.createWXAPI(LeaseDetailsActivity.this, AppContext.WeiXin_App_ID, true);
                                api.registerApp(AppContext.WeiXin_App_ID);
                                // The request is sent from a separate thread. The fields are read
                                // from the captured mPayBean2, which is effectively final.
                                Runnable payRunnable = new Runnable() {
                                    @Override
                                    public void run() {
                                        PayReq request = new PayReq();
                                        request.appId = AppContext.WeiXin_App_ID;
                                        request.partnerId = mPayBean2.getBody().getPartnerId();
                                        request.prepayId = mPayBean2.getBody().getPrepayId();
                                        request.nonceStr = mPayBean2.getBody().getNonceStr();
                                        request.timeStamp = mPayBean2.getBody().getTimeStamp();
                                        request.packageValue = "Sign=WXPay";
                                        request.sign = mPayBean2.getBody().getSign();
                                        api.sendReq(request);
                                    }
                                };
                                Thread payThread = new Thread(payRunnable);
                                payThread.start();
                            }
                        } else if (mPayBean2.getHead().getResult() == 0) {
                            ToastUtil.getInstance().showToast(mPayBean2.getHead().getRepMsg());
                        }
                    }
                    break;
                // Launches the UnionPay payment activity with the uupaySign from the body and mode
                // "00".
                case Constants.ACTIVITY_POSTTYPE_FOUR_KEY:
                    GetPayBean bean4 = JsonUtil.getBean(response, GetPayBean.class);
                    if (bean4 != null && bean4.getHead() != null) {
                        if (bean4.getHead().getResult() == 1) {
                            if (bean4.getBody() != null) {
                                uupaySign = bean4.getBody().getUupaySign();
                                orderId = bean4.getBody().getOrderId();
                                String mode = "00";
                                UPPayAssistEx.startPayByJAR(LeaseDetailsActivity.this, PayActivity.class, "", "", uupaySign, mode);
                            }
                        } else if (bean4.getHead().getResult() == 0) {
                            ToastUtil.getInstance().showToast(bean4.getHead().getRepMsg());
                        }
                    }
                    break;
                // Shared by the renewal and quit replies: result 1 closes the screen and result 0
                // shows the server message.
                case Constants.ACTIVITY_POSTTYPE_TEN_KEY:
                    HeadBean bean6 = JsonUtil.getBean(response, HeadBean.class);
                    if (bean6 != null) {
                        if (bean6.getHead() != null && bean6.getHead().getResult() == 1) {
                            finish();
                        } else if (bean6.getHead().getResult() == 0) {
                            ToastUtil.getInstance().showToast(bean6.getHead().getRepMsg());
                        }
                    }
                    break;
            }
        }
    }

    /**
     * A CountDownTimer whose ticks do nothing. When it finishes, it closes the screen only while
     * the type field is 0.
     */
    class MyCount extends CountDownTimer {
        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            if (type == 0) {
                finish();
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {

        }
    }

    /**
     * Builds the renewal body from the renewability list, one CommodityBean per entry. Each rent
     * detail gets its id, the entry's goodLocationId and tId, validDate from endTime and its own
     * rentDate. If any detail has a status other than 1 or 2, a toast is shown and the method
     * returns without sending anything. For example, entries with statuses [1,2] and [1] give two
     * commodities holding 2 and 1 details. An entry with no details is still added, but with its
     * id unset.
     */
    void addDate() {
        List<rerentGoodLocationInRentbillByAddDateBean.CommodityBean> mCommodityBeanList = new ArrayList<rerentGoodLocationInRentbillByAddDateBean.CommodityBean>();

        for (int i = 0; i < mGetVerifyGoodLocationRentbillCanBeRentedBeanList.size(); i++) {
            List<rerentGoodLocationInRentbillByAddDateBean.CommodityBean.RentDetailsBean> RentDetailsBeanList = new ArrayList<rerentGoodLocationInRentbillByAddDateBean.CommodityBean.RentDetailsBean>();
            rerentGoodLocationInRentbillByAddDateBean.CommodityBean mCommodityBean = new rerentGoodLocationInRentbillByAddDateBean.CommodityBean();
            for (int j = 0; j < mGetVerifyGoodLocationRentbillCanBeRentedBeanList.get(i).getRentDetails().size(); j++) {
                // The check runs inside the loop, so entries already processed are discarded when
                // a later detail fails.
                if (!(mGetVerifyGoodLocationRentbillCanBeRentedBeanList.get(i).getRentDetails().get(j).getStatus() == 1 || mGetVerifyGoodLocationRentbillCanBeRentedBeanList.get(i).getRentDetails().get(j).getStatus() == 2)) {
                    ToastUtil.getInstance().showToast("暂不可续租");
                    return;
                } else {
                    rerentGoodLocationInRentbillByAddDateBean mRentGoodLocationBean = new rerentGoodLocationInRentbillByAddDateBean();
                    rerentGoodLocationInRentbillByAddDateBean.CommodityBean.RentDetailsBean RentDetailsBean = new rerentGoodLocationInRentbillByAddDateBean.CommodityBean.RentDetailsBean();
                    String commodityId = mGetVerifyGoodLocationRentbillCanBeRentedBeanList.get(i).getId();
                    String categoryId = mGetVerifyGoodLocationRentbillCanBeRentedBeanList.get(i).gettId();
                    String rentDate = mGetVerifyGoodLocationRentbillCanBeRentedBeanList.get(i).getRentDetails().get(j).getRentDate();
                    mCommodityBean.setId(commodityId);
                    RentDetailsBean.setId(mGetVerifyGoodLocationRentbillCanBeRentedBeanList.get(i).getRentDetails().get(j).getId());
                    RentDetailsBean.setGoodlocationId(mGetVerifyGoodLocationRentbillCanBeRentedBeanList.get(i).getGoodLocationId());
                    RentDetailsBean.setTId(categoryId);
                    RentDetailsBean.setValidDate(endTime);
                    RentDetailsBean.setRentDate(rentDate);

                    RentDetailsBeanList.add(RentDetailsBean);
                    mCommodityBean.setRentDetails(RentDetailsBeanList);
                }
            }
            mCommodityBeanList.add(mCommodityBean);
        }
        // Only reached when every detail passed the status check; the shared addDateBean is then
        // posted.
        addDateBean.setCommodity(mCommodityBeanList);
        rerentGoodLocationInRentbillByAddDate();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * The earliest selectable date is derived from EndDate through DateUtils.getNDatesDate with 1,
     * then reformatted from yyyy-MM-dd to yyyy-MM-dd HH:mm:ss. The selected date is stored in
     * endTime before addDate builds the request from it.
     */
    void SelectTime() {
        TimeSelector timeSelector = new TimeSelector(LeaseDetailsActivity.this, new TimeSelector.ResultHandler() {
            @Override
            public void handle(Date selectedTime) {
                endTime = DateUtils.format(selectedTime, "yyyy-MM-dd");
                addDate();
            }
        }, DateUtils.format(DateUtils.parse(DateUtils.getNDatesDate(EndDate, 1), "yyyy-MM-dd"), "yyyy-MM-dd HH:mm:ss"), "2033-12-31 00:00");
        // Year, month and day only, with no looping of the wheels, starting at the current date.
        timeSelector.setMode(TimeSelector.MODE.YMD);//只显示 年月日
        timeSelector.setIsLoop(false);//不循环滚动
        timeSelector.setDefaultTime(new Date());
        timeSelector.show();
    }

    /**
     * Handles the confirmation started with request code 1. A null data intent returns early, so a
     * result code of 1 without data sends no quit request.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        // This local shadows the type field and does not change it.
        int type = data.getIntExtra("type", 0);
        if (requestCode == 1 && resultCode == 1) {
            quitRentedWarehouseByRentbill();
        }
    }

    /**
     * Unregisters the receiver registered in initView and removes the EventBus subscription added
     * in afterInject, so neither delivers events to a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
