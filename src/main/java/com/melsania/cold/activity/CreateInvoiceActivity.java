/*
 * Lets the user fill in invoice details for chosen waybills and submit them as a new invoice
 * request, confirmed by a six-digit pay code. When the views are ready it sends four server calls
 * whose replies all come back through BaseCallBack, told apart by request id. The saved-invoice
 * reply fills in the form, sets the type code and tax rate, and hides the tax-detail rows for type
 * 0. Returning from the waybill picker sets the invoice amount, which with the tax rate gives the
 * tax shown and sent. Submit checks the form field by field into the shared mBean, then opens the
 * keypad, whose completion posts mBean.
 */
package com.melsania.cold.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melsania.cold.AppContext;
import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.CustomSpinnerViewDialog;
import com.melsania.cold.Views.SelectAddressPopuWindow;
import com.melsania.cold.Views.ToolBarHelper;
import com.melsania.cold.Views.dialog.OkAndCancleDialog;
import com.melsania.cold.bean.CityModelBean;
import com.melsania.cold.bean.jsonbean.CreatInvoiceBean;
import com.melsania.cold.bean.jsonbean.CustonSpinnerBean;
import com.melsania.cold.bean.jsonbean.GetJudgePayCodeSettedBean;
import com.melsania.cold.bean.jsonbean.GetMyInviceBean;
import com.melsania.cold.bean.jsonbean.GetOrSetInvoiceBean;
import com.melsania.cold.bean.jsonbean.GetcustomTypeBean;
import com.melsania.cold.bean.jsonbean.HeadBean;
import com.melsania.cold.callback.StringCallback;
import com.melsania.cold.common.Constants;
import com.melsania.cold.lister.CustonSpinnerListener;
import com.melsania.cold.lister.SelectAddressListener;
import com.melsania.cold.utils.JsonUtil;
import com.melsania.cold.utils.Logger;
import com.melsania.cold.utils.OkHttpUtils;
import com.melsania.cold.utils.StringUtils;
import com.melsania.cold.utils.ToastUtil;
import com.mock.alipay.PasswordKeypad;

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
 * 发票信息
 */

@EActivity(R.layout.activity_create_invoice)
public class CreateInvoiceActivity extends BaseActivity {

    /**
     * Invoice type choices for the type drop-down. Only the invoice-type reply fills it, so it is
     * still empty if the drop-down is opened before that reply arrives.
     */
    private List<CustonSpinnerBean> mList = new ArrayList<>();
    /**
     * Filled from the invoice-cycle reply.
     */
    private List<CustonSpinnerBean> mListcycle = new ArrayList<>();
    private CustomSpinnerViewDialog customSpinnerViewDialog;
    @ViewById(R.id.invoice_type)
    TextView invoice_type;

    @ViewById(R.id.et_company_name)
    EditText et_company_name;

    @ViewById(R.id.et_identification_name)
    EditText et_identification_name;

    @ViewById(R.id.et_adress_name)
    EditText et_adress_name;

    @ViewById(R.id.et_phone_name)
    EditText et_phone_name;

    @ViewById(R.id.et_bank_name)
    EditText et_bank_name;

    @ViewById(R.id.et_account_name)
    EditText et_account_name;

    @ViewById(R.id.et_user_name)
    EditText et_user_name;

    @ViewById(R.id.et_user_tel)
    EditText et_user_tel;

    @ViewById(R.id.et_address_street)
    EditText et_address_street;

    private String titletype = "";

    @ViewById(R.id.phone_name)
    RelativeLayout phone_name;
    @ViewById(R.id.bank_name)
    RelativeLayout bank_name;
    @ViewById(R.id.account_name)
    RelativeLayout account_name;
    @ViewById(R.id.adress_name)
    RelativeLayout adress_name;
    @ViewById(R.id.identification_number)
    RelativeLayout identification_number;

    /**
     * Request body for createInvoice. The submit handler fills its invoice, receiver, cycle and
     * pay-record parts, and the keypad callback adds the pay code and type just before sending.
     */
    CreatInvoiceBean mBean = new CreatInvoiceBean();
    CreatInvoiceBean.ReceiverBean receiverbean = new CreatInvoiceBean.ReceiverBean();
    CreatInvoiceBean.InvoiceBean mInvoiceBean = new CreatInvoiceBean.InvoiceBean();
    CreatInvoiceBean.CycleBean mCycleBean = new CreatInvoiceBean.CycleBean();
    /**
     * Pay records from the waybill picker. The same list object is cleared and refilled in place,
     * so the reference already set on mBean stays current.
     */
    List<CreatInvoiceBean.PayRecordBean> mPayRecordBeanList = new ArrayList<>();
    GetMyInviceBean getMyInviceBean;
    private String invoiceId = "";//发票ID
    /**
     * Receiver id from the saved invoice. It stays null when no saved receiver came back, and is
     * sent as it is.
     */
    private String id;//收件人id
    private String cycleId;
    private String cycleTitle;
    private String cycleSubTitle;
    private String content = "货物运输费";
    @ViewById(R.id.invoice_user_address_area_layout)
    RelativeLayout invoice_user_address_area_layout;

    private SelectAddressPopuWindow selectAddressPopuWindow;
    private String payCode;

    @App
    AppContext mApplication;
    private PasswordKeypad mKeypad;
    /**
     * Area names and region ids, set by the saved receiver or by the area picker, whichever ran
     * last. The int codes default to 0, which is sent as the text "0" when neither has run.
     */
    private String province, citys, name, district, phone, address;
    private int province_code;
    private int city_code;
    private int district_code;
    /**
     * Invoice type code, set from the saved invoice and replaced by a drop-down pick. It is sent
     * as text along with the pay code, and a saved value of 0 hides the tax-detail rows.
     */
    private int types;
    @ViewById(R.id.tv_choose_address)
    TextView tv_choose_address;
    @ViewById(R.id.tv_invoice_amount)
    TextView tv_invoice_amount;
    @ViewById(R.id.tv_choose_waybill)
    TextView tv_choose_waybill;
    private String title;
    /**
     * Tax amount as text. It stays null until updateTaxAmount runs with a known amount, and while
     * null the submit check stops with the tax-calculation toast.
     */
    String taxAmount;
    private boolean state;
    @ViewById(R.id.tv_money)
    TextView tv_money;
    /**
     * Pay-code flag. The judge reply can store a value here, but the submit handler reads it again
     * from AppContext.getUser_2() before testing it; a 0 there blocks submission.
     */
    private int status;
    /**
     * Rate used before any type is known, so choosing waybills alone already yields a tax amount.
     */
    private double taxRate = 0.06;
    /**
     * Sum from the waybill picker. It is null until a non-empty selection returns, and
     * updateTaxAmount does nothing while it is null.
     */
    private Float invoiceAmount;

    private void setTaxRate(float tax) {
        // Going through Float.toString keeps the short decimal form: 0.06f widened straight to
        // double would be 0.05999999865889549, while this round trip gives 0.06.
        taxRate = Double.parseDouble(Float.toString(tax));
        // Recomputing here lets a type picked after the waybills update the tax already shown.
        updateTaxAmount();
    }

    private void updateTaxAmount() {
        if (invoiceAmount == null) {
            return;
        }
        // Example: rate 0.25 and amount 80.0 give 20.0, stored as "20.0" and shown as ￥20.0. The
        // product is not rounded before it is stored or shown.
        double v = taxRate * invoiceAmount;
        taxAmount = String.valueOf(v);
        tv_money.setText("￥" + String.valueOf(v));
    }

    @AfterViews
    void initViews() {
        // The four requests are sent without waiting for each other, so their replies can arrive
        // in any order. Each request gets its own BaseCallBack.
        getjudgePayCod();
        getInvoiceType();
        getInvoiceCycle();
        getOwnInvoice();
        mKeypad = new PasswordKeypad();
        // Input counts as complete after six digits.
        mKeypad.setPasswordCount(6);
        mKeypad.setCallback(new com.mock.alipay.Callback() {

            @Override
            public void onCancel() {
            }

            @Override
            public void onInputCompleted(CharSequence input) {
                // The entered code is handled one second later. The keypad is then put into its
                // password state, and the request goes out with the code and the current type code
                // as text (type 0 becomes "0").
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        payCode = String.valueOf(input);
                        mKeypad.setPasswordState(true);
                        state = false;
                        mBean.setPayCode(payCode);
                        mBean.setType(types+"");
                        // mBean must already hold the form data placed there by the submit handler
                        // before the keypad was shown.
                        createInvoice();
                    }
                }, 1000);
            }

            @Override
            public void onForgetPassword() {
            }

            @Override
            public void onPasswordCorrectly() {
            }

        });

    }

    @Override
    public void onCreateCustomToolBar(ToolBarHelper toolBarHelper) {
        super.onCreateCustomToolBar(toolBarHelper);
        // Sets the toolbar title text.
        toolBarHelper.getToolBarTitleText().setText("发票信息");
    }

    @Click({R.id.Choose_waybill, R.id.btn_sure, R.id.invoice_type, R.id.invoice_user_address_area_layout})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.Choose_waybill:
                // The picker's answer comes back in onActivityResult under
                // Constants.CHOOSE_WAYBILL.
                startActivityForResult(new Intent(mApplication, Choose_WaybillActivity_.class), Constants.CHOOSE_WAYBILL);
                break;
            case R.id.invoice_type:
                // A new drop-down is built over the current mList on each tap, so types that load
                // later appear on the next tap.
                customSpinnerViewDialog = new CustomSpinnerViewDialog(CreateInvoiceActivity.this, mList, new CustonSpinnerListener() {
                    @Override
                    public void onConfirmClick(CustonSpinnerBean custonSpinnerBean) {
                        // The label is the title followed by the tax times 100, so a tax of "0.5"
                        // shows the title plus 50.0%. StringUtils.toFloat is given 0 as its
                        // fallback, here and for the rate.
                        invoice_type.setText(custonSpinnerBean.getTitle() + StringUtils.toFloat(custonSpinnerBean.getTax(), 0) * 100 + "%");
                        titletype = custonSpinnerBean.getTitle();
                        types = custonSpinnerBean.getType();
                        // Changing the type recomputes the tax only when an amount is already
                        // known.
                        setTaxRate(StringUtils.toFloat(custonSpinnerBean.getTax(), 0));
                        customSpinnerViewDialog.dismiss();
                    }
                });
                customSpinnerViewDialog.setWidth(invoice_type.getWidth());
                customSpinnerViewDialog.showAsDropDown(invoice_type);
                break;
            case R.id.invoice_user_address_area_layout:
                // The picker returns three levels in order: province, city, then district.
                selectAddressPopuWindow = new SelectAddressPopuWindow(CreateInvoiceActivity.this, new SelectAddressListener() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onConfirmClick(CityModelBean cityModel, CityModelBean cityModel1, CityModelBean cityModel3) {
                        selectAddressPopuWindow.dismiss();
                        province_code = cityModel.getRegionId();
                        province = cityModel.getRegionName();
                        city_code = cityModel1.getRegionId();
                        citys = cityModel1.getRegionName();
                        district_code = cityModel3.getRegionId();
                        district = cityModel3.getRegionName();
                        // The label joins the three region names with no separator.
                        tv_choose_address.setText(cityModel.getRegionName() + cityModel1.getRegionName() + cityModel3.getRegionName());
                    }
                });
                // The area picker opens at the bottom of the screen, centred horizontally.
                selectAddressPopuWindow.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.btn_sure:
                // A value of 0 means no pay password is set. In that case only a prompt is shown,
                // its OK button just closes it, and nothing is sent.
                status = AppContext.getUser_2().getPayCode();
                if (status == 0) {
                    final OkAndCancleDialog exitDialog = new OkAndCancleDialog(this);
                    exitDialog.setMessage("请先设置支付密码！");
                    exitDialog.show();
                    exitDialog.setOnPositiveListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            exitDialog.dismiss();
                        }
                    });
                } else {
                    // The invoice id is cleared on every submit. taxAmount must already have been
                    // computed, which needs a non-empty waybill selection.
                    mBean.setInvoiceId("");
                    mBean.setTaxAmount(taxAmount);
                    if (StringUtils.isEmpty(mBean.getTaxAmount())) {
                        ToastUtil.getInstance().showToast("发票税费计算失败");
                    } else {
                        // Each field is copied into its bean before it is checked, and the checks
                        // run in this order, stopping at the first failure with a toast. The bank
                        // account, address, bank, phone and taxpayer-id checks apply only while
                        // their rows are visible, so a saved invoice of type 0 skips them.
                        mInvoiceBean.setBankAccount(et_account_name.getText().toString());
                        if (account_name.getVisibility() == View.VISIBLE && StringUtils.isEmpty(mInvoiceBean.getBankAccount())) {
                            ToastUtil.getInstance().showToast("请输入税票的开户行的账号");
                        } else {
                            mInvoiceBean.setTaxAddress(et_adress_name.getText().toString());
                            if (adress_name.getVisibility() == View.VISIBLE && StringUtils.isEmpty(mInvoiceBean.getTaxAddress())) {
                                ToastUtil.getInstance().showToast("请输入税票的地址");
                            } else {
                                mInvoiceBean.setTaxBank(et_bank_name.getText().toString());
                                if (bank_name.getVisibility() == View.VISIBLE && StringUtils.isEmpty(mInvoiceBean.getTaxBank())) {
                                    ToastUtil.getInstance().showToast("请输入税票的税票的开户行");
                                } else {
                                    // The invoice title is required for every type, since its
                                    // check does not look at row visibility.
                                    mInvoiceBean.setTitle(et_company_name.getText().toString());
                                    if (StringUtils.isEmpty(mInvoiceBean.getTitle())) {
                                        ToastUtil.getInstance().showToast("请输入发票抬头");
                                    } else {
                                        mInvoiceBean.setTaxPhone(et_phone_name.getText().toString());
                                        if (phone_name.getVisibility() == View.VISIBLE && StringUtils.isEmpty(mInvoiceBean.getTaxPhone())) {
                                            ToastUtil.getInstance().showToast("请输入税票电话");
                                        } else {
                                            mInvoiceBean.setTaxpayerId(et_identification_name.getText().toString());
                                            if (identification_number.getVisibility() == View.VISIBLE && StringUtils.isEmpty(mInvoiceBean.getTaxpayerId())) {
                                                ToastUtil.getInstance().showToast("请输入税票的纳税人识别号");
                                            } else {
                                                mBean.setInvoice(mInvoiceBean);
                                                //收件人信息
                                                receiverbean.setId(id);
                                                // Receiver name, phone and street are trimmed before
                                                // the empty check, so input of only spaces fails it.
                                                receiverbean.setName(et_user_name.getText().toString().trim());
                                                if (StringUtils.isEmpty(receiverbean.getName())) {
                                                    ToastUtil.getInstance().showToast("请输入收件人名称");
                                                } else {
                                                    receiverbean.setPhone(et_user_tel.getText().toString().trim());
                                                    if (StringUtils.isEmpty(receiverbean.getPhone())) {
                                                        ToastUtil.getInstance().showToast("请输入收件人电话");
                                                    } else {
                                                        receiverbean.setAddress(et_address_street.getText().toString().trim());
                                                        if (StringUtils.isEmpty(receiverbean.getAddress())) {
                                                            ToastUtil.getInstance().showToast("请输入收件人详细地址");
                                                        } else {
                                                            // Area values are copied without any check. With no
                                                            // area chosen and none loaded, the names are null
                                                            // and the codes are "0".
                                                            receiverbean.setProvince(province);
                                                            receiverbean.setProvince_code(String.valueOf(province_code));
                                                            receiverbean.setCity(citys);
                                                            receiverbean.setCity_code(String.valueOf(city_code));
                                                            receiverbean.setDistrict(district);
                                                            receiverbean.setDistrict_code(String.valueOf(district_code));
                                                            mBean.setReceiver(receiverbean);
                                                            mBean.setPayRecord(mPayRecordBeanList);
                                                            // Cycle fields are sent empty on every submit,
                                                            // whatever cycle values were loaded.
                                                            mCycleBean.setCycleSubTitle("");
                                                            mCycleBean.setCycleTitle("");
                                                            mCycleBean.setCycleId("");
                                                            mBean.setCycle(mCycleBean);
                                                            // Nothing is sent here. The request goes out from
                                                            // the keypad callback once six digits are entered,
                                                            // using whatever mBean holds at that moment.
                                                            mKeypad.show(getSupportFragmentManager(), "PasswordKeypad");

                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                break;
        }

    }

    void getjudgePayCod() {
        try {
            // Asks whether a pay code is set, with no body. If building the JSON throws, the stack
            // trace is printed and no request is sent; the three methods that follow behave the
            // same way.
            String jsonPost = JsonUtil.JsonPost(mApplication, "judgePaycodeSetted", null);
            OkHttpUtils.postString().url("http://203.0.113.10:9080/cold/api/V3.6").content(jsonPost).build().execute(new BaseCallBack(), Constants.GET_JUDGE_PAY_CODE_SETTED);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    void createInvoice() {
        try {
            // Posts mBean as filled by the submit handler and the keypad callback. A success reply
            // closes the screen.
            String jsonPost = JsonUtil.JsonPost(mApplication, "createInvoice", mBean);
            OkHttpUtils.postString().url("http://203.0.113.10:9080/cold/api/V3.6").content(jsonPost).build().execute(new BaseCallBack(), Constants.ACTIVITY_POSTTYPE_ONE_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取发票类型
     */
    void getInvoiceType() {
        try {
            // The reply fills mList for the type drop-down.
            String jsonPost = JsonUtil.JsonPost(mApplication, "getInvoiceType", null);
            OkHttpUtils.postString().url("http://203.0.113.10:9080/cold/api/V3.6").content(jsonPost).build().execute(new BaseCallBack(), Constants.GET_INCOICE_TYPE__KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询已存的发票信息
     */
    void getOwnInvoice() {
        try {
            // The reply fills in the form, the type code and the tax rate.
            String jsonPost = JsonUtil.JsonPost(mApplication, "getOwnInvoice", null);
            OkHttpUtils.postString().url("http://203.0.113.10:9080/cold/api/V3.6").content(jsonPost).build().execute(new BaseCallBack(), Constants.GET_OWN_INVOICE__KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询开票周期
     */
    void getInvoiceCycle() {
        try {
            String jsonPost = JsonUtil.JsonPost(mApplication, "getInvoiceCycle", null);
            // The reply fills mListcycle.
            OkHttpUtils.postString().url("http://203.0.113.10:9080/cold/api/V3.6").content(jsonPost).build().execute(new BaseCallBack(), Constants.GET_INVOICE_CYCLE__KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the waybill picker is handled.
        if (resultCode == RESULT_OK && requestCode == Constants.CHOOSE_WAYBILL) {
            ArrayList<String> list = data.getStringArrayListExtra("mlist");
            Logger.e("TAG", "list" + list);
            // An empty selection leaves the previous label, amount, records and tax unchanged.
            if (list.size() > 0) {
                tv_choose_waybill.setText("已选择" + list.size() + "个运单");
                // The money extra must be numeric text, since Float.parseFloat throws for text it
                // cannot read.
                float amount =  Float.parseFloat(data.getStringExtra("money"));
                mPayRecordBeanList.clear();
                // Records are replaced rather than appended, so choosing again swaps the whole
                // selection.
                mPayRecordBeanList.addAll((List<CreatInvoiceBean.PayRecordBean>) data.getSerializableExtra("mPayRecordBeanList"));
                mBean.setPayRecord(mPayRecordBeanList);
                tv_invoice_amount.setText(data.getStringExtra("money"));
                // The tax is recomputed at the current rate. If no type is known yet, that is the
                // default 0.06, so an amount of 50.0 gives a tax of 3.0.
                invoiceAmount = amount;
                updateTaxAmount();
            }
        }
    }

    @AfterInject
    void afterInject() {
    }

    /**
     * Shared callback for every request on this screen. onBefore and onAfter show and hide the
     * loading indicator around each call, and onResponse chooses its handling by the request id
     * passed to execute.
     */
    public class BaseCallBack extends StringCallback {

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
        public void onResponse(int requestId, String response) {
            switch (requestId) {
                case Constants.GET_JUDGE_PAY_CODE_SETTED:
                    // The server's pay-code status is stored only when result is 1 and a body
                    // exists.
                    GetJudgePayCodeSettedBean baseBean = JsonUtil.getBean(response, GetJudgePayCodeSettedBean.class);
                    if (baseBean != null && baseBean.getHead() != null) {
                        if (baseBean.getHead().getResult() == 1) {
                            if (baseBean.getBody() != null) {
                                status = baseBean.getBody().getStatus();
                            }
                        }
                    }
                    break;
                case Constants.ACTIVITY_POSTTYPE_ONE_KEY:
                    HeadBean headBean = JsonUtil.getBean(response, HeadBean.class);
                    if (headBean != null) {
                        // Result 1 means the invoice was created: the server message is shown and
                        // the screen closes. Result 0 only shows the message, so the form can be
                        // changed and sent again, and any other result is ignored.
                        if (headBean.getHead().getResult() == 1) {
                            ToastUtil.getInstance().showToast(headBean.getHead().getRepMsg());
                            finish();
                        } else if (headBean.getHead().getResult() == 0) {
                            ToastUtil.getInstance().showToast(headBean.getHead().getRepMsg());
                        }
                    }
                    break;
                case Constants.GET_INCOICE_TYPE__KEY:
                    GetcustomTypeBean invoiceTypeBean = JsonUtil.getBean(response, GetcustomTypeBean.class);
                    if (invoiceTypeBean != null && invoiceTypeBean.getHead() != null) {
                        if (invoiceTypeBean.getHead().getResult() == 1) {
                            if (invoiceTypeBean.getBody() != null) {
                                for (int i = 0; i < invoiceTypeBean.getBody().size(); i++) {
                                    // Each type has setText(1) applied before the whole batch is
                                    // appended to mList, not swapped in.
                                    invoiceTypeBean.getBody().get(i).setText(1);
                                }
                                mList.addAll(invoiceTypeBean.getBody());
                            }
                        } else if (invoiceTypeBean.getHead().getResult() == 0) {
                            ToastUtil.getInstance().showToast(invoiceTypeBean.getHead().getRepMsg());
                        }
                    }
                    break;
                case Constants.GET_INVOICE_CYCLE__KEY:
                    GetcustomTypeBean invoiceCycleBean = JsonUtil.getBean(response, GetcustomTypeBean.class);
                    if (invoiceCycleBean != null && invoiceCycleBean.getHead() != null) {
                        if (invoiceCycleBean.getHead().getResult() == 1) {
                            if (invoiceCycleBean.getBody() != null) {
                                mListcycle.addAll(invoiceCycleBean.getBody());
                            }
                        } else if (invoiceCycleBean.getHead().getResult() == 0) {
                            ToastUtil.getInstance().showToast(invoiceCycleBean.getHead().getRepMsg());
                        }
                    }
                    break;
                case Constants.GET_OWN_INVOICE__KEY:
                    getMyInviceBean = JsonUtil.getBean(response, GetMyInviceBean.class);
                    if (getMyInviceBean != null && getMyInviceBean.getHead() != null) {
                        if (getMyInviceBean.getHead().getResult() == 1) {
                            if (getMyInviceBean.getBody() != null) {
                                // Prefill from the saved invoice. Each part is applied only when
                                // present, so a missing part leaves the form's defaults in place.
                                invoiceId = getMyInviceBean.getBody().getInvoiceId();
                                types = getMyInviceBean.getBody().getType();
                                // Type 0 hides the five tax-detail rows, which also switches off
                                // their checks on submit. Other types leave the rows as laid out.
                                if (types == 0) {
                                    adress_name.setVisibility(View.GONE);
                                    phone_name.setVisibility(View.GONE);
                                    bank_name.setVisibility(View.GONE);
                                    account_name.setVisibility(View.GONE);
                                    identification_number.setVisibility(View.GONE);
                                }
                                GetOrSetInvoiceBean.TypeObj typeObj = getMyInviceBean.getBody().getTypeObj();
                                GetOrSetInvoiceBean.CycleBean cycle = getMyInviceBean.getBody().getCycle();
                                GetOrSetInvoiceBean.InvoiceBean invoice = getMyInviceBean.getBody().getInvoice();
                                GetOrSetInvoiceBean.ReceiverBean receiver = getMyInviceBean.getBody().getReceiver();
                                if (typeObj != null) {
                                    titletype = typeObj.getTitle();
                                    invoice_type.setText(typeObj.getTitle() + StringUtils.toFloat(typeObj.getTax(), 0) * 100 + "%");
                                    // Applies the saved tax rate. The shown tax updates now only
                                    // if an amount is already known; otherwise it updates on the
                                    // waybill result.
                                    setTaxRate(StringUtils.toFloat(typeObj.getTax(), 0));
                                }
                                if (cycle != null) {
                                    cycleId = cycle.getCycleId();
                                    cycleTitle = cycle.getCycleTitle();
                                    cycleSubTitle = cycle.getCycleSubTitle();
                                }
                                if (invoice != null) {
                                    et_company_name.setText(invoice.getTitle());
                                    et_identification_name.setText(invoice.getTaxpayerId());
                                    et_adress_name.setText(invoice.getTaxAddress());
                                    et_phone_name.setText(invoice.getTaxPhone());
                                    et_bank_name.setText(invoice.getTaxBank());
                                    et_account_name.setText(invoice.getBankAccount());
                                    // The saved content replaces the default content text.
                                    content = invoice.getContent();
                                }
                                if (receiver != null) {
                                    id = receiver.getId();
                                    et_user_name.setText(receiver.getName());
                                    et_user_tel.setText(receiver.getPhone());
                                    et_address_street.setText(receiver.getAddress());
                                    // Region codes arrive as ints here and are turned into text
                                    // only at submit, next to the names shown in the area label.
                                    province_code = receiver.getProvince_code();
                                    province = receiver.getProvince();
                                    city_code = receiver.getCity_code();
                                    citys = receiver.getCity();
                                    district_code = receiver.getDistrict_code();
                                    district = receiver.getDistrict();
                                    tv_choose_address.setText(receiver.getProvince() + receiver.getCity() + receiver.getDistrict());
                                }
                            }
                        } else if (getMyInviceBean.getHead().getResult() == 0) {
                            ToastUtil.getInstance().showToast(getMyInviceBean.getHead().getRepMsg());
                        }
                    }
                    break;
            }
        }
    }
}
