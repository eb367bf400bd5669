/*
 * Collects two security questions with answers, a new payment password typed twice and an SMS
 * code, checks them on the confirm tap and posts them as a setPayCode request. The send tap first
 * posts a getPayPwdSmsCode request for the shown phone, then starts a 60-second countdown that
 * disables the send label until it ends. Both requests go to the same endpoint through
 * OkHttpUtils, and BaseCallback tells them apart by request code, acting only on 4019. The
 * setOrChange intent extra picks the set (0) or change (1) wording for the toast and the toolbar
 * title.
 */
package com.melsania.cold.activity;

import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.melsania.cold.AppContext;
import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.ToolBarHelper;
import com.melsania.cold.bean.jsonbean.HeadBean;
import com.melsania.cold.bean.jsonbean.SetPayCodeBean;
import com.melsania.cold.callback.StringCallback;
import com.melsania.cold.utils.JsonUtil;
import com.melsania.cold.utils.OkHttpUtils;
import com.melsania.cold.utils.StringUtils;
import com.melsania.cold.utils.ToastUtil;
import com.melsania.cold.utils.Utils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.json.JSONException;

@EActivity(R.layout.activity_about_pay_code)
public class AboutPayCodeActivity extends BaseActivity {


    @ViewById(R.id.bt_true)
    Button bt_true;
    /**
     * 0 means set and 1 means change; the default 2 leaves both the toast and the toolbar title
     * unset.
     */
    private int isSetORChange;
    @ViewById(R.id.et_question)
    EditText et_question;
    @ViewById(R.id.et_answer)
    EditText et_answer;
    @ViewById(R.id.et_question2)
    EditText et_question2;
    @ViewById(R.id.et_answer2)
    EditText et_answer2;

    @ViewById(R.id.et_paycode)
    EditText et_paycode;
    @ViewById(R.id.et_re_paycode)
    EditText et_re_paycode;
    @ViewById(R.id.et_phone_num)
    TextView et_phone_num;
    @ViewById(R.id.et_security_code)
    EditText et_security_code;
    @ViewById(R.id.tv_send)
    TextView tv_send;
    /**
     * Phone passed in the intent; it is shown in et_phone_num and used for the SMS request, while
     * the password request takes the phone from the stored user.
     */
    String phone;
    /**
     * Countdown of the latest SMS send, kept so onDestroy can cancel it.
     */
    private TimeCount timeCount;
    @App
    AppContext mApplication;

    @AfterInject
    void aferInject() {
        // Called from the subclass's init_ before super.onCreate, so the mode is known before the
        // base class sets up and before any view is bound.
        isSetORChange = getIntent().getIntExtra("setOrChange", 2);

    }

    @AfterViews
    void initView() {
        phone = getIntent().getStringExtra("phone");
        Log.e("phone  ", phone);
        et_phone_num.setText(phone);
        bt_true.setText("确定");
        // The button spans four fifths of the screen width, e.g. a 1080 px screen gives 1080 * 4 /
        // 5 = 864 px.
        bt_true.setWidth(Utils.getScreenSize(AboutPayCodeActivity.this).x * 4 / 5);
        if (isSetORChange == 0) {
            ToastUtil.getInstance().showToast("设置支付密码");
        } else if (isSetORChange == 1) {
            ToastUtil.getInstance().showToast("修改支付密码");
        }
    }

    @Override
    public void onCreateCustomToolBar(ToolBarHelper toolBarHelper) {
        if (isSetORChange == 0) {
            toolBarHelper.getToolBarTitleText().setText("设置支付密码");
        } else if (isSetORChange == 1) {
            toolBarHelper.getToolBarTitleText().setText("修改支付密码");
        }
        super.onCreateCustomToolBar(toolBarHelper);
    }

    @Click({R.id.bt_true, R.id.tv_send})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_true:
                // The request bean is filled before validation; if any check below fails, it is
                // simply dropped.
                SetPayCodeBean setPayCodeBean = new SetPayCodeBean();
                SetPayCodeBean.FirstSecurityQBean firstSecurityQBean = new SetPayCodeBean.FirstSecurityQBean();
                firstSecurityQBean.setQuestion(et_question.getText().toString().trim());
                firstSecurityQBean.setAnswer(et_answer.getText().toString().trim());
                setPayCodeBean.setFirstSecurityQ(firstSecurityQBean);
                SetPayCodeBean.SecondSecurityQBean secondSecurityQBean = new SetPayCodeBean.SecondSecurityQBean();
                secondSecurityQBean.setQuestion(et_question2.getText().toString().trim());
                secondSecurityQBean.setAnswer(et_answer2.getText().toString().trim());
                setPayCodeBean.setSecondSecurityQ(secondSecurityQBean);
                // Checks run in field order and stop at the first empty field, so one tap shows at
                // most one toast.
                if (StringUtils.isEmpty(et_question.getText().toString().trim())) {
                    ToastUtil.getInstance().showToast("请输入问题");
                    return;
                } else if (StringUtils.isEmpty(et_answer.getText().toString().trim())) {
                    ToastUtil.getInstance().showToast("请输入答案");
                    return;
                } else if (StringUtils.isEmpty(et_question2.getText().toString().trim())) {
                    ToastUtil.getInstance().showToast("请输入问题");
                    return;
                } else if (StringUtils.isEmpty(et_answer2.getText().toString().trim())) {
                    ToastUtil.getInstance().showToast("请输入答案");
                    return;
                }

                setPayCodeBean.setPayCode(et_paycode.getText().toString().trim());
                setPayCodeBean.setConfirmeCode(et_re_paycode.getText().toString().trim());
                // The phone sent is the logged-in user's number, not the text of et_phone_num,
                // which is only checked for being non-empty below.
                setPayCodeBean.setPhone(AppContext.getUser_2().getTelephone());
                setPayCodeBean.setCode(et_security_code.getText().toString().trim());
                if (StringUtils.isEmpty(et_paycode.getText().toString().trim())) {
                    ToastUtil.getInstance().showToast("请输入密码");
                    return;
                } else if (StringUtils.isEmpty(et_re_paycode.getText().toString().trim())) {
                    ToastUtil.getInstance().showToast("请输入密码");
                    return;
                } else if (!et_re_paycode.getText().toString().trim().equals(et_paycode.getText().toString().trim())) {
                    ToastUtil.getInstance().showToast("两次密码不正确");
                    return;
                } else if (StringUtils.isEmpty(et_phone_num.getText().toString().trim())) {
                    ToastUtil.getInstance().showToast("请输入手机号");
                    return;
                } else if (StringUtils.isEmpty(et_security_code.getText().toString().trim())) {
                    ToastUtil.getInstance().showToast("请输入验证码");
                    return;
                }
                // Reached only when every check passed; the reply returns to BaseCallback under
                // request code 4019.
                setPayCode(setPayCodeBean);
                break;
            case R.id.tv_send:
                if (StringUtils.isEmpty(et_phone_num.getText().toString().trim())) {
                    ToastUtil.getInstance().showToast("请输入正确手机号");
                    return;
                }
                // The countdown starts right after the request is queued, whether or not the SMS
                // send later succeeds.
                setSmsCode(et_phone_num.getText().toString().trim());

                // Sixty seconds with one-second ticks; the field keeps the newest timer.
                timeCount = AboutPayCodeActivity.this.new TimeCount(60 * 1000L, 1000L);
                timeCount.start();
                break;
        }
    }


    @Override
    protected void onDestroy() {
        // Cancelling stops further onTick and onFinish calls, which would otherwise update tv_send
        // after the activity is gone.
        if (timeCount != null) {
            timeCount.cancel();
        }
        super.onDestroy();
    }


    void setPayCode(SetPayCodeBean setPayCodeBean) {
        try {
            // JsonUtil.JsonPost builds the body from the application, the method name and the
            // bean; on JSONException the stack trace is printed and nothing is sent.
            String retval = JsonUtil.JsonPost(mApplication, "setPayCode", setPayCodeBean);
            OkHttpUtils.postString().url("http://203.0.113.6:9080/cold/api/V3.6").content(retval).build().execute(new BaseCallback(), 4019);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    void setSmsCode(String phone) {
        Map<String, String> map = new HashMap<>();
        map.put("telephone", phone);
        map.put("type", String.valueOf(0));
        try {
            String retval = JsonUtil.JsonPost(mApplication, "getPayPwdSmsCode", map);
            // Request code 1 has no case in BaseCallback.onResponse, so its reply is ignored; only
            // a failure shows, through onError.
            OkHttpUtils.postString().url("http://203.0.113.6:9080/cold/api/V3.6").content(retval).build().execute(new BaseCallback(), 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            tv_send.setText("重新验证");
            tv_send.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            // Disabled on every tick, so taps during the countdown do nothing until onFinish
            // re-enables it.
            tv_send.setClickable(false);
            // Shows whole seconds left, truncated: 59400 ms left gives 59400 / 1000 = 59.
            tv_send.setText(millisUntilFinished / 1000 + "秒");
        }
    }

    public class BaseCallback extends StringCallback {

        @Override
        public void onResponse(int requestCode, String retval) {
            switch (requestCode) {
                case 4019:
                    // A null bean or head, or a result other than 1 or 0, gives no feedback at
                    // all.
                    HeadBean headBean = JsonUtil.getBean(retval, HeadBean.class);
                    if (headBean != null && headBean.getHead() != null) {
                        // On success the server's message and a fixed success toast are shown,
                        // then the screen closes.
                        if (headBean.getHead().getResult() == 1) {
                            ToastUtil.getInstance().showToast(headBean.getHead().getRepMsg());
                            ToastUtil.getInstance().showToast("设置密码成功");
                            AboutPayCodeActivity.this.finish();
                        } else if (headBean.getHead().getResult() == 0) {
                            ToastUtil.getInstance().showToast(headBean.getHead().getRepMsg());
                        }
                    }
            }
        }

        private void BaseCallback() {}

        @Override
        public void onError(Request request, Exception e) {
            // One message covers failures of both requests, since no request code is passed here.
            ToastUtil.getInstance().showToast("网络请求失败");
        }
    }
}
