/*
 * Changes the user's payment code from a three-field form. The OK button requires the old and new
 * codes to be exactly six characters each, and the two new entries to match after trimming.
 * modifyPayCod then posts originalPayCode, payCode, confirmPayCode and type "0" as a modifyPayCode
 * request. BaseCallback shows the server's reply message and closes the screen only when the head
 * result is 1.
 */
package com.melsania.cold.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.melsania.cold.AppContext;
import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.ToolBarHelper;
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

@EActivity(R.layout.activity_change_password)
public class ChangePasswordActivity extends BaseActivity {
    @ViewById
    EditText et_pswd_old;
    @ViewById
    EditText et_pswd_new;
    @ViewById
    EditText et_pswd_new2;
    @ViewById
    Button btn_ok;
    @App
    AppContext mApplication;

    @Override
    public void onCreateCustomToolBar(ToolBarHelper  toolBarHelper) {
        super.onCreateCustomToolBar(toolBarHelper);
        toolBarHelper.getToolBarTitleText().setText("修改密码");
    }

    @AfterViews
    void initView() {

    }

    /**
     * Clicks on the three input fields are bound but do nothing; only btn_ok runs the checks and
     * sends the request.
     */
    @Click({R.id.et_pswd_old, R.id.et_pswd_new, R.id.et_pswd_new2, R.id.btn_ok})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.et_pswd_old:
                break;
            case R.id.et_pswd_new:
                break;
            case R.id.et_pswd_new2:
                break;
            case R.id.btn_ok:
                // getText() is checked before its length is read; an entry of 5 or of 7 characters
                // fails the same way.
                if (et_pswd_old.getText() == null || et_pswd_old.getText().length() != 6) {
                    ToastUtil.getInstance().showToast("请填写完整原密码");
                    return;
                }
                if (et_pswd_new.getText() == null || et_pswd_new.getText().length() != 6) {
                    ToastUtil.getInstance().showToast("请填写完整新密码");
                    return;
                }
                // Only the two new entries are trimmed for this comparison, so "123456 " matches
                // "123456", while the untrimmed text is what modifyPayCod sends.
                if (!et_pswd_new.getText().toString().trim().equals(et_pswd_new2.getText().toString().trim())) {
                    ToastUtil.getInstance().showToast("请确认新支付密码是否相同");
                    return;
                }
                modifyPayCod();
                break;
        }
    }

    void modifyPayCod(){
        try {
            Map map = new HashMap();
            map.put("originalPayCode", et_pswd_old.getText().toString());
            map.put("payCode", et_pswd_new.getText().toString());
            map.put("confirmPayCode", et_pswd_new2.getText().toString());
            map.put("type", "0");
            String mString = JsonUtil.JsonPost(mApplication, "modifyPayCode", map);
            OkHttpUtils.postString().url("http://203.0.113.6:9080/cold/api/V3.6")
                    .content(mString)
                    .build()
                    .execute(new BaseCallback(),Constants.ACTIVITY_POSTTYPE_ONE_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    public class BaseCallback extends StringCallback {

        @Override
        public void onResponse(int requestId, String response) {
            // The request key ties this reply to modifyPayCod; replies with any other id are
            // ignored.
            if(requestId == Constants.ACTIVITY_POSTTYPE_ONE_KEY){
                HeadBean headBean=   JsonUtil.getBean(response, HeadBean.class);
                // On success the message is shown before finish(), so it stays visible after the
                // screen closes; on failure the form stays open for another try.
                if(headBean.getHead().getResult()==1){
                    ToastUtil.getInstance().showToast(headBean.getHead().getRepMsg());
                    finish();
                }else{
                    ToastUtil.getInstance().showToast(headBean.getHead().getRepMsg());
                }

            }
        }

        /**
         * Network failures produce no message, so the user stays on the form with no feedback.
         */
        @Override
        public void onError(Request request, Exception e) {

        }
    }
}
