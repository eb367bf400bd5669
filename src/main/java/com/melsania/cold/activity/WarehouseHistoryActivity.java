/*
 * Shows one goods location's rental summary and a paged, pull-to-refresh list of its occupancy
 * history for a chosen date. initViews fills the header from the mGLBean extra, builds the adapter
 * over mList and requests the first page. Refresh, load-more, date selection and the item toggle
 * all go through getOccupiedGoodLocationHistoryDetail, which sets pageNum and posts a JSON
 * request. BaseCallback then replaces mList on page 1 or appends to it on later pages, and ends
 * paging when a page is null or shorter than pageSize. pageNum, date and productCode form the
 * query state that these paths share.
 */
package com.melsania.cold.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.melsania.cold.AppContext;
import com.melsania.cold.AppException;
import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.TimeSelector;
import com.melsania.cold.Views.ToolBarHelper;
import com.melsania.cold.Views.recyclerview.SpaceItemDecoration;
import com.melsania.cold.Views.recyclerview.YRecyclerView;
import com.melsania.cold.adapter.WarehouseHistoryAdapter;
import com.melsania.cold.bean.jsonbean.BaseBean;
import com.melsania.cold.bean.jsonbean.OccupiedGoodLocationHistoryBean;
import com.melsania.cold.bean.jsonbean.WarehouseGLBean;
import com.melsania.cold.callback.BaseActivityStringCallback;
import com.melsania.cold.common.Constants;
import com.melsania.cold.utils.DateUtils;
import com.melsania.cold.utils.JsonUtil;
import com.melsania.cold.utils.OkHttpUtils;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.Date;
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

@EActivity(R.layout.activity_warehouse_history)
public class WarehouseHistoryActivity extends BaseActivity {

    @ViewById
    TextView tv_date, tv_type, tv_goods_count, tv_count, tv_price, tv_cost;

    /**
     * Required: initViews dereferences it at once, so starting without this extra fails.
     */
    @Extra
    WarehouseGLBean mGLBean;

    @Extra
    String wId;

    @ViewById
    YRecyclerView rv;

    @App
    AppContext mAppContext;
    /**
     * Created in initViews over mList, so rows shown are always the contents of mList.
     */
    private WarehouseHistoryAdapter mAdapter;
    private String date;
    /**
     * Used both as the requested page size and as the threshold that ends paging.
     */
    private static final int pageSize = 20;

    @Override
    public void onCreateCustomToolBar(ToolBarHelper toolBarHelper) {
        super.onCreateCustomToolBar(toolBarHelper);
        toolBarHelper.getToolBar().setBackgroundColor(getResources().getColor(R.color.color_blue));
        toolBarHelper.getToolBar().setNavigationIcon(R.mipmap.arrows_left_white);
        TextView tv_title = toolBarHelper.getToolBarTitleText();
        tv_title.setTextColor(getResources().getColor(R.color.white));
        tv_title.setText("货位库存历史");
    }

    @AfterViews
    void initViews() {
        // The query date defaults to today and is sent in yyyy-MM-dd form.
        date = DateUtils.getCurrDateStr("yyyy-MM-dd");
        tv_date.setText(date);
        tv_type.setText(mGLBean.getGlName());
        tv_goods_count.setText(mGLBean.getcCount() + "个");
        tv_count.setText( "租用: " + mGLBean.getGlCount() + "个");
        tv_price.setText( "单价: " + mGLBean.getGlPrice() + "元/天");
        tv_cost.setText("合计消费: " + mGLBean.getGlFare() + "元");

        rv.setLayoutManager(new LinearLayoutManager(mAppContext));
        mAdapter = new WarehouseHistoryAdapter(mAppContext, mList);
        mAdapter.setListener(new WarehouseHistoryAdapter.ItemClickListener() {
            @Override
            public void clickQieHuan(OccupiedGoodLocationHistoryBean item) {
                // Toggle: with no product chosen, the tapped item's code becomes the filter and
                // isQieHuan goes false; tapping again clears the filter and sets isQieHuan back to
                // true.
                if ("".equals(productCode)) {
                    productCode = item.getProductCode();
                    mAdapter.isQieHuan = false;
                } else {
                    productCode = "";
                    mAdapter.isQieHuan = true;
                }
                // Rows are cleared before the refetch so the old list does not show while the new
                // first page loads.
                mList.clear();
                mAdapter.notifyDataSetChanged();
                getOccupiedGoodLocationHistoryDetail(true);
            }
        });
        rv.setAdapter(mAdapter);
        rv.addItemDecoration(new SpaceItemDecoration(3));
        rv.setLoadingListener(new YRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                getOccupiedGoodLocationHistoryDetail(true);
            }

            @Override
            public void onLoadMore() {
                getOccupiedGoodLocationHistoryDetail(false);
            }
        });
        getOccupiedGoodLocationHistoryDetail(true);
    }

    /**
     * Sent with every request; the empty string is the untoggled state that clickQieHuan checks
     * for.
     */
    private String productCode = "";

    @Click(R.id.tv_date)
    void onClick() {
        // The picker is bounded by the two date strings; a pick reformats the date to yyyy-MM-dd
        // and reloads from page 1.
        TimeSelector timeSelector = new TimeSelector(WarehouseHistoryActivity.this, new TimeSelector.ResultHandler() {
            @Override
            public void handle(Date time) {
                date = DateUtils.format(time, "yyyy-MM-dd");
                tv_date.setText(date);
                getOccupiedGoodLocationHistoryDetail(true);
            }
        }, "2019-01-01 00:00:00", "2033-12-31 00:00");
        timeSelector.setMode(TimeSelector.MODE.YMD);
        timeSelector.setIsLoop(false);
        timeSelector.setDefaultTime(new Date());
        timeSelector.show();
    }

    /**
     * One-based page index, set before each request and read by the callback to choose between
     * replace and append.
     */
    private int pageNum = 1;
    private List<OccupiedGoodLocationHistoryBean> mList = new ArrayList<>();

    private void getOccupiedGoodLocationHistoryDetail(boolean isRefresh) {
        // Refresh starts again at page 1; load-more advances first, e.g. from 2 to 3, and onError
        // steps back if that request fails.
        if (isRefresh) {
            rv.hasMore();
            pageNum = 1;
        } else {
            pageNum++;
        }
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("wId", wId);
            map.put("tId", mGLBean.gettId());
            map.put("date", date);
            map.put("glId", mGLBean.getGlId());
            map.put("productCode", productCode);
            map.put("pageNum", pageNum);
            map.put("pageSize", pageSize);
            // If building the body throws, the error is only printed and no request goes out.
            String json = JsonUtil.JsonPost(mAppContext, "getOccupiedGoodLocationHistoryDetail", map);
            // The connect timeout is 1000 * 30 ms, i.e. 30 seconds.
            OkHttpUtils.postString().url("http://203.0.113.6:9080/cold/api/V3.6").content(json).build().connTimeOut(1000 * 30).execute(new BaseCallback(this), Constants.ACTIVITY_POSTTYPE_ONE_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private class BaseCallback extends BaseActivityStringCallback {
        BaseCallback(BaseActivity activity) {
            super(activity);
        }

        @Override
        public void onError(Request request, Exception e) {
            // Rolls back the increment from load-more so the next load-more asks for the same page
            // again, e.g. a failed page 3 leaves pageNum at 2.
            if (pageNum > 1) pageNum--;
            rv.loadMoreComplete(false);
            rv.refreshComplete();
            AppException.AppError(AppContext.getInstance(), e);
            CrashReport.postCatchedException(e);
        }

        @Override
        public void onResponse(int requestCode, String response) {
            // A null result is treated as no data.
            List<OccupiedGoodLocationHistoryBean> contents = getBean(response, new TypeReference<BaseBean<List<OccupiedGoodLocationHistoryBean>>>() {
            });
            if (contents == null) {
                // On page 1 a null result still clears the list, so rows from the previous date or
                // filter do not stay on screen.
                if (pageNum == 1) {
                    mList.clear();
                    mAdapter.notifyDataSetChanged();
                }
                rv.noMoreLoading();
                rv.loadMoreComplete(true);
                rv.refreshComplete();
                return;
            }
            if (pageNum == 1) {
                mList.clear();
                mList.addAll(contents);
                mAdapter.notifyDataSetChanged();
                rv.refreshComplete();
            } else {
                mList.addAll(contents);
                mAdapter.notifyDataSetChanged();
                rv.loadMoreComplete(true);
            }
            // A short page ends paging, e.g. 12 rows with a page size of 20; a full last page
            // leaves load-more on until the next request returns a null or empty page.
            if (contents.size() < pageSize) {
                rv.noMoreLoading();
            }
        }
    }
}
