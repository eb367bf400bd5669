/*
 * Shows the details of one past invoice. Once the views are bound, it reads a non-empty
 * "InvoiceCode" extra from the launching intent and posts a getHistoryInvoiceDetails request. The
 * inner BaseCallback parses the reply and fills the read-only text fields. The request code passed
 * to execute is the one the callback switches on, so each request reaches its own response branch.
 * Without the extra, no request is made and the fields keep their layout defaults.
 */
package com.melsania.cold.activity;

import android.widget.TextView;

import com.melsania.cold.AppContext;
import com.melsania.cold.AppException;
import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.ToolBarHelper;
import com.melsania.cold.bean.jsonbean.GetHisInvoiceDetailsBean;
import com.melsania.cold.callback.StringCallback;
import com.melsania.cold.common.Constants;
import com.melsania.cold.utils.JsonUtil;
import com.melsania.cold.utils.OkHttpUtils;
import com.melsania.cold.utils.StringUtils;
import com.melsania.cold.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.json.JSONException;

@EActivity(R.layout.activity_waybill_details)
public class WaybillDetailsActivity extends BaseActivity {
    @App
    AppContext mApplication;

    @ViewById(R.id.invoice_type)
    TextView invoice_type;

    @ViewById(R.id.tv_invoice_amount)
    TextView tv_invoice_amount;

    @ViewById(R.id.tv_invoice_contentt)
    TextView tv_invoice_contentt;

    @ViewById(R.id.et_company_name)
    TextView et_company_name;

    @ViewById(R.id.et_identification_name)
    TextView et_identification_name;

    @ViewById(R.id.et_adress_name)
    TextView et_adress_name;

    @ViewById(R.id.et_phone_name)
    TextView et_phone_name;

    @ViewById(R.id.et_bank_name)
    TextView et_bank_name;

    @ViewById(R.id.et_account_name)
    TextView et_account_name;

    @ViewById(R.id.et_user_name)
    TextView et_user_name;

    @ViewById(R.id.et_user_tel)
    TextView et_user_tel;

    @ViewById(R.id.tv_choose_address)
    TextView tv_choose_address;

    @ViewById(R.id.et_address_street)
    TextView et_address_street;

    @AfterInject
    void afterInject(){

    }

    @AfterViews
    void initViews(){

        // Both a missing and an empty extra skip the request, so the screen then shows nothing
        // loaded and gives no message.
        if (!StringUtils.isEmpty(getIntent().getStringExtra("InvoiceCode"))){
            getHistoryInvoiceDetails(getIntent().getStringExtra("InvoiceCode"));
        }

    }

    @Override
    public void onCreateCustomToolBar(ToolBarHelper toolBarHelper) {
        super.onCreateCustomToolBar(toolBarHelper);
        toolBarHelper.getToolBarTitleText().setText("发票详情");

    }

    /**
     * The request body comes from JsonUtil.JsonPost, which gets the application context, the
     * method name "getHistoryInvoiceDetails" and a map holding the single "invoiceCode" parameter.
     */
    void getHistoryInvoiceDetails(String InvoiceCode){

        try {
            Map<String, String> map = new HashMap<>();
            map.put("invoiceCode", InvoiceCode);

            String json = JsonUtil.JsonPost(mApplication, "getHistoryInvoiceDetails", map);

            // The call is asynchronous and the reply arrives in BaseCallback.onResponse under
            // GET_HISTORY_INVOICE_DETAILS_KEY. A JSONException while building the body is only
            // printed, so no request goes out and the user sees nothing.
            OkHttpUtils.postString().url("http://203.0.113.10:9080/cold/api/V3.6")
                    .content(json)
                    .build()
                    .execute(new BaseCallback(), Constants.GET_HISTORY_INVOICE_DETAILS_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles the single request this screen makes; onBefore and onAfter only defer to the base
     * class.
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
        public void onError(Request request, Exception e) {
            // Network failures are passed to AppException.AppError along with the application
            // context, and the fields are left untouched.
            AppException.AppError(mApplication, e);
        }

        @Override
        public void inProgress(float progress) {

        }

        @Override
        public void onResponse(int requestCode, String response) {
            switch (requestCode) {
                case Constants.GET_HISTORY_INVOICE_DETAILS_KEY:
                    // If parsing yields no bean or the bean has no head, the reply is dropped
                    // silently.
                    GetHisInvoiceDetailsBean getHisInvoiceDetailsBean = JsonUtil.getBean(response,GetHisInvoiceDetailsBean.class);

                    if (getHisInvoiceDetailsBean != null){
                        if(getHisInvoiceDetailsBean.getHead() != null){
                            // A result of 1 fills the screen and 0 shows the server's message; any
                            // other value does nothing.
                            if (getHisInvoiceDetailsBean.getHead().getResult() == 1){
                                invoice_type.setText(getHisInvoiceDetailsBean.getBody().getInvoiceId());
                                // A yuan sign is put in front of the raw tax amount, so an amount
                                // of 12.5 shows as "￥12.5".
                                tv_invoice_amount.setText("￥" +getHisInvoiceDetailsBean.getBody().getTaxAmount());
                                tv_invoice_contentt.setText(getHisInvoiceDetailsBean.getBody().getInvoice().getContent());
                                et_company_name.setText(getHisInvoiceDetailsBean.getBody().getInvoice().getTitle());
                                et_identification_name.setText(getHisInvoiceDetailsBean.getBody().getInvoice().getTaxpayerId());
                                et_adress_name.setText(getHisInvoiceDetailsBean.getBody().getInvoice().getTaxAddress());
                                et_phone_name.setText(getHisInvoiceDetailsBean.getBody().getInvoice().getTaxPhone());
                                et_bank_name.setText(getHisInvoiceDetailsBean.getBody().getInvoice().getTaxBank());
                                et_account_name.setText(getHisInvoiceDetailsBean.getBody().getInvoice().getBankAccount());
                                et_user_name.setText(getHisInvoiceDetailsBean.getBody().getReceiver().getName());
                                et_user_tel.setText(getHisInvoiceDetailsBean.getBody().getReceiver().getPhone());
                                // Province, city and district are joined with no separator: "A",
                                // "B" and "C" display as "ABC". The street address goes in its own
                                // field below.
                                tv_choose_address.setText(getHisInvoiceDetailsBean.getBody().getReceiver().getProvince() + getHisInvoiceDetailsBean.getBody().getReceiver().getCity() + getHisInvoiceDetailsBean.getBody().getReceiver().getDistrict());
                                et_address_street.setText(getHisInvoiceDetailsBean.getBody().getReceiver().getAddress());

                            }else if(getHisInvoiceDetailsBean.getHead().getResult() == 0){
                                ToastUtil.getInstance().showToast(getHisInvoiceDetailsBean.getHead().getRepMsg());
                            }
                        }

                    }
                    break;

                default:
                    break;
            }
        }
    }
}
