/*
 * Shows a form for invoice and receiver details behind two check boxes that exclude each other.
 * One box hides the form; the other shows it and fills it from getMyInviceBean. The click handler
 * is the only path into setCheckBoxState and getInvoice. Filled values go both into the text
 * fields and into private fields such as content, id and the region names and codes.
 */
package com.melsania.cold.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melsania.cold.AppContext;
import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.CustomSpinnerView;
import com.melsania.cold.Views.SelectAddressPopuWindow;
import com.melsania.cold.Views.ToolBarHelper;
import com.melsania.cold.bean.jsonbean.GetMyInviceBean;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_order_invoice)
public class OrderInvoiceActivity extends BaseActivity {
    @ViewById(R.id.tb_not_invoice_checkbox)
    CheckBox tb_not_invoice_checkbox;
    @ViewById(R.id.tb_need_invoice_checkbox)
    CheckBox tb_need_invoice_checkbox;
    @ViewById(R.id.layout_invoice)
    LinearLayout layout_invoice;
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
    @ViewById(R.id.tv_choose_address)
    TextView tv_choose_address;
    @ViewById(R.id.et_address_street)
    EditText et_address_street;

    private SelectAddressPopuWindow selectAddressPopuWindow;
    CustomSpinnerView spinnerView;
    /**
     * Region names and codes are kept beside the combined text in tv_choose_address, so the codes
     * are held even though only the names are shown.
     */
    private String citys, district, province;
    private int city_code, district_code, province_code;
    private int types;
    /**
     * Default invoice content, replaced by the bean's content whenever getInvoice gets past its
     * null check.
     */
    private String content = "货物运输费";
    private String id;
    private String invoiceId = "";

    GetMyInviceBean getMyInviceBean = new GetMyInviceBean();
    @App
    AppContext mApplication;

    @Override
    public void onCreateCustomToolBar(ToolBarHelper toolBarHelper) {
        super.onCreateCustomToolBar(toolBarHelper);
        toolBarHelper.getToolBarTitleText().setText("发票");
    }

    /**
     * Whichever box was tapped is forced checked and the other unchecked, so tapping a box that is
     * already checked leaves it checked instead of toggling it off.
     */
    @Click({R.id.tb_not_invoice_checkbox, R.id.tb_need_invoice_checkbox})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tb_not_invoice_checkbox:
                setCheckBoxState(2);

                break;
            case R.id.tb_need_invoice_checkbox:
                setCheckBoxState(1);
                // Choosing to need an invoice also refills the form, overwriting anything typed
                // since the last fill.
                getInvoice();
                break;
        }
    }

    /**
     * State 1 checks the need box and shows layout_invoice, state 2 checks the other box and hides
     * it; any other value changes nothing.
     */
    private void setCheckBoxState(int state) {
        if (state == 1) {
            tb_need_invoice_checkbox.setChecked(true);
            tb_not_invoice_checkbox.setChecked(false);
            layout_invoice.setVisibility(View.VISIBLE);
        } else if (state == 2) {
            tb_need_invoice_checkbox.setChecked(false);
            tb_not_invoice_checkbox.setChecked(true);
            layout_invoice.setVisibility(View.GONE);
        }


    }

    /**
     * Runs from init_ in OrderInvoiceActivity_, before super.onCreate and before any view field is
     * assigned.
     */
    @AfterInject
    void afterInject() {


    }

    /**
     * Runs at the end of onViewChanged, after every view field and click listener is set.
     */
    @AfterViews
    void initViews() {

    }

    /**
     * Returns without touching anything when the bean has no body; otherwise every text field and
     * the private fields are overwritten from the body's invoice and receiver parts.
     */
    void getInvoice() {
        if (getMyInviceBean.getBody() == null) {
            return;
        }
        et_company_name.setText(getMyInviceBean.getBody().getInvoice().getTitle());
        et_identification_name.setText(getMyInviceBean.getBody().getInvoice().getTaxpayerId());
        et_adress_name.setText(getMyInviceBean.getBody().getInvoice().getTaxAddress());
        et_phone_name.setText(getMyInviceBean.getBody().getInvoice().getTaxPhone());
        et_bank_name.setText(getMyInviceBean.getBody().getInvoice().getTaxBank());
        et_account_name.setText(getMyInviceBean.getBody().getInvoice().getBankAccount());
        content = getMyInviceBean.getBody().getInvoice().getContent();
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
        // The three names are joined with no separator, so province "A", city "B" and district "C"
        // show as "ABC".
        tv_choose_address.setText(getMyInviceBean.getBody().getReceiver().getProvince()
                + getMyInviceBean.getBody().getReceiver().getCity()
                + getMyInviceBean.getBody().getReceiver().getDistrict());

    }


}
