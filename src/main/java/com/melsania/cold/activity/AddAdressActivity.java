/*
 * Screen for creating a supplier or customer record. afterView picks the role from the "type"
 * extra and sets the toolbar title. onClick checks the four text fields, and setUserCharacter
 * posts them as a JSON request whose reply goes to the inner BaseCallback. afterView uses the
 * title view captured in onCreateCustomToolBar, so that callback must run first. A reply with
 * result 1 sets RESULT_OK and closes the screen, either at once or after a dialog when the phone
 * number has no user behind it; a reply with result 0 shows the server message and closes.
 */
package com.melsania.cold.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melsania.cold.AppContext;
import com.melsania.cold.AppException;
import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.ToolBarHelper;
import com.melsania.cold.Views.dialog.OkAndCancleDialog;
import com.melsania.cold.bean.jsonbean.SetUserCharacterBean;
import com.melsania.cold.callback.StringCallback;
import com.melsania.cold.common.Constants;
import com.melsania.cold.utils.JsonUtil;
import com.melsania.cold.utils.Logger;
import com.melsania.cold.utils.OkHttpUtils;
import com.melsania.cold.utils.StringUtils;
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

@EActivity(R.layout.activity_add_adress)
public class AddAdressActivity extends BaseActivity {

    @App
    AppContext mApplication;
    @ViewById(R.id.et_customer_name)
    EditText et_customer_name;
    @ViewById(R.id.et_name)
    EditText et_name;
    @ViewById(R.id.et_phone)
    EditText et_phone;
    @ViewById(R.id.et_note)
    EditText et_note;
    private TextView tv_title;
    /**
     * Role sent to the server: 1 for supplier, 2 for customer, taken from the "type" extra; it
     * stays 0 when the extra is missing or holds any other value.
     */
    private int character;

    @Override
    public void onCreateCustomToolBar(ToolBarHelper toolbar) {
        super.onCreateCustomToolBar(toolbar);
        tv_title = toolbar.getToolBarTitleText();
    }

    @AfterViews
    void afterView() {
        // A missing extra reads as 0, which matches neither branch, so the title is left unchanged
        // and character stays 0.
        int type = getIntent().getIntExtra("type", 0);
        if (type == 1) {//新建供应商
            character = 1;
            tv_title.setText("新建供应商");
        } else if (type == 2) {//新建客户
            character = 2;
            tv_title.setText("新建客户");
        }
    }

    @Click(R.id.btn_sure)
    void onClick(View view) {
        if (view.getId() == R.id.btn_sure) {
            String companyName = et_customer_name.getText().toString().trim();
            // The checks run in field order and stop at the first failure with a single toast. For
            // example, a filled company and an empty name show only the name prompt. Because the
            // text is trimmed, a field that holds only spaces counts as empty.
            if (StringUtils.isEmpty(companyName)) {
                ToastUtil.getInstance().showToast("请输入公司名称");
                return;
            }
            String name = et_name.getText().toString().trim();
            if (StringUtils.isEmpty(name)) {
                ToastUtil.getInstance().showToast("请输入姓名");
                return;
            }
            String phone = et_phone.getText().toString().trim();
            if (StringUtils.isEmpty(phone)) {
                ToastUtil.getInstance().showToast("请输入电话");
                return;
            }
            // The phone number must also pass StringUtils.isPhoneNum; this runs only after the
            // non-empty check.
            if (!StringUtils.isPhoneNum(phone)) {
                ToastUtil.getInstance().showToast("请输入正确的电话");
                return;
            }
            String note = et_note.getText().toString().trim();
            if (StringUtils.isEmpty(note)) {
                ToastUtil.getInstance().showToast("请输入备注信息");
                return;
            }
            setUserCharacter(companyName, name, phone, note);
        }
    }

    void setUserCharacter(String company, String name, String phone, String note) {
        try {
            Map<String, String> map = new HashMap<>();
            // id is always sent empty and operation as "0"; character carries the role chosen in
            // afterView.
            map.put("id", "");
            map.put("character", character + "");
            map.put("operation", "0");
            map.put("company", company);
            map.put("name", name);
            map.put("telephone", phone);
            map.put("desc", note);
            // Builds the request body from the app context, the method name and the parameter map;
            // a JSONException here is only printed and no request is sent.
            String data = JsonUtil.JsonPost(mApplication, "setUserCharacter", map);
            // The post is asynchronous and tagged with SET_USERCHARACTER_KEY, which comes back as
            // the code in BaseCallback.onResponse.
            OkHttpUtils.postString()
                    .url("http://203.0.113.10:9080/cold/api/V3.6")
                    .content(data)
                    .build()
                    .execute(new BaseCallback(), Constants.SET_USERCHARACTER_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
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
        public void inProgress(float progress) {
        }

        @Override
        public void onError(Request request, Exception e) {
            // Network failures go to AppException.AppError, and the screen stays open so the user
            // can retry.
            AppException.AppError(mApplication, e);
        }

        @Override
        public void onResponse(int code, String data) {
            // Replies tagged with any other key are ignored.
            if (code == Constants.SET_USERCHARACTER_KEY) {
                SetUserCharacterBean bean = JsonUtil.getBean(data, SetUserCharacterBean.class);
                // A reply that does not parse, or has no head, is dropped with no message to the
                // user.
                if (bean == null || bean.getHead() == null) return;
                // With result 1, isUser 1 closes with RESULT_OK and isUser 0 shows a dialog. A
                // missing body or any other isUser value leaves the screen as it is.
                if (bean.getHead().getResult() == 1) {
                    Logger.e("TAG", "dddd" + bean.getHead().getRepMsg());
                    if (bean.getBody() == null) return;
                    if (bean.getBody().getIsUser() == 1) {
                        setResult(RESULT_OK);
                        finish();
                    } else if (bean.getBody().getIsUser() == 0) {
                        final OkAndCancleDialog exitDialog = new OkAndCancleDialog(AddAdressActivity.this);
                        exitDialog.setTitle("邀请注册");
                        exitDialog.setMessage("该手机号用户还不是美鲜冷链用户，是否邀请TA注册美鲜冷链？");
                        // The result is set before the dialog opens, so whichever button ends the
                        // screen, the caller still receives RESULT_OK.
                        setResult(RESULT_OK);
                        exitDialog.show();
                        // Both buttons behave the same way: each dismisses the dialog and finishes
                        // the activity.
                        exitDialog.setOnPositiveListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                exitDialog.dismiss();
                                finish();
                            }
                        });
                        exitDialog.setOnCancelListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                exitDialog.dismiss();
                                finish();
                            }
                        });
                    }
                } else if (bean.getHead().getResult() == 0) {
                    Logger.e("TAG", "dddd" + bean.getHead().getRepMsg());
                    ToastUtil.getInstance().showToast(bean.getHead().getRepMsg());
                    finish();
                }
            }
        }
    }
}
