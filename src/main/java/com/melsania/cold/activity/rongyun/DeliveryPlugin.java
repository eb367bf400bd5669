/*
 * Extension-panel plugin for the RongCloud IM kit that shows an icon and a fixed title and, when
 * tapped, opens HiliDaiActivity.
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
import io.rong.imlib.model.Conversation;

public class DeliveryPlugin implements IPluginModule {
    private Context context;
    Conversation.ConversationType conversationType;
    String targetId;

    @Override
    public Drawable obtainDrawable(Context context) {
        return ContextCompat.getDrawable(context, R.mipmap.haoyou_fahuo);
    }

    @Override
    public String obtainTitle(Context context) {
        return "发货";
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension) {
        // Builds an explicit Intent with no extras, so the opened screen receives no conversation
        // id; the fragment's host activity both supplies the Intent's context and starts it, so
        // the fragment must be attached.
        Intent intent=new Intent();
        intent.setClass(currentFragment.getActivity(), HiliDaiActivity.class);
        currentFragment.getActivity().startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }


}
