/*
 * Shows a paged list of suggested contacts for the current user, loaded ten entries at a time from
 * a remote endpoint. afterViews connects the recycler view to an adapter over charectersesList and
 * starts the first load. Pull-to-refresh and load-more both go through getFamiliarPeople. The
 * BaseCallback that getFamiliarPeople creates updates the shared list, the page counter and the
 * view's loading indicators when the reply arrives.
 */
package com.melsania.cold.activity;

import android.support.v7.widget.LinearLayoutManager;

import com.melsania.cold.AppContext;
import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.ToolBarHelper;
import com.melsania.cold.Views.recyclerview.YRecyclerView;
import com.melsania.cold.adapter.SearchFriendsAdapter;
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
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.json.JSONException;

@EActivity(R.layout.activity_familiar_people)
public class FamiliarPeopleActivity extends BaseActivity {

    @App
    AppContext mApplication;

    @ViewById(R.id.y_rv_my_refresh)
    YRecyclerView y_rv_my_refresh;

    /**
     * Set once in afterViews and sent as userId with every page request.
     */
    String userid;

    /**
     * Next page to request. It starts at 1, is reset to 1 on refresh and goes up by one after each
     * handled response. So once page 1 arrives it holds 2, and the next load-more asks for page 2.
     */
    int mPageNo = 1;

    /**
     * Backing list given to the adapter. Only the response handler changes it, and it calls
     * notifyDataSetChanged afterwards.
     */
    List<GetSearchFriendBean.GetSearchFriends> charectersesList = new ArrayList<>();

    @AfterViews
    void afterViews() {
        userid = AppContext.getUser_2().getUserId();
        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        y_rv_my_refresh.setLayoutManager(llm);
        // The adapter receives the same list instance that onResponse later clears and fills, so
        // no new adapter is needed per page.
        y_rv_my_refresh.setAdapter(new SearchFriendsAdapter(this, charectersesList));
        y_rv_my_refresh.setLoadingListener(new YRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Reset before the request so a refresh always fetches page 1; its response then
                // drops the old entries.
                mPageNo = 1;
                getFamiliarPeople(mPageNo, true);
            }

            @Override
            public void onLoadMore() {
                // No reset here, because mPageNo already points one past the last page handled.
                getFamiliarPeople(mPageNo, false);
            }
        });
        getFamiliarPeople(mPageNo, true);
    }

    @Override
    public void onCreateCustomToolBar(ToolBarHelper toolbarHelper) {
        super.onCreateCustomToolBar(toolbarHelper);
        toolbarHelper.getToolBarTitleText().setText("有可能认识的人");
    }

    /**
     * Builds the request body from the user id, the page and a fixed page size of 10, then posts
     * it. isRefresh goes into the callback so it knows whether to replace or append and which
     * indicator to stop. A JSONException while building the body is only printed, and no request
     * is sent.
     */
    void getFamiliarPeople(int pager, boolean isRefresh) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", userid);
        map.put("pageNum", pager + "");
        map.put("pageSize", "10");
        try {
            String json = JsonUtil.JsonPost(mApplication, "getFamiliarPeople", map);
            // The key passed here comes back as requestId and is checked in onResponse before
            // anything is handled.
            OkHttpUtils.postString().url("http://203.0.113.6:9080/cold/api/V3.6")
                    .content(json).build().execute(new BaseCallback(isRefresh), Constants.GET_FAMILIAR_PEOPLE_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Handler for one request; it remembers whether that request was a refresh.
     */
    public class BaseCallback extends StringCallback {
        private boolean mIsRefresh = false;

        public BaseCallback(boolean isRefresh) {
            this.mIsRefresh = isRefresh;
        }

        @Override
        public void onError(Request request, Exception e) {
            ToastUtil.getInstance().showToast("网络请求失败");
            // Stops whichever indicator this request started; the list and page counter stay as
            // they were.
            if (mIsRefresh) {
                y_rv_my_refresh.refreshComplete();
            } else {
                y_rv_my_refresh.loadMoreComplete(true);
            }
        }

        @Override
        public void onResponse(int requestId, String jsonData) {
            if (requestId == Constants.GET_FAMILIAR_PEOPLE_KEY) {
                GetSearchFriendBean getSearchFriendBean = JsonUtil.getBean(jsonData, GetSearchFriendBean.class);
                List<GetSearchFriendBean.GetSearchFriends> CharectersesSearchList = new ArrayList<>();
                // A null bean or head, or a result other than 1, leaves the new list empty. A
                // result of 0 also shows the server's message.
                if (getSearchFriendBean != null && getSearchFriendBean.getHead() != null) {
                    if (getSearchFriendBean.getHead().getResult() == 1) {
                        CharectersesSearchList = getSearchFriendBean.getBody();
                    } else if (getSearchFriendBean.getHead().getResult() == 0) {
                        ToastUtil.getInstance().showToast(getSearchFriendBean.getHead().getRepMsg());
                    }
                }
                // On refresh the old entries are cleared before the new page is appended.
                if (mIsRefresh) {
                    charectersesList.clear();
                    y_rv_my_refresh.refreshComplete();
                } else {
                    y_rv_my_refresh.loadMoreComplete(true);
                }
                if (CharectersesSearchList.size() < 10) { // 返回不足一页，没有更多数据
                    y_rv_my_refresh.noMoreLoading();
                }
                // The only place the counter advances, once per handled response.
                mPageNo++;
                charectersesList.addAll(CharectersesSearchList);
                y_rv_my_refresh.getAdapter().notifyDataSetChanged();
            }
        }
    }
}
