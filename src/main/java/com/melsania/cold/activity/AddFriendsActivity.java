/*
 * Shows the friends the user has invited as a paged pull-to-refresh list, with entry points to
 * search, to familiar people and to phone-contact friends. initViews binds the adapter to
 * charectersesList and starts the first load. Pull-to-refresh, the toolbar refresh icon and the
 * adapter callback for position 1 all reset paging to page 1; load-more asks for the current page.
 * GetInvitedFriendList posts one request per page. BaseCallback then merges the reply into the
 * shared list, stops the matching indicator and advances mPageNo. Opening phone-contact friends
 * requires permission to read contacts.
 */
package com.melsania.cold.activity;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.melsania.cold.AppContext;
import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.ToolBarHelper;
import com.melsania.cold.Views.recyclerview.YRecyclerView;
import com.melsania.cold.adapter.SearchFriendsAdapter;
import com.melsania.cold.bean.jsonbean.GetFriendListBean;
import com.melsania.cold.bean.jsonbean.GetSearchFriendBean;
import com.melsania.cold.callback.StringCallback;
import com.melsania.cold.common.Constants;
import com.melsania.cold.utils.JsonUtil;
import com.melsania.cold.utils.OkHttpUtils;
import com.melsania.cold.utils.ToastUtil;
import com.melsania.cold.utils.permissions.PermissionsManager;
import com.melsania.cold.utils.permissions.PermissionsResultListener;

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
import org.androidannotations.annotations.ViewById;
import org.json.JSONException;

@EActivity(R.layout.activity_add_friends)
public class AddFriendsActivity extends BaseActivity {

    @App
    AppContext mApplication;
    @ViewById(R.id.y_rv_my_refresh)
    YRecyclerView y_rv_my_refresh;
    @ViewById(R.id.add_friend_edt)
    TextView add_friend_edt;
    @ViewById(R.id.search_friends_rlout_familiar)
    RelativeLayout search_friends_rlout_familiar;
    @ViewById(R.id.search_friends_rlout_phone_friends)
    RelativeLayout search_friends_rlout_phone_friends;


    List<GetFriendListBean.getFriendList> mFriendList = new ArrayList<>();
    /**
     * Backing list shared with the adapter; only BaseCallback.onResponse changes it, and it
     * notifies the adapter afterwards.
     */
    List<GetSearchFriendBean.GetSearchFriends> charectersesList = new ArrayList<>();
    SearchFriendsAdapter adapter;
    /**
     * Next page to request. It is reset to 1 on every refresh and incremented after each response,
     * so after the first load it is 2 and the next load-more asks for page 2.
     */
    int mPageNo = 1;

    @AfterViews
    void initViews() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(AddFriendsActivity.this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        y_rv_my_refresh.setLayoutManager(layoutManager);
        adapter = new SearchFriendsAdapter(AddFriendsActivity.this, charectersesList, 1);
        y_rv_my_refresh.setAdapter(adapter);
        adapter.setOnCheckitem(new SearchFriendsAdapter.OnCheckitemListener() {
            @Override
            public void onCheckLogisticsClick(int position) {
                // Only the callback for position 1 reloads the list, and it does so from the first
                // page; other positions do nothing.
                if (position == 1) {
                    mPageNo = 1;
                    GetInvitedFriendList(mPageNo, true);
                }
            }

        });
        y_rv_my_refresh.setLoadingListener(new YRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                mPageNo = 1;
                GetInvitedFriendList(mPageNo, true);
            }

            @Override
            public void onLoadMore() {
                // Needs no increment here, because the previous response already moved mPageNo to
                // the next page.
                GetInvitedFriendList(mPageNo, false);
            }
        });
        // The first load is a refresh, so it replaces the list with page 1.
        GetInvitedFriendList(mPageNo, true);
    }

    @AfterInject
    void afterInject() {

    }

    @Click({R.id.add_friend_edt, R.id.search_friends_rlout_familiar, R.id.search_friends_rlout_phone_friends})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.add_friend_edt://点击搜索
                // Opens the search screen with a "status" extra of 0.
                Intent intent = new Intent(mApplication, SearchFriendsActivity_.class);
                intent.putExtra("status",0);
                startActivity(intent);
                break;
            case R.id.search_friends_rlout_familiar:
                startActivity(new Intent(mApplication, FamiliarPeopleActivity_.class));
                break;
            case R.id.search_friends_rlout_phone_friends:
                // The contact-friends screen opens only once the contacts permission is granted; a
                // denial shows a long toast instead.
                PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(AddFriendsActivity.this, new String[]{Manifest.permission.READ_CONTACTS},
                        new PermissionsResultListener() {
                            @Override
                            public void onGranted() {
                                startActivity(new Intent(mApplication, FriendsAddPhoneActivity_.class));
                            }

                            @Override
                            public void onDenied(String permission) {
                                ToastUtil.getInstance().showToast("抱歉，当前应用获取联系人权限！", Toast.LENGTH_LONG);
                            }
                        }, "读取联系人");
                break;

        }
    }

    @Override
    public void onCreateCustomToolBar(ToolBarHelper toolbar) {
        super.onCreateCustomToolBar(toolbar);
        toolbar.getToolBarTitleText().setText("添加好友");
        // The right toolbar image becomes a refresh button that does the same reset to page 1 as
        // pulling down.
        ImageView iv = toolbar.getToolbarRightImage();
        iv.setImageResource(R.mipmap.shuaxin);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPageNo = 1;
                GetInvitedFriendList(mPageNo, true);
            }
        });
    }

    /******************************
     * 4039.获取邀请注冊的用戶信息
     **************************************/
    void GetInvitedFriendList(int pageNo, boolean isRefresh) {
        try {
            Map<String, String> map = new HashMap<>();
            map.put("pageNo", "" + pageNo);
            // The fixed page size of 10 is what the short-page check in onResponse compares
            // against.
            map.put("pageSize", "10");
            String data = JsonUtil.JsonPost(mApplication, "getInvitedFriendList", map);
            OkHttpUtils.postString()
                    .url("http://203.0.113.10:9080/cold/api/V3.6")
                    .content(data)
                    .build()
                    .execute(new BaseCallback(isRefresh), Constants.GET_INVITED_FRIEND_LIST_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    public class BaseCallback extends StringCallback {
        private boolean mIsRefresh;

        public BaseCallback(boolean mIsRefresh) {
            this.mIsRefresh = mIsRefresh;
        }

        @Override
        public void onError(Request request, Exception e) {
            // Stops whichever indicator started this request. mPageNo is left unchanged, so the
            // next attempt asks for the same page.
            if (mIsRefresh) {
                y_rv_my_refresh.refreshComplete();
            } else {
                y_rv_my_refresh.loadMoreComplete(false);
            }
            ToastUtil.getInstance().showToast("网络请求失败，请稍后重试");
        }

        @Override
        public void onResponse(int code, String data) {
            if (code == Constants.GET_INVITED_FRIEND_LIST_KEY) {
                GetSearchFriendBean bean = JsonUtil.getBean(data, GetSearchFriendBean.class);
                // Starts empty, so a reply that does not parse, has no head or body, or has result
                // 0 still stops the indicator and counts as a short page.
                List<GetSearchFriendBean.GetSearchFriends> misbodyList = new ArrayList<>();
                if (bean != null && bean.getHead() != null) {
                    if (bean.getHead().getResult() == 1) {
                        if (bean.getBody() != null) {
                            misbodyList = bean.getBody();
                        }
                    } else if (bean.getHead().getResult() == 0) {
                        ToastUtil.getInstance().showToast(bean.getHead().getRepMsg());
                    }
                }
                if (mIsRefresh) {
                    // Clearing only on refresh makes page 1 replace the old rows, while load-more
                    // appends to them.
                    charectersesList.clear();
                    y_rv_my_refresh.refreshComplete();
                } else {
                    y_rv_my_refresh.loadMoreComplete(true);
                }
                // a page shorter than the page size means there is nothing more to load
                if (misbodyList.size() < 10) {
                    // For example, 7 rows stop further load-more, while exactly 10 rows leave it
                    // enabled.
                    y_rv_my_refresh.noMoreLoading();
                }
                // Advances on every handled reply, including empty ones, so the page number keeps
                // pace with the requests answered.
                mPageNo++;
                charectersesList.addAll(misbodyList);
                // Redraws the whole list through the recycler's current adapter after the rows are
                // merged.
                y_rv_my_refresh.getAdapter().notifyDataSetChanged();
            }
        }

    }

}
