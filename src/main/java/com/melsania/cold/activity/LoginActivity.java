/*
 * Login screen that signs a user in by phone number plus either an SMS code (segment 0) or an
 * invitation code (segment 1). The code button validates the number, asks the server for an SMS
 * and then locks itself for a 60-second countdown. The login button validates the input, rejects
 * numbers in the locally stored ban list and posts the credentials. Every request goes to one
 * endpoint, named by the method given to JsonUtil.JsonPost, and each reply returns to a
 * BaseCallback that dispatches on the request id. A successful login stores the user, requests the
 * chat token, returns RESULT_OK and finishes, and the token reply is saved and used to connect the
 * messaging client.
 */
package com.melsania.cold.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.melsania.cold.AppContext;
import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.SHSegmentControl.SegmentControl;
import com.melsania.cold.bean.UserLogin;
import com.melsania.cold.bean.jsonbean.BodyBean;
import com.melsania.cold.bean.jsonbean.GetRyTokenBean;
import com.melsania.cold.callback.StringCallback;
import com.melsania.cold.common.Constants;
import com.melsania.cold.helper.IMRongHelper;
import com.melsania.cold.utils.JsonUtil;
import com.melsania.cold.utils.Logger;
import com.melsania.cold.utils.OkHttpUtils;
import com.melsania.cold.utils.SharePreferenceUtils;
import com.melsania.cold.utils.StringUtils;
import com.melsania.cold.utils.ToastUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.json.JSONException;

@EActivity(R.layout.activity_login)
public class LoginActivity extends BaseActivity {
    @ViewById(R.id.iv_cloud1)
    ImageView iv_cloud1;
    @ViewById(R.id.iv_cloud2)
    ImageView iv_cloud2;
    @ViewById(R.id.iv_cloud3)
    ImageView iv_cloud3;
    @ViewById(R.id.iv_cloud4)
    ImageView iv_cloud4;
    @ViewById(R.id.iv_cloud5)
    ImageView iv_cloud5;
    @ViewById(R.id.iv_cloud6)
    ImageView iv_cloud6;
    @ViewById(R.id.tv_identify_code)
    TextView tv_identify_code;
    @ViewById(R.id.et_mobile)
    EditText et_mobile;
    @ViewById(R.id.et_nvitation)
    EditText et_nvitation;
    @ViewById(R.id.iv_nvitation)
    ImageView iv_nvitation;
    @ViewById(R.id.cb)
    CheckBox cb;
    @ViewById(R.id.segment_control)
    SegmentControl segment_control;
    @ViewById(R.id.sld_cloudren)
    SimpleDraweeView sld_cloudren;
    @App
    AppContext mApplication;
    /**
     * indexall picks which empty-input toast to show and type is the login mode sent to the
     * server; both start at 0 (SMS code) and the segment listener updates them together.
     */
    private int indexall;
    private int type = 0;
    /**
     * Countdown for the SMS button, held in a field so onDestroy can cancel it.
     */
    private TimeCount time;

    @Override
    public void onDestroy() {
        // Cancelling before super stops any further onTick from updating a destroyed screen.
        if (time != null) time.cancel();
        super.onDestroy();
    }

    @AfterViews
    void initViews() {
        //切换时的回调监听
        segment_control.setOnSegmentControlClickListener(new SegmentControl.OnSegmentControlClickListener() {

            @Override
            public void onSegmentControlClick(int index) {
                Logger.e("onSegmentControlClick: index = " + index);
                // An index other than 0 or 1 changes only indexall, leaving type, the icon and the
                // hint as they were.
                indexall = index;
                if (index == 0) {
                    type = 0;
                    //验证码
                    iv_nvitation.setBackgroundResource(R.mipmap.denglu_yanzhengma);
                    tv_identify_code.setVisibility(View.VISIBLE);
                    et_nvitation.setHint("请输入验证码");
                } else if (index == 1) {
                    type = 1;
                    //邀请码
                    iv_nvitation.setBackgroundResource(R.mipmap.denglu_yaoqingma);
                    tv_identify_code.setVisibility(View.GONE);
                    et_nvitation.setHint("请输入邀请码");
                }
            }
        });
        Animation translate = AnimationUtils.loadAnimation(this, R.anim.logindonghua);
        // One Animation object is started on all six cloud views so they move in step; the
        // listener set below restarts it each time it ends.
        Animation translate2 = AnimationUtils.loadAnimation(mApplication, R.anim.logindonghua2);
        iv_cloud1.startAnimation(translate2);
        iv_cloud2.startAnimation(translate2);
        iv_cloud3.startAnimation(translate2);
        iv_cloud4.startAnimation(translate2);
        iv_cloud5.startAnimation(translate2);
        iv_cloud6.startAnimation(translate2);
        translate2.setAnimationListener(new ReStartAnimationListener());
    }

    @Override
    protected boolean isLoadToolbar() {
        return false;
    }

    @Click({R.id.tv_identify_code, R.id.tv_yinsi, R.id.tv_recharge_agreement, R.id.tv_sdk, R.id.btn_login})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_identify_code:
                // Both buttons require the agreement box first; the code button then needs a
                // non-empty number that passes StringUtils.isPhoneNum.
                if (!cb.isChecked()) {
                    ToastUtil.getInstance().showToast("请阅读并同意使用协议与隐私政策");
                    return;
                }
                if (StringUtils.isEmpty(et_mobile.getText().toString().trim())) {
                    ToastUtil.getInstance().showToast("请输入手机号码");
                    return;
                }
                if (!StringUtils.isPhoneNum(et_mobile.getText().toString().trim())) {
                    ToastUtil.getInstance().showToast("请输入正确的手机号码");
                    return;
                }
                getSmsCode(et_mobile.getText().toString().trim());
                // 60000 ms in 1000 ms steps: the label counts down and the button stays
                // unclickable until onFinish. The countdown starts as soon as the request is sent,
                // whatever the reply.
                time = new TimeCount(60000, 1000);
                time.start();
                break;

            case R.id.tv_yinsi://隐私政策
                Intent intent = new Intent(LoginActivity.this, WebViewShowActivity.class);
                intent.putExtra("url", "http://203.0.113.10:9080/cold/privacy");
                startActivity(intent);
                break;
            case R.id.tv_recharge_agreement://使用协议
                Intent intent_shiyong = new Intent(LoginActivity.this, WebViewShowActivity.class);
                intent_shiyong.putExtra("url", "http://203.0.113.10:9080/cold/register");
                startActivity(intent_shiyong);
                break;

            case R.id.tv_sdk://第三方SDK说明
                Intent intent_sdk = new Intent(LoginActivity.this, WebViewShowActivity.class);
                intent_sdk.putExtra("url", "http://203.0.113.10:9080/cold/thirdPart");
                startActivity(intent_sdk);
                break;
            case R.id.btn_login:
                if (!cb.isChecked()) {
                    ToastUtil.getInstance().showToast("请阅读并同意使用协议与隐私政策");
                    return;
                }
                String userPhone = et_mobile.getText().toString().trim();
                if (StringUtils.isEmpty(userPhone)) {
                    ToastUtil.getInstance().showToast("请输入手机号码");
                    return;
                }
                // For an empty code field, the toast text follows indexall: 0 asks for the SMS
                // code and 1 for the invitation code.
                if (StringUtils.isEmpty(et_nvitation.getText().toString().trim())) {
                    if (indexall == 0) {
                        ToastUtil.getInstance().showToast("请输入验证码");

                    } else if (indexall == 1) {
                        ToastUtil.getInstance().showToast("请输入邀请码");
                    }
                    return;
                }
                // Exact string match against the trimmed phone, and a null list skips the check;
                // if the list holds the number typed here, login stops with the account-cancelled
                // toast and no request is sent.
                List<String> banUserList = SharePreferenceUtils.getBanUserList(mApplication);
                if (banUserList != null) {
                    for (String phone : banUserList) {
                        if (TextUtils.equals(userPhone, phone)) {
                            ToastUtil.getInstance().showToast("该账号已注销，若要重新登录请联系管理员。");
                            return;
                        }
                    }
                }
                userLogin(userPhone, et_nvitation.getText().toString().trim());
                break;
        }
    }

    /*验证码*/
    void getSmsCode(String telephone) {
        try {
            //请求获取短信验证码
            Map<String, Object> jsonMap = new HashMap<>();
            jsonMap.put("telephone", telephone);
            // JsonPost wraps the parameters with the method name getSmsCode; the reply is routed
            // back through LOGIN_VERIFICATION_CODE.
            String obj = JsonUtil.JsonPost(mApplication, "getSmsCode", jsonMap);
            String url = "http://203.0.113.10:9080/cold/api/V3.6";

            OkHttpUtils.postString().url(url).content(obj).build().execute(new BaseCallback(), Constants.LOGIN_VERIFICATION_CODE);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /*用户登录*/
    void userLogin(String telephone, String code) {
        try {
            /**
             * 1、验证码登录 0 2、邀请码登录 1
             */
            //请求登录操作
            Map<String, Object> jsonMap = new HashMap<>();
            jsonMap.put("telephone", telephone);
            jsonMap.put("code", code);
            // type is sent as the string "0" or "1", taken from the segment choice.
            jsonMap.put("type", type + "");
            String obj = JsonUtil.JsonPost(mApplication, "userLogin", jsonMap);
            String url = "http://203.0.113.10:9080/cold/api/V3.6";

            // Only login raises the connect timeout to 30 s and passes true, so a loading
            // indicator covers the whole request.
            OkHttpUtils.postString().url(url).content(obj).build().connTimeOut(30000)
                    .execute(new BaseCallback(true), Constants.LOGIN_VERIFICATION_USERLOGIN);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /*获取融云token*/
    void getRYToken() {
        try {
            Map<String, Object> jsonMap = new HashMap<>();
            // Needs the user stored by AppContext.setUser, which the login reply sets just before
            // calling this.
            jsonMap.put("targetId", AppContext.getUser_2().getUserId());
            String obj = JsonUtil.JsonPost(mApplication, "getRYToken", jsonMap);
            String url = "http://203.0.113.10:9080/cold/api/V3.6";
            OkHttpUtils.postString().url(url).content(obj).build().execute(new BaseCallback(), Constants.GET_RY_TOKEN);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public class BaseCallback extends StringCallback {
        /**
         * When true, a loading indicator is shown in onBefore and dismissed in onAfter; the
         * no-argument constructor leaves it false.
         */
        private boolean showLoading;

        public BaseCallback() {
        }

        public BaseCallback(boolean showLoading) {
            this.showLoading = showLoading;
        }

        @Override
        public void onBefore(Request request) {
            super.onBefore(request);
            if (showLoading) showLoading();
        }

        @Override
        public void onAfter() {
            super.onAfter();
            if (showLoading) dismissLoading();
        }

        @Override
        public void onResponse(int id, String response) {
            // Each request id maps to one reply shape. In each case result 1 means success and 0
            // failure, and a missing bean or head ends handling without a message.
            switch (id) {
                case Constants.LOGIN_VERIFICATION_CODE:
                    BodyBean bean = JsonUtil.getBean(response, BodyBean.class);
                    if (bean == null || bean.getHead() == null) return;
                    // Both results show the server's message; any other result value shows
                    // nothing.
                    if (bean.getHead().getResult() == 1) {
                        ToastUtil.getInstance().showToast(bean.getHead().getRepMsg());
                    } else if (bean.getHead().getResult() == 0) {
                        ToastUtil.getInstance().showToast(bean.getHead().getRepMsg());
                    }
                    break;
                case Constants.LOGIN_VERIFICATION_USERLOGIN:
                    UserLogin loginBean = JsonUtil.getBean(response, UserLogin.class);
                    if (loginBean == null || loginBean.getHead() == null) return;
                    if (loginBean.getHead().getResult() == 1) {
                        // A success without a body does nothing and leaves the user on this
                        // screen. Otherwise the user is stored before getRYToken, which reads the
                        // user id from it; the token reply arrives through this callback even
                        // after finish.
                        if (loginBean.getBody() != null) {
                            //用户信息
                            AppContext.setUser(loginBean.getBody());
                            ToastUtil.getInstance().showToast(loginBean.getHead().getRepMsg());
                            getRYToken();
                            setResult(RESULT_OK, new Intent());
                            finish();
                        }
                    } else if (loginBean.getHead().getResult() == 0) {
                        ToastUtil.getInstance().showToast(loginBean.getHead().getRepMsg());
                    }
                    break;
                case Constants.GET_RY_TOKEN:
                    //获取融云token
                    GetRyTokenBean getRyTokenBean = JsonUtil.getBean(response, GetRyTokenBean.class);
                    if (getRyTokenBean == null || getRyTokenBean.getHead() == null)
                        return;
                    if (getRyTokenBean.getHead().getResult() == 1) {
                        if (getRyTokenBean.getBody() == null) return;
                        String token = getRyTokenBean.getBody().getToken();
                        // The token goes into the in-memory user and into preferences under
                        // user_login_token_key before the connection is opened.
                        AppContext.getUser_2().setImtoken(token);
                        SharePreferenceUtils.putString(LoginActivity.this,
                                "user_login_token_key", token);
                        // 融云连接
                        IMRongHelper.connectRongIM(mApplication);
                    } else if (getRyTokenBean.getHead().getResult() == 0) {
                        ToastUtil.getInstance().showToast(getRyTokenBean.getHead().getRepMsg());
                    }
                    break;

                default:
                    break;
            }
        }
    }

    /* 定义一个倒计时的内部类 */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            // Makes the button usable again once the 60 s run out, so a new code can be requested.
            tv_identify_code.setText("重新验证");
            tv_identify_code.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            tv_identify_code.setClickable(false);
            // Shows whole seconds left by integer division, so 59999 ms displays as 59秒.
            tv_identify_code.setText(millisUntilFinished / 1000 + "秒");
        }
    }

    @AfterInject
    void afterInject() {

    }

    private class ReStartAnimationListener implements Animation.AnimationListener {

        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // Resets and restarts the finished animation with a fresh listener, so the clouds loop
            // for as long as the screen runs.
            animation.reset();
            animation.setAnimationListener(new ReStartAnimationListener());
            animation.start();//开始动画
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    }
}
