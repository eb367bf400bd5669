/*
 * Extension-panel plugin for the RongCloud IM kit that, when tapped, opens MyOrderActivity_ for
 * the current chat partner. It reads the target id from the static ConversationActivity.mTargetId
 * at click time, so the conversation screen must have set it first.
 */
package com.melsania.cold.activity.rongyun;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import com.melsania.cold.R;
import com.melsania.cold.activity.ConversationActivity;
import com.melsania.cold.activity.MyOrderActivity_;

import io.rong.imkit.RongExtension;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

public class OrderListPlugin implements IPluginModule {
    private Context context;
    Conversation.ConversationType conversationType;
    String mTargetId;
    int pageSize,pageNum,state,waybillType;

    @Override
    public Drawable obtainDrawable(Context context) {
        return ContextCompat.getDrawable(context, R.mipmap.haoyou_dingdanliebiao);
    }

    @Override
    public String obtainTitle(Context context) {
        return "订单列表";
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension) {
        Intent intent=new Intent();
        int sType=2;
        // Read fresh on each click rather than cached, so the id follows whichever conversation
        // last set the static; it is passed as the mTargetId extra together with sType set to 2.
        mTargetId=ConversationActivity.mTargetId;
        intent.putExtra("sType",sType);
        intent.putExtra("mTargetId",mTargetId);
        intent.setClass(currentFragment.getActivity(), MyOrderActivity_.class);
        currentFragment.getActivity().startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }


}
