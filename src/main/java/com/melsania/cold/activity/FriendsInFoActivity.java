/*
 * Shows one friend's profile from the intent extras: avatar, name, phone, description and a
 * relationship label. The button passes the friend to IMRongHelper. The generated subclass injects
 * the extras and views. afterViews then copies the extras into the views once, and no data is
 * loaded here.
 */
package com.melsania.cold.activity;

import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.ToolBarHelper;
import com.melsania.cold.helper.IMRongHelper;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * 好友资料：头像、名字、手机号、店铺描述和与我的关系，可发起聊天。
 */
@EActivity(R.layout.activity_friends_info)
public class FriendsInFoActivity extends BaseActivity {

    /**
     * Filled from the launching intent. An extra that is absent stays null, and setText(null)
     * leaves that field empty.
     */
    @Extra
    String name, phone, description, userId, iconUrl;
    /**
     * Relationship code that getUserType turns into a label. If the extra is absent it is 0, which
     * shows "非好友".
     */
    @Extra
    int status;
    /**
     * 1 when opened from the friend/customer lists (GetFriendsClientAdapter), 0 from the friend tab.
     */
    @Extra
    int oType;

    @ViewById(R.id.sdv_friend_head)
    SimpleDraweeView sdv_friend_head;
    @ViewById(R.id.tv_friend_info_name)
    TextView tv_friend_info_name;
    @ViewById(R.id.tv_friend_info_phone)
    TextView tv_friend_info_phone;
    @ViewById(R.id.tv_friend_info_desc)
    TextView tv_friend_info_desc;
    @ViewById(R.id.tv_friend_info_status)
    TextView tv_friend_info_status;

    @Override
    public void onCreateCustomToolBar(ToolBarHelper toolbar) {
        super.onCreateCustomToolBar(toolbar);
        toolbar.getToolBarTitleText().setText("好友资料");
    }

    @AfterViews
    void afterViews() {
        // With no URL the image is not touched, so the layout's default avatar stays.
        if (iconUrl != null) {
            sdv_friend_head.setImageURI(iconUrl);
        }
        tv_friend_info_name.setText(name);
        tv_friend_info_phone.setText(phone);
        tv_friend_info_desc.setText(description);
        tv_friend_info_status.setText(getUserType(status));
    }

    @Click(R.id.tv_friend_info_chat)
    void onClick(View view) {
        // Hands this friend's userId and name to IMRongHelper.sentFriendRequset. userId is null if
        // the extra was never passed.
        IMRongHelper.sentFriendRequset(this, userId, name);
    }

    /**
     * 1 好友, 2 供应商, 3 客户, 4 供应商+客户; any other value is "非好友".
     */
    private String getUserType(int type) {
        // For example, status 4 gives "供应商+客户". Status 0, or any code outside 1 to 4, falls to the
        // default "非好友".
        switch (type) {
            case 1:
                return "好友";
            case 2:
                return "供应商";
            case 3:
                return "客户";
            case 4:
                return "供应商+客户";
            default:
                return "非好友";
        }
    }
}
