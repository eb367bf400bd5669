/*
 * Plugin for the RongCloud IM kit's extension panel that gives the kit an icon drawable and a
 * fixed title label to show for its button.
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

public class BillingPlugin implements IPluginModule {
    private Context context;
    Conversation.ConversationType conversationType;
    String mTargetId,mTargetname;
    int status;

    @Override
    public Drawable obtainDrawable(Context context) {
        // Loads the haoyou_kaidan mipmap through ContextCompat, which resolves the drawable
        // against the caller's context and theme.
        return ContextCompat.getDrawable(context, R.mipmap.haoyou_kaidan);
    }

    @Override
    public String obtainTitle(Context context) {
        return "销售";
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }


}
