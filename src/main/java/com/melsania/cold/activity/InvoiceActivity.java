/*
 * Shows the invoice menu and routes to the screens for creating an invoice, viewing past invoices
 * and editing the user's invoice details. After the views are bound it posts a refreshProfileInfo
 * request, and the reply sets the invoice field. onClick reads that field to decide whether the
 * details entry first shows a prompt dialog.
 */
package com.melsania.cold.activity;

import android.content.Intent;
import android.view.View;

import com.melsania.cold.AppContext;
import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.ToolBarHelper;
import com.melsania.cold.Views.dialog.OkAndCancleDialog;
import com.melsania.cold.bean.jsonbean.GetRefreshHeadBean;
import com.melsania.cold.callback.StringCallback;
import com.melsania.cold.common.Constants;
import com.melsania.cold.utils.JsonUtil;
import com.melsania.cold.utils.OkHttpUtils;

import okhttp3.Request;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.json.JSONException;

@EActivity(R.layout.activity_invoice)
public class InvoiceActivity extends BaseActivity {
    @App
    AppContext mApplication;
    /**
     * Stays 0 until a successful reply sets it to the server value; a network error sets it to -1.
     */
    int invoice;

    @AfterViews
    void initViews() {
        setRefreshInfo();
    }

    @AfterInject
    void afterInject(){

    }

    @Override
    public void onCreateCustomToolBar(ToolBarHelper toolbar) {
        super.onCreateCustomToolBar(toolbar);
        toolbar.getToolBarTitleText().setText("发票信息");
    }

    @Click(value = {R.id.rl_invoice, R.id.rl_History_invoice, R.id.rl_My_invoice_information})
    public void onClick(View v) {
        switch (v.getId()) {
            //新建发票
            case R.id.rl_invoice:
                // The intent is built from the application context, but startActivity is called on
                // this activity.
                startActivity(new Intent(mApplication, CreateInvoiceActivity_.class));
                break;
            case R.id.rl_History_invoice:
                startActivity(new Intent(mApplication, HistoryInvoiceActivity_.class));
                break;
            case R.id.rl_My_invoice_information:
                // Invoice 0, the default before the reply arrives or the value the server sent,
                // shows a dialog whose positive button opens the details screen and dismisses the
                // dialog. Any other value, including -1 after a failed request, opens the details
                // screen directly.
                if(invoice == 0){
                    final OkAndCancleDialog exitDialog = new OkAndCancleDialog(this);
                    exitDialog.setMessage("您好没有设置发票信息\n快去设置吧！");
                    exitDialog.show();
                    exitDialog.setOnPositiveListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(new Intent(mApplication, MyInvoiceInformationActivity_.class));
                            exitDialog.dismiss();
                        }
                    });
                }else {
                    startActivity(new Intent(mApplication, MyInvoiceInformationActivity_.class));
                }

                break;
            default:
                break;
        }
    }

    /**
     * Posts the refreshProfileInfo body built by JsonUtil, tagged GET_GETREFRESH_INFO_KEY so
     * onResponse can match it. A JSONException only prints the trace and leaves invoice at 0.
     */
    void setRefreshInfo() {
        try {
            String json = JsonUtil.JsonPost(mApplication, "refreshProfileInfo", null);
            OkHttpUtils.postString()
                    .url("http://203.0.113.6:9080/cold/api/V3.6")
                    .content(json)
                    .build()
                    .execute(new BaseCallback(),Constants.GET_GETREFRESH_INFO_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles the profile refresh reply and keeps only the invoice value from it.
     */
    public class BaseCallback extends StringCallback {

        @Override
        public void onError(Request request, Exception e) {
            invoice = -1;
        }

        /**
         * Because it declares a return type, Java treats this as an ordinary method, not a
         * constructor, and the class keeps its default constructor.
         */
        public void BaseCallback() {
        }

        @Override
        public void onResponse(int t, String response) {
            // Only a tagged reply with result 1 and a body updates invoice; anything else leaves
            // the previous value.
            if(t==Constants.GET_GETREFRESH_INFO_KEY) {
                GetRefreshHeadBean loadingBean = JsonUtil.getBean(response, GetRefreshHeadBean.class);
                if (loadingBean != null) {
                    if (loadingBean.getHead() != null) {
                        if (loadingBean.getHead().getResult() == 1) {
                            if (loadingBean.getBody() != null) {
                                invoice = loadingBean.getBody().getInvoice();
                            }
                        }
                    }
                }
            }

        }
    }
}
