/*
 * Lets the user confirm a payment choice and hands it back to the caller as an activity result:
 * the cb_yue checkbox toggles type between 0 and 5, and btn_ok returns type unless it is 5.
 */
package com.melsania.cold.activity;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import com.melsania.cold.AppContext;
import com.melsania.cold.R;
import com.melsania.cold.utils.ToastUtil;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_pay_mode)
public class PayModeActivity extends AppCompatActivity {
    @ViewById(R.id.btn_ok)
    Button btn_ok;
    @ViewById(R.id.cb_yue)
    CheckBox cb_yue;
    /**
     * Starts at 0, so pressing OK before cb_yue is ever touched returns 0.
     */
    int type = 0;
    @App
    AppContext mApplication;

    @AfterViews
    void init() {
    }

    @Click({R.id.btn_ok,R.id.cb_yue})
    void onClick(View view){
        switch (view.getId()) {
            case R.id.btn_ok:
                if(type != 5) {
                    Intent intent = new Intent(this, PayWaybillActivtiy_.class);
                    intent.putExtra("type", type);
                    // Result code 1 with the type extra goes to the caller's onActivityResult; the
                    // intent's target class plays no part in delivery.
                    setResult(1, intent);
                    finish();
                } else {
                    ToastUtil.getInstance().showToast("请选择付款方式");
                }
                break;
            case R.id.cb_yue:
                if(cb_yue.isChecked()){
                    type = 0;
                } else {
                    type = 5;
                }
                break;
        }
    }
}
