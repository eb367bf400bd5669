/*
 * Shows a paged, pull-to-refresh list of orders exchanged with one counterpart, identified by the
 * telephone extra, filtered by purchase or sale side, by order status and by a date range. init
 * seeds a default range and loads page 1. Radio-button changes, date picking, pull-to-refresh and
 * load-more all go through getOrderListBetweenUsers, which posts the shared filter fields and
 * passes refresh or load as the request id. BaseCallback then replaces or appends to mlist and
 * notifies the adapter. Item clicks open a detail screen chosen from the adapter's isCheck value
 * and the current status.
 */
package com.melsania.cold.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.melsania.cold.AppContext;
import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.TimeSelector;
import com.melsania.cold.Views.recyclerview.YRecyclerView;
import com.melsania.cold.adapter.BothOrderAdapter;
import com.melsania.cold.bean.jsonbean.GetMyOrderBean;
import com.melsania.cold.callback.StringCallback;
import com.melsania.cold.common.Constants;
import com.melsania.cold.utils.DateUtils;
import com.melsania.cold.utils.JsonUtil;
import com.melsania.cold.utils.OkHttpUtils;
import com.melsania.cold.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.CheckedChange;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.json.JSONException;

@EActivity(R.layout.activity_both_order)
public class BothOrderActivity extends BaseActivity {

    @ViewById
    ImageView img_rili;
    @ViewById
    TextView tv_startdate;
    @ViewById
    TextView tv_enddate;
    @ViewById
    YRecyclerView rv_my_orders;
    @ViewById
    ImageView img_back;
    @App
    AppContext mApplication;
    int state = 1; //1采购 2销售
    int status; //0:进行中 1：已完成 2：已取消 3已作废
    /**
     * onCheckChange always sets this together with status, so the two stay in step; the defaults
     * (status 0, pOrder 1) already match the in-progress filter.
     */
    int pOrder = 1; //pOrder为1时表进行中 pOrder为0时表已完成，已取消，已作废
    /**
     * One-based page index. Every refresh resets it to 1, onLoadMore advances it, and onError
     * rolls it back when a later page fails.
     */
    int pageNum = 1;
    int pageSize = Constants.DEFAULT_PAGE_SIZE;
    String startDate;
    String endDate;
    Date startTime;
    Date endTime;
    @Extra
    String telephone;
    /**
     * refresh and load double as the request id passed to execute, which comes back in onResponse
     * to choose between replacing and appending rows.
     */
    private final int refresh = 1001;
    private final int load = 1002;
    BothOrderAdapter myOrderRvAdapter;
    /**
     * onLoadMore returns early while this is true; onResponse clears it after a non-empty page has
     * been appended.
     */
    private boolean isLoading = false;
    /**
     * The same instance is handed to the adapter in init and is only changed in place
     * (clear/addAll), never reassigned, before each notifyDataSetChanged.
     */
    List<GetMyOrderBean.getMyOrderBean> mlist = new ArrayList<>();

    @AfterViews
    void init() {
        // The default window runs from tomorrow minus one year up to today, both formatted as day
        // strings with no time part.
        startDate = DateUtils.format(DateUtils.yearOffset(DateUtils.getTommorowDate(), -1), "yyyy-MM-dd");
        endDate = DateUtils.getCurrDateStr("yyyy-MM-dd");
        tv_startdate.setText(startDate);
        tv_enddate.setText(endDate);
        rv_my_orders.setPullRefreshEnabled(true);
        rv_my_orders.setLoadingMoreEnabled(true);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rv_my_orders.setLayoutManager(manager);
        // The adapter receives the filter values at construction; later changes are pushed to it
        // through getStatus in onCheckChange.
        myOrderRvAdapter = new BothOrderAdapter(this, mlist, state, status);
        rv_my_orders.setAdapter(myOrderRvAdapter);
        // Matches the pageSize sent with each request.
        rv_my_orders.setRequestPageSize(Constants.DEFAULT_PAGE_SIZE);
        rv_my_orders.setLoadingListener(new YRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // getOrderListBetweenUsers also resets pageNum for the refresh type, so both paths
                // start again from page 1.
                pageNum = 1;
                getOrderListBetweenUsers(refresh);
            }

            @Override
            public void onLoadMore() {
                if (isLoading) {
                    return;
                }
                // Incremented before the request; if that page fails, onError decrements it, so
                // the next load-more asks for the same page again.
                pageNum++;
                getOrderListBetweenUsers(load);
            }
        });
        myOrderRvAdapter.setOnCheckLogisticsClickListener(new BothOrderAdapter.OnCheckLogisticsClickListener() {
            @Override
            public void onCheckLogisticsClick(int isCheck, int position, String pOrderId, String orderNumber) {
                // isCheck 1 always opens the order list keyed by the parent order id. isCheck 2
                // opens that list only for in-progress orders (status 0) and otherwise opens
                // single-order details by order number. Any other value does nothing.
                switch (isCheck) {
                    case 1:
                        Intent intent1 = new Intent(mApplication, OrderDetailListActivity_.class);
                        intent1.putExtra("pOrderNumber", pOrderId);
                        intent1.putExtra("type", state);
                        intent1.putExtra("oType", 4);
                        startActivity(intent1);
                        break;
                    case 2:
                        if (status == 0) {
                            Intent intent2 = new Intent(mApplication, OrderDetailListActivity_.class);
                            intent2.putExtra("pOrderNumber", pOrderId);
                            intent2.putExtra("type", state);
                            intent2.putExtra("oType", 4);
                            startActivity(intent2);
                        } else {
                            Intent intent3 = new Intent(mApplication, OrderDetailsActivity_.class);
                            intent3.putExtra("orderNumber", orderNumber);
                            intent3.putExtra("oType", 4);
                            intent3.putExtra("type", state);
                            startActivity(intent3);
                        }

                        break;
                }
            }
        });
        // The first load uses the default filter: purchase side (state 1), in-progress (status 0,
        // pOrder 1), over the default date range.
        getOrderListBetweenUsers(refresh);
    }

    @Click({R.id.img_back, R.id.img_rili})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_rili:
                // Two pickers are chained. Picking in the first stores startTime and opens the
                // second, and the range is applied only once an end date is picked. Both pickers
                // start their selectable range two years before tomorrow.
                TimeSelector timeSelector = new TimeSelector(this, new TimeSelector.ResultHandler() {
                    @Override
                    public void handle(Date time) {
                        startTime = time;
                        ToastUtil.getInstance().showToast("请选择结束时间");
                        TimeSelector timeSelector = new TimeSelector(BothOrderActivity.this, new TimeSelector.ResultHandler() {
                            @Override
                            public void handle(Date time) {
                                endTime = time;
                                // Equal times are accepted. Only a start strictly after the end is
                                // rejected, and in that case the previous range and list are left
                                // unchanged.
                                if (startTime.getTime() > endTime.getTime()) {
                                    ToastUtil.getInstance().showToast("起始时间不能大于结束时间");
                                } else {
                                    // Only the day part is kept, so the request covers whole days
                                    // whatever time the picker returned.
                                    startDate = DateUtils.format(startTime, "yyyy-MM-dd");
                                    endDate = DateUtils.format(endTime, "yyyy-MM-dd");
                                    tv_startdate.setText(DateUtils.format(startTime, "yyyy-MM-dd"));
                                    tv_enddate.setText(DateUtils.format(endTime, "yyyy-MM-dd"));
                                    //加载数据
                                    getOrderListBetweenUsers(refresh);
                                }
                            }
                        }, DateUtils.format(DateUtils.yearOffset(DateUtils.getTommorowDate(), -2), "yyyy-MM-dd HH:mm:ss"), "2033-12-31 00:00");
                        timeSelector.setMode(TimeSelector.MODE.YMD);//单位
                        timeSelector.setIsLoop(false);//是否滚动
                        timeSelector.setDefaultTime(new Date());
                        timeSelector.show();
                    }
                }, DateUtils.format(DateUtils.yearOffset(DateUtils.getTommorowDate(), -2), "yyyy-MM-dd HH:mm:ss"), "2033-12-31 00:00");
                timeSelector.setMode(TimeSelector.MODE.YMD);//单位
                timeSelector.setIsLoop(false);//是否滚动
                timeSelector.setDefaultTime(new Date());
                timeSelector.show();
        }
    }

    @CheckedChange({R.id.rb_caigou, R.id.rb_order_unfinished, R.id.rb_order_finished, R.id.rb_order_cancel, R.id.rb_order_dispose, R.id.rb_xiaoshou})
    void onCheckChange(CompoundButton view, boolean isChecked) {
        // When a checked radio button in a group moves, the previously checked button also reports
        // a change with false; ignoring it keeps each switch to exactly one reload.
        if (!isChecked) {
            return;
        }
        switch (view.getId()) {
            case R.id.rb_caigou:
                state = 1;
                // Pushes the new side and status to the adapter before the list is reloaded.
                myOrderRvAdapter.getStatus(state, status);
                getOrderListBetweenUsers(refresh);
                break;
            case R.id.rb_xiaoshou:
                state = 2;
                myOrderRvAdapter.getStatus(state, status);
                getOrderListBetweenUsers(refresh);
                break;
            case R.id.rb_order_unfinished:
                status = 0;
                // Only the in-progress filter uses pOrder 1; finished, cancelled and voided all
                // send pOrder 0.
                pOrder = 1;
                myOrderRvAdapter.getStatus(state, status);
                getOrderListBetweenUsers(refresh);
                break;
            case R.id.rb_order_finished:
                status = 1;
                pOrder = 0;
                myOrderRvAdapter.getStatus(state, status);
                getOrderListBetweenUsers(refresh);
                break;
            case R.id.rb_order_cancel:
                status = 2;
                pOrder = 0;
                myOrderRvAdapter.getStatus(state, status);
                getOrderListBetweenUsers(refresh);
                break;
            case R.id.rb_order_dispose:
                status = 3;
                pOrder = 0;
                myOrderRvAdapter.getStatus(state, status);
                getOrderListBetweenUsers(refresh);
                break;

        }
    }

    /**
     * The type argument does two jobs: a refresh resets the page to 1, and the value becomes the
     * callback id. If the JSON body cannot be built, the exception is printed and no request is
     * sent.
     */
    void getOrderListBetweenUsers(int type) {
        if (type == refresh) {
            pageNum = 1;
        }
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("pageNum", pageNum);
            map.put("pageSize", pageSize);
            map.put("pOrder", pOrder);
            map.put("telephone", telephone);
            map.put("status", status);
            map.put("state", state);
            map.put("startDate", startDate);
            map.put("endDate", endDate);
            // Passes the API method name together with the filter map, so every field set above is
            // part of each request.
            String json = JsonUtil.JsonPost(mApplication, "getOrderListBetweenUsers", map);
            // The connection timeout is 30000 ms, or 30 seconds. Passing type as the id is what
            // lets onResponse tell a refresh from a load-more.
            OkHttpUtils.postString()
                    .url("http://203.0.113.10:9080/cold/api/V3.6")
                    .content(json)
                    .build().connTimeOut(30000)
                    .execute(new BaseCallback(), type);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    protected boolean isLoadToolbar() {
        return false;
    }

    /**
     * A non-static inner class, so it reads and updates the activity's pageNum, list, adapter and
     * recycler view directly.
     */
    public class BaseCallback extends StringCallback {
        @Override
        public void onBefore(Request request) {
            super.onBefore(request);
            // A loading indicator is shown for every request, refresh and load-more alike, and is
            // dismissed in onAfter.
            showLoading();
        }

        @Override
        public void onAfter() {
            super.onAfter();
            dismissLoading();
        }

        @Override
        public void onError(Request request, Exception e) {
            // A pageNum above 1 means a load-more failed. For example, if page 3 fails, pageNum
            // drops back to 2 and the next load-more requests page 3 again. A refresh failure,
            // where pageNum is 1, only stops the refresh spinner.
            if (pageNum > 1) {
                pageNum--;
                rv_my_orders.loadMoreComplete(true);
            } else {
                rv_my_orders.refreshComplete();
            }
            ToastUtil.getInstance().showToast("网络异常，请稍后重试");
        }

        @Override
        public void onResponse(int id, String response) {
            switch (id) {
                case refresh:
                    // A result of 1 means success. A null body on a refresh is treated as an empty
                    // list, clearing rows that were shown before.
                    GetMyOrderBean getMyOrderBean1 = JsonUtil.getBean(response, GetMyOrderBean.class);
                    if (getMyOrderBean1 != null && getMyOrderBean1.getHead() != null) {
                        if (getMyOrderBean1.getHead().getResult() == 1) {
                            if (getMyOrderBean1.getBody() != null) {
                                mlist.clear();
                                mlist.addAll(getMyOrderBean1.getBody());
                                myOrderRvAdapter.notifyDataSetChanged();
                                rv_my_orders.refreshComplete();
                            } else {
                                mlist.clear();
                                myOrderRvAdapter.notifyDataSetChanged();
                                rv_my_orders.refreshComplete();
                            }
                        } else if (getMyOrderBean1.getHead().getResult() == 0) {
                            // A result of 0 shows the server's message text and leaves the current
                            // rows in place.
                            ToastUtil.getInstance().showToast(getMyOrderBean1.getHead().getRepMsg());
                        }
                    }
                    break;
                case load:
                    GetMyOrderBean getMyOrderBean = JsonUtil.getBean(response, GetMyOrderBean.class);
                    if (getMyOrderBean != null && getMyOrderBean.getHead() != null) {
                        if (getMyOrderBean.getHead().getResult() == 1) {
                            if (getMyOrderBean.getBody() != null) {
                                // Appends to the existing rows. A null body ends the load-more
                                // state without adding anything.
                                mlist.addAll(getMyOrderBean.getBody());
                                myOrderRvAdapter.notifyDataSetChanged();
                                rv_my_orders.loadMoreComplete(true);
                                isLoading = false;
                            } else {
                                rv_my_orders.loadMoreComplete(true);
                            }
                        } else if (getMyOrderBean.getHead().getResult() == 0) {
                            ToastUtil.getInstance().showToast(getMyOrderBean.getHead().getRepMsg());
                        }
                    }
                    break;
            }
        }
    }
}
