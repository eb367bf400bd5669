/*
 * Shows a paged, pull-to-refresh list of sales orders filtered by one of four status tabs. Each
 * page is loaded with a JSON POST, and the rows are replaced or appended when the reply arrives.
 * initView wires the list and makes the first request. Tab clicks, pull-to-refresh, load-more and
 * every resume after the first all go through getOwnOrderList with the current status, state and
 * pageNo fields. BaseCallBack parses the reply, completes the pending gesture, advances pageNo
 * only on success and appends into mList, the list handed to the adapter. Row buttons open the
 * delivery or cancel-reason screens, and returning from them reloads page one.
 */
package com.melsania.cold.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melsania.cold.AppContext;
import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.ToolBarHelper;
import com.melsania.cold.Views.recyclerview.YRecyclerView;
import com.melsania.cold.adapter.MyOrderRvAdapter;
import com.melsania.cold.bean.jsonbean.GetMyOrderBean;
import com.melsania.cold.callback.StringCallback;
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

/**
 * 销售订单
 */
@EActivity(R.layout.activity_sales_order)
public class SalesOrderActivity extends BaseActivity {

    /**
     * Application context, used both for building the request JSON and as the Context of the
     * Intents launched from row buttons.
     */
    @App
    AppContext mApplication;
    @ViewById(R.id.item_tv_btn_deliver)
    TextView item_tv_btn_deliver;
    @ViewById(R.id.tv_order_unfinished)
    TextView tv_order_unfinished;
    @ViewById(R.id.tv_order_finished)
    TextView tv_order_finished;
    @ViewById(R.id.tv_order_cancel)
    TextView tv_order_cancel;
    @ViewById(R.id.tv_order_dispose)
    TextView tv_order_dispose;
    @ViewById(R.id.rv_my_order)
    YRecyclerView rv_my_order;
    @ViewById(R.id.item_tv_btn_cancel)
    TextView item_tv_btn_cancel;
    @ViewById(R.id.view1)
    View view1;
    String mTargetId;

    private PopupWindow popupWindow;
    private TextView tv_window_all;//全部
    private TextView tv_window_client;//客户
    private TextView tv_window_supplier;//供应商
    private ImageView iv_order_all;
    private ImageView iv_order_client;
    private ImageView iv_order_supplier;//全部，客户，供应商
    private ImageView iv_order_supplier1;
    private RelativeLayout rl_order_all;
    private RelativeLayout rl_order_client;
    private RelativeLayout rl_order_supplier;
    int status = 0;//0未完成订单 1完成订单 2取消订单 3处理订单
    int state = 2;//0购货订单1销售订单2采购订单3销货订单状态
    /**
     * Next page to request: reset to 1 before any reload and incremented only after a successful
     * response, so a failed load-more retries the same page.
     */
    int pageNo = 1;//页码
    /**
     * Nothing in this class changes oType, so requests from here take the getOrderList branch.
     */
    int oType = 0;//订单类型 0：	全部1：	客户2：	供应商
    int sType = 0;//是否开通云仓
    int cType = 0;//是否显示取消
    /**
     * Sent as the pOrder request field; the unfinished tab sets it to 1 and the other three tabs
     * set it to 0.
     */
    int pOrder = 1;//是否显示为客户订单
    private MyOrderRvAdapter myOrderRvAdapter;
    /**
     * Holds only the latest page: replaced by each successful response body, then copied into
     * mList.
     */
    List<GetMyOrderBean.getMyOrderBean> mlist = new ArrayList<>();
    /**
     * Rows accumulated across pages; this is the list passed to the adapter, and it is only
     * cleared and appended in place, never reassigned.
     */
    private List<GetMyOrderBean.getMyOrderBean> mList = new ArrayList<>();
    /**
     * Lets onResume skip its first call, because initView already issued the initial request.
     */
    private boolean mFirstResume = true;

    @Override
    public void onCreateCustomToolBar(ToolBarHelper toolBarHelper) {
        super.onCreateCustomToolBar(toolBarHelper);
        toolBarHelper.getToolBarTitleText().setText("销售订单");
    }

    /**
     * Runs once views are bound. Reads sType from the launching Intent (default 0), builds the
     * adapter over mList, registers row-button and paging listeners, and requests page 1 as a
     * refresh. The page size of 10 here must agree with the pageSize sent in getOwnOrderList and
     * the size check in onResponse.
     */
    @AfterViews
    void initView() {
        sType = getIntent().getIntExtra("sType", 0);
        LinearLayoutManager linearLayoutManager;
        linearLayoutManager = new LinearLayoutManager(SalesOrderActivity.this);
        rv_my_order.setLayoutManager(linearLayoutManager);
        rv_my_order.setPullRefreshEnabled(true);
        rv_my_order.setLoadingMoreEnabled(true);
        myOrderRvAdapter = new MyOrderRvAdapter(SalesOrderActivity.this, mList, sType, cType, 2, state);
        rv_my_order.setAdapter(myOrderRvAdapter);
        myOrderRvAdapter.setOnCheckLogisticsClickListener(new MyOrderRvAdapter.OnCheckLogisticsClickListener() {
            @Override
            public void onCheckLogisticsClick(int isCheck, int position, String deliveryBy, String orderId) {

            }

            @Override
            public void onCheckLogisticsClick2(int whichIsClick, int position, String orderId, String delivery, String character) {
                // 2 opens the delivery screen for this order and 1 opens the cancel-reason screen;
                // any other value does nothing.
                switch (whichIsClick) {
                    case 2://送货
                        Intent intent = new Intent(mApplication, TransportSmallPiecesActivity_.class);
                        intent.putExtra("oType", 2);//1采购  2销售
                        intent.putExtra("orderId", orderId);
                        startActivity(intent);
                        break;
                    case 1://取消
                        Intent intent1 = new Intent(mApplication, CancelReasonActivity_.class);
                        intent1.putExtra("oType", 1);
                        intent1.putExtra("isPOrder", 0);//pOrder
                        intent1.putExtra("orderNumber", orderId);
                        intent1.putExtra("delivery", delivery);
                        intent1.putExtra("character", character);
                        startActivity(intent1);
                        break;
                }
            }
        });
        rv_my_order.setLoadingListener(new YRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh always restarts from page 1; the response then clears mList
                // before appending.
                pageNo = 1;
                getOwnOrderList(status, state, pageNo, true);
            }

            @Override
            public void onLoadMore() {
                // Uses pageNo as left by the last successful response; after pages 1 and 2 have
                // loaded it is 3.
                getOwnOrderList(status, state, pageNo, false);
            }
        });
        rv_my_order.setRequestPageSize(10);
        getOwnOrderList(status, state, pageNo, true);
        // Gives the adapter the initial cType of 0 with the current status and state, the same
        // values the unfinished tab sets.
        myOrderRvAdapter.getCtype(0, status, state);

    }

    /**
     * Highlights the tapped tab and greys the rest, sets status, pOrder and cType for that tab,
     * passes cType and status to the adapter, and reloads from page 1 as a refresh. Only the
     * unfinished tab uses pOrder 1 and cType 0.
     */
    @Click({R.id.tv_order_unfinished, R.id.tv_order_finished, R.id.tv_order_cancel, R.id.tv_order_dispose})
    void OnClick(View view) {
        Drawable my_order_blue_right = ContextCompat.getDrawable(SalesOrderActivity.this, R.drawable.shape_my_order_blue_right);
        Drawable my_order_grey = ContextCompat.getDrawable(SalesOrderActivity.this, R.drawable.shape_my_order_grey);
        Drawable my_order_blue = ContextCompat.getDrawable(SalesOrderActivity.this, R.drawable.shape_my_order_blue);
        Drawable my_order_grey_left = ContextCompat.getDrawable(SalesOrderActivity.this, R.drawable.shape_my_order_grey_left);
        Drawable my_order_middle_grey = ContextCompat.getDrawable(SalesOrderActivity.this, R.drawable.shape_my_order_middle_grey);
        Drawable my_order_middle_blue = ContextCompat.getDrawable(SalesOrderActivity.this, R.drawable.shape_my_order_middle_blue);
        switch (view.getId()) {
            case R.id.tv_order_unfinished://未完成订单
                tv_order_unfinished.setBackground(my_order_blue);
                tv_order_finished.setBackground(my_order_middle_grey);
                tv_order_dispose.setBackground(my_order_middle_grey);
                tv_order_cancel.setBackground(my_order_grey);
                pOrder = 1;
                status = 0;
                cType = 0;
                myOrderRvAdapter.getCtype(cType, status, state);
                pageNo = 1;
                rv_my_order.hasMore();
                getOwnOrderList(status, state, pageNo, true);
                break;
            case R.id.tv_order_finished://完成订单
                tv_order_unfinished.setBackground(my_order_grey_left);
                tv_order_finished.setBackground(my_order_middle_blue);
                tv_order_dispose.setBackground(my_order_middle_grey);
                tv_order_cancel.setBackground(my_order_grey);
                status = 1;
                pageNo = 1;
                pOrder = 0;
                cType = 1;
                myOrderRvAdapter.getCtype(cType, status, state);
                rv_my_order.hasMore();
                getOwnOrderList(status, state, pageNo, true);
                break;
            case R.id.tv_order_cancel://取消订单
                tv_order_unfinished.setBackground(my_order_grey_left);
                tv_order_finished.setBackground(my_order_middle_grey);
                tv_order_dispose.setBackground(my_order_middle_grey);
                tv_order_cancel.setBackground(my_order_blue_right);
                status = 2;
                pOrder = 0;
                pageNo = 1;
                cType = 1;
                myOrderRvAdapter.getCtype(cType, status, state);
                rv_my_order.hasMore();
                getOwnOrderList(status, state, pageNo, true);
                break;
            case R.id.tv_order_dispose://处理订单
                tv_order_unfinished.setBackground(my_order_grey_left);
                tv_order_finished.setBackground(my_order_middle_grey);
                tv_order_dispose.setBackground(my_order_middle_blue);
                tv_order_cancel.setBackground(my_order_grey);
                status = 3;
                pageNo = 1;
                pOrder = 0;
                cType = 1;
                myOrderRvAdapter.getCtype(cType, status, state);
                rv_my_order.hasMore();
                getOwnOrderList(status, state, pageNo, true);
                break;
            default:
                break;
        }
    }

    /**
     * Builds the request map from the arguments plus the pOrder field, picks the API action by
     * oType, and posts it with request id 4023, the id BaseCallBack.onResponse matches on.
     * pageSize is fixed at 10. If building the JSON throws JSONException, the error is only
     * printed and no request is sent, so neither refreshComplete nor loadMoreComplete is called.
     */
    void getOwnOrderList(int status, int state, int pageNum, final boolean isRefresh) {

        try {
            Map<String, String> map = new HashMap<>();
            map.put("status", status + "");
            map.put("pOrder", pOrder + "");
            map.put("state", state + "");
            map.put("pageNum", pageNum + "");
            map.put("pageSize", "10");
            String json = "";
            switch (oType) {
                case 0:
                    json = JsonUtil.JsonPost(mApplication, "getOrderList", map);
                    break;
                case 1:
                    // The friend-order action also carries the mTargetId field as targetId.
                    map.put("targetId", mTargetId);
                    json = JsonUtil.JsonPost(mApplication, "getFriendOrder", map);
                    break;
                case 2:
                    break;
            }
            OkHttpUtils.postString().url("http://203.0.113.6:9080/cold/api/V3.6").content(json).build().execute(new BaseCallBack(isRefresh), 4023);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first resume follows initView's own initial load and is skipped. Later resumes, such
        // as returning from the delivery or cancel screens, reload page 1 of the current tab.
        if (mFirstResume) {
            mFirstResume = false;
            return;
        }
        pageNo = 1;
        getOwnOrderList(status, state, 1, true);
    }

    /**
     * Handles one request. mIsRefresh records whether it came from a refresh (replace rows) or a
     * load-more (append rows), since both use the same response id.
     */
    public class BaseCallBack extends StringCallback {
        private boolean mIsRefresh;

        public BaseCallBack(boolean isRefresh) {
            mIsRefresh = isRefresh;
        }

        @Override
        public void onBefore(Request request) {
            // onBefore and onAfter bracket each request with the loading indicator.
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
            // The pending gesture is still completed so the list leaves its loading state; pageNo
            // and mList are left untouched.
            ToastUtil.getInstance().showToast("网络请求失败");
            if (mIsRefresh) {
                rv_my_order.refreshComplete();
            } else {
                rv_my_order.loadMoreComplete(true);
            }
        }

        @Override
        public void onResponse(int id, String response) {
            switch (id) {
                case 4023:
                    // A head result of 1 is success and takes the body, or an empty page when the
                    // body is null. A result of 0 shows the server message. Any other result, or a
                    // reply that yields no bean or head, counts as failure without a message.
                    GetMyOrderBean getMyOrderBean = JsonUtil.getBean(response, GetMyOrderBean.class);
                    boolean success = false;
                    if (getMyOrderBean != null && getMyOrderBean.getHead() != null) {
                        if (getMyOrderBean.getHead().getResult() == 1) {//成功
                            success = true;
                            if (getMyOrderBean.getBody() != null) {
                                mlist = getMyOrderBean.getBody();
                            } else {
                                mlist.clear();
                            }
                        } else if (getMyOrderBean.getHead().getResult() == 0) {//失败
                            ToastUtil.getInstance().showToast(getMyOrderBean.getHead().getRepMsg());
                        }
                    }
                    // On refresh mList is cleared whether or not the request succeeded, so a
                    // failed refresh leaves the list empty.
                    if (mIsRefresh) {
                        mList.clear();
                        rv_my_order.refreshComplete();
                    } else {
                        rv_my_order.loadMoreComplete(true);
                    }
                    if (success) {
                        // A short page ends paging: with 10 per page, a reply of 7 rows calls
                        // noMoreLoading, while a full 10 keeps load-more enabled. In both cases
                        // pageNo moves on, for example from 1 to 2.
                        if (mlist.size() < 10) {
                            rv_my_order.noMoreLoading();
                        }
                        pageNo++;
                        mList.addAll(mlist);
                    }
                    rv_my_order.getAdapter().notifyDataSetChanged();
                    break;
            }
        }
    }
}
