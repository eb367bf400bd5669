/*
 * Screen with one start button whose text, image, message and action depend on the flag extra; the
 * status extra matters only when flag is 0. initViews adjusts the layout for flag 1 and 2 and
 * keeps the layout defaults for any other value. click picks a toast or a next screen from the
 * same flag.
 */
package com.melsania.cold.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.ToolBarHelper;
import com.melsania.cold.utils.ToastUtil;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * 仓配一体化
 *
 */
@EActivity(R.layout.activity_warhouse_rent_lead)
public class WarhouseRentLeadActivity extends BaseActivity {

    @ViewById
    Button btn_start;
    @ViewById
    ImageView iv_lead;
    @ViewById
    TextView tv_lead;
    @ViewById
    RelativeLayout rl_shop_operate;
    /**
     * Both extras default to 0 when absent, which sends the button down the flag 0 branch.
     */
    @Extra("flag")
    int flag;
    @Extra("status")
    int status;

    @Override
    public void onCreateCustomToolBar(ToolBarHelper toolBarHelper) {
        super.onCreateCustomToolBar(toolBarHelper);
        toolBarHelper.getToolBarTitleText().setText("仓配一体化");
    }

    @AfterViews
    void initViews() {
        if (flag == 1) {
            tv_lead.setText("去后台上传商品吧");
        } else if (flag == 2) {
            btn_start.setText("开通仓配一体化");
            iv_lead.setImageResource(R.mipmap.ic_unwarehouse);
            tv_lead.setText("暂未开通仓配一体化业务");
            // GONE, not INVISIBLE, so the hidden block also gives up its space in the layout.
            rl_shop_operate.setVisibility(View.GONE);
        }
    }


    @Click({R.id.btn_start})
    void click(View view) {
        switch (view.getId()) {
            case R.id.btn_start:
                // With flag 0, status 1 only shows a toast, and any other status opens
                // ShopCertificationActivity_. A flag outside 0 to 2 makes the button do nothing.
                if (flag == 0) {
                    if (status == 1) {
                        ToastUtil.getInstance().showToast("正在审核中");
                    } else {
                        startActivity(new Intent(WarhouseRentLeadActivity.this, ShopCertificationActivity_.class));
                    }
                } else if (flag == 1) {
                    ToastUtil.getInstance().showToast("请前往pc端添加商品");
                } else if (flag == 2) {
                    startActivity(new Intent(WarhouseRentLeadActivity.this, WarehouseServeActivity_.class));
                }
                break;
        }
    }
}
