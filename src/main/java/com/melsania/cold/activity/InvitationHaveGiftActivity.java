/*
 * Shows the invite-for-gift screen: onCreate inflates its fixed layout and onCreateCustomToolBar
 * sets the toolbar title, with no data loading or click handling.
 */
package com.melsania.cold.activity;

import android.os.Bundle;

import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.ToolBarHelper;

/***
 * 邀请有礼页面
 *
 */
public class InvitationHaveGiftActivity extends BaseActivity {


    @Override
    public void onCreateCustomToolBar(ToolBarHelper toolbar) {
        toolbar.getToolBarTitleText().setText("邀请有礼");
        super.onCreateCustomToolBar(toolbar);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invitation_have_gift);
    }
}
