package com.melsania.cold.activity;

import android.support.v7.app.AppCompatActivity;

import com.melsania.cold.R;

import org.androidannotations.annotations.EActivity;

/**
 * @Title: ShopAlterPriceActivity
 * @Description: 商品改价
 */
@EActivity(R.layout.activity_shop_alter_price)
public class ShopAlterPriceActivity extends AppCompatActivity {
}
