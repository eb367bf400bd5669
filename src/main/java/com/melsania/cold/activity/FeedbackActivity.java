/*
 * Feedback screen with a live character counter and a submit button. Each edit shows the current
 * length out of 100. Submitting trims the text, rejects it if empty, and otherwise posts it as
 * JSON under the "setFeedBack" method. A reply whose head result is 1 shows a toast and closes the
 * screen; any other result shows the server's message.
 */
package com.melsania.cold.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melsania.cold.AppContext;
import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.ToolBarHelper;
import com.melsania.cold.bean.jsonbean.HeadBean;
import com.melsania.cold.callback.BaseActivityStringCallback;
import com.melsania.cold.common.Constants;
import com.melsania.cold.utils.JsonUtil;
import com.melsania.cold.utils.OkHttpUtils;
import com.melsania.cold.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.json.JSONException;

/**
 * 意见反馈
 */
@EActivity(R.layout.activity_feedback)
public class FeedbackActivity extends BaseActivity {
    //自定toolbar
    @ViewById(R.id.tv_title)
    TextView tv_title;
    //反馈内容
    @ViewById
    EditText et_advice_feedback;
    //字数显示
    @ViewById
    TextView tv_advice_textnum;

    /**
     * Used to build the JSON body of the request.
     */
    @App
    AppContext mApplication;

    @Override
    public void onCreateCustomToolBar(ToolBarHelper helper) {
        super.onCreateCustomToolBar(helper);
        helper.getToolBarTitleText().setText("意见反馈");
    }

    //页面初始化
    @AfterViews
    void initViews() {
        // The watcher only reports the count; nothing here stops input past 100 characters.
        et_advice_feedback.addTextChangedListener(new TextWatcher() {
            private int selectionEnd;

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Full text length after each edit; 37 characters show as "37/100".
                selectionEnd = editable.length();
                tv_advice_textnum.setText(selectionEnd+"/100");
            }
        });

    }

    @Click(R.id.btn_advice_submit)
    void onClick(View view) {
        switch (view.getId()) {
            //点击提交按钮
            case R.id.btn_advice_submit:
                String feedback = et_advice_feedback.getText().toString().trim();
                // The text was trimmed first, so input made only of spaces is rejected as well.
                if (feedback.isEmpty() && "".equals(feedback)) {
                    ToastUtil.getInstance().showToast("反馈内容不能为空");
                } else {
                    //提交内容
                    getData(feedback);
                }
                break;

            default:
                break;
        }
    }

    //提交内容
    private void getData(String feedback) {
        // If building the JSON fails, the error is only logged and nothing is sent.
        try {
            Map<String, String> parameterMap = new HashMap<>();
            parameterMap.put("feedBack", feedback);
            String content = JsonUtil.JsonPost(mApplication, "setFeedBack", parameterMap);
            // Posted to a fixed endpoint with Constants.ACTIVITY_POSTTYPE_ONE_KEY as the request
            // id, which onResponse checks.
            OkHttpUtils
                    .postString()
                    .url("http://203.0.113.6:9080/cold/api/V3.6")
                    .content(content)
                    .build()
                    .execute(new MyStringCallback(FeedbackActivity.this), Constants.ACTIVITY_POSTTYPE_ONE_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Empty hook; nothing runs after injection.
     */
    @AfterInject
    void initInject() {
    }


    private class MyStringCallback extends BaseActivityStringCallback {

        public MyStringCallback(BaseActivity baseActivity) {
            super(baseActivity);
        }

        @Override
        public void onResponse(int id, String result) {
            // Replies tagged with any other id are ignored.
            if (id == Constants.ACTIVITY_POSTTYPE_ONE_KEY) {
                HeadBean headBean = JsonUtil.getBean(result, HeadBean.class);
                // A reply that can't be parsed, or has no head, is dropped without any message.
                if (headBean == null) {
                    return;
                }
                if (headBean.getHead() == null) {
                    return;
                }
                // A result of 1 counts as success; the screen closes after the toast.
                if (headBean.getHead().getResult() == 1) {
                    ToastUtil.getInstance().showToast("意见反馈成功");
                    finish();
                } else {
                    ToastUtil.getInstance().showToast(headBean.getHead().getRepMsg());
                }
            }
        }
    }
}
