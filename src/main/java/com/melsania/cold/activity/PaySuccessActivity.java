/*
 * Shown after a successful payment. The toolbar back arrow, the tv_check_rentorder button and the
 * system back key all post Activity class objects to the default EventBus, start
 * WarehouseServeActivity_ and finish. Which classes are posted depends on whether oType is 1 and,
 * for the order button only, on preType. Both values come from the launching intent.
 */
package com.melsania.cold.activity;

import android.content.Intent;
import android.view.View;

import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.ToolBarHelper;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.greenrobot.eventbus.EventBus;

@EActivity(R.layout.activity_pay_success)
public class PaySuccessActivity extends BaseActivity {
    /**
     * Value 1 selects the first branch in all three exit handlers; any other value, 0 included,
     * takes the second.
     */
    @Extra("oType")
    int oType;
    /**
     * Read only by the order button, where 3 suppresses the LeaseSelectTimeActivity event.
     */
    @Extra("preType")
    int preType;

    @Override
    public void onCreateCustomToolBar(ToolBarHelper toolbar) {
        super.onCreateCustomToolBar(toolbar);
        toolbar.getToolBarTitleText().setText("支付成功");

        // The arrow's own handler: with oType 1 it posts four classes, otherwise only
        // WarehouseServeActivity and LeaseSelectTimeActivity, so GoodsTonnageActivity is posted
        // here only in the first case.
        toolbar.setNavigationClickListener(new ToolBarHelper.OnNaviClickListener() {
            @Override
            public void click() {
                // 按进入订单的方式区分，1 为智能出租进入
                if (oType == 1) {
                    // 通知相关页面，并跳转到 WarehouseServeActivity
                    EventBus.getDefault().post(GoodsTonnageActivity.class);
                    EventBus.getDefault().post(IntelligenceRentActivity.class);
                    EventBus.getDefault().post(LeaseSelectTimeActivity.class);
                    EventBus.getDefault().post(WarehouseServeActivity.class);

                    Intent intent1 = new Intent(PaySuccessActivity.this, WarehouseServeActivity_.class);
                    startActivity(intent1);
                    // Finishing after startActivity removes this screen, so going back from
                    // WarehouseServeActivity_ does not return here.
                    finish();
                } else {
                    // 通知相关页面，并跳转到 WarehouseServeActivity
                    EventBus.getDefault().post(WarehouseServeActivity.class);
                    EventBus.getDefault().post(LeaseSelectTimeActivity.class);
                    Intent intent1 = new Intent(PaySuccessActivity.this, WarehouseServeActivity_.class);
                    startActivity(intent1);
                    finish();
                }

            }
        });

    }

    @Click({R.id.tv_check_rentorder, R.id.tv_backhome})
    void click(View view) {
        switch (view.getId()) {
            case R.id.tv_check_rentorder:
                // 按进入订单的方式区分，1 为智能出租进入
                if (oType == 1) {
                    // 通知相关页面，并跳转到 WarehouseServeActivity
                    EventBus.getDefault().post(IntelligenceRentActivity.class);
                    EventBus.getDefault().post(WarehouseServeActivity.class);
                    EventBus.getDefault().post(LeaseSelectTimeActivity.class);

                    Intent intent1 = new Intent(PaySuccessActivity.this, WarehouseServeActivity_.class);
                    startActivity(intent1);
                    finish();
                } else {
                    // 通知相关页面，并跳转到 WarehouseServeActivity
                    Intent intent1 = new Intent(PaySuccessActivity.this, WarehouseServeActivity_.class);

                    // The intent is created above, yet startActivity only runs after these posts.
                    EventBus.getDefault().post(WarehouseServeActivity.class);
                    // preType 3 skips this post: for example oType 0 with preType 3 posts only
                    // WarehouseServeActivity and GoodsTonnageActivity before navigating.
                    if (preType != 3) {
                        EventBus.getDefault().post(LeaseSelectTimeActivity.class);
                    }
                    EventBus.getDefault().post(GoodsTonnageActivity.class);

                    startActivity(intent1);
                    finish();
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after the base back handling, then posts and navigates just like the order button,
        // except that the non-1 branch always includes LeaseSelectTimeActivity.
        if (oType == 1) {
            // 通知相关页面，并跳转到 WarehouseServeActivity
            EventBus.getDefault().post(IntelligenceRentActivity.class);
            EventBus.getDefault().post(WarehouseServeActivity.class);
            EventBus.getDefault().post(LeaseSelectTimeActivity.class);

            Intent intent1 = new Intent(PaySuccessActivity.this, WarehouseServeActivity_.class);
            startActivity(intent1);
            finish();
        } else {
            // 通知相关页面，并跳转到 WarehouseServeActivity
            EventBus.getDefault().post(WarehouseServeActivity.class);
            EventBus.getDefault().post(LeaseSelectTimeActivity.class);
            EventBus.getDefault().post(GoodsTonnageActivity.class);
            Intent intent1 = new Intent(PaySuccessActivity.this, WarehouseServeActivity_.class);
            startActivity(intent1);
            finish();
        }
    }
}
