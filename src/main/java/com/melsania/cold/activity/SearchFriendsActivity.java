/*
 * Lets the user search for friends by keyword in one of two modes, picked by the "status" intent
 * extra. With status 0 it pages through getSearchFriendsList ten rows at a time; any other status
 * runs a single searchOwnFriends query with no paging. The search button and the pull-to-refresh
 * and load-more listener both call the two request methods, which post JSON and pass the response
 * to BaseCallback. The callback tells the two replies apart by request id and fills
 * charectersesList or mFriendList, which the adapter chosen in afterViews holds. mPageNo is shared
 * state: a new search or refresh sets it to 1, and each paged reply adds one.
 */
package com.melsania.cold.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melsania.cold.AppContext;
import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.recyclerview.YRecyclerView;
import com.melsania.cold.adapter.GetFriendsClientAdapter;
import com.melsania.cold.adapter.SearchFriendsAdapter;
import com.melsania.cold.bean.jsonbean.GetFriendListBean;
import com.melsania.cold.bean.jsonbean.GetSearchFriendBean;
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

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.json.JSONException;

@EActivity(R.layout.activity_search_friends)
public class SearchFriendsActivity extends BaseActivity {
    @App
    AppContext mApplication;
    @ViewById(R.id.search_friends_edt)
    EditText search_friends_edt;
    @ViewById(R.id.search_friends_tv_search)
    TextView search_friends_tv_search;
    @ViewById(R.id.y_rv_my_refresh)
    YRecyclerView y_rv_my_refresh;
    GetFriendsClientAdapter adapter;
    int mType = 0;
    int mPageNo = 1;
    List<GetSearchFriendBean.GetSearchFriends> charectersesList = new ArrayList<>();
    List<GetFriendListBean.getFriendList> mFriendList = new ArrayList<>();


    String keyword;
    String add_uid;


    @AfterViews
    void afterViews() {
        LinearLayoutManager manager = new LinearLayoutManager(mApplication);
        manager.setOrientation(LinearLayoutManager.VERTICAL);

        // status must be read before the adapter is chosen, because the listener, onClick and both
        // request paths branch on it later.
        status = getIntent().getIntExtra("status", 0);
        if (status == 0) {
            y_rv_my_refresh.setLayoutManager(manager);
            // The adapter receives the list object itself, so the callback's clear/addAll followed
            // by notifyDataSetChanged updates the rows on screen.
            y_rv_my_refresh.setAdapter(new SearchFriendsAdapter(this, charectersesList, 0));
        } else if (status != 0) {
            y_rv_my_refresh.setLayoutManager(manager);
            y_rv_my_refresh.setAdapter(new GetFriendsClientAdapter(mApplication, mFriendList, SearchFriendsActivity.this));
        }

        y_rv_my_refresh.setLoadingListener(new YRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                if (status != 0) {
                    GetsearchOwnFriends(true);
                    return;
                }
                mPageNo = 1;
                GetSearchFriendsList(mPageNo, true);
            }

            @Override
            public void onLoadMore() {
                if (status != 0) {
                    // Own-friends results come back in one reply, so load-more completes at once
                    // and further loading is switched off.
                    y_rv_my_refresh.loadMoreComplete(true);
                    y_rv_my_refresh.noMoreLoading();
                    return;
                }
                // mPageNo already points at the next page, because each paged reply increments it.
                // For example, a search loads page 1 and sets it to 2, so the next load-more asks
                // for page 2.
                GetSearchFriendsList(mPageNo, false);
            }
        });
    }

    @Click({R.id.search_friends_tv_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search_friends_tv_search:
                if (status == 0) {
                    keyword = search_friends_edt.getText().toString().trim();
                    // The assignment resets mPageNo and passes 1 in one step, so a new keyword
                    // always starts from the first page.
                    GetSearchFriendsList(mPageNo = 1, true);
                } else if (status != 0) {
                    keyword = search_friends_edt.getText().toString().trim();
                    GetsearchOwnFriends(false);
                }
                break;
        }
    }

    int status = 0;

    /**
     * keyword is whatever the last button press stored, so a pull-to-refresh reuses the last
     * search term. pageSize 10 must match the size check in onResponse.
     */
    void GetSearchFriendsList(int pageNo, boolean isRefresh) {
        Map map = new HashMap<String, String>();
        map.put("keyword", keyword);
        map.put("pageNum", pageNo + "");
        map.put("pageSize", "10");
        try {
            // If building the body throws, the exception is only printed: no request is sent and
            // no callback runs.
            String requestBody = JsonUtil.JsonPost(mApplication, "getSearchFriendsList", map);
            OkHttpUtils.postString()
                    .url("http://203.0.113.6:9080/cold/api/V3.6")
                    .content(requestBody)
                    .build()
                    .execute(new BaseCallback(isRefresh), Constants.GET_SEARCH_FRIEND_LIST_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    void GetsearchOwnFriends(boolean isRefresh) {
        Map map = new HashMap<String, String>();
        map.put("userId", mApplication.getUser_2().getUserId());
        map.put("status", String.valueOf(status));
        map.put("keyword", keyword);
        try {
            String requestBody = JsonUtil.JsonPost(mApplication, "searchOwnFriends", map);
            OkHttpUtils.postString()
                    .url("http://203.0.113.6:9080/cold/api/V3.6")
                    .content(requestBody)
                    .build()
                    .execute(new BaseCallback(isRefresh), Constants.SEARCH_OWN_FRIENDS_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * mIsRefresh decides whether the list is told that a refresh or a load-more has finished, and
     * whether paged results replace the list or are appended to it.
     */
    public class BaseCallback extends StringCallback {

        private boolean mIsRefresh;

        public BaseCallback(boolean isRefresh) {
            mIsRefresh = isRefresh;
        }

        @Override
        public void onBefore(Request request) {
            super.onBefore(request);
            showLoading();
        }

        @Override
        public void onAfter() {
            super.onAfter();
            dismissLoading();
        }

        @Override
        public void onError(Request request, Exception e) {
            if (mIsRefresh) y_rv_my_refresh.refreshComplete();
            else y_rv_my_refresh.loadMoreComplete(true);
            ToastUtil.getInstance().showToast("网络异常");
        }

        @Override
        public void onResponse(int id, String response) {
            // The id is the key passed to execute, which separates the paged search from the
            // own-friends search.
            if (id == Constants.GET_SEARCH_FRIEND_LIST_KEY) {
                GetSearchFriendBean bean = JsonUtil.getBean(response, GetSearchFriendBean.class);
                List<GetSearchFriendBean.GetSearchFriends> list = new ArrayList<>();
                if (bean != null && bean.getHead() != null) {
                    // Result 1 takes the body, and a null body leaves an empty list; result 0
                    // shows the server's message; any other result yields an empty list with no
                    // toast.
                    if (bean.getHead().getResult() == 1)
                        list = bean.getBody() != null ? bean.getBody() : list;
                    else if (bean.getHead().getResult() == 0)
                        ToastUtil.getInstance().showToast(bean.getHead().getRepMsg());
                } else
                    ToastUtil.getInstance().showToast("查询无果");
                if (mIsRefresh) {
                    // The list is cleared only on refresh, so a new search replaces old rows while
                    // load-more appends to them.
                    charectersesList.clear();
                    y_rv_my_refresh.refreshComplete();
                } else y_rv_my_refresh.loadMoreComplete(true);
                // A short page marks the end. For example, 7 rows is fewer than the page size of
                // 10, so loading stops; exactly 10 rows allows one more request, which may return
                // none.
                if (list.size() < 10) y_rv_my_refresh.noMoreLoading();
                // The page counter advances even when the reply was empty or a failure.
                mPageNo++;
                charectersesList.addAll(list);
                y_rv_my_refresh.getAdapter().notifyDataSetChanged();
            } else if (id == Constants.SEARCH_OWN_FRIENDS_KEY) {
                GetFriendListBean bean = JsonUtil.getBean(response, GetFriendListBean.class);
                if (mIsRefresh) y_rv_my_refresh.refreshComplete();

                if (bean != null && bean.getHead() != null) {
                    if (bean.getHead().getResult() == 1) {
                        if (bean.getBody() != null) {
                            // The list is replaced only when the body is present, so a failed
                            // search keeps the previous rows.
                            mFriendList.clear();
                            mFriendList.addAll(bean.getBody());
                            y_rv_my_refresh.getAdapter().notifyDataSetChanged();
                        }
                    } else if (bean.getHead().getResult() == 0)
                        ToastUtil.getInstance().showToast(bean.getHead().getRepMsg());
                }
            }
        }
    }
}
