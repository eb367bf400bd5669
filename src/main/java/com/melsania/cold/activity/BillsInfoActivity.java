/*
 * Shows a paged list of monthly account bills with pull-to-refresh and load-more, and opens
 * CheckMonthInfoActivity_ for a tapped bill. pageNo is shared by the request method and the
 * callback: refresh sets it back to 1 and each successful page moves it forward. The request id
 * tells the callback whether the reply answers a refresh or a load-more, which decides whether the
 * list is cleared and which loading indicator to stop.
 */
package com.melsania.cold.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.melsania.cold.AppContext;
import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.ToolBarHelper;
import com.melsania.cold.Views.recyclerview.YRecyclerView;
import com.melsania.cold.adapter.BillsInfoAdapter;
import com.melsania.cold.bean.jsonbean.BaseBean;
import com.melsania.cold.bean.jsonbean.GetAccountBillBean;
import com.melsania.cold.callback.BaseActivityStringCallback;
import com.melsania.cold.common.Constants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

// 账单信息

@EActivity(R.layout.activity_bills_info)
public class BillsInfoActivity extends BaseActivity {
    @ViewById(R.id.rc_list)
    YRecyclerView rc_list;
    /**
     * The adapter gets this same list; the callback changes it in place and then notifies.
     */
    List<GetAccountBillBean.AccountBillBean> adapterList = new ArrayList<>();
    BillsInfoAdapter adapter;
    @App
    AppContext appContext;

    /**
     * Next page to request, starting at 1; only a successful reply in onResponse moves it forward.
     */
    int pageNo = 1;

    @Override
    public void onCreateCustomToolBar(ToolBarHelper toolBarHelper) {
        super.onCreateCustomToolBar(toolBarHelper);
        toolBarHelper.getToolBar().setBackgroundColor(getResources().getColor(R.color.color_blue));
        toolBarHelper.getToolBar().setNavigationIcon(R.mipmap.arrows_left_white);
        TextView toolbar_title = toolBarHelper.getToolBarTitleText();
        toolbar_title.setTextColor(getResources().getColor(R.color.white));
        toolbar_title.setText("账单");
        toolBarHelper.getViewbar(true);
    }

    @AfterViews
    void init() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rc_list.setLayoutManager(linearLayoutManager);
        // Both modes are switched on so the loading listener below receives both refresh and
        // load-more events.
        rc_list.setPullRefreshEnabled(true);
        rc_list.setLoadingMoreEnabled(true);
        adapter = new BillsInfoAdapter(appContext, adapterList);
        rc_list.setAdapter(adapter);

        adapter.OnItemClickListener(new BillsInfoAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The tapped bill's date, warehouse id, name and rent type travel as extras to the
                // month detail screen.
                GetAccountBillBean.AccountBillBean accountBillBean = adapterList.get(position);
                Intent intent = new Intent(appContext, CheckMonthInfoActivity_.class);
                intent.putExtra("dateTime", accountBillBean.getDate());
                intent.putExtra("wId", accountBillBean.getwId());
                intent.putExtra("wName", accountBillBean.getwName());
                intent.putExtra("rentType", accountBillBean.getRentFareType());
                startActivity(intent);
            }
        });

        rc_list.setLoadingListener(new YRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Only the page number is reset here; old rows stay until the first page actually
                // arrives and the callback clears them.
                pageNo = 1;
                getAccountBill(true);
            }

            @Override
            public void onLoadMore() {
                // Uses the current pageNo, which already points past the last page loaded.
                getAccountBill(false);
            }
        });

        //请求数据
        getAccountBill(true);
    }

    //加载月账单
    private void getAccountBill(boolean refresh) {
        Map<String, Object> map = new HashMap<>();
        map.put("pageNo", pageNo);
        map.put("pageSize", Constants.DEFAULT_PAGE_SIZE);
        // The request id records the mode: ONE_KEY for refresh and TWO_KEY for load-more.
        // BaseCallBack branches on it.
        request(appContext, map, "getMonthAccountBill", new BaseCallBack(this), refresh ? Constants.ACTIVITY_POSTTYPE_ONE_KEY : Constants.ACTIVITY_POSTTYPE_TWO_KEY);
    }

    public class BaseCallBack extends BaseActivityStringCallback {

        public BaseCallBack(BaseActivity mActivity) {
            super(mActivity);
        }

        @Override
        public void onError(int id, Request request, Exception e) {
            super.onError(id, request, e);
            // Stops whichever indicator this request started; false tells the list that load-more
            // failed.
            if (id == Constants.ACTIVITY_POSTTYPE_ONE_KEY) {
                rc_list.refreshComplete();
            } else {
                rc_list.loadMoreComplete(false);
            }
        }

        @Override
        public void onResponse(int id, final String response) {

            List<GetAccountBillBean.AccountBillBean> accountBillBeans = getBean(response, new TypeReference<BaseBean<List<GetAccountBillBean.AccountBillBean>>>() {
            });

            // A null parse result counts as a failure: the indicators stop, and the list and
            // pageNo stay as they were.
            if (accountBillBeans == null) {
                if (id == Constants.ACTIVITY_POSTTYPE_ONE_KEY) {
                    rc_list.refreshComplete();
                } else {
                    rc_list.loadMoreComplete(false);
                }
                return;
            }

            if (id == Constants.ACTIVITY_POSTTYPE_ONE_KEY) {
                // The list is cleared only after a refresh succeeds, so a failed refresh keeps the
                // old rows on screen.
                adapterList.clear();
                rc_list.refreshComplete();
            } else {//加载更多
                rc_list.loadMoreComplete(true);
            }
            // A short page marks the end. For example, if the page size were 20 and 7 rows came
            // back, further load-more is turned off.
            if (accountBillBeans.size() < Constants.DEFAULT_PAGE_SIZE) {
                rc_list.noMoreLoading();
            }
            // Moves forward even on an empty page. Trace: the first refresh asks for page 1 and
            // leaves 2, and the next load-more asks for page 2 and leaves 3.
            pageNo++;
            adapterList.addAll(accountBillBeans);
            rc_list.getAdapter().notifyDataSetChanged();
        }
    }
}
