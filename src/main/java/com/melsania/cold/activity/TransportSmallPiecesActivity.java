/*
 * Builds and submits a small-parcel waybill by gathering sender, receiver, dispatch date,
 * time-bound product, cargo, payer and invoice choices into the shared static GetSubmitOrderBean.
 * Each time a piece changes, it re-quotes freight through the checkFreight call, and only once
 * CheckInfo passes. When started with an orderId, it first loads that order through
 * getOrderDetails and prefills both parties and the cargo, and then the sender and receiver rows
 * can no longer be changed. Picker screens report back through onActivityResult using request
 * codes 0 to 6, and supplier picks arrive as EventBus Intent events. All three network calls share
 * BaseCallback, which routes each response by its request key.
 */
package com.melsania.cold.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melsania.cold.AppContext;
import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.adapter.CommoditylistAdapter;
import com.melsania.cold.bean.jsonbean.GetCartCheckFreightBean;
import com.melsania.cold.bean.jsonbean.GetSmallSubmitOredrBean;
import com.melsania.cold.bean.jsonbean.GetSubmitOrderBean;
import com.melsania.cold.bean.jsonbean.OredrDetailBean;
import com.melsania.cold.bean.jsonbean.StoreDetailBeanList;
import com.melsania.cold.callback.StringCallback;
import com.melsania.cold.common.Constants;
import com.melsania.cold.utils.DateUtils;
import com.melsania.cold.utils.JsonUtil;
import com.melsania.cold.utils.OkHttpUtils;
import com.melsania.cold.utils.StringUtils;
import com.melsania.cold.utils.ToastUtil;
import com.mock.alipay.Callback;
import com.mock.alipay.PasswordKeypad;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

@EActivity(R.layout.activity_transport_small_pieces)
public class TransportSmallPiecesActivity extends BaseActivity {


    @ViewById
    ImageView iv_fanhui;
    @ViewById
    RelativeLayout activity_transport_small_pieces;

    /**
     * orderId being non-null puts the screen in order mode. agingProductsId must be set before
     * submit is allowed. addressId is scratch space reused by whichever party, sender or receiver,
     * was picked last.
     */
    String orderId, payCode, agingName, agingProductsId, sendDate, invoice_type, invoiceId, addressId;
    @ViewById
    Button btn_sure;
    @ViewById
    TextView small_tv_consigner_name, small_tv_consigner_phone, small_tv_consigner_city, small_tv_consigner_site;
    @ViewById
    TextView small_tv_take_name, small_tv_take_phone, small_tv_take_city, small_tv__take_site;
    /**
     * Both fields receive the application object; mApplication is the one passed to JsonUtil and
     * to the adapters as a context.
     */
    @App
    AppContext mApp, mApplication;
    /**
     * count, weight and volume hold the trimmed text of the three cargo fields. money starts as
     * "0", is replaced by each successful freight quote, and is sent as the amount on submit.
     */
    String count, weight, volume, money = "0";
    String sCityId, eCityId;
    @ViewById
    CheckBox cbfa_checkbox, cbshou_checkbox, cod_checkbox, cod_checkbox_voi;
    @ViewById
    TextView tv_car_time, tv_check_money, tv_agingName, tv_goods_info, tv_drawee_name;
    @ViewById
    LinearLayout lout_vovolume;
    @ViewById
    RelativeLayout rl_aging_products, rl_consignee_layout, rl_shipper_layout, rl_delivery_time, rl_invaoice_if, rl_choose_goods, rl_drawee_name,rl_invoice, small_rl_consigner, small_rl_take;
    @ViewById
    RelativeLayout relayout_goods_info;
    @ViewById
    RecyclerView cargoes_recycle;
    @ViewById
    EditText et_money, et_wet, et_vom, et_num;
    /**
     * The commodity list attached to the order bean. In manual mode it holds just CargoInfoBean;
     * in order mode it holds beans converted from the order details.
     */
    private List<GetSubmitOrderBean.CommoditysBean> mDitysList = new ArrayList<>();
    private CommoditylistAdapter mAdapter;
    /**
     * These beans are static, so their values carry over into the next instance of this screen.
     * initViews recreates only getSubmitOrderBean, and clears CargoInfoBean's fields only in
     * manual mode.
     */
    public static GetSubmitOrderBean.CommoditysBean CargoInfoBean = new GetSubmitOrderBean.CommoditysBean();
    public static GetSubmitOrderBean getSubmitOrderBean;
    public static GetSubmitOrderBean.SenderBean mSenderBean = new GetSubmitOrderBean.SenderBean();
    public static GetSubmitOrderBean.ReceiverBean mReceiveBean = new GetSubmitOrderBean.ReceiverBean();
    /**
     * Invoice sub-beans, filled from the invoice screen's static beans when request code 5
     * returns.
     */
    GetSubmitOrderBean.InvoiceBeanX mInvoiceBeanX = new GetSubmitOrderBean.InvoiceBeanX();
    GetSubmitOrderBean.InvoiceBeanX.CycleBean mCycleBean = new GetSubmitOrderBean.InvoiceBeanX.CycleBean();
    GetSubmitOrderBean.InvoiceBeanX.InvoiceBean mInvoiceBean = new GetSubmitOrderBean.InvoiceBeanX.InvoiceBean();
    GetSubmitOrderBean.InvoiceBeanX.ReceiverBeanX mReceiverBeanX = new GetSubmitOrderBean.InvoiceBeanX.ReceiverBeanX();
    String orderNumber;
    List<OredrDetailBean.orderDetails.CommoditysBean> mCommoditysBean = new ArrayList<>();
    /**
     * Goods picked from the store, accumulated over repeated returns of request code 6 and merged
     * by commodityId.
     */
    List<StoreDetailBeanList.CommodityBean> mCommodityBeanList = new ArrayList<>();
    private LayoutInflater inflater;
    private View layout;

    private PopupWindow popupwindow;
    /**
     * payer uses 0 for unassigned, 1 for receiver, 2 for sender and 3 for the orderer, matching
     * the labels written to tv_drawee_name.
     */
    int businessType;
    int waybillType = 1, payer;// 1 运单 2 订单
    /**
     * userType is 0 until the first address-book result arrives, then 1. userData tells
     * onMoonEvent which party to fill: 0 fills the receiver, 1 fills the sender. clientType is
     * reused as a request code for the receiver supplier list.
     */
    int userType = 0;
    int userData = 0;
    int clientType = 0;
    /**
     * mType records which row opened the address book, 1 for sender and 2 for receiver. Once
     * userType is 1, that row keeps opening the address book and the other row opens the supplier
     * list.
     */
    int mType = 0;
    int oType;
    /**
     * Set to 1 whenever the sender fetch checkbox is forced on for one of the two fixed shop ids.
     */
    int mOrderType = 0;
    int invoiceSelected_type;

    private PasswordKeypad mKeypad;

    /**
     * Totals of the store-picked goods, recomputed by chickGoodsInfo and written into et_wet,
     * et_vom and et_num.
     */
    float f_vom, f_wet;
    int f_num;
    /**
     * Replaced by each getOrderDetails response; the sender-side code reads its shop id to decide
     * whether to lock the fetch checkbox.
     */
    public static OredrDetailBean oredrDetailBean = new OredrDetailBean();


    @AfterInject
    void afterInject() {

    }

    @AfterViews
    void initViews() {
        // A fresh bean per instance, because the field is static and would otherwise keep the
        // previous screen's values.
        getSubmitOrderBean = new GetSubmitOrderBean();
        // An oType of 1 hides the volume row and 2 shows it; any other value leaves the layout's
        // own visibility.
        oType = getIntent().getIntExtra("oType", 1);

        orderId = getIntent().getStringExtra("orderId");
        // In order mode the manual goods section is hidden and the details are fetched
        // asynchronously, so the prefilled values arrive later in BaseCallback.
        if (orderId != null) {
            waybillType = 2;
            relayout_goods_info.setVisibility(View.GONE);
            GetOrderDetails(orderId);
        }

        if (oType == 1) {
            lout_vovolume.setVisibility(View.GONE);
        } else if (oType == 2) {
            lout_vovolume.setVisibility(View.VISIBLE);
        }
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        EventBus.getDefault().register(this);
        // businessType is always 0 here, and it is also what the delivery-time picker receives.
        businessType = 0;
        getSubmitOrderBean.setBusinessType(String.valueOf(businessType));
        //默认都不是到付
        mSenderBean.setFetchType("0");
        mReceiveBean.setFetchType("0");
        // Manual mode blanks the cargo fields so that values from an earlier instance do not leak
        // into this waybill. Type "1" marks manually entered cargo, while order commodities use
        // "2".
        if (waybillType == 1) {
            getSubmitOrderBean.setOrderId("");
            getSubmitOrderBean.setWaybillType("1");
            getSubmitOrderBean.setBusinessType("0");
            getSubmitOrderBean.setCommodityPayment("");
            getSubmitOrderBean.setCommodityAmount("");

            // 0为不，1为是
            getSubmitOrderBean.setSpecifyCar("0");
            getSubmitOrderBean.setSpecifyCarId("");

            CargoInfoBean.setCommodityId("");
            CargoInfoBean.setPrice("");
            CargoInfoBean.setName("");
            CargoInfoBean.setUnit("");
            CargoInfoBean.setType("1");
            CargoInfoBean.setStorage("");
            CargoInfoBean.setVolume("0");

        } else if (waybillType == 2) {
            getSubmitOrderBean.setOrderId(orderId);
            getSubmitOrderBean.setBusinessType("0");
            getSubmitOrderBean.setWaybillType("2");
        }
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // Inflates the payer-choice sheet; measure(0, 0) measures it without constraints before
        // the PopupWindow wraps it.
        layout = inflater.inflate(R.layout.popup_select_pay_user, null);
        layout.measure(0, 0);

        popupwindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupwindow.setContentView(layout);
        TextView tv_consignee = (TextView) layout.findViewById(R.id.tv_consignee);
        TextView tv_consigner = (TextView) layout.findViewById(R.id.tv_consigner);
        TextView tv_cancel = (TextView) layout.findViewById(R.id.tv_cancel);
        // After initViews both fetch types are "1", which replaces the "0" set just above; the two
        // checkboxes change them afterwards.
        mSenderBean.setFetchType("1");
        mReceiveBean.setFetchType("1");
        popupwindow.setAnimationStyle(R.style.mypopwindow_anim_style);
        popupwindow.setOutsideTouchable(false);
        // Every way of closing the sheet re-quotes freight, because the payer may have changed.
        popupwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

                GetcheckFreight();
            }
        });

        // Cancel clears the payer to 0 rather than keeping the earlier choice.
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                tv_drawee_name.setText("未指定");
                payer = 0;
                getSubmitOrderBean.setPayer(String.valueOf(payer));

                popupwindow.dismiss();


            }
        });

        tv_consignee.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                payer = 1;
                tv_drawee_name.setText("收件人");
                getSubmitOrderBean.setPayer(String.valueOf(payer));

                popupwindow.dismiss();
            }
        });

        tv_consigner.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                payer = 2;
                tv_drawee_name.setText("发件人");
                getSubmitOrderBean.setPayer(String.valueOf(payer));

                popupwindow.dismiss();

            }
        });
        // All three cargo fields feed the same debounced delayRun, so editing any one of them
        // rebuilds the cargo and re-quotes.
        et_num.addTextChangedListener(new EditChangedListener());
        et_vom.addTextChangedListener(new EditChangedListener());
        et_wet.addTextChangedListener(new EditChangedListener());
        //获取键盘
        mKeypad = new PasswordKeypad();
        // The keypad expects six digits. onInputCompleted waits one second on the main thread,
        // then stores the digits as payCode, sets payWaybill to "1" and submits.
        mKeypad.setPasswordCount(6);
        mKeypad.setCallback(new Callback() {
            @Override
            public void onInputCompleted(final CharSequence password) {
                // 输入完密码后延迟提交运单
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        payCode = String.valueOf(password);
                        getSubmitOrderBean.setPayCode(payCode);
                        getSubmitOrderBean.setPayWaybill("1");
                        GetOrderData();
                    }
                }, 1000);

            }


            @Override
            public void onForgetPassword() {
                ToastUtil.getInstance().showToast("忘记密码");
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onPasswordCorrectly() {

            }

        });

        // 设置默认支付的人
        payer = 1;
        // The default payer is the receiver. In order mode the details response may later force
        // payer 3 instead.
        tv_drawee_name.setText("收件人");
        getSubmitOrderBean.setPayer(String.valueOf(payer));

        // The send date defaults to today in yyyy-MM-dd format; request code 2 replaces it.
        tv_car_time.setText(DateUtils.getCurrDateStr("yyyy-MM-dd"));
        getSubmitOrderBean.setSendDate(DateUtils.getCurrDateStr("yyyy-MM-dd"));
    }

    @Click({R.id.btn_sure, R.id.rl_shipper_layout, R.id.rl_consignee_layout, R.id.rl_delivery_time, R.id.rl_aging_products,
            R.id.cbshou_checkbox, R.id.cbfa_checkbox, R.id.cod_checkbox_voi, R.id.cod_checkbox, R.id.rl_drawee_name, R.id.rl_choose_goods, R.id.iv_fanhui,R.id.rl_invoice})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_shipper_layout:
                // getOrderId() is "" in manual mode and the orderId in order mode, so the sender
                // row does nothing while an existing order is being shipped.
                if (getSubmitOrderBean.getOrderId().length() > 0) {
                    return;
                }
                // The first tap opens the address book with request code 0. Later taps open the
                // address book or the supplier list depending on mType. A supplier pick sets
                // userData to 1, so the onMoonEvent that follows fills the sender.
                if (userType == 0) {
                    if (mType == 0) {
                        mType = 1;
                    }
                    Intent intent = new Intent(TransportSmallPiecesActivity.this, MyAdressOrOtherActivity_.class);
                    userData = 0;
                    clientType = 1;
                    startActivityForResult(intent, 0);

                } else if (userType == 1) {
                    if (mType == 1) {
                        Intent intent = new Intent(TransportSmallPiecesActivity.this, MyAdressOrOtherActivity_.class);
                        userData = 0;
                        clientType = 1;
                        startActivityForResult(intent, 0);
                    } else {
                        Intent intent = new Intent(TransportSmallPiecesActivity.this, MySupplierActivity_.class);
                        intent.putExtra("type", clientType);
                        intent.putExtra("mFlag", 1);
                        userData = 1;
                        startActivityForResult(intent, 3);

                    }


                }
                break;


            case R.id.rl_consignee_layout:
                // Same lock as the sender row: in order mode the receiver comes from the order
                // details.
                if (getSubmitOrderBean.getOrderId().length() > 0) {
                    return;
                }
                // The receiver opens the address book with request code 1. The supplier path sets
                // userData to 0 so that onMoonEvent fills the receiver, and it reuses clientType
                // as the request code.
                if (userType == 0) {
                    if (mType == 0) {
                        mType = 2;
                    }

                    Intent intent = new Intent(TransportSmallPiecesActivity.this, MyAdressOrOtherActivity_.class);
                    mType = 2;
                    userData = 1;
                    clientType = 2;

                    startActivityForResult(intent, 1);

                } else if (userType == 1) {
                    if (mType == 2) {
                        Intent intent = new Intent(TransportSmallPiecesActivity.this, MyAdressOrOtherActivity_.class);
                        mType = 2;
                        userData = 1;
                        clientType = 2;
                        startActivityForResult(intent, 1);
                    } else {
                        Intent intent = new Intent(TransportSmallPiecesActivity.this, MySupplierActivity_.class);
                        intent.putExtra("type", 1);
                        intent.putExtra("mFlag", 1);
                        userData = 0;
                        startActivityForResult(intent, clientType);

                    }


                }
                break;
            case R.id.rl_delivery_time:
                // The time picker needs both city ids, which come from the two address results,
                // supplier events or order details; its result returns as request code 2.
                if (sCityId != null && eCityId != null) {
                    Intent intent = new Intent(TransportSmallPiecesActivity.this, CarReservationTimeActivity_.class);
                    intent.putExtra("sCityId", sCityId);
                    intent.putExtra("eCityId", eCityId);
                    intent.putExtra("businessType", String.valueOf(businessType));
                    startActivityForResult(intent, 2);
                } else {
                    ToastUtil.getInstance().showToast("请填写完整收/发货人信息");
                }

                break;
            case R.id.iv_fanhui:
                finish();
                break;
            case R.id.cbfa_checkbox:
                // The click has already toggled the checkbox, so isChecked() is the new state.
                // fetchType mirrors it as "1" or "0".
                if (cbfa_checkbox.isChecked()) {
                    cbfa_checkbox.setChecked(true);
                    mSenderBean.setFetchType("1");

                } else {
                    mSenderBean.setFetchType("0");
                }
                break;
            case R.id.cbshou_checkbox:
                if (cbshou_checkbox.isChecked()) {
                    cbshou_checkbox.setChecked(true);
                    mReceiveBean.setFetchType("1");
                } else {
                    mReceiveBean.setFetchType("0");
                }
                break;
            // Mirrors the checkbox into commodityInvoice as "1" or "0".
            case R.id.cod_checkbox_voi:
                if (cod_checkbox_voi.isChecked()) {
                    cod_checkbox_voi.setChecked(true);
                    getSubmitOrderBean.setCommodityInvoice("1");
                } else {
                    cod_checkbox_voi.setChecked(false);
                    getSubmitOrderBean.setCommodityInvoice("0");
                }
                break;
            case R.id.cod_checkbox:

                // Cash on delivery shows the invoice-option row and sets commodityPayment to "1";
                // unchecking hides the row and sends "0".
                if (cod_checkbox.isChecked()) {
                    cod_checkbox.setChecked(true);
                    rl_invaoice_if.setVisibility(View.VISIBLE);
                    getSubmitOrderBean.setCommodityPayment("1");
                } else {
                    cod_checkbox.setChecked(false);
                    getSubmitOrderBean.setCommodityPayment("0");
                    rl_invaoice_if.setVisibility(View.GONE);

                }
                break;

            case R.id.btn_sure:
                // Submit requires a chosen time-bound product and a non-empty money.
                // Double.parseDouble throws NumberFormatException if the quoted amount is not
                // numeric.
                if (agingProductsId == null || "".equals(agingProductsId)) {
                    ToastUtil.getInstance().showToast("请选择时效产品");
                    return;
                }
                if (money == null || "".equals(money)) {
                    return;
                } else {
                    Double aDouble = Double.parseDouble(money);
                }
                // This path submits without setting payCode; only the keypad callback fills it.
                getSubmitOrderBean.setAmount(money);
                GetOrderData();



                break;

            case R.id.rl_aging_products:
                // Opening the product picker requires both city ids and a non-empty commodity
                // list, because the picker's result (code 4) feeds the quote.
                if (sCityId != null && eCityId != null) {
                    Intent intent = new Intent(TransportSmallPiecesActivity.this, TimelinessProductActivity_.class);
                    // In manual mode the single cargo bean is rebuilt from the fields first.
                    // getText().toString() never returns null, so the bean is always added here,
                    // even with empty text.
                    if (getSubmitOrderBean.getOrderId().length() == 0) {
                        weight = et_wet.getText().toString().trim();
                        count = et_num.getText().toString().trim();
                        volume = et_vom.getText().toString().trim();


                        if (mDitysList != null) {
                            mDitysList.clear();
                        }
                        if (getSubmitOrderBean.getCommoditys() != null) {
                            getSubmitOrderBean.getCommoditys().clear();
                        }

                        if (weight != null && count != null && volume != null) {
                            CargoInfoBean.setVolume(volume);
                            CargoInfoBean.setWeight(weight);
                            CargoInfoBean.setCount(count);
                            mDitysList.add(CargoInfoBean);
                            getSubmitOrderBean.setCommoditys(mDitysList);
                        }

                    }

                    // 简单判空
                    if (getSubmitOrderBean.getCommoditys().size() > 0) {
                        startActivityForResult(intent, 4);

                    } else {
                        ToastUtil.getInstance().showToast("请填写完整货物信息");
                    }


                } else {
                    ToastUtil.getInstance().showToast("请填写完整收/发货人信息");
                }
                break;


            case R.id.rl_drawee_name:
                // A background drawable is set so that touches outside can dismiss the sheet on
                // platform versions that require one.
                popupwindow.setBackgroundDrawable(new BitmapDrawable());
                popupwindow.setOutsideTouchable(true);
                popupwindow.showAtLocation(activity_transport_small_pieces, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.rl_invoice:
                // The invoice screen leaves its choices in its own static beans; the request code
                // 5 handler reads them back.
                Intent intent = new Intent(TransportSmallPiecesActivity.this, MyInvoiceInformationActivity_.class);
                intent.putExtra("o_Type", 1);
                startActivityForResult(intent, 5);
                break;
            case R.id.rl_choose_goods:
                // Store goods can be picked only when the user's shop status is 2; otherwise a
                // toast says the shop is unregistered or under review. The selection returns as
                // request code 6.
                if (AppContext.getUser_2().getShopSetted() == 2) {
                    Intent intent1 = new Intent(TransportSmallPiecesActivity.this, WarehouseStoreActivity_.class);
                    intent1.putExtra("oType", 1);
                    intent1.putExtra("wType", 5);
                    intent1.putExtra("userId", AppContext.getUser_2().getUserId());
                    startActivityForResult(intent1, 6);
                } else {
                    ToastUtil.getInstance().showToast("尚未注册店铺或店铺审核中");
                }

                break;
            default:
                break;
        }
    }


    /**
     * Gate for freight quoting. It returns true only when both names are shown, commodities exist,
     * and a product id, requirements, send date and payer are all set. A null check passes for
     * empty strings, so "" values still count as set.
     */
    boolean CheckInfo() {
        if (small_tv_consigner_name.getText().toString().equals("")) {
            return false;
        }

        if (small_tv_take_name.getText().toString().equals("")) {
            return false;
        }

        if (getSubmitOrderBean.getCommoditys() == null || getSubmitOrderBean.getCommoditys().size() == 0) {
            return false;
        }

        if (getSubmitOrderBean.getAgingProductsId() == null) {
            return false;
        }

        if (getSubmitOrderBean.getRequirements() == null) {
            return false;
        }

        if (getSubmitOrderBean.getSendDate() == null) {
            return false;
        }
        if (getSubmitOrderBean.getPayer() == null) {
            return false;
        }

        if (getSubmitOrderBean.getPayer() == null) {
            return false;
        }
        return true;
    }

    /**
     * Serializes the whole order bean under the submitOrder action and posts it. The reply is
     * routed to GET_SMALL_SUBMIT_ORDER_KEY. On a JSONException the error is logged and nothing is
     * sent.
     */
    void GetOrderData() {
        try {
            String json = JsonUtil.JsonPost(mApplication, "submitOrder", getSubmitOrderBean);
            OkHttpUtils
                    .postString()
                    .url("http://203.0.113.6:9080/cold/api/V3.6")
                    .content(json)
                    .build()
                    .execute(new BaseCallback(), Constants.GET_SMALL_SUBMIT_ORDER_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Quotes freight for the current bean only when CheckInfo passes, so early calls made before
     * the form is complete return quietly. The connect timeout is 30 seconds and the reply is
     * routed to SMALL_CHECK_FREIGHT_KEY.
     */
    void GetcheckFreight() {
        if (!CheckInfo()) {
            return;
        }
        try {
            String json = JsonUtil.JsonPost(mApplication, "checkFreight", getSubmitOrderBean);
            OkHttpUtils
                    .postString()
                    .url("http://203.0.113.6:9080/cold/api/V3.6")
                    .content(json)
                    .build()
                    .connTimeOut(30000L)
                    .execute(new BaseCallback(), Constants.SMALL_CHECK_FREIGHT_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the given id under the orderNumber key; initViews passes orderId here.
     */
    void GetOrderDetails(String orderNumber1) {
        Map<String, String> map = new HashMap<>();
        map.put("orderNumber", orderNumber1);
        try {
            String json = JsonUtil.JsonPost(mApplication, "getOrderDetails", map);

            OkHttpUtils
                    .postString()
                    .url("http://203.0.113.6:9080/cold/api/V3.6")
                    .content(json)
                    .build()
                    .execute(new BaseCallback(), Constants.GET_ORDER_DETAILS_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every case but 5 and 6 ignores a null data, which is what a cancelled picker returns.
        switch (requestCode) {
            case 0:
                if (data != null) {
                    userType = 1;
                    small_tv_consigner_name.setText(data.getStringExtra("name"));
                    small_tv_consigner_phone.setText(data.getStringExtra("phone"));
                    small_tv_consigner_site.setText(data.getStringExtra("address"));
                    // The int extra defaults to 0, so a missing code becomes "0" rather than null
                    // and still satisfies the city-id checks.
                    sCityId = String.valueOf(data.getIntExtra("scity_code", 0));
                    addressId = data.getStringExtra("addressId");
                    mSenderBean.setAddressId(String.valueOf(addressId));
                    // In order mode, a shop id equal to either fixed id forces sender fetch on and
                    // makes the checkbox unclickable.
                    if (waybillType == 2) {
                        if (oredrDetailBean != null) {

                            // 指定仓库发货时锁定勾选
                            if ("553917841941".equals(oredrDetailBean.getBody().getShop().getId()) ||
                                    "4553919714512".equals(oredrDetailBean.getBody().getShop().getId())) {

                                cbfa_checkbox.setChecked(true);
                                cbfa_checkbox.setClickable(false);
                                mSenderBean.setFetchType("1");
                                mOrderType = 1;
                            }
                        }
                    }

                    // Only the sender result re-quotes here; the receiver result in case 1 waits
                    // for the next trigger.
                    getSubmitOrderBean.setSender(mSenderBean);
                    GetcheckFreight();
                }


                break;
            case 1:
                if (data != null) {
                    userType = 1;
                    small_tv_take_name.setText(data.getStringExtra("name"));
                    small_tv_take_phone.setText(data.getStringExtra("phone"));
                    small_tv__take_site.setText(data.getStringExtra("address"));
                    eCityId = String.valueOf(data.getIntExtra("scity_code", 0));
                    addressId = data.getStringExtra("addressId");
                    mReceiveBean.setAddressId(String.valueOf(addressId));
                    getSubmitOrderBean.setReceiver(mReceiveBean);
                }
                break;
            case 2:
                if (data != null) {
                    sendDate = data.getStringExtra("car_time");
                    tv_car_time.setText(sendDate);
                    getSubmitOrderBean.setSendDate(sendDate);
                    GetcheckFreight();

                }
                break;

            // Codes 3 and 4 are handled alike. agingName is shown, and it is also stored as
            // requirements, which CheckInfo needs before any quote.
            case 3:
            case 4:
                if (data != null) {
                    // 获取选择的时效产品的名称！
                    agingName = data.getStringExtra("agingName");
                    agingProductsId = data.getStringExtra("agingProductsId");
                    getSubmitOrderBean.setAgingProductsId(agingProductsId);
                    tv_agingName.setText(agingName);
                    getSubmitOrderBean.setRequirements(agingName);
                    GetcheckFreight();
                }
                break;
            // The invoice details are read from static beans of MyInvoiceInformationActivity, so
            // that screen must have filled them before returning.
            case 5:
                if (data != null) {
                    invoiceSelected_type = data.getIntExtra("invoiceSelected_type", 0);
                    getSubmitOrderBean.setInvoiceSelected(String.valueOf(invoiceSelected_type));
                    invoiceId = MyInvoiceInformationActivity.invoiceBean.getInvoiceId();

                    invoice_type = String.valueOf(MyInvoiceInformationActivity.invoiceBean.getType());
                    mInvoiceBeanX.setInvoiceId(invoiceId);
                    mInvoiceBeanX.setType(invoice_type);

                    String cycleId = MyInvoiceInformationActivity.cuclebean.getCycleId();
                    String cycleSubTitle = MyInvoiceInformationActivity.cuclebean.getCycleSubTitle();
                    String cycleTitle = MyInvoiceInformationActivity.cuclebean.getCycleTitle();

                    mCycleBean.setCycleId(cycleId);
                    mCycleBean.setCycleSubTitle(cycleSubTitle);
                    mCycleBean.setCycleTitle(cycleTitle);


                    String title = MyInvoiceInformationActivity.invbean.getTitle();
                    String bankAccount = MyInvoiceInformationActivity.invbean.getBankAccount();
                    String taxBank = MyInvoiceInformationActivity.invbean.getTaxBank();
                    String content = MyInvoiceInformationActivity.invbean.getContent();
                    String taxAddress = MyInvoiceInformationActivity.invbean.getTaxAddress();
                    String taxPhone = MyInvoiceInformationActivity.invbean.getTaxPhone();
                    String taxpayerId = MyInvoiceInformationActivity.invbean.getTaxpayerId();

                    mInvoiceBean.setTitle(title);
                    mInvoiceBean.setBankAccount(bankAccount);
                    mInvoiceBean.setTaxBank(taxBank);
                    mInvoiceBean.setContent(content);
                    mInvoiceBean.setTaxAddress(taxAddress);
                    mInvoiceBean.setTaxPhone(taxPhone);
                    mInvoiceBean.setTaxpayerId(taxpayerId);


                    String id = MyInvoiceInformationActivity.receiverbean.getId();
                    String address = MyInvoiceInformationActivity.receiverbean.getAddress();
                    String city = MyInvoiceInformationActivity.receiverbean.getCity();
                    String city_code = String.valueOf(MyInvoiceInformationActivity.receiverbean.getCity_code());
                    String district = MyInvoiceInformationActivity.receiverbean.getDistrict();
                    String district_code = String.valueOf(MyInvoiceInformationActivity.receiverbean.getDistrict_code());
                    String province_code = String.valueOf(MyInvoiceInformationActivity.receiverbean.getProvince_code());
                    String province = MyInvoiceInformationActivity.receiverbean.getProvince();


                    mReceiverBeanX.setAddress(address);
                    mReceiverBeanX.setCity(city);
                    mReceiverBeanX.setCity_code(city_code);
                    mReceiverBeanX.setDistrict(district);
                    mReceiverBeanX.setDistrict_code(district_code);
                    mReceiverBeanX.setId(id);
                    mReceiverBeanX.setProvince(province);
                    mReceiverBeanX.setProvince_code(province_code);
                    mReceiverBeanX.setAddress("");
                    mReceiverBeanX.setAddress("");


                    // The invoice wrapper is attached first; the nested invoice, receiver and
                    // cycle beans are then set through getInvoice().
                    getSubmitOrderBean.setInvoice(mInvoiceBeanX);
                    getSubmitOrderBean.getInvoice().setInvoice(mInvoiceBean);
                    getSubmitOrderBean.getInvoice().setReceiver(mReceiverBeanX);

                    getSubmitOrderBean.getInvoice().setCycle(mCycleBean);


                }
                // This quote runs even when data is null, because it sits outside the null check.
                GetcheckFreight();

                break;
            case 6:
                List<StoreDetailBeanList.CommodityBean> commoditylist = new ArrayList<StoreDetailBeanList.CommodityBean>();

                try {


                    // With null data, getSerializableExtra throws a NullPointerException, which is
                    // caught; the list stays empty and the merge below changes nothing.
                    commoditylist.addAll((Collection<StoreDetailBeanList.CommodityBean>) data.getSerializableExtra("commoditylist"));

                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                boolean exists;

                // 已选过的商品只更新数量和单位，新商品追加
                for (int i = 0; i < commoditylist.size(); i++) {
                    exists = false;

                    for (int j = 0; j < mCommodityBeanList.size(); j++) {
                        if (commoditylist.get(i).getCommodityId().equals(mCommodityBeanList.get(j).getCommodityId())) {
                            exists = true;

                            int num = commoditylist.get(i).getNum();
                            int unitPos = commoditylist.get(i).getUnitPos();

                            mCommodityBeanList.get(j).setNum(num);
                            mCommodityBeanList.get(j).setUnitPos(unitPos);
                            break;
                        }
                    }

                    if (!exists) {
                        mCommodityBeanList.add(commoditylist.get(i));
                    }
                }
                // While any goods are counted, the three fields are made non-editable;
                // chickGoodsInfo restores text input when the total reaches zero.
                chickGoodsInfo();
                if (f_num != 0) {
                    et_wet.setInputType(InputType.TYPE_NULL);
                    et_vom.setInputType(InputType.TYPE_NULL);
                    et_num.setInputType(InputType.TYPE_NULL);
                }

                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(TransportSmallPiecesActivity.this);
                linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                cargoes_recycle.setLayoutManager(linearLayoutManager);
                // The adapter is rebuilt on each return over the shared mCommodityBeanList, so
                // removals in the listener change the same list the totals are summed from.
                mAdapter = new CommoditylistAdapter(TransportSmallPiecesActivity.this, mCommodityBeanList, orderNumber, TransportSmallPiecesActivity.this);
                cargoes_recycle.setAdapter(mAdapter);
                mAdapter.setOnCheckLogisticsClickListener(new CommoditylistAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClickListener(final int index, View view, int type) {
                        switch (type) {
                            case 1:
                                // Removing a row recomputes the totals before refreshing, so the
                                // fields and their debounced quote follow the shortened list.
                                mCommodityBeanList.remove(index);
                                chickGoodsInfo();
                                mAdapter.notifyDataSetChanged();
                                break;

                            case 2:
                                Intent intent = new Intent(mApplication, CalculateDetailActivity_.class);
                                // The detail screen receives orderNumber, which is set only from
                                // the order details.
                                intent.putExtra("orderNumber", orderNumber);
                                startActivity(intent);


                                break;
                        }
                    }
                });

                break;
            default:
                break;
        }

    }


    /**
     * Sums weight and count, and adds each row's width × length × height ÷ 1,000,000 × num to the
     * volume. For example, 50 × 40 × 30 with num 2 gives 60000 ÷ 1,000,000 × 2 = 0.12. Writing the
     * fields fires their watchers, so a debounced re-quote follows.
     */
    void chickGoodsInfo() {
        f_wet = 0;
        f_num = 0;
        f_vom = 0;
        for (int i = 0; i < mCommodityBeanList.size(); i++) {
            f_wet += mCommodityBeanList.get(i).getWeight();
            f_num += mCommodityBeanList.get(i).getNum();

            int num = mCommodityBeanList.get(i).getNum();
            float width = mCommodityBeanList.get(i).getWidth();
            float length = mCommodityBeanList.get(i).getLength();
            float heigh = mCommodityBeanList.get(i).getHeigh();
            f_vom += width * length * heigh / 1000000 * num;

        }
        // Float concatenation gives text like "12.0"; the volume is formatted by
        // StringUtils.to4Float.
        et_wet.setText(f_wet + "");
        et_vom.setText(StringUtils.to4Float(f_vom));
        et_num.setText(f_num + "");

        if (f_num == 0) {
            et_wet.setInputType(InputType.TYPE_CLASS_TEXT);
            et_vom.setInputType(InputType.TYPE_CLASS_TEXT);
            et_num.setInputType(InputType.TYPE_CLASS_TEXT);

        }
    }

    /**
     * Delivered on the main thread as an Intent payload from the supplier screens; userData
     * decides whether it fills the receiver (0) or the sender (1).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(android.content.Intent event) {

        if (userData == 0) {
            small_tv__take_site.setText(event.getStringExtra("address"));
            small_tv_take_name.setText(event.getStringExtra("name"));
            small_tv_take_phone.setText(event.getStringExtra("phone"));
            // The receiver path reads ecity_code as a String extra and does not re-quote.
            eCityId = event.getStringExtra("ecity_code");
            addressId = event.getStringExtra("addressId");
            mReceiveBean.setAddressId(String.valueOf(addressId));
            getSubmitOrderBean.setReceiver(mReceiveBean);
        } else if (userData == 1) {
            small_tv_consigner_name.setText(event.getStringExtra("name"));
            small_tv_consigner_phone.setText(event.getStringExtra("phone"));
            small_tv_consigner_site.setText(event.getStringExtra("address"));
            // The sender path reads ecity_code as an int extra with a default of 0, then applies
            // the same fixed-shop fetch lock as case 0 and re-quotes.
            sCityId = String.valueOf(event.getIntExtra("ecity_code", 0));
            addressId = event.getStringExtra("addressId");
            mSenderBean.setAddressId(String.valueOf(addressId));
            getSubmitOrderBean.setSender(mSenderBean);
            if (oredrDetailBean != null && oredrDetailBean.getBody() != null) {
                if ("553917841941".equals(oredrDetailBean.getBody().getShop().getId()) ||
                        "4553919714512".equals(oredrDetailBean.getBody().getShop().getId())) {

                    cbfa_checkbox.setChecked(true);
                    cbfa_checkbox.setClickable(false);
                    mSenderBean.setFetchType("1");
                    mOrderType = 1;
                }
            }
            GetcheckFreight();

        }

    }

    /**
     * Debounces edits: each change cancels the pending delayRun and schedules it again 800 ms
     * later, so only a pause in typing triggers it.
     */
    class EditChangedListener implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {

            if (delayRun != null) {

                //每次editText有变化的时候,则移除上次发出的延迟线程

                handler.removeCallbacks(delayRun);

            }

            //延迟800ms，如果不再输入字符，则执行该线程的run方法

            handler.postDelayed(delayRun, 800);
        }
    }

    /**
     * Created when the activity is constructed on the main thread, so delayRun runs there and can
     * touch the views. Instance fields are initialized before initViews attaches the watchers.
     */
    private Handler handler = new Handler();

    /**
     * Rebuilds the commodity list as just CargoInfoBean, using the three fields' current text, and
     * then asks for a quote, which CheckInfo may skip.
     */
    private Runnable delayRun = new Runnable() {

        @Override
        public void run() {
            weight = et_wet.getText().toString().trim();
            count = et_num.getText().toString().trim();
            volume = et_vom.getText().toString().trim();
            if (mDitysList != null) {
                mDitysList.clear();
            }
            if (getSubmitOrderBean.getCommoditys() != null) {
                getSubmitOrderBean.getCommoditys().clear();
            }

            CargoInfoBean.setVolume(volume);
            CargoInfoBean.setWeight(weight);
            CargoInfoBean.setCount(count);
            mDitysList.add(CargoInfoBean);
            getSubmitOrderBean.setCommoditys(mDitysList);
            GetcheckFreight();
        }
    };


    /**
     * Shared by all three requests. A loading dialog is shown before each request and dismissed
     * after it; any network error shows one generic toast.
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

        @Override
        public void onResponse(int what, String response) {
            switch (what) {
                // On result 1 with a body, the completion screen opens with the waybill number and
                // dispatch time, and this screen finishes. Result 0 shows a failure toast; any
                // other result does nothing.
                case Constants.GET_SMALL_SUBMIT_ORDER_KEY:
                    GetSmallSubmitOredrBean submitOredrBean = JsonUtil.getBean(response, GetSmallSubmitOredrBean.class);

                    if (submitOredrBean != null && submitOredrBean.getHead() != null) {
                        if (submitOredrBean.getHead().getResult() == 1) {
                            if (submitOredrBean.getBody()!= null) {
                                Intent intent = new Intent(TransportSmallPiecesActivity.this, WaybillCompleteActivity_.class);
                                String dispatchTime = submitOredrBean.getBody().getDispatchTime();
                                intent.putExtra("waybillNumber", submitOredrBean.getBody().getWaybillNumber());
                                intent.putExtra("dispatchTime", dispatchTime);
                                intent.putExtra("oType", 0);
                                startActivity(intent);
                                finish();
                            }
                        } else if (submitOredrBean.getHead().getResult() == 0) {
                            ToastUtil.getInstance().showToast("提交运单失败");
                        }
                    }


                    break;
                case Constants.GET_ORDER_DETAILS_KEY:
                    // 如果是订单 的话 刷新获取的数据！
                    oredrDetailBean = JsonUtil.getBean(response, OredrDetailBean.class);
                    if (oredrDetailBean != null && oredrDetailBean.getHead() != null) {
                        if (oredrDetailBean.getHead().getResult() == 1) {
                            if (oredrDetailBean.getBody() != null) {
                                mCommoditysBean.addAll(oredrDetailBean.getBody().getCommoditys());
                                mDitysList.clear();


                                // Converts each order commodity into a submit bean with type "2",
                                // copying storage, serial number, volume, weight, count and
                                // exceed.
                                for (int i = 0; i < mCommoditysBean.size(); i++) {
                                    GetSubmitOrderBean.CommoditysBean commoditysBean = new GetSubmitOrderBean.CommoditysBean();
                                    commoditysBean.setCommodityId(oredrDetailBean.getBody().getCommoditys().get(i).getCommodityId());
                                    commoditysBean.setPrice(oredrDetailBean.getBody().getCommoditys().get(i).getOriginalPrice());
                                    commoditysBean.setName(oredrDetailBean.getBody().getCommoditys().get(i).getName());
                                    commoditysBean.setUnit(oredrDetailBean.getBody().getCommoditys().get(i).getUnit());
                                    commoditysBean.setType("2");
                                    commoditysBean.setStorage(oredrDetailBean.getBody().getCommoditys().get(i).getStorage());
                                    commoditysBean.setStorageType(oredrDetailBean.getBody().getCommoditys().get(i).getStorageType());
                                    commoditysBean.setSerialNum(oredrDetailBean.getBody().getCommoditys().get(i).getSerialNum());
                                    commoditysBean.setVolume(oredrDetailBean.getBody().getCommoditys().get(i).getVolume());
                                    commoditysBean.setWeight(oredrDetailBean.getBody().getCommoditys().get(i).getWeight());
                                    commoditysBean.setCount(oredrDetailBean.getBody().getCommoditys().get(i).getCount());
                                    commoditysBean.setExceed(oredrDetailBean.getBody().getCommoditys().get(i).getExceed());
                                    mDitysList.add(commoditysBean);
                                }

                                small_tv_consigner_name.setText(oredrDetailBean.getBody().getShop().getName());
                                small_tv_consigner_phone.setText(oredrDetailBean.getBody().getShop().getPhone());
                                small_tv_consigner_site.setText(oredrDetailBean.getBody().getShop().getAddress().getAddress());
                                mSenderBean.setAddressId(oredrDetailBean.getBody().getShop().getId());

                                // For either fixed shop id, sender fetch is forced on and locked,
                                // as in the address handlers.
                                if ("553917841941".equals(oredrDetailBean.getBody().getShop().getId()) ||
                                        "4553919714512".equals(oredrDetailBean.getBody().getShop().getId())) {

                                    cbfa_checkbox.setChecked(true);
                                    cbfa_checkbox.setClickable(false);
                                    mSenderBean.setFetchType("1");
                                    mOrderType = 1;
                                }

                                // Warehouse shops force payer 3 and disable the payer row, so the
                                // popup cannot change it.
                                if (AppContext.isInWarehouseList(oredrDetailBean.getBody().getShop().getId())) {
                                    payer = 3;
                                    tv_drawee_name.setText("下单人付款");
                                    rl_drawee_name.setEnabled(false);
                                    getSubmitOrderBean.setPayer(String.valueOf(payer));
                                }
                                // City codes taken from the order let the delivery-time and
                                // product pickers open without an address pick.
                                sCityId = oredrDetailBean.getBody().getShop().getAddress().getCity_code();

                                small_tv_take_name.setText(oredrDetailBean.getBody().getCustomer().getName());
                                small_tv_take_phone.setText(oredrDetailBean.getBody().getCustomer().getPhone());
                                small_tv__take_site.setText(oredrDetailBean.getBody().getCustomer().getAddress().getAddress());
                                mReceiveBean.setAddressId(oredrDetailBean.getBody().getCustomer().getId());
                                eCityId = oredrDetailBean.getBody().getCustomer().getAddress().getCity_code();
                                orderNumber = oredrDetailBean.getBody().getOrderNumber();

                                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mApplication);
                                linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                                cargoes_recycle.setLayoutManager(linearLayoutManager);
                                // Uses the adapter constructor that takes a mode flag of 1 over
                                // the converted order commodities.
                                mAdapter = new CommoditylistAdapter(mApplication, mDitysList, 1, orderNumber, TransportSmallPiecesActivity.this);
                                cargoes_recycle.setAdapter(mAdapter);

                                // Store goods cannot be added to an order-based waybill.
                                rl_choose_goods.setVisibility(View.GONE);
                                tv_goods_info.setVisibility(View.GONE);

                                getSubmitOrderBean.setSender(mSenderBean);
                                getSubmitOrderBean.setInStorage(oredrDetailBean.getBody().getInStorage());
                                getSubmitOrderBean.setOutStorage(oredrDetailBean.getBody().getOutStorage());
                                getSubmitOrderBean.setSiteCode(oredrDetailBean.getBody().getSiteCode());

                                getSubmitOrderBean.setOrderBilltype(oredrDetailBean.getBody().getType());

                                getSubmitOrderBean.setReceiver(mReceiveBean);
                                // Attaches the parties and commodities last, once every field they
                                // need has been filled in.
                                getSubmitOrderBean.setCommoditys(mDitysList);
                            }
                        }
                    }
                    break;
                case Constants.SMALL_CHECK_FREIGHT_KEY:
                    GetCartCheckFreightBean freightBean1 = JsonUtil.getBean(response, GetCartCheckFreightBean.class);
                    if (freightBean1 != null && freightBean1.getHead() != null) {
                        if (freightBean1.getHead().getResult() == 1) {
                            if (freightBean1.getBody() != null) {
                                // A successful quote replaces money, which btn_sure submits; a
                                // failed one shows the server's message.
                                money = freightBean1.getBody().getAmount();
                                tv_check_money.setText("¥ " + money);
                            }
                        } else if (freightBean1.getHead().getResult() == 0) {
                            ToastUtil.getInstance().showToast(freightBean1.getHead().getRepMsg());
                        }
                    }
                    break;

                default:
                    break;
            }
        }


    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register call in initViews, so events stop reaching a destroyed screen.
        EventBus.getDefault().unregister(this);
    }

}
