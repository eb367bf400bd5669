/*
 * Warns that the account balance is too low and offers a top-up. recharge_amount comes from the
 * starting intent and is shown with a yuan suffix. Pressing OK opens RechargePayActivity_ with
 * that amount, oType 5 and the user's phone number, then finishes this screen so Back does not
 * return to it.
 */
package com.melsania.cold.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.melsania.cold.AppContext;
import com.melsania.cold.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * 判断用户帐户余额不足警示页面
 */
@EActivity(R.layout.activity_judge_user_account_balance)
public class JudgeUserAccountBalanceActivity extends Activity {

    @ViewById
    TextView tv_money;
    @Extra
    String recharge_amount;
    @ViewById
    Button btn_ok;

    @App
    AppContext appContext;

    @AfterViews
    void init(){
        // A missing extra leaves recharge_amount null, which string concatenation shows as null元.
        tv_money.setText(recharge_amount+"元");
    }

    @Click(R.id.btn_ok)
    void onClick(View v){
        if (v.getId()==R.id.btn_ok) {
            Intent intent = new Intent(this,RechargePayActivity_.class);
            intent.putExtra("r_money",recharge_amount);
            intent.putExtra("oType",5);
            // Reads the phone number from the user held in the application context, so getUser_2
            // must not return null here.
            intent.putExtra("r_phone",appContext.getUser_2().getTelephone());
            startActivity(intent);
            finish();
        }
    }
}
