/*
 * Runs the rental contract form, where party A is filled in from the server and the user enters
 * party B's company, address and legal person, then adds an e-signature and e-seal. init picks one
 * of two fetches from the user's agreement state. onActivityResult stores the signature and seal
 * on the shared request bean, and onClick validates the form before adding party B and submitting.
 * BaseCallback routes each reply by the key passed to execute; a successful submit opens the
 * sign-contract screen and closes this one.
 */
package com.melsania.cold.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melsania.cold.AppContext;
import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.ToolBarHelper;
import com.melsania.cold.bean.jsonbean.GetAggreementPartyABean;
import com.melsania.cold.bean.jsonbean.GetRentalAgreementBean;
import com.melsania.cold.bean.jsonbean.HeadBean;
import com.melsania.cold.bean.jsonbean.SetRentalAgreementBean;
import com.melsania.cold.callback.StringCallback;
import com.melsania.cold.common.Constants;
import com.melsania.cold.utils.JsonUtil;
import com.melsania.cold.utils.OkHttpUtils;
import com.melsania.cold.utils.ToastUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import okhttp3.Request;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.json.JSONException;

@EActivity(R.layout.activity_rental_agreement)
public class RentalAgreementActivity extends BaseActivity {


    @ViewById(R.id.tv_agreenment_name)
    TextView tv_agreenment_name;

    @ViewById(R.id.tv_a_company_name)
    TextView tv_a_company_name;

    @ViewById(R.id.tv_a_company_site)
    TextView tv_a_company_site;

    @ViewById(R.id.tv_a_legal_name)
    TextView tv_a_legal_name;

    /**
     * The party B fields are editable, unlike party A's; the server may prefill them and onClick
     * reads them back.
     */
    @ViewById(R.id.tv_b_company_name)
    EditText tv_b_company_name;

    @ViewById(R.id.tv_b_company_site)
    EditText tv_b_company_site;

    @ViewById(R.id.tv_b_legal_name)
    EditText tv_b_legal_name;

    @ViewById(R.id.tv_e_signature)
    TextView tv_e_signature;

    @ViewById(R.id.checkBox)
    CheckBox checkBox;

    @ViewById(R.id.layout_hint)
    LinearLayout layout_hint;

    @ViewById(R.id.btn_ok)
    Button btn_ok;

    @ViewById(R.id.img_e_signature)
    SimpleDraweeView img_e_signature;

    @ViewById(R.id.img_e_seal)
    SimpleDraweeView img_e_seal;

    @ViewById(R.id.layout_e_signature)
    RelativeLayout layout_e_signature;

    @ViewById(R.id.layout_e_seal)
    RelativeLayout layout_e_seal;

    @App
    AppContext mApplication;

    /**
     * Base64 strings returned by the signature and seal screens; null until those screens return,
     * and submit is refused while either is null or empty.
     */
    private String mSignature_bitBase64;

    private String mseal_bitBase64;

    /**
     * The request body for setWarehouseAggreement. onActivityResult sets the signature and seal on
     * it, and onClick sets party B just before sending.
     */
    SetRentalAgreementBean mSetRentalAgreementBean = new SetRentalAgreementBean();
    SetRentalAgreementBean.PartyABean mPartyABean = new SetRentalAgreementBean.PartyABean();
    SetRentalAgreementBean.PartyBBean mPartyBBean = new SetRentalAgreementBean.PartyBBean();

    private int operate;//操作类型：合约状态为0时为1，否则为2

    @Override
    public void onCreateCustomToolBar(ToolBarHelper toolBarHelper) {
        super.onCreateCustomToolBar(toolBarHelper);
        TextView barText = toolBarHelper.getToolBarTitleText();
        barText.setText("租赁合约");
    }

    @AfterViews
    void init() {
        // getWAggreement must hold an integer string, or parseInt throws here. For example, "0"
        // gives operate 1 and loads party A only, while "2" gives operate 2 and loads both
        // parties.
        String aggreementType = mApplication.getUser_2().getWAggreement().toString();
        int isApply = Integer.parseInt(mApplication.getUser_2().getWAggreement());
        if (isApply == 0) {
            operate = 1;
        } else {
            operate = 2;
        }
        if ("2".equals(aggreementType)) {
            getWarehouseAggreement();
        } else {
            getAggreementPartyA();
        }


    }

    @Click({R.id.layout_e_signature, R.id.layout_e_seal, R.id.btn_ok})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_e_signature:
                // The request codes 1 and 2 are the cases handled in onActivityResult.
                startActivityForResult(new Intent(this, E_SignatureActivity_.class), 1);
                break;
            case R.id.layout_e_seal:
                startActivityForResult(new Intent(this, E_SealActivity_.class), 2);
                break;
            case R.id.btn_ok:
                // Checks run in order and the first failure shows its toast and stops, so an empty
                // legal name is reported even when the other fields are also empty.
                if (tv_b_legal_name.getText().toString().trim().isEmpty()) {
                    ToastUtil.getInstance().showToast("请填写法人姓名");
                    return;
                } else if (tv_b_company_site.getText().toString().trim().isEmpty()) {
                    ToastUtil.getInstance().showToast("请填写公司位置");
                    return;
                } else if (tv_b_company_name.getText().toString().trim().isEmpty()) {
                    ToastUtil.getInstance().showToast("请填写公司名称");
                    return;
                }else if (mSignature_bitBase64 == null || mSignature_bitBase64.isEmpty()){
                    ToastUtil.getInstance().showToast("请进行电子签名");
                    return;
                }else if (mseal_bitBase64 == null || mseal_bitBase64.isEmpty()){
                    ToastUtil.getInstance().showToast("请上传电子公章");
                    return;
                }
                String b_company_name = tv_b_company_name.getText().toString().trim();
                String b_company_site = tv_b_company_site.getText().toString().trim();
                String b_legal_name = tv_b_legal_name.getText().toString().trim();
                mPartyBBean.setLegalPerson(b_legal_name);
                mPartyBBean.setAddress(b_company_site);
                mPartyBBean.setCompany(b_company_name);
                // The signature and seal are already on the bean from onActivityResult, so only
                // party B is added before the submit.
                mSetRentalAgreementBean.setPartyB(mPartyBBean);
                setWarehouseAggreement();
                break;
        }
    }

    /**
     * 获取租赁合约信息（甲方与乙方）
     */
    void getWarehouseAggreement() {
        try {
            // No parameters are sent. If building the body throws, the exception is only printed
            // and no request goes out.
            String bodyJson = JsonUtil.JsonPost(mApplication, "getWarehouseAggreement", null);
            OkHttpUtils.postString().url("http://203.0.113.6:9080/cold/api/V3.6")
                    .content(bodyJson).build().execute(new BaseCallback(), Constants.GET_WAREHOUSE_AGGREEMETN_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取租赁合约甲方信息
     */
    void getAggreementPartyA() {
        try {
            String bodyJson = JsonUtil.JsonPost(mApplication, "getAggreementPartyA", null);
            OkHttpUtils.postString().url("http://203.0.113.6:9080/cold/api/V3.6")
                    .content(bodyJson).build().execute(new BaseCallback(), Constants.GET_AGGREEMENT_PARTY_A_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 申请合约
     */
    void setWarehouseAggreement() {
        try {
            String bodyJson = JsonUtil.JsonPost(mApplication, "setWarehouseAggreement", mSetRentalAgreementBean);
            OkHttpUtils.postString().url("http://203.0.113.6:9080/cold/api/V3.6")
                    .content(bodyJson).build().execute(new BaseCallback(), Constants.SET_WAREHOUSE_AGGREEMENT_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 回调处理
     */
    public class BaseCallback extends StringCallback {
        /**
         * The id is the Constants key given to execute, and it selects which bean the result is
         * parsed into.
         */
        @Override
        public void onResponse(int id, String result) {
            switch (id) {
                case Constants.GET_WAREHOUSE_AGGREEMETN_KEY: {
                    GetRentalAgreementBean jsonbean = JsonUtil.getBean(result, GetRentalAgreementBean.class);
                    // A reply that cannot be parsed or has no head is dropped silently, and so is
                    // any result code other than 1 or 0.
                    if (jsonbean == null || jsonbean.getHead() == null) {
                        //获取失败
                    } else if (jsonbean.getHead().getResult() == 1) {//获取成功
                        if (jsonbean.getBody() != null) {
                            // On success with a body, party A and party B are both assumed
                            // non-null here.
                            tv_a_company_name.setText(jsonbean.getBody().getPartyA().getCompany());
                            tv_a_company_site.setText(jsonbean.getBody().getPartyA().getAddress());
                            tv_a_legal_name.setText(jsonbean.getBody().getPartyA().getLegalPerson());

                            tv_b_company_name.setText(jsonbean.getBody().getPartyB().getCompany());
                            tv_b_company_site.setText(jsonbean.getBody().getPartyB().getAddress());
                            tv_b_legal_name.setText(jsonbean.getBody().getPartyB().getLegalPerson());
                        }

                    } else if (jsonbean.getHead().getResult() == 0) {
                        ToastUtil.getInstance().showToast(jsonbean.getHead().getRepMsg());
                    }
                    break;
                }
                case Constants.GET_AGGREEMENT_PARTY_A_KEY: {
                    // This reply fills only the party A fields; party B stays as the user entered
                    // it.
                    GetAggreementPartyABean jsonbean = JsonUtil.getBean(result, GetAggreementPartyABean.class);
                    if (jsonbean == null || jsonbean.getHead() == null) {
                        //获取失败
                    } else if (jsonbean.getHead().getResult() == 1) {//获取成功
                        if (jsonbean.getBody() != null) {
                            tv_a_company_name.setText(jsonbean.getBody().getCompany());
                            tv_a_company_site.setText(jsonbean.getBody().getAddress());
                            tv_a_legal_name.setText(jsonbean.getBody().getLegalPerson());
                        }

                    } else if (jsonbean.getHead().getResult() == 0) {
                        ToastUtil.getInstance().showToast(jsonbean.getHead().getRepMsg());
                    }
                    break;
                }
                case Constants.SET_WAREHOUSE_AGGREEMENT_KEY: {
                    HeadBean headBean = JsonUtil.getBean(result, HeadBean.class);
                    // Only result 1 moves on to the sign-contract screen, and finish removes this
                    // form from the back stack.
                    if (headBean != null && headBean.getHead() != null && headBean.getHead().getResult() == 1) {
                        startActivity(new Intent(RentalAgreementActivity.this, SignContractActivity_.class));
                        finish();
                    } else if (headBean != null && headBean.getHead() != null) {
                        ToastUtil.getInstance().showToast(headBean.getHead().getRepMsg());
                    }
                    break;
                }
            }
        }

        @Override
        public void onError(Request request, Exception e) {
            ToastUtil.getInstance().showToast("网络请求失败，请稍后重试");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A child screen that returns without data leaves any earlier signature or seal in place.
        if (intent == null) {
            return;
        }
        switch (requestCode) {
            case 1://电子签名
                // If the extra is missing this stores null, and the submit check will then refuse
                // the form.
                mSignature_bitBase64 = intent.getStringExtra("bitBase64");
                mSetRentalAgreementBean.setSignature(mSignature_bitBase64);
                tv_e_signature.setText("已签名");
                break;
            case 2://电子公章
                mseal_bitBase64 = intent.getStringExtra("bitBase64");
                mSetRentalAgreementBean.setSeal(mseal_bitBase64);

                break;
        }
    }
}
