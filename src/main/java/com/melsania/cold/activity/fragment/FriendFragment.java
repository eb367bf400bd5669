/*
 * Lists the logged-in user's friends in a RecyclerView and offers search and add-friend entry
 * points. Each onResume reads the current user id and, if a user is logged in, posts a
 * getFriendsList request; the reply comes back to the inner BaseCallback tagged with
 * Constants.GET_FRIEND_LIST_KEY. A successful reply replaces mList, toggles the empty-state layout
 * and installs a fresh layout manager and adapter. A result of 0 shows the server's message
 * instead. The subclass FriendFragment_ binds the view fields, routes the two clickable views to
 * onClick and calls initViews, which also registers a broadcast receiver that onDestroy
 * unregisters.
 */
package com.melsania.cold.activity.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melsania.cold.AppContext;
import com.melsania.cold.R;
import com.melsania.cold.Views.recyclerview.YRecyclerView;
import com.melsania.cold.activity.AddFriendsActivity_;
import com.melsania.cold.activity.SearchFriendsActivity_;
import com.melsania.cold.adapter.FriendListInfoAdapter;
import com.melsania.cold.bean.jsonbean.GetFriendListBean;
import com.melsania.cold.callback.StringCallback;
import com.melsania.cold.common.Constants;
import com.melsania.cold.utils.JsonUtil;
import com.melsania.cold.utils.OkHttpUtils;
import com.melsania.cold.utils.SharePreferenceUtils;
import com.melsania.cold.utils.ToastUtil;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.CSCustomServiceInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.json.JSONException;

@EFragment(R.layout.friend_fragment)
public class FriendFragment extends Fragment {
    @ViewById(R.id.recycle)
    RecyclerView recycle;
    @ViewById(R.id.search_friends_edt)
    TextView search_friends_edt;
    /**
     * Passed to the search screen as the "status" extra and set to 1 just before that launch.
     */
    int status;
    @ViewById(R.id.y_rv_my_refresh)
    YRecyclerView y_rv_my_refresh;
    @App
    AppContext mApplication;
    /**
     * Replaced wholesale by each successful reply rather than appended to.
     */
    List<GetFriendListBean.getFriendList> mList = new ArrayList<>();
    @ViewById(R.id.rlayout_null)
    RelativeLayout rlayout_null;
    /**
     * Login token read from shared preferences, or an empty string when none is stored.
     */
    String mToken;
    String userID;
    BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

        }
    };

    @AfterViews
    void initViews() {
        // With no logged-in user, userID keeps its previous value, which is null on first
        // creation.
        if (AppContext.getUser_2() != null){
            userID = AppContext.getUser_2().getUserId();
        }
        mToken = SharePreferenceUtils.getString(getActivity(), "user_login_token_key", "");
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("BROADCAST_RECEIVER_FRIEND_PHONE");
        // The receiver is registered on the host activity, so the unregister in onDestroy also
        // goes through getActivity().
        getActivity().registerReceiver(receiver, intentFilter);
    }


    /**
     * One handler for both views, told apart by view id; FriendFragment_ attaches it to each.
     */
    @Click({R.id.search_friends_edt, R.id.tv_add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search_friends_edt:
                status = 1;
                Intent intent = new Intent(mApplication, SearchFriendsActivity_.class);
                intent.putExtra("status", status);
                startActivity(intent);
                break;
            case R.id.tv_add:
                startActivity(new Intent(mApplication, AddFriendsActivity_.class));
                break;
        }
    }

    private void connect(String mToken, String userId, String userName) {
        RongIM.connect(mToken, new RongIMClient.ConnectCallback() {

            @Override
            public void onTokenIncorrect() {

                Log.d("LoginActivity", "--onTokenIncorrect");
            }

            @Override
            public void onSuccess(String userid) {

                Log.d("LoginActivity", "--onSuccess" + userid);
                if (RongIM.getInstance() != null)
                    RongIM.getInstance().startPrivateChat(getContext(), userId, userName);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

                Log.d("LoginActivity", "--onError" + errorCode);
            }
        });
    }

    private void connectCustomerService(String mToken, String userId, String userName) {
        RongIM.connect(mToken, new RongIMClient.ConnectCallback() {

            @Override
            public void onTokenIncorrect() {

                Log.d("LoginActivity", "--onTokenIncorrect");
            }

            @Override
            public void onSuccess(String userid) {

                Log.d("LoginActivity", "--onSuccess" + userid);
                CSCustomServiceInfo csInfo = new CSCustomServiceInfo.Builder().nickName("融云客服").build();
                if (RongIM.getInstance() != null)
                    RongIM.getInstance().startCustomerServiceChat(getContext(), "YOUR_CUSTOMER_SERVICE_ID", "在线客服", csInfo);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

                Log.d("LoginActivity", "--onError" + errorCode);
            }
        });
    }

    @AfterInject
    void afterInject() {
    }


    /**
     * Sends the user id with a fixed status of 4, wrapped by JsonUtil.JsonPost under the method
     * name getFriendsList; the reply reaches BaseCallback under Constants.GET_FRIEND_LIST_KEY. If
     * building the JSON throws, the stack trace is printed and nothing is sent.
     */
    void getFriendList(String userId) {

        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("status",String.valueOf(4));

        String json = null;
        try {
            json = JsonUtil.JsonPost(mApplication, "getFriendsList", map);
            OkHttpUtils.postString().url("http://203.0.113.10:9080/cold/api/V3.6").content(json).build().execute(new FriendFragment.BaseCallback(), Constants.GET_FRIEND_LIST_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetching here rather than in initViews refreshes the list each time the fragment returns
        // to the foreground, such as after coming back from the search or add-friend screens.
        if (AppContext.getUser_2()!= null){
            userID = AppContext.getUser_2().getUserId();
            getFriendList(userID);
        }
        mToken = SharePreferenceUtils.getString(getActivity(), "user_login_token_key", "");

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().unregisterReceiver(receiver);
    }

    /**
     * Inner rather than static, so it reads the fragment's current view fields when a reply
     * arrives.
     */
    public class BaseCallback extends StringCallback {

        @Override
        public void onError(Request request, Exception e) {
            // A failed request only logs and toasts, and the list already shown stays as it is.
            Log.e("FriendFragment", "getFriendsList failed", e);
            ToastUtil.getInstance().showToast("网络请求失败");
        }

        @Override
        public void onResponse(int requestId, String result) {
            if (requestId == Constants.GET_FRIEND_LIST_KEY) {
                // FriendFragment_ nulls these fields when the view is destroyed, so a reply that
                // arrives after that is dropped.
                if (recycle == null || rlayout_null == null) {
                    return;
                }
                GetFriendListBean bean = JsonUtil.getBean(result, GetFriendListBean.class);
                // A missing head or body, or a result other than 1 or 0, leaves the screen
                // unchanged and shows no message.
                if (bean != null && bean.getHead() != null) {
                    if (bean.getHead().getResult() == 1) {
                        if (bean.getBody() != null) {
                            mList = bean.getBody();

                            // An empty list shows rlayout_null; the adapter below is still
                            // replaced.
                            if (mList != null && mList.size() > 0) {
                                rlayout_null.setVisibility(View.GONE);
                            } else {
                                rlayout_null.setVisibility(View.VISIBLE);
                            }

                            // A new layout manager and adapter are built on every successful
                            // reply, so each refresh rebuilds the list from mList.
                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mApplication);
                            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                            recycle.setLayoutManager(linearLayoutManager);

                            FriendListInfoAdapter adapter = new FriendListInfoAdapter(mApplication, mList, FriendFragment.this);

                            recycle.setAdapter(adapter);
                        }
                    } else if (bean.getHead().getResult() == 0) {
                        ToastUtil.getInstance().showToast(bean.getHead().getRepMsg());
                    }
                }
            }
        }
    }
}
