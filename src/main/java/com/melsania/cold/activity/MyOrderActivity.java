/*
 * Shows the user's orders as a paged list that can be filtered by order status and by role, and
 * fetches each page from the server. afterViews builds the popup, list and listeners, then loads
 * the first page. The three status tabs and the three popup rows each change status or state,
 * reset pageNo to 1 and reload. Pull-to-refresh and load-more call the same request method. Every
 * reply reaches a BaseCallBack, which stops the list indicator, puts the new page into mList and
 * advances pageNo, so status, state and pageNo are shared by the click handlers, the list listener
 * and the callback.
 */
package com.melsania.cold.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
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

@EActivity(R.layout.activity_my_order)
public class MyOrderActivity extends BaseActivity implements View.OnClickListener {
    @ViewById(R.id.tv_order_unfinished)
    TextView tv_order_unfinished;
    @ViewById(R.id.tv_order_finished)
    TextView tv_order_finished;
    @ViewById(R.id.tv_order_cancel)
    TextView tv_order_cancel;
    @App
    AppContext mApplication;
    @ViewById(R.id.rv_my_order)
    YRecyclerView rv_my_order;
    @ViewById(R.id.view1)
    View view1;
    @ViewById(R.id.item_tv_btn_deliver)
    TextView item_tv_btn_deliver;
    @ViewById(R.id.item_tv_btn_cancel)
    TextView item_tv_btn_cancel;

    /**
     * Read from the launching intent and sent as targetId only when oType is 1.
     */
    String mTargetId;

    /**
     * Starts at 1, so the first load asks for finished orders. The three tabs set it to 0, 1 or 2.
     */
    int status = 1;//0:未完成  1:已完成  2:已取消
    /**
     * Set from the popup: the all row gives 0, the supplier row 1 and the client row 2.
     */
    int state = 0;//0:全部  1:供应商  2:客户
    /**
     * The first load, pull-to-refresh and every filter change use 1, and each successful response
     * adds one, so load-more reuses the value left by the last response.
     */
    int pageNo = 1;//分页条件，第几页

    /**
     * Chooses the server action: 0 posts getOrderList, and 1 posts getFriendOrder for mTargetId.
     */
    int oType = 0;
    /**
     * Read from the intent and only passed on to the adapter constructor.
     */
    int sType = 0;

    private MyOrderRvAdapter myOrderRvAdapter;
    /**
     * The list the adapter shows. The callback clears it on refresh and appends each page, so it
     * must stay the same instance the adapter received.
     */
    private List<GetMyOrderBean.getMyOrderBean> mList = new ArrayList<>();
    /**
     * Holds the body of the last successful page; the callback copies it into mList.
     */
    List<GetMyOrderBean.getMyOrderBean> mlist = new ArrayList<>();

    /**
     * Role filter dropdown, created in initPopuWindow and shown by a click on the toolbar title.
     */
    private PopupWindow popupWindow;
    private TextView tv_window_all;
    private TextView tv_window_client;
    private TextView tv_window_supplier;
    private ImageView iv_order_all;
    private ImageView iv_order_client;
    private ImageView iv_order_supplier;
    private RelativeLayout rl_order_supplier;
    private RelativeLayout rl_order_client;
    private RelativeLayout rl_order_all;

    @AfterViews
    void afterViews() {
        initPopuWindow();
        // The extras are read before the first request because getOwnOrderList reads oType and
        // mTargetId.
        oType = getIntent().getIntExtra("oType", 0);
        sType = getIntent().getIntExtra("sType", 0);
        mTargetId = getIntent().getStringExtra("mTargetId");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_my_order.setLayoutManager(linearLayoutManager);
        rv_my_order.setLoadingMoreEnabled(true);
        // The adapter gets mList itself, so changing mList and calling notifyDataSetChanged
        // updates the rows.
        myOrderRvAdapter = new MyOrderRvAdapter(this, mList, sType, this);
        rv_my_order.setAdapter(myOrderRvAdapter);
        myOrderRvAdapter.setOnCheckLogisticsClickListener(new MyOrderRvAdapter.OnCheckLogisticsClickListener() {
            @Override
            public void onCheckLogisticsClick(int isCheck, int order_pos, String order_logisticsid, String order_logisticsNum) {

            }

            @Override
            public void onCheckLogisticsClick2(int isRePublished, int order_pos, String order_id, String delivery, String character) {
                // Only the value 2 does anything: it opens CricleChooseItemActivity with the order
                // id. Other values are ignored.
                switch (isRePublished) {
                    case 2:
                        Intent intent = new Intent(mApplication, CricleChooseItemActivity.class);
                        intent.putExtra("orderId", order_id);
                        startActivity(intent);
                        break;
                }
            }
        });
        rv_my_order.setLoadingListener(new YRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 1 and passes isRefresh true, so the callback replaces
                // the list instead of appending.
                pageNo = 1;
                getOwnOrderList(status, state, pageNo, true);
            }

            @Override
            public void onLoadMore() {
                ToastUtil.getInstance().showToast("上拉加载");
                // Asks for the current pageNo, which the last successful response has already
                // advanced. After one full first page, for example, it is 2.
                getOwnOrderList(status, state, pageNo, false);
            }
        });
        // First load: status 1, state 0 and page 1, sent as a refresh.
        getOwnOrderList(status, state, pageNo, true);
    }

    @Override
    public void onCreateCustomToolBar(ToolBarHelper toolbar) {
        // The title gets a down arrow and becomes the button that opens the role filter popup.
        toolbar.getToolBarTitleText()
                .setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.xiajiantou), null);
        toolbar.getToolBarTitleText().setCompoundDrawablePadding(4);
        toolbar.getToolbarTitleImage().setImageResource(R.mipmap.xiajiantou);
        toolbar.getToolBarTitleText().setText("我的订单");
        toolbar.getToolBarTitleText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup drops down below view1.
                popupWindow.showAsDropDown(view1);
            }
        });
        super.onCreateCustomToolBar(toolbar);
    }

    /**
     * Inflates the role filter layout and keeps its text and check views so onClick can restyle
     * them. All three rows are routed to this activity's onClick.
     */
    private void initPopuWindow() {
        View popuWindow = View.inflate(this, R.layout.popuwindow_my_order, null);
        tv_window_client = (TextView) popuWindow.findViewById(R.id.tv_window_client);
        tv_window_all = (TextView) popuWindow.findViewById(R.id.tv_window_all);
        tv_window_supplier = (TextView) popuWindow.findViewById(R.id.tv_window_supplier);
        iv_order_all = (ImageView) popuWindow.findViewById(R.id.iv_order_all);
        iv_order_client = (ImageView) popuWindow.findViewById(R.id.iv_order_client);
        iv_order_supplier = (ImageView) popuWindow.findViewById(R.id.iv_order_supplier);
        rl_order_supplier = (RelativeLayout) popuWindow.findViewById(R.id.rl_order_supplier);
        rl_order_client = (RelativeLayout) popuWindow.findViewById(R.id.rl_order_client);
        rl_order_all = (RelativeLayout) popuWindow.findViewById(R.id.rl_order_all);
        rl_order_all.setOnClickListener(this);
        rl_order_client.setOnClickListener(this);
        rl_order_supplier.setOnClickListener(this);
        // Full screen and focusable, so the popup takes all touches until it is dismissed.
        popupWindow = new PopupWindow(popuWindow, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setTouchable(true);

        // The backdrop of the full-screen popup comes from a color resource.
        Drawable drawable = ContextCompat.getDrawable(this, R.color.full_transparent_senve);
        popupWindow.setBackgroundDrawable(drawable);
    }

    /**
     * Handles the three status tabs. It makes the chosen tab blue and the others grey, and sets
     * status to 0, 1 or 2. It then resets pageNo to 1 and reloads as a refresh, keeping the
     * current role filter in state.
     */
    @Click({R.id.tv_order_unfinished, R.id.tv_order_finished, R.id.tv_order_cancel})
    void OnClick(View view) {
        Drawable drawable1 = ContextCompat.getDrawable(this, R.drawable.shape_my_order_blue_right);
        Drawable drawable2 = ContextCompat.getDrawable(this, R.drawable.shape_my_order_grey);
        Drawable drawable3 = ContextCompat.getDrawable(this, R.drawable.shape_my_order_blue);
        Drawable drawable4 = ContextCompat.getDrawable(this, R.drawable.shape_my_order_grey_left);
        Drawable drawable5 = ContextCompat.getDrawable(this, R.drawable.shape_my_order_middle_grey);
        Drawable drawable6 = ContextCompat.getDrawable(this, R.drawable.shape_my_order_middle_blue);
        switch (view.getId()) {
            case R.id.tv_order_unfinished:
                tv_order_unfinished.setBackground(drawable6);
                tv_order_finished.setBackground(drawable4);
                tv_order_cancel.setBackground(drawable2);
                status = 0;
                pageNo = 1;
                getOwnOrderList(status, state, pageNo, true);
                break;
            case R.id.tv_order_finished:
                tv_order_unfinished.setBackground(drawable5);
                tv_order_finished.setBackground(drawable3);
                tv_order_cancel.setBackground(drawable2);
                status = 1;
                pageNo = 1;
                getOwnOrderList(status, state, pageNo, true);
                break;
            case R.id.tv_order_cancel:
                tv_order_unfinished.setBackground(drawable5);
                tv_order_finished.setBackground(drawable4);
                tv_order_cancel.setBackground(drawable1);
                status = 2;
                pageNo = 1;
                getOwnOrderList(status, state, pageNo, true);
                break;
        }
    }

    /**
     * Dismisses the popup if it was created.
     */
    private void closeWindow() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    /**
     * Handles the popup rows. It highlights the chosen row's text and check mark and dims the
     * other two. It then closes the popup, sets state (all 0, client 2, supplier 1), resets pageNo
     * and reloads with the current status.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_order_all:
                ToastUtil.getInstance().showToast("all");
                tv_window_all.setTextColor(Color.parseColor("#21ab38"));
                tv_window_client.setTextColor(Color.parseColor("#666666"));
                tv_window_supplier.setTextColor(Color.parseColor("#666666"));
                iv_order_all.setVisibility(View.VISIBLE);
                iv_order_client.setVisibility(View.INVISIBLE);
                iv_order_supplier.setVisibility(View.INVISIBLE);
                closeWindow();
                state = 0;
                pageNo = 1;
                getOwnOrderList(status, state, pageNo, true);
                break;
            case R.id.rl_order_client:
                ToastUtil.getInstance().showToast("client");
                tv_window_all.setTextColor(Color.parseColor("#666666"));
                tv_window_client.setTextColor(Color.parseColor("#21ab38"));
                tv_window_supplier.setTextColor(Color.parseColor("#666666"));
                iv_order_all.setVisibility(View.INVISIBLE);
                iv_order_client.setVisibility(View.VISIBLE);
                iv_order_supplier.setVisibility(View.INVISIBLE);
                closeWindow();
                state = 2;
                pageNo = 1;
                getOwnOrderList(status, state, pageNo, true);
                break;
            case R.id.rl_order_supplier:
                ToastUtil.getInstance().showToast("suppiler");
                tv_window_all.setTextColor(Color.parseColor("#666666"));
                tv_window_client.setTextColor(Color.parseColor("#666666"));
                tv_window_supplier.setTextColor(Color.parseColor("#21ab38"));
                iv_order_all.setVisibility(View.INVISIBLE);
                iv_order_supplier.setVisibility(View.VISIBLE);
                iv_order_client.setVisibility(View.INVISIBLE);
                closeWindow();
                state = 1;
                pageNo = 1;
                getOwnOrderList(status, state, pageNo, true);
                break;
        }
    }

    //请求订单列表
    void getOwnOrderList(int status, int state, int pageNo, boolean isRefresh) {
        // Builds the request from the arguments rather than the fields and wraps it with
        // JsonUtil.JsonPost under the action chosen by oType. It posts the result, and the reply
        // goes to a new BaseCallBack tagged with isRefresh.
        try {
            String json = "";
            Map<String, String> map = new HashMap<>();
            map.put("status", status + "");  //0：未完成、1：已完成、2：已取消
            map.put("state", state + "");   //0:全部、1：供应商、2:客户
            map.put("pageNum", pageNo + "");
            // A page size of 10 is also the threshold the callback uses to decide whether more
            // pages remain.
            map.put("pageSize", "10");
            if (oType == 0) {
                json = JsonUtil.JsonPost(mApplication, "getOrderList", map);
            } else if (oType == 1) {
                map.put("targetId", mTargetId);
                json = JsonUtil.JsonPost(mApplication, "getFriendOrder", map);
            }
            // The request code 4023 is the value onResponse checks before reading the reply.
            OkHttpUtils.postString().url("http://203.0.113.10:9080/cold/api/V3.6").content(json).build().execute(new BaseCallBack(isRefresh), 4023);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles the reply to one page request. mIsRefresh records whether the reply answers a
     * refresh, which replaces the list, or a load-more, which appends to it. It also decides which
     * list indicator to stop. Being an inner class, it updates the activity's mList and pageNo
     * directly.
     */
    public class BaseCallBack extends StringCallback {
        private boolean mIsRefresh;

        public BaseCallBack(boolean isRefresh) {
            mIsRefresh = isRefresh;
        }

        /**
         * Stops the indicator that matches the request kind. It runs on every failed or rejected
         * reply, since those paths never reach the list update.
         */
        private void completeLoading() {
            if (mIsRefresh) {
                rv_my_order.refreshComplete();
            } else {
                rv_my_order.loadMoreComplete(true);
            }
        }

        /**
         * Failures end the refresh or load-more indicator without changing the list.
         */
        @Override
        public void onError(Request request, Exception e) {
            completeLoading();
        }

        @Override
        public void onResponse(int requestCode, String response) {
            // Replies carrying any other request code are ignored.
            if (requestCode == 4023) {
                GetMyOrderBean GetMyOrderBean = JsonUtil.getBean(response, GetMyOrderBean.class);
                if (GetMyOrderBean != null && GetMyOrderBean.getHead() != null) {
                    // Result 1 is success, and result 0 shows the server message. Only a success
                    // with a body reaches the list update below.
                    if (GetMyOrderBean.getHead().getResult() == 1) {
                        if (GetMyOrderBean.getBody() != null) {
                            mlist = GetMyOrderBean.getBody();
                        }
                    } else if (GetMyOrderBean.getHead().getResult() == 0) {
                        ToastUtil.getInstance().showToast(GetMyOrderBean.getHead().getRepMsg());
                    }
                    if (GetMyOrderBean.getHead().getResult() != 1 || GetMyOrderBean.getBody() == null) {
                        completeLoading();
                        return;
                    }
                    // On refresh the old rows are cleared, so the new page is appended to an empty
                    // list.
                    if (mIsRefresh) {
                        mList.clear();
                        if (mlist.size() == 0) {

                        }
                        rv_my_order.refreshComplete();

                    } else {
                        rv_my_order.loadMoreComplete(true);
                    }
                    // The size of the newly received page is measured.
                    if (mlist.size() < 10) {
                        rv_my_order.noMoreLoading();
                    }
                    // Advanced on every successful response.
                    pageNo++;
                    // pageNo, advanced just above, is the activity's field, not the request
                    // argument. After a refresh of page 1 it becomes 2, so the next load-more asks
                    // for page 2.
                    mList.addAll(mlist);
                    // Redraws every row from mList, which the adapter holds.
                    rv_my_order.getAdapter().notifyDataSetChanged();
                }
            }
        }
    }
}
