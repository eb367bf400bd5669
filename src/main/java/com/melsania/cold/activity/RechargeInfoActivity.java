/*
 * Shows the details of one recharge record. Once the views are ready, it reads the record id from
 * the launching intent's extras, posts getRechargeAmountDetail for that id, and fills the method,
 * amount, date, order and account labels from the reply. The reply body is itself JSON text, which
 * is parsed a second time into a Map to read those keys.
 */
package com.melsania.cold.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.melsania.cold.AppContext;
import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.ToolBarHelper;
import com.melsania.cold.bean.jsonbean.BodyBean;
import com.melsania.cold.callback.StringCallback;
import com.melsania.cold.common.Constants;
import com.melsania.cold.utils.JsonUtil;
import com.melsania.cold.utils.OkHttpUtils;
import com.melsania.cold.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.json.JSONException;

@EActivity(R.layout.activity_recharge_info)
public class RechargeInfoActivity extends BaseActivity {

    @App
    AppContext appContext;

    @ViewById
    TextView tv_method;
    @ViewById
    TextView tv_amount;
    @ViewById
    TextView tv_date;
    @ViewById
    TextView tv_order;
    @ViewById
    TextView tv_account;
    String id;//充值单ID
    int mType;
    String rentMethod;
    String OrderID;
    Bundle bundle;

    @Override
    public void onCreateCustomToolBar(ToolBarHelper toolBarHelper) {
        super.onCreateCustomToolBar(toolBarHelper);
        toolBarHelper.getToolBarTitleText().setText("充值信息");
    }

    @AfterViews
    void init() {
        // Reads the values the launching screen put in its extras; id is the only one passed to
        // the request below.
        bundle = getIntent().getExtras();
        id = bundle.getString("id");
        rentMethod = bundle.getString("rentMethod");
        OrderID = bundle.getString("OrderID");
        mType = bundle.getInt("mType");

        getRechargeAmountDetail(id);

    }

    void getRechargeAmountDetail(String id) {
        try {
            Map<String, String> paramData = new HashMap<>();
            paramData.put("Id", id);

            String postString = JsonUtil.JsonPost(appContext, "getRechargeAmountDetail", paramData);
            // Tagged with ACTIVITY_POSTTYPE_ONE_KEY so that BaseCallback can route the reply;
            // 30000 is given as the connection timeout.
            OkHttpUtils.postString().url("http://203.0.113.1:9080/cold/api/V3.6")
                    .content(postString)
                    .build().connTimeOut(30000)
                    .execute(new BaseCallback(), Constants.ACTIVITY_POSTTYPE_ONE_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public class BaseCallback extends StringCallback {
        @Override
        public void onError(Request request, Exception e) {
        }

        @Override
        @SuppressLint("SetTextI18n")
        public void onResponse(int id, String response) {
            switch (id) {
                case Constants.ACTIVITY_POSTTYPE_ONE_KEY:
                    BodyBean bean = JsonUtil.getBean(response, BodyBean.class);
                    if (bean != null && bean.getHead() != null) {
                        if (bean.getHead().getResult() == 1) {
                            // fastjson turns the body text into a map whose values keep their JSON
                            // types.
                            Map map = JSON.parseObject(bean.getBody(), Map.class);
                            // The cast unboxes the value, so method must arrive as a JSON integer.
                            // Values other than 1, 2 and 3 leave tv_method as it was.
                            int method = (int) map.get("method");
                            switch (method) {
                                // 支付方式 1 支付宝 2 微信 3 银联
                                case 1:
                                    tv_method.setText("支付宝");
                                    break;
                                case 2:
                                    tv_method.setText("微信");
                                    break;
                                case 3:
                                    tv_method.setText("银联");
                                    break;
                            }
                            // Joining each value with an empty string turns it into text whatever
                            // type it came in as.
                            tv_amount.setText(map.get("amount")+"");
                            tv_date.setText(map.get("date")+"");
                            tv_order.setText(map.get("order")+"");
                            tv_account.setText(map.get("account")+"");
                        } else if (bean.getHead().getResult() == 0) {
                            ToastUtil.getInstance().showToast(bean.getHead().getRepMsg());
                        }
                    }
                    break;
            }
        }
    }
}
