/*
 * Builds the whole-truck shipment order through one long-lived SetCartSubmitOrderBean that click
 * handlers and onActivityResult fill step by step. The user picks a shipper and a consignee, then
 * a car (only once both people exist), then a pickup time (only once a car exists), plus an
 * optional payer and invoice. After most changes GetCartCheckFreight posts the order to get a
 * price, but only when CheckInfo passes. The sure button submits the order once a send date is
 * set. BaseCallback handles both replies, shows the price or opens the completion screen, and
 * shows a loading indicator while each request runs.
 */
package com.melsania.cold.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melsania.cold.AppContext;
import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.ToolBarHelper;
import com.melsania.cold.bean.jsonbean.Car;
import com.melsania.cold.bean.jsonbean.GetCartCheckFreightBean;
import com.melsania.cold.bean.jsonbean.GetCartSubmitOrdetBean;
import com.melsania.cold.bean.jsonbean.SetCartSubmitOrderBean;
import com.melsania.cold.bean.jsonbean.SetReserveTimeBean;
import com.melsania.cold.bean.jsonbean.WholeConsignorBean;
import com.melsania.cold.callback.StringCallback;
import com.melsania.cold.common.Constants;
import com.melsania.cold.utils.JsonUtil;
import com.melsania.cold.utils.Logger;
import com.melsania.cold.utils.OkHttpUtils;
import com.melsania.cold.utils.StringUtils;
import com.melsania.cold.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.json.JSONException;

/**
 * 整车发货
 */
@EActivity(R.layout.activity_transport_whole_car)
public class TransportWholeCarActivity extends BaseActivity {

    /**
     * Request codes for startActivityForResult. onActivityResult switches on them together with
     * Constants.CONSIGNOR_CODE and Constants.CONSIGNEE_CODE, so all of these must have distinct
     * values, or the switch will not compile.
     */
    private static final int TIME_CODE = 0X00;  //修改提货时间
    private static final int CONSIGNER_CODE = 0X01; //修改发货人
    private static final int CONSIGNEE_CODE = 0X02; //修改收货人

    private static final int CAR_TYPE_CODE = 0X03; //修改车型
    private static final int RESERVE_TIME = 0X04;
    private static final int INVOICE_CODE = 0X05;

    /**
     * Shipper and consignee each have an "add" row and a "filled" row. A result from the address
     * picker hides the add row and shows the filled row, which then opens the edit screen.
     */
    @ViewById(R.id.rl_consignee_fill_layout)
    RelativeLayout rl_consignee_fill_layout;
    @ViewById(R.id.rl_consignee_layout)
    RelativeLayout rl_consignee_layout;
    @ViewById(R.id.rl_shipper_fill_in_layou)
    RelativeLayout rl_shipper_fill_in_layou;
    @ViewById(R.id.rl_shipper_layout)
    RelativeLayout rl_shipper_layout;
    @ViewById(R.id.tv_delivery_name)
    TextView tv_delivery_name;
    @ViewById(R.id.tv_delivery_address)
    TextView tv_delivery_address;
    @ViewById(R.id.tv_receiving_name)
    TextView tv_receiving_name;
    @ViewById(R.id.tv_receiving_address)
    TextView tv_receiving_address;
    @ViewById(R.id.btn_sure)
    Button btn_sure;
    @ViewById(R.id.cod_checkbox)
    CheckBox cod_checkbox;
    @ViewById(R.id.car_whole)
    TextView car_whole;
    @ViewById(R.id.tv_fa_why)
    TextView tv_fa_why;
    @ViewById(R.id.cbfa_checkbox)
    CheckBox cbfa_checkbox;
    @ViewById(R.id.tv_shou_why)
    TextView tv_shou_why;
    @ViewById(R.id.cbshou_checkbox)
    CheckBox cbshou_checkbox;

    @ViewById(R.id.et_fukuan)
    TextView et_fukuan;
    @ViewById(R.id.activity_transport_cargoes)
    RelativeLayout activity_transport_cargoes;
    /**
     * Payer chooser, built once in initViews and shown from the rl_drawee_name click; dismissing
     * it triggers a freight check.
     */
    private PopupWindow popupwindow;
    private LayoutInflater inflater;
    private View layout;
    /**
     * Payer code sent as a string: 0 for unspecified, 1 for the consignee ("收件人"), 2 for the
     * consignor ("发件人"), as set by the popup options.
     */
    int payer = 0;
    /**
     * Copied into the order in initViews. businessType is also passed to the reservation-time
     * screen as a string.
     */
    int waybillType = 1;
    int businessType = 2;
    @ViewById(R.id.cod_checkbox_voi)
    CheckBox cod_checkbox_voi;

    @ViewById(R.id.rl_invaoice_if)
    RelativeLayout rl_invaoice_if;
    /**
     * Commodity invoice flag, 1 when cod_checkbox_voi is checked and 0 when not, written into the
     * order at each toggle.
     */
    int commodityInvoice = 0;
    int invoiceSelected_type;
    /**
     * Written into the order as its orderId in initViews while it is still the empty string.
     */
    String orderId = "";
    @App
    AppContext mApplication;
    /**
     * Request body shared by the freight check and the submit call. The sender and receiver beans
     * below are fields, so both the add branches and the edit branches of onActivityResult write
     * into the same objects.
     */
    SetCartSubmitOrderBean mCarSubmitOrder = new SetCartSubmitOrderBean();
    SetCartSubmitOrderBean.SenderBean senderBean = new SetCartSubmitOrderBean.SenderBean();
    SetCartSubmitOrderBean.SenderBean.AddressBean senderAddressBean = new SetCartSubmitOrderBean.SenderBean.AddressBean();
    SetCartSubmitOrderBean.ReceiverBean receiverBean = new SetCartSubmitOrderBean.ReceiverBean();
    SetCartSubmitOrderBean.ReceiverBean.AddressBeanX receiverAddressBean = new SetCartSubmitOrderBean.ReceiverBean.AddressBeanX();
    /**
     * Handed to the edit screen as the "WholeConsignorBean" extra and replaced by the Parcelable
     * that screen returns.
     */
    private WholeConsignorBean sendConsignor; //发货人信息

    private WholeConsignorBean receiverConsignor; //收货人信息
    @ViewById(R.id.tv_delivery_time)
    TextView tv_delivery_time;
    @ViewById(R.id.rl_drawee_name)
    RelativeLayout rl_drawee_name;
    @ViewById(R.id.tv_check_money)
    TextView tv_check_money;
    private List<String> mDatas = new ArrayList<>();
    /**
     * Car returned by the car-type screen; its id is what unlocks the pickup-time picker.
     */
    private Car.Body.CarBean mCar;
    private String mReservationTime;

    SetReserveTimeBean setReserveTimeBean;


    @Override
    public void onCreateCustomToolBar(ToolBarHelper toolBarHelper) {
        // Keeps the base toolbar setup and only replaces the title.
        super.onCreateCustomToolBar(toolBarHelper);
        toolBarHelper.getToolBarTitleText().setText("发货");
    }

    @AfterInject
    void afterInject() {
        // Fills mDatas with twenty labels, "条目：0" through "条目：19".
        for (int i = 0; i < 20; i++) {
            mDatas.add("条目：" + i);
        }
    }

    @AfterViews
    void initViews() {
        // Pans the window rather than resizing it when the soft keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the popup content gets its size from the PopupWindow
        // parameters below.
        layout = inflater.inflate(R.layout.popup_select_pay_user,null);
        layout.measure(0, 0);
        // Full width, content height, focusable, so the popup takes key and touch focus while
        // shown.
        popupwindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupwindow.setContentView(layout);
        TextView tvConsignee = (TextView) layout.findViewById(R.id.tv_consignee);
        TextView tvConsigner = (TextView) layout.findViewById(R.id.tv_consigner);
        TextView tvCancel = (TextView) layout.findViewById(R.id.tv_cancel);
        //访问popupwindow动画的方法
        popupwindow.setAnimationStyle(R.style.mypopwindow_anim_style);
        // Outside touches stay off here; the rl_drawee_name click turns them on together with a
        // background before showing the popup.
        popupwindow.setOutsideTouchable(false);
        // Runs on every dismissal, whether an option was picked or the user touched outside, so
        // the price is rechecked with the current payer.
        popupwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                GetCartCheckFreight();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel resets the payer to 0 rather than leaving the previous choice in the
                // order.
                et_fukuan.setText("未指定");
                payer = 0;
                mCarSubmitOrder.setPayer(String.valueOf(payer));
                popupwindow.dismiss();
            }
        });
        tvConsignee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each option updates the label, the payer field and the order before dismissing,
                // so the dismiss listener's freight check sees the new payer.
                payer = 1;
                et_fukuan.setText("收件人");
                mCarSubmitOrder.setPayer(String.valueOf(payer));
                popupwindow.dismiss();
            }
        });
        tvConsigner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payer = 2;
                et_fukuan.setText("发件人");
                mCarSubmitOrder.setPayer(String.valueOf(payer));
                popupwindow.dismiss();
            }
        });
        // Puts the fixed waybill type, order id and business type into the order before any
        // request can be built.
        if (waybillType == 1) {
            mCarSubmitOrder.setWaybillType(String.valueOf(waybillType));
            mCarSubmitOrder.setOrderId(orderId);
        }
        mCarSubmitOrder.setBusinessType(String.valueOf(businessType));
    }

    /**
     * By the time this runs the click has already toggled the checkbox, so setChecked repeats the
     * current state. The "上门收货原因" label is shown only while it is checked.
     */
    private void setCheckBoxState() {
        if (!cbfa_checkbox.isChecked()) {
            cbfa_checkbox.setChecked(false);
            ToastUtil.getInstance().showToast("未选中");
            tv_fa_why.setVisibility(View.GONE);
        } else {
            cbfa_checkbox.setChecked(true);
            tv_fa_why.setVisibility(View.VISIBLE);
            tv_fa_why.setText("上门收货原因");
            ToastUtil.getInstance().showToast("选中");
        }
    }

    /**
     * Same pattern for door delivery: shows "送货上门原因" while checked and hides it otherwise, logging
     * the state in both branches.
     */
    private void setCheckBoxStateshou() {
        if (!cbshou_checkbox.isChecked()) {
            Logger.e("TAG", "cbshou_checkbox" + cbshou_checkbox.isChecked());
            cbshou_checkbox.setChecked(false);
            tv_shou_why.setVisibility(View.GONE);
            ToastUtil.getInstance().showToast("未选中");
        } else {
            Logger.e("TAG", "cbshou_checkbox" + cbshou_checkbox.isChecked());
            cbshou_checkbox.setChecked(true);
            tv_shou_why.setVisibility(View.VISIBLE);
            tv_shou_why.setText("送货上门原因");
            ToastUtil.getInstance().showToast("选中");
        }
    }

    @Click({R.id.iv_fanhui, R.id.rl_choose_car, R.id.rl_delivery_time, R.id.rl_shipper_layout,
            R.id.rl_consignee_layout, R.id.btn_sure, R.id.cod_checkbox, R.id.rl_shipper_fill_in_layou,
            R.id.rl_consignee_fill_layout, R.id.rl_drawee_name, R.id.cod_checkbox_voi, R.id.cbfa_checkbox,
            R.id.rl_invoice, R.id.cbshou_checkbox})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.rl_invoice:
                // Invoice screen opened with o_Type 1; the answer comes back under INVOICE_CODE.
                Intent invoice = new Intent(TransportWholeCarActivity.this, MyInvoiceInformationActivity_.class);
                invoice.putExtra("o_Type", 1);
                startActivityForResult(invoice, INVOICE_CODE);
                break;
            case R.id.cbfa_checkbox:  //上门收货
                setCheckBoxState();
                break;
            case R.id.cbshou_checkbox://送货上门
                setCheckBoxStateshou();
                break;
            case R.id.rl_drawee_name://付款人
                // A background drawable is set before enabling outside touches, so a touch outside
                // the popup can dismiss it. The popup is anchored to the bottom of the root
                // layout.
                popupwindow.setBackgroundDrawable(new BitmapDrawable());
                popupwindow.setOutsideTouchable(true);
                popupwindow.showAtLocation(activity_transport_cargoes, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.cod_checkbox_voi://商品发票
                // Mirrors the checkbox into commodityInvoice and writes it to the order at each
                // toggle; no freight check follows.
                if (cod_checkbox_voi.isChecked()){
                    cod_checkbox_voi.setChecked(true);
                    commodityInvoice = 1;
                    mCarSubmitOrder.setCommodityInvoice(String.valueOf(commodityInvoice));
                } else{
                    cod_checkbox_voi.setChecked(false);
                    commodityInvoice = 0;
                    mCarSubmitOrder.setCommodityInvoice(String.valueOf(commodityInvoice));
                }
                break;
            case R.id.cod_checkbox://开发票
                // Only shows or hides the invoice detail block; invoice data reaches the order
                // only through the INVOICE_CODE result.
                if (cod_checkbox.isChecked()){
                    cod_checkbox.setChecked(true);
                    rl_invaoice_if.setVisibility(View.VISIBLE);   //如果开了发票，则填写发票模块
                    ToastUtil.getInstance().showToast("选中");
                } else{
                    cod_checkbox.setChecked(false);
                    rl_invaoice_if.setVisibility(View.GONE);
                    ToastUtil.getInstance().showToast("未选中");
                }
                break;
            case R.id.iv_fanhui: //返回
                finish();
                break;
            case R.id.rl_choose_car:
                // The car-type screen opens only after both the shipper and consignee results have
                // stored sender and receiver in the order.
                if (mCarSubmitOrder.getSender() != null && mCarSubmitOrder.getReceiver() != null) {
                    startActivityForResult(new Intent(TransportWholeCarActivity.this, CarTypeActivity_.class), CAR_TYPE_CODE);
                } else {
                    ToastUtil.getInstance().showToast("请填写收/发货人信息");
                }
                break;
            case R.id.rl_consignee_fill_layout:   //编辑收件人信息
                // Edit screen is given the request key and the current receiverConsignor; its
                // result comes back under Constants.CONSIGNEE_CODE, not the local CONSIGNEE_CODE.
                startActivityForResult(new Intent(this, ConsignorWholeCarActivity_.class).putExtra(Constants.CONSIGNOR_REQUEST_CODE, Constants.CONSIGNEE_CODE)
                        .putExtra("WholeConsignorBean", receiverConsignor), Constants.CONSIGNEE_CODE);
                break;
            case R.id.rl_consignee_layout:    //新增收件人信息
                Intent consignee = new Intent(TransportWholeCarActivity.this, AdressUserActivity_.class);
                // Address picker for a new consignee, with type 6 and oType 2; the shipper case
                // below uses 5 and 1.
                consignee.putExtra("type", 6);
                consignee.putExtra("oType",2);
                startActivityForResult(consignee, CONSIGNEE_CODE);
                break;
            case R.id.rl_shipper_fill_in_layou:    //编辑发货人信息
                startActivityForResult(new Intent(this, ConsignorWholeCarActivity_.class).putExtra(Constants.CONSIGNOR_REQUEST_CODE, Constants.CONSIGNOR_CODE)
                        .putExtra("WholeConsignorBean", sendConsignor), Constants.CONSIGNOR_CODE);
                break;
            case R.id.rl_shipper_layout:    //新增发货人信息
                Intent consignor = new Intent(TransportWholeCarActivity.this, AdressUserActivity_.class);
                consignor.putExtra("type", 5);
                consignor.putExtra("oType",1);
                startActivityForResult(consignor, CONSIGNER_CODE);
                break;

            case R.id.rl_delivery_time:
                // The specify-car id is set only in the CAR_TYPE_CODE result, so the time picker
                // stays blocked until a car is chosen.
                if (mCarSubmitOrder.getSpecifyCarId()!=null){
                    startActivityForResult(new Intent(this, CarReservationTimeActivity_.class).putExtra("businessType", String.valueOf(businessType)), TIME_CODE);
                }else {
                    ToastUtil.getInstance().showToast("请选择车辆");
                }
                break;

            case R.id.btn_sure:
                // Send date is set only by the TIME_CODE result. Reaching it requires a car, which
                // requires sender and receiver, so GetCartSubmitOrder can rely on the sender being
                // present.
                if (mCarSubmitOrder.getSendDate()!=null){
                    GetCartSubmitOrder();
                }else {
                    ToastUtil.getInstance().showToast("请填写完整信息");
                }
                break;

        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case TIME_CODE: //时间选择回调
                    String reservationTime = data.getStringExtra("car_time");
                    // The time string is shown and also stored as the send date, which is what
                    // enables submit.
                    tv_delivery_time.setText(reservationTime);  //获取时间,显示时间
                    mCarSubmitOrder.setSendDate(reservationTime);
                    GetCartCheckFreight();
                    break;
                case CONSIGNER_CODE:    //发货人信息
                    //隐藏 新增发货人信息layout 显示 编辑发货人信息layout
                    rl_shipper_layout.setVisibility(View.GONE);
                    rl_shipper_fill_in_layou.setVisibility(View.VISIBLE);
                    // Name and phone are shown on one line, for example "Li 138…", and the address
                    // on its own line.
                    tv_delivery_name.setText(data.getStringExtra("name") + " " + data.getStringExtra("phone"));
                    tv_delivery_address.setText(data.getStringExtra("address"));
                    senderBean.setName(data.getStringExtra("name"));//客户名字
                    senderBean.setPhone(data.getStringExtra("phone"));
                    String address = data.getStringExtra("address");
                    Log.e("address", address);
                    senderAddressBean.setAddress(address);
                    // Parsed city_code is passed to StringUtils.toInt with 0 as the fallback
                    // argument.
                    sendConsignor = new WholeConsignorBean(data.getStringExtra("name"), data.getStringExtra("phone"), address, data.getStringExtra("citys"), StringUtils.toInt(data.getStringExtra("city_code"), 0));
                    senderAddressBean.setCity(data.getStringExtra("citys"));
                    senderAddressBean.setCity_code(data.getStringExtra("city_code"));
                    senderAddressBean.setId(data.getStringExtra("id"));
                    senderAddressBean.setProvince(data.getStringExtra("province"));
                    senderAddressBean.setProvince_code(data.getStringExtra("province_code"));
                    senderAddressBean.setLatitude(data.getStringExtra("latitude"));
                    senderAddressBean.setLongitude(data.getStringExtra("longitude"));
                    // Sender is attached to the order only here. That is what lets the car-type
                    // guard pass once the receiver is attached too.
                    mCarSubmitOrder.setSender(senderBean);  //客户
                    mCarSubmitOrder.getSender().setAddress(senderAddressBean);
                    GetCartCheckFreight();

                    break;
                case CONSIGNEE_CODE:    //收货人信息
                    //隐藏 新增收货人信息layout 显示 编辑收货人信息layout
                    rl_consignee_layout.setVisibility(View.GONE);
                    rl_consignee_fill_layout.setVisibility(View.VISIBLE);
                    tv_receiving_name.setText(data.getStringExtra("name") + " " + data.getStringExtra("phone"));
                    tv_receiving_address.setText(data.getStringExtra("address"));
                    receiverBean.setName(data.getStringExtra("name"));//客户名字
                    receiverBean.setPhone(data.getStringExtra("phone"));
                    receiverAddressBean.setAddress(data.getStringExtra("address"));
                    // Same mapping as the shipper branch, but for the receiver beans, including
                    // the 0 fallback for city_code.
                    receiverConsignor = new WholeConsignorBean(data.getStringExtra("name"), data.getStringExtra("phone"), data.getStringExtra("address"), data.getStringExtra("citys"), StringUtils.toInt(data.getStringExtra("city_code"), 0));
                    receiverAddressBean.setCity(data.getStringExtra("citys"));
                    receiverAddressBean.setCity_code(data.getStringExtra("city_code"));
                    receiverAddressBean.setId(data.getStringExtra("id"));
                    receiverAddressBean.setProvince(data.getStringExtra("province"));
                    receiverAddressBean.setProvince_code(data.getStringExtra("province_code"));
                    receiverAddressBean.setLatitude(data.getStringExtra("latitude"));
                    receiverAddressBean.setLongitude(data.getStringExtra("longitude"));
                    mCarSubmitOrder.setReceiver(receiverBean);  //客户
                    mCarSubmitOrder.getReceiver().setAddress(receiverAddressBean);
                    GetCartCheckFreight();
                    break;
                case Constants.CONSIGNOR_CODE:    //编辑后的发货人信息
                    // An edited result updates only name, phone and street address. City,
                    // province, codes and coordinates keep the values from the last address-picker
                    // result.
                    sendConsignor = data.getParcelableExtra("WholeConsignorBean");
                    tv_delivery_name.setText(sendConsignor.getUserName() + " " + sendConsignor.getUserTel());
                    tv_delivery_address.setText(sendConsignor.getAddress());
                    senderBean.setName(sendConsignor.getUserName());
                    senderBean.setPhone(sendConsignor.getUserTel());
                    senderAddressBean.setAddress(sendConsignor.getAddress());
                    GetCartCheckFreight();
                    break;
                case Constants.CONSIGNEE_CODE:    //编辑后的收货人信息
                    receiverConsignor = data.getParcelableExtra("WholeConsignorBean");
                    tv_receiving_name.setText(receiverConsignor.getUserName() + " " + receiverConsignor.getUserTel());
                    tv_receiving_address.setText(receiverConsignor.getAddress());
                    receiverBean.setName(receiverConsignor.getUserName());
                    receiverBean.setPhone(receiverConsignor.getUserTel());
                    receiverAddressBean.setAddress(receiverConsignor.getAddress());
                    GetCartCheckFreight();
                    break;
                case CAR_TYPE_CODE: //车型选择回调
                    // The car arrives as a Serializable. If it is missing the method returns
                    // early, so the order keeps any earlier car and no price is requested.
                    mCar = (Car.Body.CarBean) data.getSerializableExtra("Car");
                    Logger.e("TAG", "mCar" + mCar);
                    if (mCar == null) {
                        return;
                    }
                    // Shows the car number, while the id, plate number and type text go into the
                    // order for pricing and submit.
                    car_whole.setText(mCar.getCarNum()+ "");
                    String carId = mCar.getCarId();
                    String mCarType = data.getStringExtra("CarType");
                    String mSpecifyCarNum = data.getStringExtra("mSpecifyCarNum");
                    mCarSubmitOrder.setSpecifyCarId(carId);
                    mCarSubmitOrder.setSpecifyCarNum(mSpecifyCarNum);
                    mCarSubmitOrder.setSpecifyCar(mCarType);
                    GetCartCheckFreight();
                    break;
                case INVOICE_CODE:
                    if (data!=null){
                        // Invoice type defaults to 0 when the extra is absent. Type and invoice id
                        // come from the intent; cycle, title and mailing address come from static
                        // fields of MyInvoiceInformationActivity.
                        invoiceSelected_type = data.getIntExtra("invoiceSelected_type",0);
                        String invoiceId = data.getStringExtra("invoiceId");
                        String types = data.getStringExtra("types");
                        invoiceBeanX.setType(types);
                        invoiceBeanX.setInvoiceId(invoiceId);
                        mCarSubmitOrder.setInvoiceSelected(String.valueOf(invoiceSelected_type));
                    }else{
                        mCarSubmitOrder.setInvoiceSelected(String.valueOf(0));
                    }

                    // These values are whatever MyInvoiceInformationActivity last left in its
                    // static cuclebean field, not extras of this result.
                    String id1 = MyInvoiceInformationActivity.cuclebean.getCycleId();
                    String cycleSubTitle = MyInvoiceInformationActivity.cuclebean.getCycleSubTitle();
                    String cycleTitle = MyInvoiceInformationActivity.cuclebean.getCycleTitle();
                    mCycleBean.setCycleId(id1);
                    mCycleBean.setCycleSubTitle(cycleSubTitle);
                    mCycleBean.setCycleTitle(cycleTitle);

                    // Tax invoice details are read from the static invbean field and copied into
                    // mInvoiceBean.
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

                    // Codes are turned into strings with String.valueOf before they go into the
                    // invoice mailing address.
                    String id2 = MyInvoiceInformationActivity.receiverbean.getId();
                    String receiverAddress = MyInvoiceInformationActivity.receiverbean.getAddress();
                    String city = MyInvoiceInformationActivity.receiverbean.getCity();
                    String cityCode = String.valueOf(MyInvoiceInformationActivity.receiverbean.getCity_code());
                    String district = MyInvoiceInformationActivity.receiverbean.getDistrict();
                    String districtCode = String.valueOf(MyInvoiceInformationActivity.receiverbean.getDistrict_code());
                    String provinceCode = String.valueOf(MyInvoiceInformationActivity.receiverbean.getProvince_code());
                    String province = MyInvoiceInformationActivity.receiverbean.getProvince();
                    mReceiverBeanX.setAddress(receiverAddress);
                    mReceiverBeanX.setCity(city);
                    mReceiverBeanX.setCity_code(cityCode);
                    mReceiverBeanX.setDistrict(district);
                    mReceiverBeanX.setDistrict_code(districtCode);
                    mReceiverBeanX.setId(id2);
                    mReceiverBeanX.setProvince(province);
                    mReceiverBeanX.setProvince_code(provinceCode);
                    // Invoice mailing address is sent with empty coordinates.
                    mReceiverBeanX.setLatitude("");
                    mReceiverBeanX.setLongitude("");

                    // Assembles the invoice section of the order; unlike the other branches this
                    // one requests no new price.
                    mCarSubmitOrder.setInvoice(invoiceBeanX);
                    mCarSubmitOrder.getInvoice().setInvoice(mInvoiceBean);
                    mCarSubmitOrder.getInvoice().setReceiver(mReceiverBeanX);
                    mCarSubmitOrder.getInvoice().setCycle(mCycleBean);


                    break;
            }
        }
    }
    /**
     * Invoice pieces are reused across invoice results, so each new result overwrites the previous
     * fields.
     */
    SetCartSubmitOrderBean.InvoiceBeanX  invoiceBeanX = new SetCartSubmitOrderBean.InvoiceBeanX();
    SetCartSubmitOrderBean.InvoiceBeanX.InvoiceBean mInvoiceBean = new SetCartSubmitOrderBean.InvoiceBeanX.InvoiceBean();
    SetCartSubmitOrderBean.InvoiceBeanX.CycleBean mCycleBean = new SetCartSubmitOrderBean.InvoiceBeanX.CycleBean();
    SetCartSubmitOrderBean.InvoiceBeanX.ReceiverBeanX mReceiverBeanX = new SetCartSubmitOrderBean.InvoiceBeanX.ReceiverBeanX();
    /**
     * Serialises the whole order under the "cartSubmitOrder" action and posts it. The reply is
     * handled in BaseCallback under CART_SUBMIT_ORDER_KEY. If JsonPost throws JSONException, only
     * the stack trace is printed and no request is sent.
     */
    void GetCartSubmitOrder() {
        String json;
        try {
            // Reads the sender's street address for the log; this path is reached only after a
            // send date is set, which by the click guards implies a sender.
            Log.e("mCarSubmitOrder",mCarSubmitOrder.getSender().getAddress().getAddress());
            json = JsonUtil.JsonPost(mApplication, "cartSubmitOrder", mCarSubmitOrder);
            OkHttpUtils
                    .postString()
                    .url("http://203.0.113.10:9080/cold/api/V3.6")
                    .content(json)
                    .build()
                    .execute(new BaseCallback(), Constants.CART_SUBMIT_ORDER_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Holds the JSON data used for freight calculation.
     */
    GetCartCheckFreightBean mGetCartCheckFreightBean = new GetCartCheckFreightBean();  //计算运费的json串数据
    /**
     * Posts the current order under "cartCheckFreight". The reply sets the amount both in the
     * order and in tv_check_money. Called after payer, person, car and time changes, but it sends
     * nothing until CheckInfo passes.
     */
    void GetCartCheckFreight() {
        String json;
        if (CheckInfo() == false)
            return;
        try {
            json = JsonUtil.JsonPost(mApplication, "cartCheckFreight", mCarSubmitOrder);
            OkHttpUtils
                    .postString()
                    .url("http://203.0.113.10:9080/cold/api/V3.6")
                    .content(json)
                    .build()
                    .execute(new BaseCallback(), Constants.CART_CHECK_FREIGHT_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Price checks need both names shown, a payer and a car id. For example, a shipper and
     * consignee picked with no car yet stop at the car-id check and return false.
     */
    boolean CheckInfo() {
        if (tv_delivery_name.getText().toString().equals(""))
            return false;
        if (tv_receiving_name.getText().toString().equals(""))
            return false;
        if (mCarSubmitOrder.getPayer() == null)
            return false;
        if (mCarSubmitOrder.getSpecifyCarId() == null) {
            return false;
        }
        return true;
    }

    /**
     * Shared callback for both requests; the loading indicator wraps each call from onBefore to
     * onAfter.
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
        public void onResponse(int statusCode, String stringBaseCallBack) {
            if (statusCode == Constants.CART_SUBMIT_ORDER_KEY) {
                GetCartSubmitOrdetBean cartOrder = JsonUtil.getBean(stringBaseCallBack, GetCartSubmitOrdetBean.class);
                if (null == cartOrder) {
                    return;
                }
                if (cartOrder.getHead() != null) {
                    int result = cartOrder.getHead().getResult();
                    // Result 1 with a body opens the completion screen with the waybill number and
                    // dispatch time, then closes this screen. Result 0 shows the server's message,
                    // and any other result is ignored.
                    if (1 == result) {
                        if (cartOrder.getBody()!=null){
                            Intent intent = new Intent(TransportWholeCarActivity.this, WaybillCompleteActivity_.class);

                            String dispatchTime = cartOrder.getBody().getDispatchTime();
                            String waybillNumber = cartOrder.getBody().getWaybillNumber();
                            intent.putExtra("waybillNumber",waybillNumber);
                            intent.putExtra("dispatchTime",dispatchTime);
                            startActivity(intent);
                            finish();
                        }
                    } else if (result == 0) {
                        ToastUtil.getInstance().showToast(cartOrder.getHead().getRepMsg());
                    }

                }
            } else {
                if (statusCode == Constants.CART_CHECK_FREIGHT_KEY) {
                    GetCartCheckFreightBean freightBean = JsonUtil.getBean(stringBaseCallBack, GetCartCheckFreightBean.class);
                    if (freightBean == null || freightBean.getHead() == null) {
                        return;
                    }
                    // Only result 1 with a body updates the price, shown as "¥ " plus the amount
                    // string. Other results leave the previous price in place.
                    if (freightBean.getHead().getResult() == 1) {
                        if (freightBean.getBody()!=null){
                            String amount = freightBean.getBody().getAmount();
                            mCarSubmitOrder.setAmount(amount);
                            tv_check_money.setText("¥ "+amount);
                        }

                    }
                }
            }

        }

        @Override
        public void onError(Request request, Exception e) {
            // Any failed request shows the same retry message; the order state is left unchanged.
            ToastUtil.getInstance().showToast("网络请求失败，请稍后重试");
        }
    }

}
