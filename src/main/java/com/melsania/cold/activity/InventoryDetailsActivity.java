/*
 * Shows a paged, filterable list of inventory flow records for one product in one warehouse and
 * temperature zone. The toolbar's filter icon opens a drop-down menu, and the chosen item picks a
 * date range through one or two time pickers. The range and a contact chosen from the list adapter
 * are kept in fields and sent with every request. Each query posts a JSON body built from those
 * fields and the page number. A callback made for that request then either replaces the rows
 * (refresh) or appends them (load more), and tells the recycler view whether more pages remain.
 */
package com.melsania.cold.activity;

import android.graphics.Color;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.melsania.cold.AppContext;
import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.TimeSelector;
import com.melsania.cold.Views.ToolBarHelper;
import com.melsania.cold.Views.dropup.DropPopMenu;
import com.melsania.cold.Views.dropup.MenuItem;
import com.melsania.cold.Views.recyclerview.YRecyclerView;
import com.melsania.cold.adapter.InventoryDetailsAdapter;
import com.melsania.cold.bean.jsonbean.BaseBean;
import com.melsania.cold.bean.jsonbean.CommodityInventoryFlowBean;
import com.melsania.cold.callback.BaseActivityStringCallback;
import com.melsania.cold.common.Constants;
import com.melsania.cold.utils.DateUtils;
import com.melsania.cold.utils.JsonUtil;
import com.melsania.cold.utils.OkHttpUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.json.JSONException;

@EActivity(R.layout.activity_inventory_details)
public class InventoryDetailsActivity extends BaseActivity {

    /**
     * Set from the launching intent's extras by the generated subclass before views are bound; all
     * three go into every query unchanged.
     */
    @Extra
    String wId, tId, productCode;
    @App
    AppContext mAppContext;
    @ViewById
    YRecyclerView rv;
    @ViewById
    LinearLayout ll_filter;
    @ViewById
    TextView tv_filter_time;

    private InventoryDetailsAdapter mAdapter;
    /**
     * Filter state shared by all queries; each stays empty until a date filter or a contact is
     * chosen, and only a later choice overwrites it, so a pull-to-refresh keeps the last filter.
     */
    private String startDate = "", endDate = "", contact = "";
    /**
     * One-based page index; reset to 1 on refresh and advanced before a load-more request is sent,
     * not after it succeeds.
     */
    private int pageNum = 1;

    @Override
    public void onCreateCustomToolBar(ToolBarHelper toolBarHelper) {
        super.onCreateCustomToolBar(toolBarHelper);
        toolBarHelper.getToolBar().setBackgroundColor(getResources().getColor(R.color.color_blue));
        toolBarHelper.getToolBar().setNavigationIcon(R.mipmap.arrows_left_white);
        TextView tvTitle = toolBarHelper.getToolBarTitleText();
        ImageView iv_shaixuan = toolBarHelper.getToolbarRightImage();
        tvTitle.setTextColor(getResources().getColor(R.color.white));
        tvTitle.setText("库存明细");

        iv_shaixuan.setImageResource(R.mipmap.shaixuan);

        toolBarHelper.getViewbar(true);
        iv_shaixuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DropPopMenu dropPopMenu = new DropPopMenu(InventoryDetailsActivity.this);
                // 设置是否显示图标
                dropPopMenu.setIsShowIcon(true);
                // 菜单数据
                List<MenuItem> menuList = new ArrayList<>();
                // The numeric id of each item is what clickFilterItem switches on, so these ids
                // must stay in step with its cases.
                menuList.add(new MenuItem(R.mipmap.anshijianduan, 1, "按时间段"));
                menuList.add(new MenuItem(R.mipmap.anyue, 2, "按月份"));
                menuList.add(new MenuItem(R.mipmap.anriqi, 3, "按日期"));
                dropPopMenu.setMenuList(menuList);
                // 设置选项字体颜色
                dropPopMenu.setItemTextColor(Color.WHITE);
                // 显示弹窗
                dropPopMenu.show(iv_shaixuan);
                // 点击事件
                dropPopMenu.setOnItemClickListener((parent, view, position, id, menuItem) -> {
                    clickFilterItem(menuItem);
                });

            }
        });
    }

    //items点击事件
    final void clickFilterItem(MenuItem item) {
        switch (item.itemId) {
            case 1://按时间段
                // Time-range mode chains two pickers: the end picker opens only after a start date
                // is chosen.
                showTimeSelector(date1 -> {
                    showTimeSelector(date2 -> {
                        // Both dates are stored together only after the second pick, so the
                        // previous range stays in place until then.
                        startDate = DateUtils.format(date1, "yyyy-MM-dd");
                        endDate = DateUtils.format(date2, "yyyy-MM-dd");
                        ll_filter.setVisibility(View.VISIBLE);
                        tv_filter_time.setText(DateUtils.format(date1, "yyyy年MM月dd日") + " - " + DateUtils.format(date2, "yyyy年MM月dd日"));
                        // Any new filter reloads from page 1.
                        getCommodityInventoryFlow(true);
                    }, TimeSelector.MODE.YMD, "请选择结束时间");
                }, TimeSelector.MODE.YMD, "请选择开始时间");
                break;
            case 2://按月份
                showTimeSelector(date -> {
                    Calendar c = Calendar.getInstance();    // 获得当前时间
                    c.setTime(date);
                    // Month mode turns any picked day into the whole month: for a day in a 30-day
                    // month the calendar is moved to the 1st for startDate, then to
                    // getActualMaximum, the 30th, for endDate; February follows its actual length
                    // for that year.
                    c.set(Calendar.DAY_OF_MONTH, 1);
                    date = c.getTime();
                    startDate = DateUtils.format(date, "yyyy-MM-dd");
                    // The start label ends with a dash so that joining it with the end label gives
                    // the displayed range.
                    String dateFormat_start = DateUtils.format(date, "yyyy年MM月dd日-");
                    c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));
                    date = c.getTime();
                    endDate = DateUtils.format(date, "yyyy-MM-dd");
                    String dateFormat_end = DateUtils.format(date, "yyyy年MM月dd日");
                    ll_filter.setVisibility(View.VISIBLE);
                    tv_filter_time.setText(dateFormat_start + dateFormat_end);
                    getCommodityInventoryFlow(true);
                }, TimeSelector.MODE.YM, null);
                break;
            case 3://按日期
                showTimeSelector(date -> {
                    startDate = DateUtils.format(date, "yyyy-MM-dd");
                    // A single day is sent as a range whose start and end are equal.
                    endDate = startDate;
                    String dateFormat = DateUtils.format(date, "yyyy年MM月dd日");
                    ll_filter.setVisibility(View.VISIBLE);
                    tv_filter_time.setText(dateFormat);
                    getCommodityInventoryFlow(true);
                }, TimeSelector.MODE.YMD, null);
                break;
            default:
                break;
        }
    }

    /**
     * 时间选择
     */
    private void showTimeSelector(TimeSelector.ResultHandler resultHandler, TimeSelector.MODE mode, String title) {
        // The picker is bounded from the fixed earliest moment set below up to tomorrow, defaults
        // to now, and does not loop its wheels.
        Calendar calendar = Calendar.getInstance();
        calendar.set(2019, 0, 1, 0, 0, 0);
        TimeSelector timeSelector = new TimeSelector(this, resultHandler,
                DateUtils.format(calendar.getTime(), "yyyy-MM-dd HH:mm:ss"),
                DateUtils.format(DateUtils.getTommorowDate(), "yyyy-MM-dd HH:mm:ss"));
        timeSelector.setMode(mode);
        timeSelector.setIsLoop(false);
        timeSelector.setDefaultTime(new Date());
        timeSelector.setTitle(title);
        timeSelector.show();
    }

    private List<CommodityInventoryFlowBean> mList = new ArrayList<>();

    @AfterViews
    void initViews() {
        rv.setLayoutManager(new LinearLayoutManager(mAppContext));
        mAdapter = new InventoryDetailsAdapter(this, mList);
        rv.setAdapter(mAdapter);
        rv.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // Choosing a contact in a row becomes a filter: it is stored for all later queries and the
        // list is reloaded from page 1.
        mAdapter.setListener(new InventoryDetailsAdapter.OnItemClickListener() {
            @Override
            public void clickQieHuan(String contact) {
                InventoryDetailsActivity.this.contact = contact;
                getCommodityInventoryFlow(true);
            }
        });
        // Pull-to-refresh restarts at page 1; reaching the end asks for the next page.
        rv.setLoadingListener(new YRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                getCommodityInventoryFlow(true);
            }

            @Override
            public void onLoadMore() {
                getCommodityInventoryFlow(false);
            }
        });
        // First load, with all filters still empty.
        getCommodityInventoryFlow(true);
    }


    /**
     * 库存流向查询
     */
    private void getCommodityInventoryFlow(boolean isFresh) {
        if (isFresh) {
            pageNum = 1;
        } else {
            pageNum++;
        }
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("productCode", productCode);
            map.put("startDate", startDate);
            map.put("endDate", endDate);
            map.put("contact", contact);
            map.put("wId", wId);
            map.put("tId", tId);
            map.put("pageNum", pageNum);
            map.put("pageSize", Constants.DEFAULT_PAGE_SIZE);
            // JsonUtil wraps the action name and parameter map into the request body; a
            // JSONException here is only logged and no request is sent.
            String jsonContent = JsonUtil.JsonPost(mAppContext, "getCommodityInventoryFlow", map);
            // Each request gets its own callback carrying whether it was a refresh, so the
            // response handler knows whether to replace or append.
            OkHttpUtils.postString()
                    .url("http://203.0.113.10:9080/cold/api/V3.6")
                    .content(jsonContent)
                    .build()
                    .execute(new BaseCallback(isFresh), Constants.ACTIVITY_POSTTYPE_ONE_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Callback bound to one request; refresh records which kind of request it answers.
     */
    private class BaseCallback extends BaseActivityStringCallback {
        private boolean refresh;

        BaseCallback(boolean refresh) {
            super(InventoryDetailsActivity.this);
            this.refresh = refresh;
        }

        @Override
        public void onResponse(int id, String response) {
            // getBean, inherited from the base callback, unwraps the response envelope into the
            // list; a null or empty result is handled as no data.
            List<CommodityInventoryFlowBean> baseBean = getBean(response, new TypeReference<BaseBean<List<CommodityInventoryFlowBean>>>() {
            });
            // An empty refresh clears the rows and stops further paging; an empty load-more keeps
            // the rows, ends the spinner with false and stops paging.
            if (baseBean == null || baseBean.isEmpty()) {
                if (refresh) {
                    mList.clear();
                    rv.refreshComplete();
                    rv.noMoreLoading();
                    mAdapter.notifyDataSetChanged();
                } else {
                    rv.loadMoreComplete(false);
                    rv.noMoreLoading();
                }
                return;
            }
            if (refresh) {
                mList.clear();
                mList.addAll(baseBean);
                rv.refreshComplete();
            } else {
                mList.addAll(baseBean);
                rv.loadMoreComplete(true);
            }
            mAdapter.notifyDataSetChanged();
            // A page shorter than DEFAULT_PAGE_SIZE is taken as the last one: if the size were 10
            // and 7 rows came back, further load-more is switched off.
            if (baseBean.size() < Constants.DEFAULT_PAGE_SIZE) {
                rv.noMoreLoading();
            }
        }
    }

}
