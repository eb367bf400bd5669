/*
 * Shows two number fields for a low and a high limit, and on OK checks that both are filled and
 * that the low one is not above the high one. With oType 1 the pair goes back to the caller as a
 * result. Otherwise it is posted to the server with the commodity id passed in the intent, and the
 * screen closes only on a successful reply.
 */
package com.melsania.cold.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.melsania.cold.AppContext;
import com.melsania.cold.R;
import com.melsania.cold.bean.jsonbean.HeadBean;
import com.melsania.cold.callback.StringCallback;
import com.melsania.cold.common.Constants;
import com.melsania.cold.utils.JsonUtil;
import com.melsania.cold.utils.OkHttpUtils;
import com.melsania.cold.utils.StringUtils;
import com.melsania.cold.utils.ToastUtil;

import java.util.HashMap;

import okhttp3.Request;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.json.JSONException;

/**
 * @Title: SettingLimitDialog
 * @Description: 设置阈值界面
 */
@EActivity(R.layout.activity_setting_limit_dialog)
public class SettingLimitDialog extends Activity {
    @App
    AppContext mApplication;
    /**
     * Read from the launching intent: 1 means return the values, and any other value means save
     * them on the server.
     */
    @Extra
    int oType;
    @ViewById
    Button btn_ok, btn_cancel;
    @ViewById
    EditText edt_min, edt_max;
    /**
     * Taken from the 'commodityId' extra in init; it is null when the caller passed none, and it
     * is used only in the server request.
     */
    String commodityId;
    String limitL, limitH;

    @AfterViews
    void init() {
        commodityId = getIntent().getStringExtra("commodityId");
    }

    @Click({R.id.btn_ok, R.id.btn_cancel})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_ok:
                if (oType == 1) {
                    limitL = edt_min.getText().toString().trim();
                    limitH = edt_max.getText().toString().trim();
                    if (StringUtils.isEmpty(limitL) || StringUtils.isEmpty(limitH)) {
                        ToastUtil.getInstance().showToast("请输入正确阈值信息");
                        return;
                    }
                    // Both values are compared as integers. Equal limits pass, so 3 and 3 is
                    // accepted, while 5 and 3 is rejected.
                    if (Integer.parseInt(limitL) > Integer.parseInt(limitH)) {
                        ToastUtil.getInstance().showToast("请输入正确阈值信息");
                        return;
                    }
                    Intent intent = new Intent();
                    intent.putExtra("limitL", limitL);
                    intent.putExtra("limitH", limitH);
                    // Returns result code 101 with the two trimmed strings, which the caller reads
                    // from 'limitL' and 'limitH'.
                    setResult(101, intent);
                    finish();

                } else {
                    limitL = edt_min.getText().toString().trim();
                    limitH = edt_max.getText().toString().trim();
                    if (StringUtils.isEmpty(limitL) || StringUtils.isEmpty(limitH)) {
                        ToastUtil.getInstance().showToast("请输入正确阈值信息");
                        return;
                    }
                    if (Integer.parseInt(limitL) > Integer.parseInt(limitH)) {
                        ToastUtil.getInstance().showToast("请输入正确阈值信息");
                        return;
                    }
                    // The screen stays open until the reply arrives; the callback decides whether
                    // it closes.
                    setAlertValueOfCommodityInventory();
                }

                break;
            case R.id.btn_cancel:
                finish();
                break;
        }
    }

    public class BaseCallback extends StringCallback {

        @Override
        public void onResponse(int id, String response) {
            switch (id) {
                case Constants.ACTIVITY_POSTTYPE_ONE_KEY:
                    HeadBean bean = JsonUtil.getBean(response, HeadBean.class);
                    if (bean != null) {
                        // Result 1 shows the message and closes the screen. Result 0 shows the
                        // message and stays open so the user can retry. Any other result, or a
                        // reply that cannot be parsed, does nothing.
                        if (bean.getHead().getResult() == 1) {
                            ToastUtil.getInstance().showToast(bean.getHead().getRepMsg());
                            finish();
                        } else if (bean.getHead().getResult() == 0) {
                            ToastUtil.getInstance().showToast(bean.getHead().getRepMsg());
                        }
                    }
                    break;

            }
        }

        @Override
        public void onError(Request request, Exception e) {
            // A failed request keeps the screen open with the entered values.
            ToastUtil.getInstance().showToast("设置失败，请检查网络后重试");
        }
    }

    //商品设置阈值
    void setAlertValueOfCommodityInventory() {
        try {
            // Sends the limits as strings under 'limitL' and 'limitH', and the commodity under
            // 'Id'.
            HashMap<String, String> map = new HashMap<>();
            map.put("limitL", limitL + "");
            map.put("limitH", limitH + "");
            map.put("Id", commodityId);
            String s = JsonUtil.JsonPost(mApplication, "setAlertValueOfCommodityInventory", map);
            OkHttpUtils.postString().url("http://203.0.113.10:9080/cold/api/V3.6").content(s).build().connTimeOut(30000).execute(new BaseCallback(), Constants.ACTIVITY_POSTTYPE_ONE_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


}
