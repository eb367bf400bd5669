/*
 * Shows the user's balance and an amount field, and lets the user top up the account. Once the
 * views are bound it prefills the amount from the optional pay extra and asks the server for the
 * account status, which decides whether the discount entry is visible. Tapping pay checks the
 * amount and phone, asks the server to verify the account, and only on a confirmed result opens
 * RechargePayActivity_ for a result. Both replies arrive in BaseCallBack, told apart by the two
 * Constants request codes.
 */
package com.melsania.cold.activity;

import android.content.Intent;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.melsania.cold.AppContext;
import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.ToolBarHelper;
import com.melsania.cold.bean.jsonbean.BaseBean;
import com.melsania.cold.bean.jsonbean.verifyRechargeAccountBean;
import com.melsania.cold.callback.BaseActivityStringCallback;
import com.melsania.cold.common.Constants;
import com.melsania.cold.utils.CashierInputFilter;
import com.melsania.cold.utils.JsonUtil;
import com.melsania.cold.utils.OkHttpUtils;
import com.melsania.cold.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.json.JSONException;

@EActivity(R.layout.activity_account)
public class AccountActivity extends BaseActivity {

    @ViewById
    EditText et_money;

    /**
     * Optional amount from the caller; when non-empty it fills et_money.
     */
    @Extra
    String pay;
    @App
    AppContext mAppContext;
    @ViewById
    TextView tv_balance;
    @ViewById
    TextView tv_pay;
    @ViewById
    TextView tv_discount;
    /**
     * Balance string from the stored user; it is also passed to RechargeActivity_ as "money".
     */
    String money;

    @Override
    public void onCreateCustomToolBar(ToolBarHelper toolBarHelper) {
        super.onCreateCustomToolBar(toolBarHelper);
        toolBarHelper.getToolBar().setBackgroundColor(getResources().getColor(R.color.color_blue));
        toolBarHelper.getToolBar().setNavigationIcon(R.mipmap.arrows_left_white);

        TextView tv_title = toolBarHelper.getToolBarTitleText();
        tv_title.setTextColor(getResources().getColor(R.color.white));
        tv_title.setText("账户");
        TextView tv_right = toolBarHelper.getToolbarRightText();
        tv_right.setText("账户明细");
        tv_right.setTextColor(getResources().getColor(R.color.white));
        // The right toolbar text opens the bills detail screen with detail set to true.
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mAppContext, BillsDetailActivity_.class);
                intent.putExtra("detail", true);
                startActivity(intent);
            }
        });


        toolBarHelper.getViewbar(true);

    }


    @AfterViews
    void afterViews() {
        money = AppContext.getUser_2().getBalance();
        tv_balance.setText(money);
        // This array replaces any filters the layout set on et_money, so CashierInputFilter is the
        // only one.
        InputFilter[] filters = {new CashierInputFilter()};
        et_money.setFilters(filters);
        if (!TextUtils.isEmpty(pay))
            et_money.setText(pay);

        // Status is requested only after the views exist, since the reply toggles tv_discount.
        judgeUserAccountStatus();
    }

    private void judgeUserAccountStatus() {
        try {
            // Only the method name is sent, with no body; the connect timeout is 1000 * 30 = 30000
            // ms, and any exception is printed and the request skipped.
            String additonParam = JsonUtil.JsonPost(mAppContext,"judgeUserAccountStatus",null);
            OkHttpUtils.postString().url("http://203.0.113.6:9080/cold/api/V3.6").content(additonParam).build().connTimeOut(1000*30).execute(new BaseCallBack(this), Constants.ACTIVITY_POSTTYPE_ONE_KEY);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @Click(R.id.tv_pay)
    void clickPay() {
        String trim = et_money.getText().toString().trim();
        // Rejects empty input and any value that parses to zero, e.g. "0.00" gives 0f.
        if (TextUtils.isEmpty(trim) || Float.parseFloat(trim) == 0f) {
            ToastUtil.getInstance().showToast("充值金额不能为0");
            return;
        }
        // The phone is required because verifyRechargeAccount sends it as the account to check.
        if (TextUtils.isEmpty(AppContext.getUser_2().getTelephone())) {
            ToastUtil.getInstance().showToast("未获取到手机号, 无法充值");
            return;
        }
        verifyRechargeAccount();
    }

    @Click(R.id.tv_discount)
    void clickDiscount() {
        Intent intent = new Intent(mAppContext, RechargeActivity_.class);
        intent.putExtra("money", money);
        startActivity(intent);
    }

    void verifyRechargeAccount() {
        try {
            Map<String, String> body = new HashMap<>();
            body.put("phone", AppContext.getUser_2().getTelephone());
            String additonParam = JsonUtil.JsonPost(mAppContext, "verifyRechargeAccount", body);
            OkHttpUtils.postString().url("http://203.0.113.6:9080/cold/api/V3.6").content(additonParam).build().execute(new BaseCallBack(this), Constants.ACTIVITY_POSTTYPE_TWO_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    private class BaseCallBack extends BaseActivityStringCallback {
        BaseCallBack(BaseActivity activity) {
            super(activity);
        }

        @Override
        public void onResponse(int requestCode, String retval) {
            switch (requestCode) {
                case Constants.ACTIVITY_POSTTYPE_ONE_KEY:
                    HashMap<String, Integer> baseBean = getBean(retval, new TypeReference<BaseBean<HashMap<String, Integer>>>() {
                    });
                    // When getBean yields null, the discount entry keeps its current visibility.
                    if (baseBean == null) { return; }
                    // Status 1 or 2 shows the discount entry; any other value, or a missing key,
                    // hides it.
                    Integer status = baseBean.get("status");
                    if (status != null && (status == 1 || status == 2)) {
                        tv_discount.setVisibility(View.VISIBLE);
                    } else {
                        tv_discount.setVisibility(View.GONE);
                    }
                    break;
                case Constants.ACTIVITY_POSTTYPE_TWO_KEY:
                    verifyRechargeAccountBean verifyRechargeAccountBean = JsonUtil.getBean(retval, verifyRechargeAccountBean.class);
                    // A missing bean or head calls showErrorMessage with null; a head with a
                    // result other than 1, or a missing body, passes that head instead.
                    if (verifyRechargeAccountBean == null || verifyRechargeAccountBean.getHead() == null) {
                        showErrorMessage(null);
                        return;
                    }
                    if (verifyRechargeAccountBean.getHead().getResult() != 1 || verifyRechargeAccountBean.getBody() == null) {
                        showErrorMessage(verifyRechargeAccountBean.getHead());
                        return;
                    }
                    // The body's result arrives as a string and is parsed; only 1 opens the
                    // payment screen.
                    if (Integer.parseInt(verifyRechargeAccountBean.getBody().getResult()) == 1) {
                        Intent intent = new Intent(mAppContext, RechargePayActivity_.class);
                        // The amount is read from et_money when the reply arrives, so an edit made
                        // while waiting is what gets passed on.
                        intent.putExtra("r_money", et_money.getText().toString().trim());
                        intent.putExtra("r_phone", AppContext.getUser_2().getTelephone());
                        intent.putExtra("type", 1);
                        // Started for a result under ACTIVITY_RESULT_RECHARGEACTIVITY_PAY, with
                        // type 1 alongside the amount and phone.
                        startActivityForResult(intent, Constants.ACTIVITY_RESULT_RECHARGEACTIVITY_PAY);
                    } else {
                        ToastUtil.getInstance().showToast("此账户非冷链账户！");
                    }
            }
        }
    }

}
