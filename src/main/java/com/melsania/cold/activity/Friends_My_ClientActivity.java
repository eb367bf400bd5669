/*
 * Shows the signed-in user's friends, suppliers or customers, picked by the integer "status"
 * extra, in a vertical list. After the views are bound, initViews sets the title from the status
 * and posts a "getFriendsList" request for the user's id and that status. BaseCallback then builds
 * a fresh adapter from the reply and attaches it. While alive, the activity is subscribed on the
 * default EventBus, so any part of the app can close it by posting its class.
 */
package com.melsania.cold.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.melsania.cold.AppContext;
import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.adapter.GetFriendsClientAdapter;
import com.melsania.cold.bean.jsonbean.GetFriendListBean;
import com.melsania.cold.callback.StringCallback;
import com.melsania.cold.common.Constants;
import com.melsania.cold.utils.JsonUtil;
import com.melsania.cold.utils.OkHttpUtils;
import com.melsania.cold.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;

/**
 * 我的好友列表
 */
@EActivity(R.layout.activity_friends__my__client)
public class Friends_My_ClientActivity extends BaseActivity {
    @ViewById(R.id.tv_title)
    TextView tv_title;
    @ViewById(R.id.recycle_my_client)
    RecyclerView recycle_my_client;
    String uid;
    @App
    AppContext mApplication;
    /**
     * Holds the rows handed to the adapter; each successful reply replaces the whole list rather
     * than appending to it.
     */
    List<GetFriendListBean.getFriendList> mList = new ArrayList<>();
    /**
     * Only the value 3 is acted on, in BaseCallback, where it switches the adapter into its
     * extra-type mode.
     */
    @Extra("type")
    int type;
    /**
     * Passed unchanged to every adapter this screen builds.
     */
    @Extra("oType")
    int oType;
    @Extra("tType")
    int tType;
    @Extra("wType")
    int wType;
    int status;   //  1：好友  2：供应商  3.客户
    @Override
    protected boolean isLoadToolbar() {
        return false;
    }

    /**
     * Registration is guarded because EventBus throws when the same subscriber is registered
     * twice.
     */
    @AfterInject
    void afterInject() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Receives any posted Class object. isAssignableFrom is true for this class and its
     * subclasses, so posting either Friends_My_ClientActivity.class or the generated
     * Friends_My_ClientActivity_ subclass closes the screen. Other classes are ignored.
     */
    @Subscribe
    public void closeActivity(Class<?> clazz) {
        if (Friends_My_ClientActivity.class.isAssignableFrom(clazz)) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops the bus from keeping a finished activity as a subscriber.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @AfterViews
    void initViews() {
        uid = AppContext.getUser_2().getUserId();
        // Read straight from the intent with a default of 1, so a missing extra shows friends. A
        // value outside 1 to 3 sets no title but is still sent to the server.
        status = getIntent().getIntExtra("status",1);
        if(status == 1){
            tv_title.setText("我的好友");
        }else if(status == 2){
            tv_title.setText("我的供应商");
        }else if(status == 3){
            tv_title.setText("我的客户");
        }

        switch (type) {
            case 1:

                break;
            case 2:


                break;
            case 3:


                break;
        }
        // uid and status are filled just above, so the request runs only after the views are
        // bound.
        getFriendList(uid,status);
    }

    @Click(R.id.iv_fanhui)
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_fanhui:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 按status获取好友列表
     *
     * @param uid
     * @param status
     */
    void getFriendList(String uid, int status) {
        Map<String, String> param = new HashMap<>();
        param.put("userId", uid);
        param.put("status", String.valueOf(status));
        try {
            // If building the JSON throws, no request is sent and the list never gets an adapter.
            String json = JsonUtil.JsonPost(mApplication, "getFriendsList", param);
            OkHttpUtils.postString().url("http://203.0.113.10:9080/cold/api/V3.6")
                    .content(json)
                    .build()
                    .execute(new BaseCallback(), Constants.GET_FRIEND_LIST_KEY); //4032

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Error replies show a generic network-failure toast. A successful reply is parsed, and on
     * success a new layout manager and adapter replace whatever was shown before.
     */
    public class BaseCallback extends StringCallback {
        @Override
        public void onError(Request request, Exception e) {
            ToastUtil.getInstance().showToast("网络请求失败");
        }

        @Override
        public void onResponse(int requestId, String response) {
            if (requestId == Constants.GET_FRIEND_LIST_KEY) {
                GetFriendListBean mBean = JsonUtil.getBean(response, GetFriendListBean.class);
                if (mBean != null && mBean.getBody() != null) {
                    // Only a head result of 1 fills the list. Any other result, or an empty body,
                    // leaves the screen unchanged and silent.
                    if (mBean.getHead().getResult() == 1 && mBean.getBody() != null) {
                        mList = mBean.getBody();
                        LinearLayoutManager manager = new LinearLayoutManager(mApplication);
                        manager.setOrientation(LinearLayoutManager.VERTICAL);
                        GetFriendsClientAdapter adapter = new GetFriendsClientAdapter(Friends_My_ClientActivity.this, mList, oType,Friends_My_ClientActivity.this);
                        // For type 3 the adapter is told type 4 and also receives the tType and
                        // wType extras. For other types it keeps its defaults.
                        if(type==3) {
                            adapter.setType(4);
                            adapter.setWType(wType);
                            adapter.setTType(tType);
                        }
                        recycle_my_client.setLayoutManager(manager);
                        recycle_my_client.setAdapter(adapter);
                    }
                }
            }
        }
    }
}
