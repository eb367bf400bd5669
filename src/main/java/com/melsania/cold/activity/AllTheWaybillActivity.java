/*
 * Lists waybills, one page at a time, filtered by the selected tab, a date range, a status and an
 * optional sender or receiver name. The filter fields are shared state: tabs, the filter popup,
 * adapter callbacks and the clear-date button each change one of them and then call
 * getWaybillList, which builds the request from all of them. A refresh resets pageNo to 1 and is
 * tagged ACTIVITY_POSTTYPE_ONE_KEY, while a load-more advances pageNo and is tagged
 * ACTIVITY_POSTTYPE_TWO_KEY. BaseCallBack uses that tag to decide whether to replace or extend
 * mList and which loading state of the RecyclerView to end.
 */
package com.melsania.cold.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.melsania.cold.AppContext;
import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.TimeSelector;
import com.melsania.cold.Views.ToolBarHelper;
import com.melsania.cold.Views.recyclerview.YRecyclerView;
import com.melsania.cold.adapter.AllWaybillRvAdapter;
import com.melsania.cold.bean.jsonbean.BaseBean;
import com.melsania.cold.bean.jsonbean.WayBillBean;
import com.melsania.cold.callback.BaseActivityStringCallback;
import com.melsania.cold.common.Constants;
import com.melsania.cold.utils.DateUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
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

/**
 * 运单列表界面
 */
@EActivity(R.layout.activity_all_waybill)
public class AllTheWaybillActivity extends BaseActivity {


    @App
    AppContext mApplication;
    @ViewById(R.id.tab)
    TabLayout        tab;
    @ViewById(R.id.rv)
    YRecyclerView    rv;
    @ViewById
    TextView         tv_time;
    @ViewById
    LinearLayout     ll_time;
    @Extra
    int              type;
    /**
     * Non-null only while the filter popup is showing; the dismiss listener clears it, so the
     * toolbar icon can use it to toggle the popup.
     */
    PopupWindow      mWindow;
    /**
     * Dates are kept as yyyy-MM-dd strings, and both are empty when no date filter is applied.
     */
    String startDate = "";
    String endDate   = "";
    /**
     * At most one of these drives the adapter filter mode: a non-empty sender gives mode 1,
     * otherwise a non-empty receiver gives mode 2, otherwise mode 0.
     */
    private String senderName   = "";
    private String receiverName = "";
    /**
     * Sent unchanged with every request; 99 is used unless the launching intent supplies a status
     * extra.
     */
    @Extra
    int status = 99;
    private int pageNo = 1;
    private List<WayBillBean> mList = new ArrayList<>();
    private AllWaybillRvAdapter mAdapter;
    /**
     * Set only by onTabSelect, so it is 0 until a tab is selected.
     */
    private int waybillType;

    @Override
    public void onCreateCustomToolBar(ToolBarHelper toolBarHelper) {
        super.onCreateCustomToolBar(toolBarHelper);
        onCreateBlueToolBar(toolBarHelper, "运单");
        ImageView iv_title_right = toolBarHelper.getToolbarRightImage();
        iv_title_right.setImageResource(R.mipmap.shaixuan);
        iv_title_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mWindow != null) {
                    mWindow.dismiss();
                } else {
                    showPopupWindow(view);
                }

            }
        });
    }

    /**
     * Builds a fresh popup on each opening with three choices: a custom range, a whole month, or a
     * single day. Each choice dismisses the popup first, stores startDate and endDate, shows the
     * date bar with a readable label, and reloads from page 1.
     */
    private void showPopupWindow(View view) {
        mWindow = new PopupWindow(AllTheWaybillActivity.this);
        View contentView = LayoutInflater.from(mApplication).inflate(R.layout.pop_menu_waybillity, null);
        View ll_time = contentView.findViewById(R.id.ll_time);
        View ll_month = contentView.findViewById(R.id.ll_month);
        View ll_date = contentView.findViewById(R.id.ll_date);
        ll_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mWindow.dismiss();
                // Two pickers are chained, so the end picker opens only after a start time has
                // been chosen, and nothing is stored if the user stops after the first.
                showTimeSelector(startTime ->
                        showTimeSelector(stopTime -> {
                            startDate = DateUtils.format(startTime, "yyyy-MM-dd");
                            endDate = DateUtils.format(stopTime, "yyyy-MM-dd");
                            AllTheWaybillActivity.this.ll_time.setVisibility(View.VISIBLE);
                            tv_time.setText(DateUtils.format(startTime, "yyyy年MM月dd日") + " —— " + DateUtils.format(stopTime, "yyyy年MM月dd日"));
                            getWaybillList(true);
                        }, TimeSelector.MODE.YMD, "请选择结束时间"), TimeSelector.MODE.YMD, "请选择开始时间");
            }
        });
        ll_month.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mWindow.dismiss();
                showTimeSelector(time -> {
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(time);
                    // The month is expanded to a full range: day 1 gives startDate and
                    // getActualMaximum gives the last day, so a 30-day month runs from day 1 to
                    // day 30 and February follows the leap year.
                    calendar.set(Calendar.DAY_OF_MONTH, 1);
                    // Captured before the day is moved to the month end, although the label only
                    // shows year and month, so either value would give the same text.
                    Date date = calendar.getTime();
                    startDate = DateUtils.format(calendar.getTime(), "yyyy-MM-dd");
                    calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
                    endDate = DateUtils.format(calendar.getTime(), "yyyy-MM-dd");
                    AllTheWaybillActivity.this.ll_time.setVisibility(View.VISIBLE);
                    tv_time.setText(DateUtils.format(date, "yyyy年MM月"));
                    AllTheWaybillActivity.this.getWaybillList(true);
                }, TimeSelector.MODE.YM, null);
            }
        });
        ll_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mWindow.dismiss();
                showTimeSelector(date -> {
                    startDate = DateUtils.format(date, "yyyy-MM-dd");
                    // A single day is sent as a range whose start and end are the same date.
                    endDate = startDate;
                    AllTheWaybillActivity.this.ll_time.setVisibility(View.VISIBLE);
                    tv_time.setText(DateUtils.format(date, "yyyy年MM月dd日"));
                    getWaybillList(true);
                }, TimeSelector.MODE.YMD, null);
            }
        });
        mWindow.setContentView(contentView);
        mWindow.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        mWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        mWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mWindow.setOutsideTouchable(true);
        mWindow.showAsDropDown(view);
        // Clearing mWindow on any dismissal, including an outside touch, lets the next icon tap
        // open a new popup.
        mWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mWindow = null;
            }
        });
    }

    /**
     * Shows a picker bounded from the start of a fixed year up to tomorrow, initially set to now,
     * with no wrap-around scrolling. The mode decides whether the handler gets a full date or a
     * year and month; a null title is passed to setTitle as is.
     */
    final void showTimeSelector(TimeSelector.ResultHandler handler, TimeSelector.MODE mode, String title) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(2019, 0, 1, 0, 0, 0);
        TimeSelector timeSelector = new TimeSelector(this, handler,
                DateUtils.format(calendar.getTime(), "yyyy-MM-dd HH:mm:ss"),
                DateUtils.format(DateUtils.getTommorowDate(), "yyyy-MM-dd HH:mm:ss"));
        timeSelector.setMode(mode);
        timeSelector.setIsLoop(false);
        timeSelector.setDefaultTime(new Date());
        timeSelector.setTitle(title);
        timeSelector.show();
    }

    @AfterViews
    void afterView() {
        setDefaultTime();
        // Reselecting the current tab also reloads, so tapping the active tab acts as a refresh.
        tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                onTabSelect(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                onTabSelect(tab.getPosition());
            }
        });
        Point point = new Point();
        getWindowManager().getDefaultDisplay().getSize(point);
        int width = point.x;
        // Each tab takes a fifth of the screen width
        int tabItemWidth = width / 5;
        // Posted so it runs after the tabs have been laid out. It reads the private mTabStrip and
        // mTextView fields of TabLayout by reflection, removes each tab's padding and gives it a
        // fifth of the screen width; if a field cannot be found the exception is printed and the
        // tabs keep their default sizing.
        tab.post(new Runnable() {
            @Override
            public void run() {
                try {
                    Field mTabStrip = tab.getClass().getDeclaredField("mTabStrip");
                    mTabStrip.setAccessible(true);
                    LinearLayout tabStrip = (LinearLayout) mTabStrip.get(tab);

                    for (int i = 0; i < tabStrip.getChildCount(); i++) {
                        View tabView = tabStrip.getChildAt(i);
                        Field mTextView = tabView.getClass().getDeclaredField("mTextView");
                        mTextView.setAccessible(true);

                        TextView mTextViewObject = (TextView) mTextView.get(tabView);

                        tabView.setPadding(0, 0, 0, 0);

                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)
                                tabView.getLayoutParams();
                        params.width = tabItemWidth;
                        tabView.setLayoutParams(params);
                        tabView.invalidate();
                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
        rv.setLayoutManager(new LinearLayoutManager(mApplication));
        rv.setPullRefreshEnabled(true);
        rv.setLoadingMoreEnabled(true);
        mAdapter = new AllWaybillRvAdapter(mApplication, mList);
        rv.setAdapter(mAdapter);
        // The page size given here is the same one sent as pageSize and compared in onResponse to
        // detect the last page.
        rv.setRequestPageSize(Constants.DEFAULT_PAGE_SIZE);
        // Choosing a sender or receiver in a row stores it as a filter and reloads from page 1.
        // Detail is started for a result with request code 1, which onActivityResult checks, while
        // the other actions just start their screens.
        mAdapter.setListener(new AllWaybillRvAdapter.OnItemClickListener() {
            @Override
            public void setSender(String sender) {
                senderName = sender;
                getWaybillList(true);
            }

            @Override
            public void setReceiver(String receiver) {
                receiverName = receiver;
                getWaybillList(true);
            }

            @Override
            public void clickDetail(String waybillNumber) {
                Intent intent = new Intent(mApplication, DetailsWaybillsActivity_.class);
                intent.putExtra("waybillNumber", waybillNumber);
                startActivityForResult(intent, 1);
            }

            @Override
            public void clickDel(String waybillNumber) {
                Intent intent = new Intent(mApplication, CancelOrderActivity_.class);
                intent.putExtra("waybillNumber", waybillNumber);
                startActivity(intent);
            }

            @Override
            public void clickLogistics(int waybillType, String waybillNumber) {
                Intent intent = new Intent(mApplication, CheckLogisticActivity_.class);
                intent.putExtra("waybillType", waybillType);
                intent.putExtra("waybillNumber", waybillNumber);
                startActivity(intent);
            }

            @Override
            public void clickEvaluate(String waybillNumber) {
                Intent intent = new Intent(mApplication, Evaluate_DriverActivity_.class);
                intent.putExtra("waybillNumber", waybillNumber);
                startActivity(intent);
            }
        });
        rv.setLoadingListener(new YRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                getWaybillList(true);
            }

            @Override
            public void onLoadMore() {
                getWaybillList(false);
            }
        });
        // Selecting the tab from the type extra fires onTabSelected, which performs the first
        // load; if type has no matching tab, nothing is selected here.
        TabLayout.Tab tabAt = tab.getTabAt(type);
        if (null != tabAt) {
            tabAt.select();
        }
    }

    /**
     * Empty strings stand for no date filter; used both at start-up and when the date bar is
     * closed.
     */
    private void setDefaultTime() {
        startDate = "";
        endDate = "";

    }

    // Maps the tab position to the waybill type sent to the server
    private void onTabSelect(int position) {
        // Tab positions do not map one to one: position 2 sends type 3 and later tabs keep that
        // offset, so type 2 is never requested. For example, tab 4 sends waybillType 5.
        switch (position) {
            case 0:
                waybillType = 0;
                break;
            case 1:
                waybillType = 1;
                break;
            case 2:
                waybillType = 3;
                break;
            case 3:
                waybillType = 4;
                break;
            case 4:
                waybillType = 5;
                break;
            case 5:
                waybillType = 6;
            default:
                break;
        }
        getWaybillList(true);
    }

    /**
     * Closing the date bar hides it, clears both dates and reloads page 1 without a date filter.
     */
    @Click({R.id.iv_time})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_time:
                ll_time.setVisibility(View.GONE);
                setDefaultTime();
                getWaybillList(true);
                break;
        }
    }

    /**
     * Passes the activity to BaseActivityStringCallback and handles replies by request tag.
     */
    public class BaseCallBack extends BaseActivityStringCallback {
        public BaseCallBack(BaseActivity activity) {
            super(activity);
        }

        @Override
        public void onError(int id, Request request, Exception e) {
            // A failed refresh empties the list and ends the pull-to-refresh. A failed load-more
            // moves pageNo back so the next attempt asks for the same page again, and it ends the
            // load-more without success.
            if (id == Constants.ACTIVITY_POSTTYPE_ONE_KEY) {
                mList.clear();
                mAdapter.notifyDataSetChanged();
                rv.refreshComplete();
            } else {
                pageNo--;
                rv.loadMoreComplete(false);
            }
            onError(request, e);
            // The filter mode is set again after an error, as after a response, so the adapter's
            // mode follows the stored sender or receiver name.
            if (!TextUtils.isEmpty(senderName)) {
                mAdapter.setFilter(1);
            } else if (!TextUtils.isEmpty(receiverName)) {
                mAdapter.setFilter(2);
            } else {
                mAdapter.setFilter(0);
            }
            mAdapter.notifyDataSetChanged();
        }

        @Override
        public void onResponse(int id, String response) {
            switch (id) {
                case Constants.ACTIVITY_POSTTYPE_ONE_KEY:
                case Constants.ACTIVITY_POSTTYPE_TWO_KEY:
                    // Both tags share this branch, and getBean turns the BaseBean wrapper into the
                    // list of waybills or null.
                    List<WayBillBean> bean = getBean(response, new TypeReference<BaseBean<List<WayBillBean>>>() {
                    });
                    if (!TextUtils.isEmpty(senderName)) {
                        mAdapter.setFilter(1);
                    } else if (!TextUtils.isEmpty(receiverName)) {
                        mAdapter.setFilter(2);
                    } else {
                        mAdapter.setFilter(0);
                    }
                    // A null list ends both loading states, because this branch is shared by
                    // refresh and load-more, and leaves the current rows unchanged.
                    if (null == bean) {
                        rv.refreshComplete();
                        rv.loadMoreComplete(false);
                        return;
                    }
                    // Only a refresh replaces the rows; a load-more appends the new page after
                    // them.
                    if (id == Constants.ACTIVITY_POSTTYPE_ONE_KEY) {
                        mList.clear();
                    }
                    mList.addAll(bean);
                    mAdapter.notifyDataSetChanged();
                    if (id == Constants.ACTIVITY_POSTTYPE_ONE_KEY) {
                        rv.refreshComplete();
                    } else {
                        rv.loadMoreComplete(true);
                        // A page shorter than the page size is taken as the last one. For example,
                        // with a page size of 10, a load-more that returns 7 rows stops further
                        // loading.
                        if (bean.size() < Constants.DEFAULT_PAGE_SIZE) {
                            rv.noMoreLoading();
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    /**
     * pageNo goes back to 1 on refresh and goes up by one on load-more before the request is
     * built. Every filter field is sent each time, empty dates and names included, and the tag
     * chosen here decides how BaseCallBack merges the result.
     */
    public void getWaybillList(boolean isRefresh) {
        if (isRefresh) {
            pageNo = 1;
        } else {
            pageNo++;
        }

        Map map = new HashMap();
        map.put("waybillType", waybillType);
        map.put("status", status);
        map.put("startDate", startDate);
        map.put("endDate", endDate);

        map.put("senderCharacter", senderName);//发货人Character
        map.put("receiverCharacter", receiverName);//收货人Character
        map.put("pageNum", pageNo);
        map.put("pageSize", Constants.DEFAULT_PAGE_SIZE);
        request(mApplication, map, "getWaybillList", new BaseCallBack(this), isRefresh ? Constants.ACTIVITY_POSTTYPE_ONE_KEY : Constants.ACTIVITY_POSTTYPE_TWO_KEY);
    }

    /**
     * Only the detail screen is started with request code 1, and the list is reloaded only when it
     * returns refreshType 1.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && data != null) {
            int refreshType = data.getIntExtra("refreshType", 0);
            if (refreshType == 1) {
                getWaybillList(true);
            }
        }
    }


}
