/*
 * Reads the phone's contacts into name and telephone maps. If there are none it shows the empty
 * text; otherwise it posts them with getFriendsListInfo, and the reply fills mList, which the
 * adapter shows. Tapping an item sends inviteRegister or addFriend depending on its type. Success
 * of either broadcasts and reloads the list. All three requests share BaseCallback and are told
 * apart by the id passed to request.
 */
package com.melsania.cold.activity;

import android.content.Intent;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.melsania.cold.AppContext;
import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.ToolBarHelper;
import com.melsania.cold.adapter.AddPhoneAdapter;
import com.melsania.cold.bean.jsonbean.FriendsAddPhoneBean;
import com.melsania.cold.bean.jsonbean.HeadBean;
import com.melsania.cold.callback.BaseActivityStringCallback;
import com.melsania.cold.common.Constants;
import com.melsania.cold.utils.JsonUtil;
import com.melsania.cold.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 手机通讯录好友：列出通讯录里的手机号，未注册的可邀请注册，已注册的可加为好友。
 */
@EActivity(R.layout.activity_friends_add_phone)
public class FriendsAddPhoneActivity extends BaseActivity {

    /**
     * The request id that onResponse compares against to recognise an invite reply.
     */
    private static final int INVITE_REGISTER = 80002;

    @App
    AppContext mApplication;
    @ViewById(R.id.rv_phone_friends)
    RecyclerView rv_phone_friends;
    @ViewById(R.id.tv_phone_empty)
    TextView tv_phone_empty;

    /**
     * The same list object is handed to the adapter, so changes show after notifyDataSetChanged.
     */
    private List<FriendsAddPhoneBean.getFriendList> mList = new ArrayList<>();
    /**
     * Each entry has the keys "name" and "telephone" and is posted unchanged in the friends
     * request.
     */
    private List<Map<String, String>> contacts = new ArrayList<>();

    @Override
    public void onCreateCustomToolBar(ToolBarHelper toolbar) {
        super.onCreateCustomToolBar(toolbar);
        toolbar.getToolBarTitleText().setText("手机通讯录");
    }

    @AfterViews
    void afterViews() {
        rv_phone_friends.setLayoutManager(new LinearLayoutManager(this));
        AddPhoneAdapter adapter = new AddPhoneAdapter(this, mList);
        adapter.setOnItemClickListener(new AddPhoneAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(int position, View view, String name, String content, int type) {
                Map<String, String> map = new HashMap<>();
                if (type == 1) {//未注册：邀请注册
                    map.put("telephone", content);
                    request(mApplication, map, "inviteRegister", new BaseCallback(FriendsAddPhoneActivity.this), INVITE_REGISTER);
                } else if (type == 2) {//已注册：加为好友
                    map.put("userId", content);
                    request(mApplication, map, "addFriend", new BaseCallback(FriendsAddPhoneActivity.this), Constants.ADD_FRIEND_KEY);
                }
            }
        });
        rv_phone_friends.setAdapter(adapter);
        // Runs synchronously on the main thread and must finish before the empty check that
        // follows.
        readContacts();
        if (contacts.isEmpty()) {
            tv_phone_empty.setVisibility(View.VISIBLE);
        } else {
            getFriendsListInfo();
        }
    }

    /**
     * Reads name and number of every phone contact; "+86 131-2345-6789" is sent as "13123456789".
     * A number listed twice is sent once.
     */
    private void readContacts() {
        // A LinkedHashMap keeps the order in which numbers first appear. When two contacts share a
        // number, the first one's name is kept.
        Map<String, String> byPhone = new LinkedHashMap<>();
        Cursor cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER},
                null, null, null);
        // A null cursor leaves contacts empty, so the empty text is shown and no request is sent.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String number = cursor.getString(1);
                if (number == null) continue;
                // "+86" is removed wherever it occurs, then every non-digit: "(010) 8888-1234"
                // becomes "01088881234".
                number = Pattern.compile("(\\+86)|[^0-9]").matcher(number).replaceAll("");
                // A number with no digits left is skipped.
                if (number.length() > 0 && !byPhone.containsKey(number)) {
                    byPhone.put(number, cursor.getString(0));
                }
            }
            cursor.close();
        }
        // Cleared first, so reading again replaces the list rather than appending to it.
        contacts.clear();
        for (Map.Entry<String, String> e : byPhone.entrySet()) {
            Map<String, String> c = new HashMap<>();
            c.put("name", e.getValue());
            c.put("telephone", e.getKey());
            contacts.add(c);
        }
    }

    void getFriendsListInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("contacts", contacts);
        request(mApplication, map, "getFriendsListInfo", new BaseCallback(this), Constants.GET_FRIENDS_LIST_INFO_KEY);
    }

    private class BaseCallback extends BaseActivityStringCallback {

        BaseCallback(BaseActivity activity) {
            super(activity);
        }

        @Override
        public void onResponse(int id, String response) {
            if (id == Constants.GET_FRIENDS_LIST_INFO_KEY) {
                FriendsAddPhoneBean bean = JsonUtil.getBean(response, FriendsAddPhoneBean.class);
                // An unreadable reply or a missing head gives the generic error.
                if (bean == null || bean.getHead() == null) {
                    showErrorMessage(null);
                    return;
                }
                // Result 1 means success; any other value shows the server's message.
                if (bean.getHead().getResult() != 1) {
                    showErrorMessage(bean.getHead());
                    return;
                }
                // The reply replaces the whole list.
                mList.clear();
                if (bean.getBody() != null) {
                    mList.addAll(bean.getBody());
                }
                tv_phone_empty.setVisibility(mList.isEmpty() ? View.VISIBLE : View.GONE);
                rv_phone_friends.getAdapter().notifyDataSetChanged();
            } else if (id == INVITE_REGISTER || id == Constants.ADD_FRIEND_KEY) {
                HeadBean headBean = JsonUtil.getBean(response, HeadBean.class);
                if (headBean == null || headBean.getHead() == null) {
                    showErrorMessage(null);
                    return;
                }
                // The server's message is shown for both success and failure.
                ToastUtil.getInstance().showToast(headBean.getHead().getRepMsg());
                if (headBean.getHead().getResult() == 1) {
                    // On success other screens are notified, and the list is fetched again so the
                    // item's new state shows.
                    sendBroadcast(new Intent(Constants.BROADCAST_RECEIVER_FRIEND_PHONE));
                    getFriendsListInfo();
                }
            }
        }
    }
}
