/*
 * Shows the system settings screen, where three rows open other settings screens and a switch
 * controls the lease feature, whose state is kept on the server. Once the views are ready, the
 * screen wires the switch and asks the server for the user's last lease application status. That
 * reply sets userStatus, the switch, the status label and the wait icon. Turning the switch on
 * first checks bill availability, and the reply opens a hint screen; a confirmed hint comes back
 * through onActivityResult, which submits an application and then fetches the status again. All
 * three server calls share one inner callback and are told apart by the post-type key passed to
 * execute.
 */
package com.melsania.cold.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.melsania.cold.AppContext;
import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.ToolBarHelper;
import com.melsania.cold.bean.jsonbean.BodyBean;
import com.melsania.cold.bean.jsonbean.HeadBean;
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
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.json.JSONException;

/**
 * @Title: SettingActivity
 * @Description: 系统配置信息页面
 */
@EActivity(R.layout.activity_setting)
public class SettingActivity extends BaseActivity {

    @ViewById
    LinearLayout layout_setting, layout_client, layout_goods;
    @ViewById
    TextView tv_hint;
    @ViewById
    Switch sw_lease;
    @ViewById
    LinearLayout layout_warehous;
    @ViewById
    TextView tv_lease, tv_status;
    @ViewById
    ImageView img_wait;
    @App
    AppContext appContext;

    /**
     * Holds the last 'available' value from the bill availability check and is 0 until that reply
     * arrives. When it is 1, the switch is forced off and turning it off does nothing more.
     */
    int available;
    /**
     * Holds the last status code from the application status reply and is 0 until that reply
     * arrives. A value of 2 keeps the switch on after a network error and when the user turns it
     * off.
     */
    int userStatus;

    /**
     * Runs once the views are bound. The switch listener is attached before the first status
     * request, so the setChecked calls made by later replies reach it and are filtered out by the
     * pressed check.
     */
    @AfterViews
    void init() {
        sw_lease.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // setChecked calls made from the callbacks also fire this listener. Only a press by
            // the user gets past this check, so changes made in code send no request and open no
            // screen.
            if (!buttonView.isPressed()) {//非手动操作不触发
                return;
            }

            // Turning the switch on changes nothing on the server yet: it only asks whether the
            // in-storage bill is available, and the reply decides which hint screen opens.
            if (isChecked) {
                verifyUserInStorageBillAvalliable();
            } else {
                // A check that returned available == 1 has already forced the switch off, so
                // nothing more is done.
                if (available == 1) {
                    return;
                }
                //提交一个申请审核
                if (userStatus == 2) {
                    sw_lease.setChecked(true);
                    Intent intent = new Intent(appContext, HintLeaseActivity_.class);
                    intent.putExtra("oTyoe", 3);
                    startActivityForResult(intent, 2);
                } else {
                    Intent intent = new Intent(appContext, HintLeaseActivity_.class);
                    intent.putExtra("oTyoe", 3);
                    startActivityForResult(intent, 2);
                }

            }

        });
        getUserInFirstRentLastApplyStatus();
    }

    @Override
    public void onCreateCustomToolBar(ToolBarHelper toolBarHelper) {
        super.onCreateCustomToolBar(toolBarHelper);
        toolBarHelper.getToolBarTitleText().setText("系统配置信息");

    }

    /**
     * Each id opens one screen. tv_lease opens the hint screen with oTyoe 2, and tv_pinpai reuses
     * the category screen with a brand title and type 1.
     */
    @Click({R.id.layout_setting, R.id.layout_client, R.id.layout_goods, R.id.tv_lease, R.id.tv_pinpai})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_setting:
                startActivity(new Intent(appContext, WarningSettingActivity_.class));
                break;
            case R.id.layout_client:
                startActivity(new Intent(appContext, WhiteListAcitvity_.class));
                break;
            case R.id.layout_goods:
                startActivity(new Intent(appContext, GoodsCategoryAcitvity_.class));
                break;

            case R.id.tv_lease:
                Intent intent = new Intent(appContext, HintLeaseActivity_.class);
                intent.putExtra("oTyoe", 2);
                startActivityForResult(intent, 2);
                break;
            case R.id.tv_pinpai:
                Intent intent1 = new Intent(appContext, GoodsCategoryAcitvity_.class);
                intent1.putExtra("title", "商品品牌设置");
                intent1.putExtra("type", 1);
                startActivity(intent1);
                break;
        }

    }

    /**
     * 提交租赁申请
     **/
    void submitInfirstRentLastApply() {
        // Posts an application with no parameters, and the reply arrives under the ONE key. If
        // building the body throws a JSONException, the exception is only printed and no request
        // is sent.
        try {
            String s = JsonUtil.JsonPost(appContext, "submitInfirstRentLastApply", null);
            OkHttpUtils.postString().url("http://203.0.113.10:9080/cold/api/V3.6").content(s).build().connTimeOut(30000).execute(new BaseCallback(), Constants.ACTIVITY_POSTTYPE_ONE_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 校验入库账单可用性
     **/
    void verifyUserInStorageBillAvalliable() {
        // The reply arrives under the THREE key and decides which of two hint screens opens.
        try {
            String s = JsonUtil.JsonPost(appContext, "verifyUserInStorageBillAvalliable", null);
            OkHttpUtils.postString().url("http://203.0.113.10:9080/cold/api/V3.6").content(s).build().connTimeOut(30000).execute(new BaseCallback(), Constants.ACTIVITY_POSTTYPE_THREE_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取用户租赁最后一次审核状态
     **/
    void getUserInFirstRentLastApplyStatus() {
        // Called from init and again after each submit reply, and the reply arrives under the TWO
        // key.
        try {
            String s = JsonUtil.JsonPost(appContext, "getUserInFirstRentLastApplyStatus", null);
            OkHttpUtils.postString().url("http://203.0.113.10:9080/cold/api/V3.6").content(s).build().connTimeOut(30000).execute(new BaseCallback(), Constants.ACTIVITY_POSTTYPE_TWO_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request codes 1 and 3 act here. Code 1 always submits; code 3 submits only when the
        // result carries type 1, and a missing result intent turns the switch back off. Results
        // for codes 2 and 4 have no effect here.
        switch (requestCode) {
            case 1:
                submitInfirstRentLastApply();
                break;
            case 3:
                if (data != null) {
                    int type = data.getIntExtra("type", 0);
                    if (type == 1) {//提交申请入口
                        submitInfirstRentLastApply();
                    }
                } else {//返回操作按钮设置为关
                    sw_lease.setChecked(false);
                }
                break;
        }
    }

    /**
     * Handles the replies of all three requests by switching on the key each request passed to
     * execute. As an inner class it writes the activity's fields and views directly.
     */
    public class BaseCallback extends StringCallback {
        @SuppressLint("SetTextI18n")
        @Override
        public void onResponse(int id, String response) {
            switch (id) {
                case Constants.ACTIVITY_POSTTYPE_THREE_KEY:
                    BodyBean verify = JsonUtil.getBean(response, BodyBean.class);
                    // A head result of 1 means success. Any other head result shows the server's
                    // message, and a reply that cannot be parsed shows a network hint.
                    if (verify != null && verify.getHead() != null && verify.getHead().getResult() == 1) {
                        HashMap<String, Object> map = (HashMap<String, Object>) JSON.parseObject(verify.getBody(), Map.class);
                        Object availabled = map.get("available");
                        // The body must hold 'available' as an integer. For example, available 1
                        // unchecks the switch and opens oTyoe 4 under code 4; any other value
                        // opens oTyoe 1 under code 3, whose result can then submit an application.
                        available = (int) availabled;
                        if (available == 1) {
                            sw_lease.setChecked(false);
                            Intent intent = new Intent(appContext, HintLeaseActivity_.class);
                            intent.putExtra("oTyoe", 4);
                            startActivityForResult(intent, 4);
                        } else {
                            Intent intent = new Intent(appContext, HintLeaseActivity_.class);
                            intent.putExtra("oTyoe", 1);
                            startActivityForResult(intent, 3);
                        }

                    } else if (verify != null && verify.getHead() != null) {
                        ToastUtil.getInstance().showToast(verify.getHead().getRepMsg());
                    } else {
                        ToastUtil.getInstance().showToast("网络不佳，请稍后重试");
                    }
                    break;
                case Constants.ACTIVITY_POSTTYPE_ONE_KEY:
                    HeadBean submit = JsonUtil.getBean(response, HeadBean.class);
                    // Success and failure both only show the server's message.
                    if (submit != null && submit.getHead() != null) {
                        if (submit.getHead().getResult() == 1) {
                            ToastUtil.getInstance().showToast(submit.getHead().getRepMsg());

                        } else {
                            ToastUtil.getInstance().showToast(submit.getHead().getRepMsg());
                        }
                    } else {
                        ToastUtil.getInstance().showToast("网络不佳，请稍后重试");
                    }
                    // Runs after every parsed or failed-to-parse submit reply, so the label and
                    // switch reflect the newly submitted application.
                    getUserInFirstRentLastApplyStatus();
                    break;
                case Constants.ACTIVITY_POSTTYPE_TWO_KEY:
                    BodyBean user = JsonUtil.getBean(response, BodyBean.class);
                    if (user != null && user.getHead() != null && user.getHead().getResult() == 1) {
                        HashMap<String, Object> map = (HashMap<String, Object>) JSON.parseObject(user.getBody(), Map.class);
                        try {
                            Object status = map.get("status");
                            // A body without a status leaves the screen as it is.
                            if (status == null) return;
                            String reslut = "";
                            int ss = 0;
                            // The status may arrive as a string or a number, so "3" becomes 3. A
                            // non-numeric string throws into the catch below before userStatus is
                            // assigned, while any other type gives 0.
                            if (status instanceof String) {
                                ss = Integer.valueOf((String) status);
                            } else if (status instanceof Integer) {
                                ss = (int) status;
                            }
                            userStatus = ss;
                            // For example, status 1 hides the switch and shows the wait icon with
                            // the label (审核中). Status 3 unchecks the switch and recolours the
                            // label, and status 4 unchecks it without a label. Any other code
                            // changes only userStatus.
                            switch (ss) {
                                case 1://审核中
                                    reslut = "审核中";
                                    sw_lease.setVisibility(View.GONE);
                                    img_wait.setVisibility(View.VISIBLE);
                                    break;
                                case 2://审核通过
                                    reslut = "已通过";
                                    sw_lease.setChecked(true);
                                    break;
                                case 3://被拒绝
                                    reslut = "被拒绝";
                                    sw_lease.setChecked(false);
                                    tv_status.setTextColor(getResources().getColor(R.color.btn_blue));
                                    break;
                                case 4:
                                    sw_lease.setChecked(false);
                                    break;
                            }
                            // The label text is set only for codes 1 to 3, so for any other code
                            // the previous label stays.
                            if (!TextUtils.isEmpty(reslut))
                                tv_status.setText("(" + reslut + ")");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (user != null && user.getHead() != null) {
                        ToastUtil.getInstance().showToast(user.getHead().getRepMsg());
                    } else {
                        ToastUtil.getInstance().showToast("网络不佳，请稍后重试");
                    }
                    break;
            }
        }

        @Override
        public void onError(Request request, Exception e) {
            // On a network failure the switch goes back off, unless the last known status is
            // approved (2), which keeps it on.
            if (userStatus != 2) {
                sw_lease.setChecked(false);
            }
            ToastUtil.getInstance().showToast("网络不佳，请稍后重试");
        }

    }
}
