/*
 * Lists the user's own orders in pages of 10, filtered by tab and by an inbound/outbound radio
 * choice. The fields status, pOrder, cType, pageNo and mShopType together form each request in
 * getOwnOrderList. Tab selection, radio changes, pull-to-refresh, load-more and onResume each
 * change some of them and then call it. BaseCallBack parses each page into mlist, then replaces
 * mList on a refresh or appends on load-more, and a page shorter than 10 ends paging. The create
 * button opens a different screen for inbound or outbound orders and closes this one.
 */
package com.melsania.cold.activity;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;

import com.melsania.cold.AppContext;
import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.recyclerview.YRecyclerView;
import com.melsania.cold.adapter.MyOrderRvAdapter;
import com.melsania.cold.bean.jsonbean.GetMyOrderBean;
import com.melsania.cold.callback.StringCallback;
import com.melsania.cold.common.Constants;
import com.melsania.cold.interfaces.OwnShopType;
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
import org.androidannotations.annotations.CheckedChange;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.json.JSONException;

/**
 * 类注释：内部出入库
 *
 */
@EActivity(R.layout.activity_in_out_bound)
public class InOutBoundActivity extends BaseActivity implements TabLayout.OnTabSelectedListener {

    @App
    AppContext mApplication;
    @ViewById(R.id.tabLayout)
    TabLayout mTablayout;
    @ViewById(R.id.rv_my_orders)
    YRecyclerView rv_my_orders;
    @ViewById(R.id.btn_create_order)
    Button btn_create_order;

    private MyOrderRvAdapter myOrderRvAdapter;
    /**
     * The tab order here is the order that onTabSelected maps by position.
     */
    private static final String[] titles = {"未处理", "处理中", "已处理", "已取消"};
    private int status = 0;
    /**
     * 分页
     */
    private int pageNo = 1;
    /**
     * pOrder is only sent as a request parameter, while cType only reaches the adapter through
     * getCtype.
     */
    private int pOrder = 1;
    private int cType = 0;

    /**
     * Its orderType is sent as the state parameter and is also passed once to the adapter
     * constructor.
     */
    private OwnShopType mShopType = OwnShopType.InBounds;

    /**
     * mlist holds only the page just received, while mList is the accumulated list shared with the
     * adapter and mutated in place.
     */
    private List<GetMyOrderBean.getMyOrderBean> mlist = new ArrayList<>();//用来接收接口数据模型集合
    private List<GetMyOrderBean.getMyOrderBean> mList = new ArrayList<>();//用来装载数据模型集合

    @AfterViews
    void initView() {
        initTabs();
        initRvAdapter();
        // Loads the first page; onResume also requests page 1 each time the screen resumes.
        getOwnOrderList(true);
    }

    //初始化頭部標簽
    private void initTabs() {
        mTablayout.setTabMode(TabLayout.MODE_FIXED);
        for (String title : titles) {
            mTablayout.addTab(mTablayout.newTab().setText(title));
        }
        mTablayout.addOnTabSelectedListener(this);
    }

    //初始化adappter
    private void initRvAdapter() {
        rv_my_orders.setPullRefreshEnabled(true);
        rv_my_orders.setLoadingMoreEnabled(true);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rv_my_orders.setLayoutManager(manager);
        myOrderRvAdapter = new MyOrderRvAdapter(this, mList, 2, cType, 1, mShopType.orderType);
        rv_my_orders.setAdapter(myOrderRvAdapter);
        // The page size of 10 appears here, in the pageSize parameter and in the size check in
        // onResponse, so change all three together.
        rv_my_orders.setRequestPageSize(10);
        rv_my_orders.setLoadingListener(new YRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                pageNo = 1;
                getOwnOrderList(true);
            }

            @Override
            public void onLoadMore() {
                // The page is advanced before the request, and onError steps it back if that load
                // fails.
                pageNo++;
                getOwnOrderList(false);
            }
        });
        myOrderRvAdapter.setOnCheckLogisticsClickListener(new MyOrderRvAdapter.OnCheckLogisticsClickListener() {
            @Override
            public void onCheckLogisticsClick(int isCheck, int position, String delivery, String character) {

            }
            @Override
            public void onCheckLogisticsClick2(int whichIsClick, int position, String orderId, String delivery, String character) {
                // Case 1 opens the cancel-reason screen with the order id, delivery and character
                // values, and case 2 opens the batch outbound screen. Any other value does
                // nothing.
                switch (whichIsClick) {
                    case 1://取消订单
                        Intent intent = new Intent(mApplication, CancelReasonActivity_.class);
                        intent.putExtra("oType", 1);
                        intent.putExtra("isPOrder", 0);
                        intent.putExtra("orderNumber", orderId);
                        intent.putExtra("delivery", delivery);
                        intent.putExtra("character", character);
                        startActivity(intent);
                        break;
                    case 2://分批出库
                        Intent intent1 = new Intent(mApplication, TransportSmallPiecesActivity_.class);
                        intent1.putExtra("oType", 2);
                        intent1.putExtra("orderId", orderId);
                        startActivity(intent1);
                        break;

                }
            }

        });
        // These starting adapter values match tab 0 in onTabSelected: cType 0 and status 0.
        myOrderRvAdapter.getCtype(0, status, 1);
    }

    //头部标签点击事件绑定
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Tab 0 gives status 0, pOrder 1 and cType 0. Tabs 1, 2 and 3 give status 3, 1 and 2, each
        // with pOrder 0 and cType 1. Any other position keeps the previous values.
        switch (tab.getPosition()) {
            case 0:
                status = 0;
                pOrder = 1;
                cType = 0;
                break;
            case 1:
                status = 3;
                pOrder = 0;
                cType = 1;
                break;
            case 2:
                status = 1;
                pOrder = 0;
                cType = 1;
                break;
            case 3:
                status = 2;
                pOrder = 0;
                cType = 1;
                break;
        }
        // A new tab always restarts at page 1 and updates the adapter before reloading.
        pageNo = 1;
        myOrderRvAdapter.getCtype(cType, status, 1);
        rv_my_orders.hasMore();
        getOwnOrderList(true);
    }

    //---------------过来判断 跳转类型--------------------------------------------------------------------------------------------------------------
    @CheckedChange({R.id.rb_chuku, R.id.rb_ruku})
    void checkedChange(CompoundButton button, boolean isChecked) {
        // Switching radio buttons fires for both buttons, and skipping the unchecked one keeps the
        // reload to once per switch.
        if (!isChecked)
            return;
        switch (button.getId()) {
            case R.id.rb_ruku:
                mShopType = OwnShopType.InBounds;
                btn_create_order.setText("创建入库单");
                break;

            case R.id.rb_chuku:
                mShopType = OwnShopType.OutBounds;
                btn_create_order.setText("创建出库单");
                break;
        }
        // Changing the order type restarts paging but keeps the current tab's status, pOrder and
        // cType.
        pageNo = 1;
        getOwnOrderList(true);
    }

    @Click({R.id.btn_create_order, R.id.img_back})
    void OnClick(View v) {
        switch (v.getId()) {
            //点击创建订单
            case R.id.btn_create_order:
                // Inbound opens location selection with type 3 and pageType 1. Outbound opens the
                // shop screen with the order type and the current user's id. Both close this
                // activity.
                if (mShopType == OwnShopType.InBounds) {//入库单
                    Intent intent2 = new Intent(mApplication, SelectLocationActivity_.class);
                    intent2.putExtra("type", 3);
                    intent2.putExtra("pageType", 1);
                    startActivity(intent2);
                    finish();
                } else {//出库单
                    Intent intent3 = new Intent(this, OwnShopActivity_.class);
                    intent3.putExtra("ownShopType", mShopType);
                    intent3.putExtra("mTargetId", AppContext.getUser_2().getUserId());
                    startActivity(intent3);
                    finish();
                }

                break;
            //返回键
            case R.id.img_back:
                finish();
                break;

        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    //-----------------------解析接口数据-------------------------------------------------------------------------------------------------------
    /**
     * 获取我的订单列表
     *
     * @param isRefresh true 下拉刷新 false 上拉加载
     */
    void getOwnOrderList(boolean isRefresh) {
        try {
            Map<String, String> param = new HashMap<String, String>();
            // All values are sent as strings, and pageNo goes out as pageNum.
            param.put("pOrder", pOrder + "");
            param.put("status", status + "");
            param.put("state", mShopType.orderType + "");
            param.put("pageNum", pageNo + "");
            param.put("pageSize", "10");

            // If building the JSON throws, no request is sent and no callback runs.
            String postJson = JsonUtil.JsonPost(mApplication, "getOrderList", param);
            OkHttpUtils.postString().url("http://203.0.113.6:9080/cold/api/V3.6")
                    .content(postJson)
                    .build()
                    .execute(new BaseCallBack(isRefresh), Constants.GET_OWN_ORDER_LIST_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public class BaseCallBack extends StringCallback {
        /**
         * Decides whether a response replaces or appends to the list, and which loading state of
         * the list to finish.
         */
        private boolean mIsRefresh = false;

        public BaseCallBack(boolean isRefresh) {
            this.mIsRefresh = isRefresh;
        }

        @Override
        public void onBefore(Request request) {
            super.onBefore(request);
            // Shows the loading view before the request is sent, and onAfter hides it.
            showLoading();
        }

        @Override
        public void onAfter() {
            super.onAfter();
            dismissLoading();
        }

        @Override
        public void onResponse(int requestId, String response) {
            switch (requestId) {
                case Constants.GET_OWN_ORDER_LIST_KEY:
                    GetMyOrderBean bean = JsonUtil.getBean(response, GetMyOrderBean.class);
                    // mlist starts empty for every response and is filled only when the head
                    // result is 1 and the body is non-null. A result of 0 shows the server
                    // message, and any other outcome leaves the page empty.
                    mlist = new ArrayList<>();
                    if (bean != null && bean.getHead() != null) {
                        if (bean.getHead().getResult() == 1) {
                            if (bean.getBody() != null) {
                                mlist = bean.getBody();
                            } else {
                                mlist.clear();
                                myOrderRvAdapter.notifyDataSetChanged();
                            }
                        } else if (bean.getHead().getResult() == 0) {
                            ToastUtil.getInstance().showToast(bean.getHead().getRepMsg());
                        }
                    }

                    // On a refresh, old rows are dropped before the new page is added, while
                    // load-more keeps them.
                    if (mIsRefresh) {
                        mList.clear();
                        rv_my_orders.refreshComplete();
                    } else {
                        rv_my_orders.loadMoreComplete(true);
                    }
                    // Example: a page of 7 rows, or an empty one, turns off further loading, while
                    // a full page of 10 leaves it on.
                    if (mlist.size() < 10) {
                        rv_my_orders.noMoreLoading();
                    }
                    mList.addAll(mlist);
                    myOrderRvAdapter.notifyDataSetChanged();
                    break;
            }
        }

        @Override
        public void onError(Request request, Exception e) {
            // A failed refresh only stops the spinner. A failed load-more moves pageNo back, so
            // the next attempt asks for the same page.
            if (mIsRefresh) {
                rv_my_orders.refreshComplete();
            } else {
                pageNo--;
                rv_my_orders.loadMoreComplete(true);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Coming back to this screen reloads page 1 with the current tab and order type.
        pageNo = 1;
        getOwnOrderList(true);
    }

    @Override
    protected boolean isLoadToolbar() {
        // Returning false keeps BaseActivity from adding its toolbar, and going back is handled by
        // img_back in OnClick.
        return false;
    }
}
