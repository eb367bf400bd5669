/*
 * Startup screen that chooses the next screen while loading data in the background. On first use
 * it shows an agreement dialog; after acceptance, or straight away when no dialog is needed,
 * onGranted sends requests for the launch ad, the warehouse list and, for a stored user, the user
 * info, and starts a five-second countdown. All responses go to BaseCallback, keyed by request id.
 * The getPolicy and getUserInfo flags let a failed ad request end the screen early once the user
 * flow is done. Otherwise the countdown's end or a tap on the skip label calls gotoStart, whose
 * guard lets only one call open either the welcome or the main screen.
 */
package com.melsania.cold.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.bumptech.glide.Glide;
import com.melsania.cold.AppContext;
import com.melsania.cold.BaseActivity;
import com.melsania.cold.MainActivity_;
import com.melsania.cold.R;
import com.melsania.cold.bean.CityModelBean;
import com.melsania.cold.bean.UserLogin;
import com.melsania.cold.bean.WarehouseInfoBean;
import com.melsania.cold.bean.jsonbean.BaseBean;
import com.melsania.cold.bean.jsonbean.GetPolicyBean;
import com.melsania.cold.bean.jsonbean.GetRyTokenBean;
import com.melsania.cold.callback.StringCallback;
import com.melsania.cold.common.Constants;
import com.melsania.cold.database.DBHelper;
import com.melsania.cold.helper.IMRongHelper;
import com.melsania.cold.utils.CommonUtils;
import com.melsania.cold.utils.FileUtils;
import com.melsania.cold.utils.JsonUtil;
import com.melsania.cold.utils.Logger;
import com.melsania.cold.utils.OkHttpUtils;
import com.melsania.cold.utils.SharePreferenceUtils;
import com.melsania.cold.utils.ToastUtil;
import com.melsania.cold.utils.permissions.PermissionsResultListener;
import com.melsania.cold.utils.timer.CountTimer;

import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Request;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.json.JSONException;

/**
 * The layout is set from the annotation, and afterViews runs once the views are bound.
 */
@EActivity(R.layout.activity_app_start)
public class AppStartActivity extends BaseActivity implements CountTimer.CountCallBack , PermissionsResultListener{

    @App
    AppContext mApplication;

    /**
     * Created in onGranted and cancelled in onDestroy, onFinish, the skip tap and each early-exit
     * path, so it cannot navigate a second time.
     */
    private CountTimer myCount;
    @ViewById
    ImageView img_web;
    @ViewById
    TextView tv_end_time;
    /**
     * Set by the first gotoStart call; later calls from the timer, taps or callbacks return
     * without starting another screen.
     */
    private boolean isGoToStart;
    /**
     * Set only after a successful ad response, so taps on the ad image do nothing until then.
     */
    String webUrl;

    /**
     * Set true when no user is stored, when user info fails, or when the token response arrives
     * with any result.
     */
    private boolean getUserInfo;//用户信息流程是否已结束
    /**
     * Set true only when the ad response is missing or unsuccessful; on success it stays false and
     * the screen waits for the timer or a skip tap.
     */
    private boolean getPolicy;//启动广告是否获取失败

    @Override
    protected boolean isLoadToolbar() {
        return false;
    }

    @AfterViews
    void afterViews() {
        // When the dialog is shown, initSDK runs only after the user accepts; otherwise the flow
        // continues at once.
        if (SharePreferenceUtils.isShowAgreement(this)) { //显示同意协议
            showAgreementDialog();
        } else {
            checkPermission();
        }
    }


    private void showAgreementDialog() {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_agreement, null);
        TextView tvHint = dialogView.findViewById(R.id.tv_hint);
        CheckBox cb = dialogView.findViewById(R.id.cb);
        TextView tvOk = dialogView.findViewById(R.id.tv_ok);
        TextView tvCancel = dialogView.findViewById(R.id.tv_cancel);
        // Not cancelable, so back or an outside tap cannot close it; the user has to accept or
        // cancel.
        AlertDialog dialog = new AlertDialog.Builder(this).setView(dialogView).setCancelable(false).show();

        //文字
        tvHint.setMovementMethod(LinkMovementMethod.getInstance());
        SpannableStringBuilder spStr = new SpannableStringBuilder();
        spStr.append("欢迎您使用蓝湾物流APP的服务！\n" +
                "\n" +
                "为使用蓝湾物流APP的服务，您应当阅读并同意");
        // Each link's start offset is taken before its title is appended and its end is the length
        // afterwards, e.g. a 10-character title appended at offset N gives the span [N, N+10).
        int agreementStart = spStr.length();
        spStr.append("《蓝湾物流使用协议》");
        spStr.setSpan(new UrlSpan(mApplication, "http://203.0.113.10:9080/cold/register"), agreementStart, spStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spStr.append("、");
        int privacyStart = spStr.length();
        spStr.append("《蓝湾物流隐私政策》");
        spStr.setSpan(new UrlSpan(mApplication, "http://203.0.113.10:9080/cold/privacy"), privacyStart, spStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spStr.append("、");
        int thirdPartStart = spStr.length();
        spStr.append("《第三方SDK类服务商目录》");
        spStr.setSpan(new UrlSpan(mApplication, "http://203.0.113.10:9080/cold/thirdPart"), thirdPartStart, spStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spStr.append("。前述协议是用户与蓝湾物流APP之间的协议，请您务必审慎阅读，充分理解各条款后再点击同意及使用蓝湾物流的服务。");
        tvHint.setText(spStr);

        // Changes the button look only; acceptance is checked again in the click handler.
        cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                tvOk.setBackgroundResource(isChecked ? R.drawable.button_round_darkblue_bg : R.drawable.button_round_graywhite_bg);
            }
        });

        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An unchecked box shows a toast and leaves the dialog open.
                if (!cb.isChecked()) {
                    Toast.makeText(AppStartActivity.this, "请阅读并同意使用协议与隐私政策", Toast.LENGTH_SHORT).show();
                } else {
                    dialog.dismiss();
                    // Saving the flag first means later launches skip the dialog; the SDK is then
                    // initialised before the startup requests go out.
                    SharePreferenceUtils.setShowAgreement(mApplication, false);
                    AppContext.getInstance().initSDK();
                    checkPermission();

                }
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling closes the app screen without saving the flag, so the dialog appears
                // again on the next launch.
                dialog.dismiss();
                finish();
            }
        });
    }

    private void checkPermission() {
        // Goes straight to onGranted without requesting anything.
        onGranted();
    }


    @Override
    public void onGranted() {

        //获取启动广告
        getPolicy();

        //后台刷新仓库列表
        getWarehouseInfo();

        // With no stored user, the user flow counts as done, so a failed ad response can leave
        // right away.
        if (AppContext.getUser_2() != null) {
            //后台刷新用户信息
            getUserInfo();
        } else {
            getUserInfo = true;//用户没有登录则不做登录判断直接进行定时
        }

        // 5000 ms in total with a tick every 1000 ms; onTick updates the skip label and onFinish
        // navigates.
        myCount = new CountTimer(5000, 1000, this);
        myCount.start();

    }



    @Override
    public void onDenied(String permissions) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Cancelled so the timer cannot call onFinish and start another screen after this activity
        // is destroyed.
        if (myCount != null) {
            myCount.cancel();
        }
        super.onDestroy();
    }



    @Override
    public void onFinish() { // 结束的时候调用
        if (myCount != null) {
            myCount.cancel();
        }
        gotoStart();

    }

    @Override
    public void onTick(int millisUntilFinished) { // 每隔countDownInterval秒调用
        // Shows the value CountTimer passes, formatted as an integer inside the skip label.
        tv_end_time.setText(String.format(Locale.getDefault(), "跳过%ds", millisUntilFinished));
    }

    /**
     * 检查城市列表数据是否是最新的，若不是则从xml中读取并解析,,,已经过期（未使用）
     */
    @Background
    void checkCityModelData(){
        DBHelper dbHelper = DBHelper.getInstance(AppContext.getInstance());
        long rows = dbHelper.queryCityNumber();
        Logger.e("CityModel1:"+rows);
        if (rows < 3351) {
            InputStream is = null;
            try {
                is = AppContext.getInstance().getClass().getClassLoader().getResourceAsStream("assets/address.xml");
                List<CityModelBean> cityModelBeans = CommonUtils.readXML(is);
                if (cityModelBeans != null && cityModelBeans.size() == 3351) {
                    dbHelper.deleteAllCityModel();
                    dbHelper.saveCityModels(cityModelBeans);
                }

            } finally {
                FileUtils.closeIO(is);
            }
        }
        Logger.e("CityModel:"+DBHelper.getInstance(this).queryCityNumber());

    }


    @Background
    void getPolicy() {
        try {
            // JsonPost builds the request body for the named method; the reply is handled by
            // BaseCallback under the APPSTARTACCTIVITY_KEY id.
            String text = JsonUtil.JsonPost(mApplication, "getPolicy", null);
            OkHttpUtils.postString().url("http://203.0.113.10:9080/cold/api/V3.6").content(text).build().execute(new BaseCallback(), Constants.APPSTARTACCTIVITY_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void getWarehouseInfo() {
        try {
            String text = JsonUtil.JsonPost(mApplication, "getMeiXianEnableWarehouse", null);
            OkHttpUtils.postString().url("http://203.0.113.10:9080/cold/api/V3.6").content(text).build().execute(new BaseCallback(), Constants.ACTIVITY_POSTTYPE_ONE_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Background
    void getRYToken() {
        try {
            Map<String, String> params = new HashMap<>();
            // Runs only after a successful user-info reply has stored the user, so getUser_2() is
            // expected to be set here.
            params.put("targetId", AppContext.getUser_2().getUserId());
            String text = JsonUtil.JsonPost(mApplication, "getRYToken", params);

            OkHttpUtils.postString().url("http://203.0.113.10:9080/cold/api/V3.6").content(text).build().execute(new BaseCallback(), Constants.GET_RY_TOKEN);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Background
    void getUserInfo() {
        try {
            String text = JsonUtil.JsonPost(mApplication, "getUserInfo", null);
            OkHttpUtils.postString().url("http://203.0.113.10:9080/cold/api/V3.6").content(text).build().execute(new BaseCallback(), Constants.GETUSERINFORMATION);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 判断进入主界面
     */
    void gotoStart() {

        // The lock together with isGoToStart makes sure only one caller navigates, even when the
        // timer, the skip tap and the callbacks overlap.
        synchronized (AppStartActivity_.class) {
            if (isGoToStart){
                return;
            }
            isGoToStart = true;

            SharedPreferences FirstPreferences = AppStartActivity.this.getSharedPreferences("config", Context.MODE_PRIVATE);
            // The default true sends an install with no stored flag to the welcome screen; this
            // method never writes the key.
            Boolean isFirstRun = FirstPreferences.getBoolean("isFirstRun", true);
            if (isFirstRun) {
                startActivity(new Intent(AppStartActivity.this, WellcomeActivity.class));
                finish();
            } else {
                startActivity(new Intent(AppStartActivity.this, MainActivity_.class));
                finish();
            }

        }

    }

    /**
     * The imageView id is registered but has no case below, so taps on it do nothing.
     */
    @Click({R.id.tv_end_time, R.id.img_web,R.id.imageView})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_end_time:
                //倒计时点击
                if (myCount != null) {
                    myCount.cancel();
                }
                gotoStart();
                break;
            case R.id.img_web:
                //跳转到广告页
                if (webUrl != null) {
                    Intent intent = new Intent(this, WebViewShowActivity.class);
                    intent.putExtra("url", webUrl);
                    // Tells the web screen that it was opened from startup.
                    intent.putExtra("fromAppStart", true);
                    startActivity(intent);
                }
                break;
        }
    }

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
        public void onResponse(int id,String response) {
            // The id given to execute() selects the branch, so each request's id constant must
            // match its case here.
            switch (id) {
                case Constants.ACTIVITY_POSTTYPE_ONE_KEY://刷新仓库列表
                    List<WarehouseInfoBean> bean = getBean(response, new TypeReference<BaseBean<List<WarehouseInfoBean>>>() {
                    });
                    // A null result leaves the stored warehouse list unchanged.
                    if(bean != null){
                        AppContext.setWarehouseList(bean);
                    }
                    break;
                case Constants.APPSTARTACCTIVITY_KEY:
                    /*动态判断屏幕高宽*/
                    Resources resources = AppStartActivity.this.getResources();
                    DisplayMetrics dm = resources.getDisplayMetrics();
                    int height = dm.heightPixels;
                    int width = dm.widthPixels;
                    GetPolicyBean getPolicyBean = JsonUtil.getBean(response, GetPolicyBean.class);
                    if (getPolicyBean != null && getPolicyBean.getHead() != null &&
                            getPolicyBean.getBody() != null && getPolicyBean.getHead().getResult() == 1) {
                        Glide.with(AppStartActivity.this)
                                .load(getPolicyBean.getBody().getLanchAd().getPic()).override(width, height).
                                into(img_web);
                        webUrl = getPolicyBean.getBody().getLanchAd().getLinkUrl();
                    } else {
                        // Records the failure and leaves early only if the user flow has already
                        // finished; otherwise the user-info or token branch checks getPolicy when
                        // it completes. For example, with no stored user a failed ad exits at
                        // once, without waiting five seconds.
                        getPolicy = true;
                        if(getUserInfo){

                            if (myCount != null) {
                                myCount.cancel();
                            }

                            gotoStart();
                        }
                    }
                    break;
                case Constants.GETUSERINFORMATION:
                    UserLogin userInfo = JsonUtil.getBean(response, UserLogin.class);
                    Logger.e("TAG", "----------------response:"+ JSON.toJSONString(userInfo));
                    if (userInfo != null && userInfo.getHead() != null &&
                            userInfo.getBody() != null && userInfo.getHead().getResult() == 1) {
                        // On success the user is stored and the token is requested; the early exit
                        // waits for the token reply.
                        AppContext.setUser(userInfo.getBody());
                        //用户信息请求成功，请求融云token
                        getRYToken();
                    } else {
                        // A failed user-info reply also counts as the user flow being done, and
                        // the server message is shown when a head is present.
                        getUserInfo = true;
                        if (getPolicy) {

                            if (myCount != null) {
                                myCount.cancel();
                            }

                            gotoStart();
                        }
                        if(userInfo != null && userInfo.getHead() != null){
                            ToastUtil.getInstance().showToast(userInfo.getHead().getRepMsg());
                        }
                    }
                    break;
                case Constants.GET_RY_TOKEN:
                    GetRyTokenBean body = JsonUtil.getBean(response, GetRyTokenBean.class);
                    if(body != null && body.getHead() != null){
                        // Connection starts only for result 1 with a body; result 0 shows the
                        // server message.
                        if (body.getHead().getResult() == 1) {
                            if(body.getBody() != null) {
                                IMRongHelper.connectRongIM(mApplication);//连接融云
                            }
                        }else if(body.getHead().getResult() == 0){
                            ToastUtil.getInstance().showToast(body.getHead().getRepMsg());
                        }
                    }
                    // The user flow ends whatever the token result was, so an earlier ad failure
                    // now triggers navigation.
                    getUserInfo = true;
                    if (getPolicy) {
                        if (myCount != null) {
                            myCount.cancel();
                        }

                        gotoStart();
                    }
                    break;
            }
        }
    }

    /**
     * Static, so it holds no reference to the activity; callers pass the application context.
     */
    private static class UrlSpan extends ClickableSpan {
        private Context mContext;
        private String url;

        UrlSpan(Context context, String url) {
            this.mContext = context;
            this.url = url;
        }

        @Override
        public void onClick(@NonNull View widget) {
            Intent intent = new Intent(mContext, WebViewShowActivity.class);
            intent.putExtra("url", url);
            // Opens the page with oType 1 and without the fromAppStart extra.
            intent.putExtra("oType", 1);
            // Required because the span starts an activity from the application context, not from
            // an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        }
    }
}
