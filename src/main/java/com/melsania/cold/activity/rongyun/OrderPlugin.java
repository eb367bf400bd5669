/*
 * Chat-panel plugin for Rong IM with the title "好友订单". A tap opens FriendOrderActivity_ for the
 * conversation partner, whose id comes from ConversationActivity's static mTargetId.
 */
package com.melsania.cold.activity.rongyun;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import com.melsania.cold.R;
import com.melsania.cold.activity.ConversationActivity;

import io.rong.imkit.RongExtension;
import io.rong.imkit.plugin.IPluginModule;

/**
 * 与当前聊天好友之间的订单（FriendOrderActivity）。
 */
public class OrderPlugin implements IPluginModule {
    String mTargetId;

    @Override
    public Drawable obtainDrawable(Context context) {
        return ContextCompat.getDrawable(context, R.mipmap.haoyou_dingdanliebiao);
    }

    @Override
    public String obtainTitle(Context context) {
        return "好友订单";
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension) {
        Intent intent = new Intent();
        // Read at click time rather than when the plugin is created, so it follows the
        // conversation open now. If that static is unset, the extra is null.
        mTargetId = ConversationActivity.mTargetId;
        intent.putExtra("targetId", mTargetId);
        // The fragment's host activity is both the starting context and the caller of
        // startActivity.
        intent.setClass(currentFragment.getActivity(), FriendOrderActivity_.class);
        currentFragment.getActivity().startActivity(intent);
    }

    /**
     * Nothing to do, since the order page is started without a request code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
