/*
 * Shows the current user's own shop commodities in a paged, pull-to-refresh list and lets the user
 * select one. It then posts a request relating the commodity id passed in by extra to the selected
 * one. initViews loads page 1 and hooks up refresh and load-more, and BaseCallback tells the list
 * replies and the relate reply apart by request id. mPageNo, isRefresh, isLoadingMore and prePos
 * are shared between the list listeners and the callback. A successful relate returns result code
 * 200 and closes the screen.
 */
package com.melsania.cold.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;

import com.melsania.cold.AppContext;
import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.ToolBarHelper;
import com.melsania.cold.Views.recyclerview.YRecyclerView;
import com.melsania.cold.adapter.RelateGoodsAdapter;
import com.melsania.cold.bean.jsonbean.BodyBean;
import com.melsania.cold.bean.jsonbean.StoreDetailBeanList;
import com.melsania.cold.bean.jsonbean.StoreDetailBeanList.CommodityBean;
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
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.json.JSONException;

@EActivity(R.layout.activity_relate_goods)
public class RelateGoodsActivity extends BaseActivity {

    @ViewById
    YRecyclerView rv_relate;

    /**
     * The same list object is given to the adapter, so it is changed in place and followed by
     * notifyDataSetChanged.
     */
    private List<CommodityBean> mDatas = new ArrayList<>();
    /**
     * Index of the row selected last; it is cleared when another row is picked and reset to 0 on
     * refresh.
     */
    private int prePos;
    /**
     * Increased before each load-more request and decreased again if that request fails.
     */
    private int mPageNo = 1;
    private String userId;
    /**
     * isRefresh decides whether a list reply ends a refresh or a load-more; isLoadingMore marks a
     * pending load-more for onError.
     */
    private boolean isRefresh = true;
    private boolean isLoadingMore;
    private String relatedCommodityId;
    private RelateGoodsAdapter relateGoodsAdapter;

    @App
    AppContext mApplication;

    @Extra("commodityId")
    String commodityId;

    @Override
    public void onCreateCustomToolBar(ToolBarHelper toolbar) {
        super.onCreateCustomToolBar(toolbar);
        toolbar.getToolBarTitleText().setText("关联商品");

    }

    @AfterViews
    void initViews() {
        // Requires getUser_2() to return a logged-in user; its id scopes every page request.
        userId = mApplication.getUser_2().getUserId();
        getOwnShopCommodities(mPageNo, userId);

        relateGoodsAdapter = new RelateGoodsAdapter(this, mDatas);
        rv_relate.setLayoutManager(new LinearLayoutManager(this));
        rv_relate.setAdapter(relateGoodsAdapter);
        // Keeps a single selection. Example: with row 2 selected, tapping row 5 sets row 2 to 0,
        // gives row 5 the adapter's isSelect value, and sets prePos to 5.
        relateGoodsAdapter.OnItemClickListener(new RelateGoodsAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(int position, View view, int isSelect) {
                Log.e("--","----connectId:"+mDatas.get(position).getCommodityId());
                mDatas.get(prePos).setIsSelect(0);
                mDatas.get(position).setIsSelect(isSelect);
                relateGoodsAdapter.notifyDataSetChanged();
                prePos = position;
            }
        });

        rv_relate.setLoadingListener(new YRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Restarts from page 1. mDatas is cleared right after the request is issued, and
                // the page-1 reply is appended to it through the callback.
                isRefresh = true;
                mPageNo = 1;
                prePos = 0;
                getOwnShopCommodities(mPageNo, userId);
                mDatas.clear();
                relateGoodsAdapter.notifyDataSetChanged();
            }

            @Override
            public void onLoadMore() {
                isRefresh = false;
                isLoadingMore = true;
                // Asks for the next page; onError decreases mPageNo again if this request fails.
                mPageNo++;
                getOwnShopCommodities(mPageNo, userId);
            }
        });
        // Tells the list view how many rows each request asks for.
        rv_relate.setRequestPageSize(Constants.DEFAULT_PAGE_SIZE);//请求网络时的pageSize
    }

    @Click({R.id.btn_relate})
    void click(View view) {
        switch (view.getId()) {
            case R.id.btn_relate:
                List<CommodityBean> datas = new ArrayList<>();
                for (int i = 0; i < mDatas.size(); i++) {
                    if (mDatas.get(i).getIsSelect() == 1) {
                        datas.add(mDatas.get(i));
                    }
                }
                if (datas.size() <= 0) {
                    ToastUtil.getInstance().showToast("请选择要关联的商品");
                    return;
                }
                relatedCommodityId = mDatas.get(prePos).getCommodityId();
                WHOperateServerCommodity(0, commodityId, mDatas.get(prePos).getCommodityId());
                break;
        }
    }

    //type 0: 关联
    void WHOperateServerCommodity(int type, String id, String connectId) {
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("type", "" + type);
            map.put("id", id);
            map.put("connectId", connectId);
            String json = JsonUtil.JsonPost(mApplication, "WHOperateServerCommodity", map);
            OkHttpUtils.postString().url("http://203.0.113.6:9080/cold/api/V3.6")
                    .content(json)
                    .build()
                    .execute(new BaseCallback(), Constants.ACTIVITY_POSTTYPE_ONE_KEY);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Every parameter is sent as a string, with the filter fields empty; the reply is tagged
     * ACTIVITY_POSTTYPE_TWO_KEY and appended to mDatas.
     */
    void getOwnShopCommodities(int mPageNo, String userId) {
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("pageSize", "" + Constants.DEFAULT_PAGE_SIZE);
            map.put("pageNum", "" + mPageNo);
            map.put("ownShop", "" + 1);
            map.put("userId", userId);
            map.put("character", "");
            map.put("keyword", "");
            map.put("classifiId", "");
            map.put("branchId", "");
            map.put("upShelfStatus", "" + -1);

            String json = JsonUtil.JsonPost(mApplication, "getShopInformation", map);
            OkHttpUtils.postString().url("http://203.0.113.6:9080/cold/api/V3.6")
                    .content(json)
                    .build()
                    .execute(new BaseCallback(), Constants.ACTIVITY_POSTTYPE_TWO_KEY);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public class BaseCallback extends StringCallback {

        @Override
        public void onBefore(Request request) {
            super.onBefore(request);
        }

        @Override
        public void onAfter() {
            super.onAfter();
        }

        @Override
        public void inProgress(float progress) {
        }

        @Override
        public void onError(Request request, Exception e) {
            ToastUtil.getInstance().showToast("网络异常，请稍后重试");
            if (isRefresh) {
                rv_relate.refreshComplete();
            } else if (isLoadingMore) {
                isLoadingMore = false;
                mPageNo--;
                rv_relate.loadMoreComplete(false);
            }
        }

        @Override
        public void onResponse(int id, String response) {
            switch (id) {
                // On success the passed-in commodityId is returned under "relatedCommodityId" with
                // result code 200, and the screen closes.
                case Constants.ACTIVITY_POSTTYPE_ONE_KEY:
                    BodyBean jsonBean = JsonUtil.getBean(response, BodyBean.class);
                    if (jsonBean != null && jsonBean.getHead() != null) {
                        if (jsonBean.getHead().getResult() == 1) {
                            ToastUtil.getInstance().showToast("关联成功！");
                            Intent intent = new Intent();
                            intent.putExtra("relatedCommodityId", commodityId);
                            setResult(200, intent);
                            finish();
                        } else {
                            ToastUtil.getInstance().showToast(jsonBean.getHead().getRepMsg());
                        }
                    }
                    break;
                case Constants.ACTIVITY_POSTTYPE_TWO_KEY:
                    // pageCount stays 0 unless a successful body arrives. Example: a reply with 7
                    // items, or a failed reply, is below 10, so the list stops offering load-more.
                    isLoadingMore = false;
                    int pageCount = 0;
                    StoreDetailBeanList jsonBeanList = JsonUtil.getBean(response, StoreDetailBeanList.class);
                    if (jsonBeanList != null && jsonBeanList.getHead() != null) {
                        if (jsonBeanList.getHead().getResult() == 1) {
                            if (jsonBeanList.getBody() != null) {
                                pageCount = jsonBeanList.getBody().getCommodity().size();
                                mDatas.addAll(jsonBeanList.getBody().getCommodity());
                                relateGoodsAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                    if (isRefresh) {
                        rv_relate.refreshComplete();
                    } else {
                        rv_relate.loadMoreComplete(true);
                    }

                    if (pageCount < Integer.valueOf(10)) {
                        rv_relate.noMoreLoading();
                    }
                    break;
            }
        }

    }
}
