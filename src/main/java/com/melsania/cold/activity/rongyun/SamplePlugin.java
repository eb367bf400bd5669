/*
 * Plugin that only supplies an icon and the title "示例" to the chat panel. Its click and
 * activity-result handlers are empty, so tapping it does nothing.
 */
package com.melsania.cold.activity.rongyun;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import com.melsania.cold.R;

import io.rong.imkit.RongExtension;
import io.rong.imkit.plugin.IPluginModule;

/**
 * 示例插件：只占一个位置，点击不做任何事（与 BillingPlugin 一样）。
 */
public class SamplePlugin implements IPluginModule {

    @Override
    public Drawable obtainDrawable(Context context) {
        return ContextCompat.getDrawable(context, R.mipmap.haoyou_sousuo);
    }

    @Override
    public String obtainTitle(Context context) {
        return "示例";
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
