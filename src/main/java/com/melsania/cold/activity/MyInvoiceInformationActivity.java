/*
 * Lets the user view and edit the invoice details and mailing address saved for their account,
 * then saves them and returns the result to the calling screen. On start it posts three requests
 * through OkHttpUtils: the saved invoice, the invoice types and the billing cycles. Every reply
 * comes back to the single BaseCallback, which routes it by request key. The saved invoice fills
 * the form and the hidden region fields, and the type list feeds the dropdown opened from the type
 * label. Pressing confirm checks the fields required for the chosen type, writes them into the
 * static request beans and posts them; a successful reply ends the activity with RESULT_OK.
 */
package com.melsania.cold.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melsania.cold.AppContext;
import com.melsania.cold.AppException;
import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.CustomSpinnerView;
import com.melsania.cold.Views.CustomSpinnerViewDialog;
import com.melsania.cold.Views.SelectAddressPopuWindow;
import com.melsania.cold.Views.ToolBarHelper;
import com.melsania.cold.bean.CityModelBean;
import com.melsania.cold.bean.jsonbean.CustonSpinnerBean;
import com.melsania.cold.bean.jsonbean.GetMyInviceBean;
import com.melsania.cold.bean.jsonbean.GetOrSetInvoiceBean;
import com.melsania.cold.bean.jsonbean.GetcustomTypeBean;
import com.melsania.cold.callback.StringCallback;
import com.melsania.cold.common.Constants;
import com.melsania.cold.lister.CustonSpinnerListener;
import com.melsania.cold.lister.SelectAddressListener;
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

@EActivity(R.layout.activity_my_invoice_information)
public class MyInvoiceInformationActivity extends BaseActivity {
    @ViewById(R.id.invoice_type_kai)
    TextView invoice_type_kai;
    @ViewById(R.id.invoice_type)
    TextView invoice_type;
    private CustomSpinnerViewDialog customSpinnerViewDialog;
    @App
    AppContext mApplication;
    @ViewById(R.id.layout_cheak)
    LinearLayout layout_cheak;
    @ViewById(R.id.tb_need_invoice_checkbox)
    CheckBox tb_need_invoice_checkbox;
    @ViewById(R.id.tb_not_invoice_checkbox)
    CheckBox tb_not_invoice_checkbox;
    @ViewById(R.id.et_company_name)
    EditText et_company_name;
    /**
     * Row containers for the taxpayer ID, tax address, tax phone, bank and account fields. They
     * are hidden together for type 0 and shown together for any other type.
     */
    @ViewById(R.id.identification_number)
    RelativeLayout identification_number;
    @ViewById(R.id.et_identification_name)
    EditText et_identification_name;

    @ViewById(R.id.adress_name)
    RelativeLayout adress_name;
    @ViewById(R.id.et_adress_name)
    EditText et_adress_name;

    @ViewById(R.id.phone_name)
    RelativeLayout phone_name;
    @ViewById(R.id.et_phone_name)
    EditText et_phone_name;

    @ViewById(R.id.bank_name)
    RelativeLayout bank_name;
    @ViewById(R.id.et_bank_name)
    EditText et_bank_name;

    @ViewById(R.id.account_name)
    RelativeLayout account_name;
    @ViewById(R.id.et_account_name)
    EditText et_account_name;

    @ViewById(R.id.et_user_name)
    EditText et_user_name;
    @ViewById(R.id.et_user_tel)
    EditText et_user_tel;
    @ViewById(R.id.et_address_street)
    EditText et_address_street;
    @ViewById(R.id.tv_choose_address)
    TextView tv_choose_address;
    CustomSpinnerView spinnerView;
    private SelectAddressPopuWindow selectAddressPopuWindow;
    /**
     * Invoice types from the server, shown in the type dropdown. Each reply is appended rather
     * than replacing the list, so the entries would repeat if the request ran again.
     */
    private List<CustonSpinnerBean> mList = new ArrayList<>();
    /**
     * Billing cycle entries filled from the cycle request.
     */
    private List<CustonSpinnerBean> mListcycle = new ArrayList<>();
    /**
     * Id of the saved invoice, empty until the load or save reply supplies one. It is sent with
     * every save and handed back to the caller.
     */
    private String invoiceId = "";
    /**
     * Selected invoice type, set by the loaded invoice or by the dropdown. Type 0 uses the short
     * form, where only the company name is required; any other value requires all the tax details.
     */
    private int types;
    /**
     * Title of the chosen type. While it is empty, confirm is refused, so the user must pick a
     * type or have one loaded.
     */
    private String titletype = "";
    private String title;
    private String taxpayerId;
    private String taxAddress;
    private String taxPhone;
    private String taxBank;
    private String bankAccount;
    /**
     * Default invoice content sent with each save. The content of a loaded invoice replaces it.
     */
    private String content = "货物运输费";
    /**
     * Receiver record id taken from the loaded invoice. It stays null if no invoice was loaded.
     */
    private String id;
    private String name;
    private String phone;
    private String address;
    /**
     * Region names and codes, filled by the address picker or by the loaded invoice. The names
     * must be set before saving; the codes are sent without checks.
     */
    private String province;
    private String citys;
    private String district;
    private int province_code;
    private int city_code;
    private int district_code;
    /**
     * Cycle values copied into cuclebean when a non-zero type is saved.
     */
    private String cycleId;
    private String cycleTitle;
    private String cycleSubTitle;
    /**
     * Mode read from the o_Type extra. Mode 1 also shows the row of need / no-need invoice
     * checkboxes.
     */
    private int o_type = 0;
    /**
     * Static request beans shared by every instance and kept after the activity finishes. Each
     * save reuses invoiceBean, and for non-zero types also cuclebean and invbean, overwriting
     * their earlier values.
     */
    public static GetOrSetInvoiceBean.CycleBean cuclebean = new GetOrSetInvoiceBean.CycleBean();
    public static GetOrSetInvoiceBean invoiceBean = new GetOrSetInvoiceBean();
    public static GetOrSetInvoiceBean.InvoiceBean invbean = new GetOrSetInvoiceBean.InvoiceBean();
    public static GetOrSetInvoiceBean.ReceiverBean receiverbean = new GetOrSetInvoiceBean.ReceiverBean();


    /**
     * Returned to the caller as invoiceSelected_type. It changes only when a checkbox is tapped
     * into the checked state.
     */
    int invoiceSelected_type = 0;//0不开    1需开

    /**
     * Runs once the views are injected. Modes 0 and 1 fire the same three requests and differ only
     * in whether the checkbox row is visible; any other o_type value starts no request.
     */
    @AfterViews
    void initViews() {
        o_type=getIntent().getIntExtra("o_Type",0);
        if(o_type==0){
            getOwnInvoice();
            getInvoiceType();
            getInvoiceCycle();
            layout_cheak.setVisibility(View.GONE);
        }else if(o_type==1){
            getOwnInvoice();
            getInvoiceType();
            getInvoiceCycle();
            layout_cheak.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onCreateCustomToolBar(ToolBarHelper toolBarHelper) {
        super.onCreateCustomToolBar(toolBarHelper);
        toolBarHelper.getToolBarTitleText().setText("我的发票");
    }

    /**
     * Dispatches on the clicked view's id across five cases. An id that no case matches does
     * nothing.
     */
    @Click({2131296785, 2131296788, 2131296790, 2131296441, 2131298282, 2131298281})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.invoice_type:
                // Opens a dropdown of mList under the type label. Confirming a row records its
                // title and type, closes the dropdown, and hides the five tax-detail rows for type
                // 0 or shows them otherwise.
                customSpinnerViewDialog = new CustomSpinnerViewDialog(this, mList, new CustonSpinnerListener() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onConfirmClick(CustonSpinnerBean custonSpinnerBean) {
                        // The tax is multiplied by 100 for display, so a tax of 0.06 appears as
                        // about 6 followed by a percent sign after the title.
                        invoice_type.setText(custonSpinnerBean.getTitle()+ StringUtils.toFloat(custonSpinnerBean.getTax(),0) *100+"%");
                        titletype=custonSpinnerBean.getTitle();
                        types=custonSpinnerBean.getType();
                        customSpinnerViewDialog.dismiss();
                        if(types==0){
                            adress_name.setVisibility(View.GONE);
                            phone_name.setVisibility(View.GONE);
                            bank_name.setVisibility(View.GONE);
                            account_name.setVisibility(View.GONE);
                            identification_number.setVisibility(View.GONE);
                        }else {
                            adress_name.setVisibility(View.VISIBLE);
                            phone_name.setVisibility(View.VISIBLE);
                            bank_name.setVisibility(View.VISIBLE);
                            account_name.setVisibility(View.VISIBLE);
                            identification_number.setVisibility(View.VISIBLE);
                        }
                    }
                });
                // Matching the dropdown's width to the label keeps it aligned directly beneath it.
                customSpinnerViewDialog.setWidth(invoice_type.getWidth());
                customSpinnerViewDialog.showAsDropDown(invoice_type);
                break;
            case R.id.btn_sure:
                // A type title must exist, loaded or picked, before any field is checked or sent.
                if (StringUtils.isEmpty(titletype)){
                    ToastUtil.getInstance().showToast("请选择发票类型");
                    return;
                }
                // The static invoiceBean is updated here, before validation, so a check that fails
                // below still leaves it holding the new id and type.
                invoiceBean.setInvoiceId(invoiceId);
                invoiceBean.setType( types);
                // Type 0 needs only the company name and the receiver details.
                if(types==0){
                    if (StringUtils.isEmpty(et_company_name.getText().toString().trim())){
                        ToastUtil.getInstance().showToast("请填写公司名称");
                        return;
                    }
                    // A new empty CycleBean replaces any cycle left from an earlier non-zero save.
                    GetOrSetInvoiceBean.CycleBean cycleBean = new GetOrSetInvoiceBean.CycleBean();
                    invoiceBean.setCycle(cycleBean);
                    // Clearing the tax fields first means a type 0 invoice carries empty taxpayer,
                    // address, phone, bank and account values. The on-screen fields are wiped even
                    // if a later check stops the save.
                    et_identification_name.setText("");
                    et_adress_name.setText("");
                    et_phone_name.setText("");
                    et_bank_name.setText("");
                    et_account_name.setText("");
                    // A fresh InvoiceBean is built here instead of reusing the static invbean.
                    GetOrSetInvoiceBean.InvoiceBean invBean = new GetOrSetInvoiceBean.InvoiceBean();
                    invBean.setTitle(et_company_name.getText().toString().trim());
                    invBean.setContent(content);
                    invBean.setTaxpayerId(et_identification_name.getText().toString().trim());
                    invBean.setTaxAddress(et_adress_name.getText().toString().trim());
                    invBean.setTaxPhone(et_phone_name.getText().toString().trim());
                    invBean.setTaxBank(et_bank_name.getText().toString().trim());
                    invBean.setBankAccount(et_account_name.getText().toString().trim());
                    // The invoice part is attached before the receiver checks below run.
                    invoiceBean.setInvoice(invBean);
                    if (StringUtils.isEmpty(et_user_name.getText().toString().trim())){
                        ToastUtil.getInstance().showToast("请填写收件人姓名");
                        return;
                    }
                    if (StringUtils.isEmpty(et_user_tel.getText().toString().trim())){
                        ToastUtil.getInstance().showToast("请填写收件人联系电话");
                        return;
                    }
                    // The receiver phone must be non-empty and must also pass
                    // StringUtils.isPhoneNum.
                    if (!StringUtils.isPhoneNum(et_user_tel.getText().toString().trim())){
                        ToastUtil.getInstance().showToast("请填写正确的收件人手机号");
                        return;
                    }
                    // All three region names must be set, either from the picker or from the
                    // loaded invoice. The street field is checked separately.
                    if (StringUtils.isEmpty(province)||StringUtils.isEmpty(citys)||StringUtils.isEmpty(district)){
                        ToastUtil.getInstance().showToast("请选择收件人所在地址");
                        return;
                    }
                    if (StringUtils.isEmpty(et_address_street.getText().toString().trim())) {
                        ToastUtil.getInstance().showToast("请填写收件人详细地址");
                        return;
                    }
                }else {

                    // For non-zero types, the current cycle fields are copied into the static
                    // cuclebean before any check. Every tax field is then required in turn, and
                    // the first missing one stops the save.
                    cuclebean.setCycleId(cycleId);
                    cuclebean.setCycleTitle(cycleTitle);
                    cuclebean.setCycleSubTitle(cycleSubTitle);
                    invoiceBean.setCycle(cuclebean);

                    if (StringUtils.isEmpty(et_company_name.getText().toString().trim())){
                        ToastUtil.getInstance().showToast("请填写公司名称");
                        return;
                    }

                    if (StringUtils.isEmpty(et_identification_name.getText().toString().trim())){
                        ToastUtil.getInstance().showToast("请填写纳税人识别号");
                        return;
                    }
                    if (StringUtils.isEmpty(et_adress_name.getText().toString().trim())){
                        ToastUtil.getInstance().showToast("请填写地址");
                        return;
                    }
                    if (StringUtils.isEmpty(et_phone_name.getText().toString().trim()) ){
                        ToastUtil.getInstance().showToast("请填写电话");
                        return;
                    }
                    // The tax phone must also pass isPhoneNum, not just be non-empty.
                    if (! StringUtils.isPhoneNum(et_phone_name.getText().toString().trim())){
                        ToastUtil.getInstance().showToast("请填写正确的手机号");
                        return;
                    }

                    if (StringUtils.isEmpty(et_bank_name.getText().toString().trim())){
                        ToastUtil.getInstance().showToast("请填写开户行");
                        return;
                    }
                    if (StringUtils.isEmpty(et_account_name.getText().toString().trim())){
                        ToastUtil.getInstance().showToast("请填写账号");
                        return;
                    }
                    // The static invbean is overwritten and attached only after all the tax fields
                    // have passed.
                    invbean.setTitle(et_company_name.getText().toString().trim());
                    invbean.setContent(content);
                    invbean.setTaxpayerId(et_identification_name.getText().toString().trim());
                    invbean.setTaxAddress(et_adress_name.getText().toString().trim());
                    invbean.setTaxPhone(et_phone_name.getText().toString().trim());
                    invbean.setTaxBank(et_bank_name.getText().toString().trim());
                    invbean.setBankAccount(et_account_name.getText().toString().trim());
                    invoiceBean.setInvoice(invbean);
                    if (StringUtils.isEmpty(et_user_name.getText().toString().trim())){
                        ToastUtil.getInstance().showToast("请填写收件人姓名");
                        return;
                    }
                    if (StringUtils.isEmpty(et_user_tel.getText().toString().trim())){
                        ToastUtil.getInstance().showToast("请填写收件人联系电话");
                        return;
                    }
                    if (!StringUtils.isPhoneNum(et_user_tel.getText().toString().trim())){
                        ToastUtil.getInstance().showToast("请填写正确的收件人手机号");
                        return;
                    }
                    if (StringUtils.isEmpty(province)||StringUtils.isEmpty(citys)||StringUtils.isEmpty(district)){
                        ToastUtil.getInstance().showToast("请选择收件人所在地址");
                        return;
                    }
                    if (StringUtils.isEmpty(et_address_street.getText().toString().trim())) {
                        ToastUtil.getInstance().showToast("请填写收件人详细地址");
                        return;
                    }
                }

                // Reached only when every check for the chosen type has passed. The receiver is
                // built from the form plus the stored region names and codes, and its id comes
                // from the loaded invoice.
                receiverbean.setId(id);
                receiverbean.setName(et_user_name.getText().toString().trim());
                receiverbean.setPhone(et_user_tel.getText().toString().trim());
                receiverbean.setAddress(et_address_street.getText().toString().trim());
                receiverbean.setProvince(province);
                receiverbean.setProvince_code(province_code);
                receiverbean.setCity(citys);
                receiverbean.setCity_code(city_code);
                receiverbean.setDistrict(district);
                receiverbean.setDistrict_code(district_code);
                invoiceBean.setReceiver(receiverbean);

                // The reply arrives in BaseCallback under SET_OWN_INVOICE__KEY.
                setOwnInvoice(invoiceBean);
                break;
            // Opens a picker at the bottom of the screen. Confirming stores the three region names
            // and ids, then shows the names joined with no separator.
            case R.id.invoice_user_address_area_layout:
                //地址选择
                selectAddressPopuWindow = new SelectAddressPopuWindow(this, new SelectAddressListener() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onConfirmClick(CityModelBean province, CityModelBean city, CityModelBean area) {
                        selectAddressPopuWindow.dismiss();

                        province_code=province.getRegionId();
                        // The activity field is reached through MyInvoiceInformationActivity.this
                        // because the callback parameter province shadows it.
                        MyInvoiceInformationActivity.this.province = province.getRegionName();
                        city_code=city.getRegionId();
                        citys = city.getRegionName();
                        district_code=area.getRegionId();
                        district = area.getRegionName();
                        tv_choose_address.setText(province.getRegionName() + city.getRegionName() + area.getRegionName());
                    }
                });
                selectAddressPopuWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            // Checking one box unchecks the other and sets invoiceSelected_type. Unchecking a box
            // changes nothing, so both boxes can end up unchecked while the last value stays.
            case R.id.tb_need_invoice_checkbox:
                if (tb_need_invoice_checkbox.isChecked()){
                    tb_need_invoice_checkbox.setChecked(true);
                    tb_not_invoice_checkbox.setChecked(false);
                    invoiceSelected_type=1;
                }
                break;
            case R.id.tb_not_invoice_checkbox:
                if (tb_not_invoice_checkbox.isChecked()){
                    tb_not_invoice_checkbox.setChecked(true);
                    tb_need_invoice_checkbox.setChecked(false);
                    invoiceSelected_type=0;
                }
                break;
        }
    }


    //获取我的发票数据
    void getOwnInvoice() {
        // Posts a getOwnInvoice request with no payload, built by JsonUtil.JsonPost; the reply
        // fills the form in BaseCallback. If building the request throws JSONException, the error
        // is only printed and no request is sent.
        try {
            String msg = JsonUtil.JsonPost(mApplication, "getOwnInvoice", null);
            OkHttpUtils.postString()
                    .url("http://203.0.113.10:9080/cold/api/V3.6")
                    .content(msg)
                    .build()
                    .execute(new BaseCallback(), Constants.GET_OWN_INVOICE__KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //获取发票类型
    void getInvoiceType() {
        // Asks for the list of invoice types; the reply is appended to mList in BaseCallback.
        try {
            String msg = JsonUtil.JsonPost(mApplication, "getInvoiceType", null);
            OkHttpUtils.postString()
                    .url("http://203.0.113.10:9080/cold/api/V3.6")
                    .content(msg)
                    .build()
                    .execute(new BaseCallback(), Constants.GET_INCOICE_TYPE__KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //获取对账周期
    void getInvoiceCycle() {
        // Asks for the billing cycles; the reply is appended to mListcycle in BaseCallback.
        try {
            String msg = JsonUtil.JsonPost(mApplication, "getInvoiceCycle", null);
            OkHttpUtils.postString()
                    .url("http://203.0.113.10:9080/cold/api/V3.6")
                    .content(msg)
                    .build()
                    .execute(new BaseCallback(), Constants.GET_INVOICE_CYCLE__KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //设置我的发票
    void setOwnInvoice(GetOrSetInvoiceBean getOrSetInvoiceBean) {
        // Serialises the given bean into a setOwnInvoice request. If building it fails, the error
        // is only printed and the activity stays open.
        try {
            String msg = JsonUtil.JsonPost(mApplication, "setOwnInvoice", getOrSetInvoiceBean);
            OkHttpUtils.postString()
                    .url("http://203.0.113.10:9080/cold/api/V3.6")
                    .content(msg)
                    .build()
                    .execute(new BaseCallback(), Constants.SET_OWN_INVOICE__KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @AfterInject
    void afterInject() {
    }

    /**
     * Closes spinnerView, then writes a fixed type label for either of two item ids. Any other id
     * only closes it.
     */
    class ItemsClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            spinnerView.dismiss();
            switch (v.getId()) {
                case R.id.invoice_type2:
                    invoice_type.setText("增值税普通6%");
                    break;
                case R.id.invoice_type3:
                    invoice_type.setText("增值税专用6%");
                    break;
            }
        }
    }

    /**
     * One callback instance per request. The key passed to execute comes back as requestId and
     * selects the branch in onResponse.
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

        /**
         * A failed request goes to AppException.AppError and the log; no field or state is
         * changed.
         */
        @Override
        public void onError(Request request, Exception e) {
            AppException.AppError(mApplication, e);
            Logger.e("TAG", "-------------:" + e);
        }

        @Override
        public void inProgress(float progress) {

        }

        /**
         * Each branch parses the reply and acts only when the head's result is 1. When the result
         * is 0 it shows the server message; it ignores a null bean, a null head or any other
         * result.
         */
        @Override
        public void onResponse(int requestId, String response) {
            switch (requestId) {
                case Constants.GET_OWN_INVOICE__KEY:
                    GetMyInviceBean getMyInviceBean = JsonUtil.getBean(response, GetMyInviceBean.class);
                    if (getMyInviceBean != null && getMyInviceBean.getHead() != null) {
                        if (getMyInviceBean.getHead().getResult() == 1) {
                            if (getMyInviceBean.getBody() != null) {
                                // Copies the saved invoice into the form and the hidden fields, so
                                // saving again without edits resends the same values.
                                invoiceId = getMyInviceBean.getBody().getInvoiceId();
                                types =  getMyInviceBean.getBody().getType();
                                // Type 0 hides the tax rows. Other types leave the rows as they
                                // are, without making them visible.
                                if(types==0){
                                    adress_name.setVisibility(View.GONE);
                                    phone_name.setVisibility(View.GONE);
                                    bank_name.setVisibility(View.GONE);
                                    account_name.setVisibility(View.GONE);
                                    identification_number.setVisibility(View.GONE);
                                }
                                titletype =  getMyInviceBean.getBody().getTypeObj().getTitle();
                                invoice_type.setText(getMyInviceBean.getBody().getTypeObj().getTitle()+ StringUtils.toFloat(getMyInviceBean.getBody().getTypeObj().getTax(), 0) * 100 + "%");
                                et_company_name.setText(getMyInviceBean.getBody().getInvoice().getTitle());
                                et_identification_name.setText(getMyInviceBean.getBody().getInvoice().getTaxpayerId());
                                et_adress_name.setText(getMyInviceBean.getBody().getInvoice().getTaxAddress());
                                et_phone_name.setText(getMyInviceBean.getBody().getInvoice().getTaxPhone());
                                et_bank_name.setText(getMyInviceBean.getBody().getInvoice().getTaxBank());
                                et_account_name.setText(getMyInviceBean.getBody().getInvoice().getBankAccount());
                                // The server's content replaces the default and is used by later
                                // saves.
                                content = getMyInviceBean.getBody().getInvoice().getContent();

                                // Keeping the receiver id lets the save update this receiver
                                // record.
                                id = getMyInviceBean.getBody().getReceiver().getId();
                                et_user_name.setText(getMyInviceBean.getBody().getReceiver().getName());
                                et_user_tel.setText(getMyInviceBean.getBody().getReceiver().getPhone());
                                et_address_street.setText(getMyInviceBean.getBody().getReceiver().getAddress());
                                province_code = getMyInviceBean.getBody().getReceiver().getProvince_code();
                                province = getMyInviceBean.getBody().getReceiver().getProvince();
                                city_code = getMyInviceBean.getBody().getReceiver().getCity_code();
                                citys = getMyInviceBean.getBody().getReceiver().getCity();
                                district_code = getMyInviceBean.getBody().getReceiver().getDistrict_code();
                                district = getMyInviceBean.getBody().getReceiver().getDistrict();
                                tv_choose_address.setText(getMyInviceBean.getBody().getReceiver().getProvince()
                                        + getMyInviceBean.getBody().getReceiver().getCity()
                                        + getMyInviceBean.getBody().getReceiver().getDistrict());

                            }

                        } else if (getMyInviceBean.getHead().getResult() == 0) {
                            ToastUtil.getInstance().showToast(getMyInviceBean.getHead().getRepMsg());
                        }
                    }
                    break;


                case Constants.GET_INCOICE_TYPE__KEY:
                    GetcustomTypeBean getcustomTypeBean = JsonUtil.getBean(response, GetcustomTypeBean.class);
                    if (getcustomTypeBean != null && getcustomTypeBean.getHead() != null) {
                        if (getcustomTypeBean.getHead().getResult() == 1) {
                            if (getcustomTypeBean.getBody() != null) {
                                for (int i = 0; i < getcustomTypeBean.getBody().size(); i++) {
                                    // Each entry gets setText(1) before it is added to mList for
                                    // the dropdown.
                                    getcustomTypeBean.getBody().get(i).setText(1);
                                }
                                mList.addAll(getcustomTypeBean.getBody());
                            }

                        } else if (getcustomTypeBean.getHead().getResult() == 0) {
                            ToastUtil.getInstance().showToast(getcustomTypeBean.getHead().getRepMsg());
                        }
                    }
                    break;

                case Constants.GET_INVOICE_CYCLE__KEY:
                    GetcustomTypeBean getcustomTypeBean1 = JsonUtil.getBean(response, GetcustomTypeBean.class);
                    if (getcustomTypeBean1 != null && getcustomTypeBean1.getHead() != null) {
                        if (getcustomTypeBean1.getHead().getResult() == 1) {
                            if (getcustomTypeBean1.getBody() != null) {
                                // Entries are appended to mListcycle in the order the server
                                // returns them.
                                mListcycle.addAll(getcustomTypeBean1.getBody());
                            }
                        } else if (getcustomTypeBean1.getHead().getResult() == 0) {
                            ToastUtil.getInstance().showToast(getcustomTypeBean1.getHead().getRepMsg());
                        }
                    }
                    break;
                case Constants.SET_OWN_INVOICE__KEY:
                    GetMyInviceBean getMyInviceBean1 = JsonUtil.getBean(response, GetMyInviceBean.class);
                    if (getMyInviceBean1 != null && getMyInviceBean1.getHead() != null) {
                        if (getMyInviceBean1.getHead().getResult() == 1) {
                            // On success the server message is shown before the screen closes.
                            ToastUtil.getInstance().showToast(getMyInviceBean1.getHead().getRepMsg());
                            // A non-empty invoice id in the reply replaces the stored one;
                            // otherwise the id that was sent is returned.
                            if (getMyInviceBean1.getBody() != null && !StringUtils.isEmpty(getMyInviceBean1.getBody().getInvoiceId())) {
                                invoiceId = getMyInviceBean1.getBody().getInvoiceId();
                            }
                            // The caller receives invoiceId, types and invoiceSelected_type as
                            // extras with RESULT_OK, and the activity then finishes.
                            Intent intent = new Intent();
                            intent.putExtra("invoiceId", invoiceId);
                            intent.putExtra("types", types);
                            intent.putExtra("invoiceSelected_type",invoiceSelected_type);
                            setResult(RESULT_OK, intent);
                            finish();

                        } else if (getMyInviceBean1.getHead().getResult() == 0) {
                            ToastUtil.getInstance().showToast(getMyInviceBean1.getHead().getRepMsg());
                        }
                    }
                    break;
            }
        }
    }

}
