/*
 * Shows the user's own coupons in a paged list that supports pull-to-refresh and load-more.
 * afterViews binds the adapter to mList, hooks the list's refresh and load-more events, and
 * fetches page 1. getOwnCouponList posts a page request, and BaseCallback handles the reply. On
 * each reply the callback parses the page into mlist, clears mList on a refresh, appends the page,
 * and moves mPageNo forward only when the page had items. mPageNo and mList are shared by the
 * listener and the callback; mList is also the list the adapter draws from.
 */
package com.melsania.cold.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.melsania.cold.AppContext;
import com.melsania.cold.AppException;
import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.ToolBarHelper;
import com.melsania.cold.Views.recyclerview.YRecyclerView;
import com.melsania.cold.adapter.OwnCouponListAdapter;
import com.melsania.cold.bean.jsonbean.GetOwnCouponListBean;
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

@EActivity(R.layout.activity_my_coupon_activity)
public class MyCouponACtivity extends BaseActivity {
    @ViewById(R.id.tlv_listcoupon)
    YRecyclerView tlv_listcoupon;//优惠券列表
    /**
     * Backing list of the adapter; every page received is appended here, and it is emptied only
     * when a refresh reply arrives.
     */
    private List<GetOwnCouponListBean.couponBean> mList = new ArrayList<>();
    /**
     * Next page to request, starting at 1; it is reset by onRefresh and advanced only by a
     * non-empty reply.
     */
    int mPageNo = 1;
    @ViewById(R.id.tv_no_results_tips)
    TextView tv_no_results_tips;
    /**
     * Holds just the page from the latest reply, not the whole list.
     */
    List<GetOwnCouponListBean.couponBean> mlist =new ArrayList<>();//返回的 优惠券列表
    private OwnCouponListAdapter ownCouponListAdapter;
    @App
    AppContext mApplication;

    @AfterViews
    void afterViews() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        tlv_listcoupon.setLayoutManager(linearLayoutManager);
        ownCouponListAdapter = new OwnCouponListAdapter(this, mList);
        tlv_listcoupon.setAdapter(ownCouponListAdapter);
        tlv_listcoupon.setLoadingListener(new YRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh always restarts at page 1, whatever was loaded before.
                mPageNo = 1;
                getOwnCouponList(mPageNo, true);
            }

            @Override
            public void onLoadMore() {
                // Load-more asks for mPageNo, which the last non-empty reply has already moved to
                // the next page.
                getOwnCouponList(mPageNo, false);
            }
        });
        // Must match the pageSize of 10 sent in the request and the size check in onResponse.
        tlv_listcoupon.setRequestPageSize(10);
        getOwnCouponList(mPageNo, true);
    }

    /**
     * 获取拥有的优惠券列表
     *
     * @param pageNum
     */
    void getOwnCouponList(int pageNum, boolean isRefresh) {
        try {
            Map<String, String> map = new HashMap<>();
            map.put("pageNum", pageNum + "");
            map.put("pageSize", "10");
            String jsonPost = JsonUtil.JsonPost(mApplication, "getOwnCouponList", map);
            // The request id passed here is the value onResponse switches on; a reply with any
            // other id is ignored.
            OkHttpUtils.postString().url("http://203.0.113.6:9080/cold/api/V3.6").content(jsonPost).build().execute(new BaseCallback(isRefresh), Constants.GET_OWN_COUPON_LIST_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    public class BaseCallback extends StringCallback {
        private boolean mIsRefresh;

        public BaseCallback(boolean isRefresh) {
            this.mIsRefresh = isRefresh;
        }

        @Override
        public void onBefore(Request request) {
            super.onBefore(request);
        }

        @Override
        public void onAfter() {
            super.onAfter();

        }

        /**
         * mPageNo is left unchanged, so the next load-more asks for the same page again; the
         * method only ends whichever loading state (refresh or load-more) started the request.
         */
        @Override
        public void onError(Request request, Exception e) {
            AppException.AppError(mApplication, e);
            if (mIsRefresh) {
                tlv_listcoupon.refreshComplete();
            } else {
                tlv_listcoupon.loadMoreComplete(true);
            }
        }

        @Override
        public void onResponse(int requestId, String response) {
            switch (requestId) {
                case Constants.GET_OWN_COUPON_LIST_KEY:
                    // Reset first, so a reply that fails to parse or has a non-1 result counts as
                    // an empty page.
                    mlist = new ArrayList<>();
                    GetOwnCouponListBean getOwnCouponListBean = JsonUtil.getBean(response, GetOwnCouponListBean.class);
                    if (getOwnCouponListBean != null && getOwnCouponListBean.getHead() != null) {
                        if (getOwnCouponListBean.getHead().getResult() == 1) {
                            if (getOwnCouponListBean.getBody() != null) {
                                mlist = getOwnCouponListBean.getBody();
                                ownCouponListAdapter.notifyDataSetChanged();
                            }
                        } else if (getOwnCouponListBean.getHead().getResult() == 0) {
                            ToastUtil.getInstance().showToast(getOwnCouponListBean.getHead().getRepMsg());
                        }
                    }
                    // Old items are cleared only here, so they stay visible until the refresh
                    // reply arrives; an empty first page shows the no-results tip.
                    if (mIsRefresh) {
                        mList.clear();
                        if (mlist.size() == 0) {
                            tv_no_results_tips.setVisibility(View.VISIBLE);
                        } else {
                            tv_no_results_tips.setVisibility(View.GONE);
                        }
                        tlv_listcoupon.refreshComplete();
                    } else {
                        tlv_listcoupon.loadMoreComplete(true);
                    }
                    // A short page means the server has run out. For example, 10 items moves
                    // mPageNo from 1 to 2 and keeps load-more on; 7 items moves it to 3 and turns
                    // load-more off.
                    if (mlist.size() < 10) {
                        tlv_listcoupon.noMoreLoading();
                    }
                    if (mlist.size() > 0) {
                        mPageNo += 1;
                    }
                    mList.addAll(mlist);
                    tlv_listcoupon.getAdapter().notifyDataSetChanged();
                    break;
            }
        }

        @Override
        public void inProgress(float progress) {

        }
    }

    @Override
    public void onCreateCustomToolBar(ToolBarHelper toolbarHelper) {
        toolbarHelper.getToolBarTitleText().setText("优惠券");
        super.onCreateCustomToolBar(toolbarHelper);
    }
}
