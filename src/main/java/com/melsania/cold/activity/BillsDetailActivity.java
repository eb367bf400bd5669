/*
 * Lists either account flow entries or daily consumption totals for one rented station, with the
 * detail extra choosing the mode, the adapter and the filter controls. After the views are bound,
 * the station list is requested, and its response picks the first station's wId and triggers the
 * first page load. Every later load goes through loadData. It reads the date text fields, the
 * amount, type and sort filters, wId and the page counter, and tags the request with a key. The
 * inner CallBack routes each response by that key into mList or mFareBeanList and ends the
 * recycler's refresh or load-more state. In account mode, filters are set in a right-hand drawer
 * and applied on confirm; in consumption mode, a drop menu of date pickers reloads at once.
 */
package com.melsania.cold.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.melsania.cold.AppContext;
import com.melsania.cold.AppException;
import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.TimeSelector;
import com.melsania.cold.Views.ToolBarHelper;
import com.melsania.cold.Views.dropup.DropPopMenu;
import com.melsania.cold.Views.dropup.MenuItem;
import com.melsania.cold.Views.recyclerview.SpaceItemDecoration;
import com.melsania.cold.Views.recyclerview.YRecyclerView;
import com.melsania.cold.adapter.BillsAadpter;
import com.melsania.cold.adapter.BillsDetailAdapter;
import com.melsania.cold.bean.jsonbean.AccountIOFlowBean;
import com.melsania.cold.bean.jsonbean.BaseBean;
import com.melsania.cold.bean.jsonbean.RentedWarehouseBean;
import com.melsania.cold.bean.jsonbean.XiaoFeiDayFareBean;
import com.melsania.cold.callback.BaseActivityStringCallback;
import com.melsania.cold.common.Constants;
import com.melsania.cold.lister.ItemPositionClickListener;
import com.melsania.cold.utils.DateUtils;
import com.melsania.cold.utils.JsonUtil;
import com.melsania.cold.utils.OkHttpUtils;
import com.melsania.cold.utils.ToastUtil;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * Serves as the listener for both date-range radio groups and as the row-click listener for
 * whichever adapter is installed.
 */
@EActivity(R.layout.activity_bills_detail)
public class BillsDetailActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener,
        ItemPositionClickListener {

    @App
    AppContext mAppContext;
    @ViewById
    DrawerLayout drawer_layout;
    @ViewById
    EditText edt_min, edt_max;
    @ViewById
    RadioGroup rg_type, rg_sort, rg_one, rg_two;
    @ViewById
    RadioButton tv_day;
    @ViewById
    TextView tv_start_time, tv_start_time_end, tv_station, tv_station_count;
    @ViewById
    YRecyclerView rv;
    @ViewById
    LinearLayout ll_bottom, ll_station;
    /**
     * Chosen by the caller and read in most methods: true gives the account flow list with the
     * filter drawer, false gives the daily consumption list with the drop menu.
     */
    @Extra
    boolean detail;

    /**
     * Only one of the two adapters is ever created, depending on detail, so mAdapter is null in
     * consumption mode and mBillsAadpter is null in account mode; any code touching one must sit
     * behind the same detail check.
     */
    private BillsDetailAdapter mAdapter;
    /**
     * The adapters hold these lists directly, so they are changed in place and followed by a
     * notify call rather than replaced.
     */
    private List<AccountIOFlowBean.DetailBean> mList = new ArrayList<>();
    private List<XiaoFeiDayFareBean> mFareBeanList = new ArrayList<>();
    /**
     * Filled by the station-list response and read by the station popup.
     */
    private List<RentedWarehouseBean> mWarehoustList = new ArrayList<>();
    /**
     * An empty pair means no amount range; only the confirm button sets them, and only after both
     * fields pass its checks.
     */
    private String minAmount = "";
    private String maxAmount = "";
    /**
     * 0, 1 or 2, mapped from the rg_type buttons on confirm; sort below is 0 or 1 from rg_sort.
     */
    private int IOType = 0;
    private int sort = 0;
    /**
     * Sent with every account request; nothing in this class changes it from 0.
     */
    private int type = 0;
    private static final int pageSize = 20;
    /**
     * Page numbers start at 1: loadData resets to 1 on refresh and adds one for load-more, and
     * onError takes that step back.
     */
    private int pageNum = 1;
    /**
     * Empty until the station list arrives; loadData returns at once while it is empty, so early
     * refreshes send nothing.
     */
    private String wId; // 当前选中站点id
    private BillsAadpter mBillsAadpter;

    @Override
    public void onCreateCustomToolBar(ToolBarHelper toolBarHelper) {
        super.onCreateCustomToolBar(toolBarHelper);
        Toolbar toolbar = toolBarHelper.getToolBar();
        toolbar.setBackgroundColor(getResources().getColor(R.color.color_blue));
        toolbar.setNavigationIcon(R.mipmap.arrows_left_white);
        TextView toolbarTitleText = toolBarHelper.getToolBarTitleText();
        toolbarTitleText.setTextColor(getResources().getColor(R.color.white));
        // The title text depends on the mode, the same switch that decides what the right-hand
        // icon opens.
        toolbarTitleText.setText(detail ? "账户明细" : "消费");

        ImageView toolbarRightImage = toolBarHelper.getToolbarRightImage();
        toolbarRightImage.setImageResource(R.mipmap.shaixuan);
        toolBarHelper.getViewbar(true);
        // In account mode the icon opens the drawer from code, which works even though the drawer
        // is locked against swipes; otherwise it builds a new drop menu on each tap.
        toolbarRightImage.setOnClickListener(v -> {
            if (detail) {
                drawer_layout.openDrawer(Gravity.END);
            } else {
                DropPopMenu dropPopMenu = new DropPopMenu(this);
                dropPopMenu.setIsShowIcon(true);
                List<MenuItem> menuItems = new ArrayList<>();
                // The ids 1, 2 and 3 given here are the ones clickFilterItem switches on.
                menuItems.add(new MenuItem(R.mipmap.anshijianduan, 1, "按时间段"));
                menuItems.add(new MenuItem(R.mipmap.anyue, 2, "按月份"));
                menuItems.add(new MenuItem(R.mipmap.anriqi, 3, "按日期"));
                dropPopMenu.setMenuList(menuItems);
                dropPopMenu.setItemTextColor(Color.WHITE);
                dropPopMenu.show(toolbarRightImage);
                dropPopMenu.setOnItemClickListener((parent, view1, position, id, item) -> {
                    clickFilterItem(item);
                });
            }
        });
    }

    /**
     * 点击消费筛选项
     */
    final void clickFilterItem(MenuItem item) {
        // Each branch writes both date fields, empties the list and reloads page 1; the reload
        // only happens once a date has been picked.
        switch (item.itemId) {
            case 1:
                // 按时间段
                showTimeSelector(date -> showTimeSelector(date1 -> {
                    tv_start_time.setText(DateUtils.format(date, "yyyy-MM-dd"));
                    tv_start_time_end.setText(DateUtils.format(date1, "yyyy-MM-dd"));
                    // Clearing before the request keeps rows from the old range off the screen
                    // while the new page loads.
                    mFareBeanList.clear();
                    mBillsAadpter.notifyDataSetChanged();
                    loadData(true);
                }, TimeSelector.MODE.YMD, "请选择结束时间"), TimeSelector.MODE.YMD, "请选择开始时间");
                break;
            case 2:
                // 按月份
                showTimeSelector(date -> {
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(date);
                    // Uses the picked month only: the day is forced to 1 for the start, and
                    // getActualMaximum gives the last day, so a leap-year February ends on day 29
                    // and April on day 30.
                    calendar.set(Calendar.DAY_OF_MONTH, 1);
                    Date firstDay = calendar.getTime();
                    tv_start_time.setText(DateUtils.format(firstDay, "yyyy-MM-dd"));
                    calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)); // 设置为最后一天
                    Date lastDay = calendar.getTime();
                    tv_start_time_end.setText(DateUtils.format(lastDay, "yyyy-MM-dd"));
                    mFareBeanList.clear();
                    mBillsAadpter.notifyDataSetChanged();
                    loadData(true);
                }, TimeSelector.MODE.YM, null);
                break;
            case 3:
                // 按日期
                showTimeSelector(date -> {
                    // One picked day becomes both start and end, so the request covers a single
                    // day.
                    String timeStr = DateUtils.format(date, "yyyy-MM-dd");
                    tv_start_time.setText(timeStr);
                    tv_start_time_end.setText(timeStr);
                    mFareBeanList.clear();
                    mBillsAadpter.notifyDataSetChanged();
                    loadData(true);
                }, TimeSelector.MODE.YMD, null);
                break;
            default:
                break;
        }
    }

    /**
     * Shared by the three consumption filters; title may be null, as the month and single-date
     * branches pass.
     */
    private void showTimeSelector(TimeSelector.ResultHandler callback, TimeSelector.MODE mode, String title) {
        Calendar calendar = Calendar.getInstance();
        // Calendar months are zero-based, so 0 here is January; the milliseconds are left as they
        // are, but the seconds-only format below drops them.
        calendar.set(2019, 0, 1, 0, 0, 0);
        // The selectable range ends at tomorrow, so future days beyond that cannot be picked.
        TimeSelector timeSelector = new TimeSelector(BillsDetailActivity.this, callback, DateUtils.format(calendar.getTime(), "yyyy-MM-dd HH:mm:ss"), DateUtils.format(DateUtils.getTommorowDate(), "yyyy-MM-dd HH:mm:ss"));
        timeSelector.setMode(mode);
        timeSelector.setIsLoop(false);
        timeSelector.setTitle(title);
        timeSelector.setDefaultTime(new Date());
        timeSelector.show();
    }

    @AfterViews
    void afterViews() {
        // The defaults written here must match the radio button checked below, because the
        // listener is attached only afterwards and so check() does not rewrite the dates.
        if (detail) {
            tv_start_time.setText(DateUtils.getCurrDateStr("yyyy-MM-dd"));
            tv_start_time_end.setText(DateUtils.getCurrDateStr("yyyy-MM-dd"));
            rg_one.check(R.id.tv_day);
        } else {
            tv_start_time_end.setText(DateUtils.getCurrDateStr("yyyy-MM-dd"));
            // Same offset as the tv_month_30 branch of onCheckedChanged, keeping the fields
            // consistent with the pre-checked button.
            tv_start_time.setText(DateUtils.format(DateUtils.dayOffset(DateUtils.getTommorowDate(), -31), "yyyy-MM-dd"));
            // Consumption mode hides the single-day button, the second range row and the bottom
            // bar.
            tv_day.setVisibility(View.GONE);
            rg_two.setVisibility(View.GONE);
            ll_bottom.setVisibility(View.GONE);
            rg_one.check(R.id.tv_month_30);
        }

        // Locked closed so a swipe cannot open the drawer; the listener unlocks it while open so
        // it can be swiped shut, and relocks it on close.
        drawer_layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        drawer_layout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {
                drawer_layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                drawer_layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            }

            @Override
            public void onDrawerStateChanged(int newState) {
            }
        });

        // Both rows share one handler, which clears the other row so only one range button stays
        // checked across the two groups.
        rg_one.setOnCheckedChangeListener(this);
        rg_two.setOnCheckedChangeListener(this);

        rv.setLayoutManager(new LinearLayoutManager(mAppContext));
        // The list's content type, its adapter and the station row's visibility all follow detail.
        if (detail) {
            mAdapter = new BillsDetailAdapter(mAppContext, mList);
            rv.setAdapter(mAdapter);
            mAdapter.setListener(this);
            ll_station.setVisibility(View.GONE);
        } else {
            mBillsAadpter = new BillsAadpter(mAppContext, mFareBeanList);
            rv.setAdapter(mBillsAadpter);
            mBillsAadpter.setListener(this);
            ll_station.setVisibility(View.VISIBLE);
        }
        rv.addItemDecoration(new SpaceItemDecoration(3));
        // Pull-to-refresh reloads page 1; scrolling to the end asks for the next page.
        rv.setLoadingListener(new YRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                rv.hasMore();
                loadData(true);
            }

            @Override
            public void onLoadMore() {
                loadData(false);
            }
        });
        // Starts the whole data flow: the station response sets wId and fires the first loadData.
        getStationList();
    }

    @Override
    public void clickItem(int position) {
        // In consumption mode a row only carries its date to the next screen.
        if (!detail) {
            Intent intent = new Intent(mAppContext, ConsumeDetailActivity_.class);
            intent.putExtra("date", mFareBeanList.get(position).getDate());
            startActivity(intent);
            return;
        }
        AccountIOFlowBean.DetailBean bean = mList.get(position);
        // This shared bundle is used only by the openActivity branches; the Intent branches build
        // their own extras.
        Bundle bundle = new Bundle();
        bundle.putInt("mType", bean.getType());
        bundle.putString("id", bean.getId());
        bundle.putString("rentMethod", bean.getRentMethod());
        bundle.putString("OrderId", bean.getOrderId());
        bundle.putString("invoiceCode", bean.getOrderId());
        bundle.putString("time", bean.getDate());
        bundle.putString("money", bean.getMoney() + "");
        bundle.putInt("oType", 1);
        bundle.putString("wId", wId);
        // The target screen depends on the entry's type code; codes not listed here do nothing on
        // tap.
        switch (bean.getType()) {
            case 0:
                // Keeps the text before the first space, dropping any time part of the entry date.
                bundle.putString("dateTime", bean.getDate().split(" ")[0]);
                openActivity(CheckMonthInfoListActivity_.class, bundle);
                break;
            case 17:
            case 18:
                Intent intent1 = new Intent(mAppContext, FareOrderDetailActivity_.class);
                intent1.putExtra("id", bean.getId());
                intent1.putExtra("type", bean.getType());
                startActivity(intent1);
                break;
            case 2:
            case 12:
                Intent intent = new Intent(mAppContext, MonthInfoRentActivity_.class);
                intent.putExtra("id", bean.getId());
                intent.putExtra("time", bean.getDate().split(" ")[0]);
                intent.putExtra("money", bean.getMoney() + "");
                intent.putExtra("mType", bean.getType());
                startActivity(intent);
                break;
            case 5:
                openActivity(RechargeInfoActivity_.class, bundle);
                break;
            case 3:
                openActivity(InfoInvoicelActivity_.class, bundle);
                break;
            case 11:
            case 14:
                openActivity(MonthInfoActivity_.class, bundle);
                break;
            case 13:
                Intent spareMoneyintent1 = new Intent(mAppContext, AllOrderDetailsActivity_.class);
                spareMoneyintent1.putExtra("orderNumber", bean.getOrderId());
                spareMoneyintent1.putExtra("type", 3);
                startActivity(spareMoneyintent1);
                break;
        }
    }

    @Click({R.id.tv_reset, R.id.tv_ok, R.id.tv_start_time, R.id.tv_start_time_end, R.id.tv_station})
    void clickButtons(View view) {
        // In account mode the date and confirm buttons live in the drawer; the station button
        // opens the popup.
        switch (view.getId()) {
            case R.id.tv_start_time: // 开始时间
                TimeSelector timeSelector1 = new TimeSelector(BillsDetailActivity.this, new TimeSelector.ResultHandler() {
                    @Override
                    public void handle(Date time) {
                        tv_start_time.setText(DateUtils.format(time, "yyyy-MM-dd"));
                        // A hand-picked date no longer matches any preset range, so both rows are
                        // cleared; the -1 events this causes are ignored by onCheckedChanged.
                        rg_one.clearCheck();
                        rg_two.clearCheck();
                    }
                }, "2019-01-01 00:00:00", "2033-12-31 00:00");
                timeSelector1.setMode(TimeSelector.MODE.YMD);
                timeSelector1.setIsLoop(false);
                timeSelector1.setDefaultTime(new Date());
                timeSelector1.show();
                break;
            case R.id.tv_start_time_end: // 结束时间
                TimeSelector timeSelector2 = new TimeSelector(BillsDetailActivity.this, new TimeSelector.ResultHandler() {
                    @Override
                    public void handle(Date time) {
                        tv_start_time_end.setText(DateUtils.format(time, "yyyy-MM-dd"));
                        rg_one.clearCheck();
                        rg_two.clearCheck();
                    }
                }, "2019-01-01 00:00:00", "2033-12-31 00:00");
                timeSelector2.setMode(TimeSelector.MODE.YMD);
                timeSelector2.setIsLoop(false);
                timeSelector2.setDefaultTime(new Date());
                timeSelector2.show();
                break;
            case R.id.tv_ok:  // 确定
                String min = edt_min.getText().toString().trim();
                String max = edt_max.getText().toString().trim();
                // The amount range is all or nothing: one filled field shows a toast and keeps the
                // drawer open, for example min 50 with max empty.
                if (("".equals(min) && !"".equals(max)) || (!"".equals(min) && "".equals(max))) {
                    ToastUtil.getInstance().showToast("请填写完整金额");
                    return;
                } else if ("".equals(min) && "".equals(max)) {
                    minAmount = "";
                    maxAmount = "";
                } else if (Integer.parseInt(min) > Integer.parseInt(max)) {
                    ToastUtil.getInstance().showToast("最小金额不能大于最大金额");
                    return;
                } else {
                    minAmount = min;
                    maxAmount = max;
                }
                // An id matching none of the cases leaves the previous IOType, and likewise sort,
                // unchanged.
                switch (rg_type.getCheckedRadioButtonId()) {
                    case R.id.tv_select_all:
                        IOType = 0;
                        break;
                    case R.id.tv_select_pay:
                        IOType = 1;
                        break;
                    case R.id.tv_select_expenditure:
                        IOType = 2;
                        break;
                }
                switch (rg_sort.getCheckedRadioButtonId()) {
                    case R.id.tv_select_long:
                        sort = 0;
                        break;
                    case R.id.tv_select_shot:
                        sort = 1;
                        break;
                }
                // The drawer closes before the reload, and the new filters apply from page 1.
                drawer_layout.closeDrawer(Gravity.END);
                loadData(true);
                break;
            case R.id.tv_reset: // 重置
                // Only restores the controls: check() here runs onCheckedChanged, which rewrites
                // the dates, but nothing reloads until confirm is pressed.
                if (detail) {
                    rg_one.check(R.id.tv_day);
                } else {
                    rg_one.check(R.id.tv_week);
                }
                rg_type.check(R.id.tv_select_all);
                rg_sort.check(R.id.tv_select_long);
                edt_min.setText("");
                edt_max.setText("");
                break;
            case R.id.tv_station: // 选择站点
                showWarehousePopupWindow();
                break;
            default:
                break;
        }
    }

    /**
     * 加载费用数据
     */
    private void loadData(boolean isUpDate) {
        // No station means no request, and pageNum is left untouched as well.
        if (TextUtils.isEmpty(wId)) {
            return;
        }
        if (isUpDate) {
            // A refresh re-enables load-more before resetting to page 1, undoing an earlier
            // noMoreLoading.
            rv.hasMore();
            pageNum = 1;
        } else {
            pageNum++;
        }
        try {
            // Account requests send the full filter set, with the page under the key pageNo;
            // consumption requests send only the dates, station and page, under pageNum.
            if (detail) {
                HashMap<String, Object> map = new HashMap<>();
                map.put("startDate", tv_start_time.getText().toString().trim());
                map.put("endDate", tv_start_time_end.getText().toString().trim());
                map.put("IOType", IOType);
                map.put("sort", sort);
                map.put("minAmount", minAmount);
                map.put("maxAmount", maxAmount);
                map.put("type", type);
                map.put("wId", wId);
                map.put("pageNo", pageNum);
                map.put("pageSize", pageSize);
                String params = JsonUtil.JsonPost(mAppContext, "getAccountIOFlow", map);
                // The request key tells CallBack which list to fill and whether to replace it or
                // append to it.
                OkHttpUtils.postString().url("http://203.0.113.10:9080/cold/api/V3.6").content(params).build()
                        .connTimeOut(30 * 1000L).execute(new CallBack(BillsDetailActivity.this), isUpDate ? Constants.ACTIVITY_POSTTYPE_ONE_KEY : Constants.ACTIVITY_POSTTYPE_TWO_KEY);
            } else {
                if (TextUtils.isEmpty(wId)) {
                    return;
                }
                HashMap<String, Object> map = new HashMap<>();
                map.put("startDate", tv_start_time.getText().toString().trim());
                map.put("endDate", tv_start_time_end.getText().toString().trim());
                map.put("wId", wId);
                map.put("pageNum", pageNum);
                map.put("pageSize", pageSize);
                String params = JsonUtil.JsonPost(mAppContext, "getXiaoFeiDayFareList", map);
                OkHttpUtils.postString().url("http://203.0.113.10:9080/cold/api/V3.6").content(params).build().connTimeOut(30 * 1000L).execute(new CallBack(BillsDetailActivity.this), isUpDate ? Constants.ACTIVITY_POSTTYPE_THREE_KEY : Constants.ACTIVITY_POSTTYPE_FOUR_KEY);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void getStationList() {
        // No parameters are needed; the response comes back under the fifth key and is handled in
        // CallBack.
        request(mAppContext, null, "getRentedWarehouseLocation", new CallBack(this), Constants.ACTIVITY_POSTTYPE_FIVE_KEY);
    }

    /**
     * 显示站点弹窗
     */
    private void showWarehousePopupWindow() {
        // With fewer than two stations there is nothing to switch to, so the popup never opens.
        if (mWarehoustList.size() < 2) {
            return;
        }
        ListView view = new ListView(mAppContext);
        view.setPadding(1, 1, 1, 1);
        // ArrayAdapter shows each bean's toString() in the text view with id tv.
        ArrayAdapter<RentedWarehouseBean> adapter = new ArrayAdapter<RentedWarehouseBean>(
                mAppContext, R.layout.item_textview, R.id.tv, mWarehoustList);
        view.setAdapter(adapter);
        view.setDividerHeight(1);
        PopupWindow popupWindow = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.color_9b)));
        popupWindow.setIgnoreCheekPress();
        int[] xy = new int[2];
        tv_station.getLocationOnScreen(xy);
        // Measures the list before showing it, with width unconstrained and height capped at the
        // screen height, so its size is known for placing it.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(getResources().getDisplayMetrics().heightPixels, View.MeasureSpec.AT_MOST));
        int viewH = view.getMeasuredHeight();
        int viewW = view.getMeasuredWidth();
        // Centres the popup on the station label's left edge and puts it just above the label: a
        // label at x 400 and y 800 with a 300 by 200 list gives a popup at x 250 and y 600.
        popupWindow.showAtLocation(tv_station, Gravity.NO_GRAVITY,
                xy[0] - viewW / 2, xy[1] - viewH);
        view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Switching station drops the current rows and reloads page 1 for the new wId, in
                // either mode.
                RentedWarehouseBean bean = mWarehoustList.get(position);
                tv_station.setText(bean.getwName());
                wId = bean.getwId();
                if (detail) {
                    mList.clear();
                    mAdapter.notifyDataSetChanged();
                } else {
                    mFareBeanList.clear();
                    mBillsAadpter.notifyDataSetChanged();
                }
                loadData(true);
                popupWindow.dismiss();
            }
        });
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // RadioGroup calls back for both the unchecked and the newly checked button; this skips
        // the unchecked one, while -1 from clearCheck passes through and matches no case.
        if (checkedId != -1 && !((RadioButton) group.findViewById(checkedId)).isChecked()) return;
        switch (checkedId) {
            case R.id.tv_day:
                // Every preset ends today; the start is an offset from tomorrow's date, as in
                // afterViews.
                tv_start_time_end.setText(DateUtils.getCurrDateStr("yyyy-MM-dd"));
                tv_start_time.setText(DateUtils.getCurrDateStr("yyyy-MM-dd"));
                // The first three presets clear rg_two and the last three clear rg_one, so a
                // choice in either row cancels the other.
                rg_two.clearCheck();
                break;
            case R.id.tv_week:
                tv_start_time_end.setText(DateUtils.getCurrDateStr("yyyy-MM-dd"));
                tv_start_time.setText(DateUtils.format(DateUtils.dayOffset(DateUtils
                        .getTommorowDate(), -8), "yyyy-MM-dd"));
                rg_two.clearCheck();
                break;
            case R.id.tv_month_30:
                tv_start_time_end.setText(DateUtils.getCurrDateStr("yyyy-MM-dd"));
                tv_start_time.setText(DateUtils.format(DateUtils.dayOffset(DateUtils
                        .getTommorowDate(), -31), "yyyy-MM-dd"));
                rg_two.clearCheck();
                break;
            case R.id.tv_month_90:
                tv_start_time_end.setText(DateUtils.getCurrDateStr("yyyy-MM-dd"));
                tv_start_time.setText(DateUtils.format(DateUtils.dayOffset(DateUtils
                        .getTommorowDate(), -91), "yyyy-MM-dd"));
                rg_one.clearCheck();
                break;
            case R.id.tv_month_180:
                tv_start_time_end.setText(DateUtils.getCurrDateStr("yyyy-MM-dd"));
                tv_start_time.setText(DateUtils.format(DateUtils.dayOffset(DateUtils
                        .getTommorowDate(), -181), "yyyy-MM-dd"));
                rg_one.clearCheck();
                break;
            case R.id.tv_month_365:
                tv_start_time_end.setText(DateUtils.getCurrDateStr("yyyy-MM-dd"));
                tv_start_time.setText(DateUtils.format(DateUtils.dayOffset(DateUtils
                        .getTommorowDate(), -365), "yyyy-MM-dd"));
                rg_one.clearCheck();
                break;

        }
    }

    /**
     * One class handles all five request keys; it is created per request with the activity as
     * context.
     */
    private class CallBack extends BaseActivityStringCallback {

        CallBack(BaseActivity mContext) {
            super(mContext);
        }

        @Override
        public void onError(Request request, Exception e) {
            // Takes back the page step made for a failed load-more, so the next scroll asks for
            // the same page again; for example, a failed page 3 returns pageNum to 2.
            if (pageNum > 1) pageNum--;
            // Both spinners are stopped because the error callback does not say whether a refresh
            // or a load-more failed.
            rv.loadMoreComplete(false);
            rv.refreshComplete();
            AppException.AppError(AppContext.getInstance(), e);
            CrashReport.postCatchedException(e);
        }

        @Override
        public void onResponse(int mId, String response) {
            switch (mId) {
                case Constants.ACTIVITY_POSTTYPE_ONE_KEY: // 刷新
                case Constants.ACTIVITY_POSTTYPE_TWO_KEY: // 加载更多
                    AccountIOFlowBean dataBean = getBean(response, new TypeReference<BaseBean<AccountIOFlowBean>>() {
                    });
                    // An unreadable response ends paging and stops both spinners, but leaves the
                    // rows already shown.
                    if (dataBean == null) {
                        rv.noMoreLoading();
                        rv.loadMoreComplete(false);
                        rv.refreshComplete();
                        return;
                    }
                    List<AccountIOFlowBean.DetailBean> bean = dataBean.getDetail();
                    if (bean == null || bean.isEmpty()) {
                        // An empty refresh clears stale rows so the screen matches the filters; an
                        // empty load-more keeps what is listed.
                        if (mId == Constants.ACTIVITY_POSTTYPE_ONE_KEY) mList.clear();
                        mAdapter.notifyDataSetChanged();
                        rv.noMoreLoading();
                        rv.loadMoreComplete(true);
                        rv.refreshComplete();
                        return;
                    }
                    // A refresh replaces the list, while load-more appends to it and only ends the
                    // load-more spinner.
                    if (mId == Constants.ACTIVITY_POSTTYPE_ONE_KEY) {
                        mList.clear();
                        mList.addAll(bean);
                        mAdapter.notifyDataSetChanged();
                        rv.refreshComplete();
                    } else {
                        mList.addAll(bean);
                        mAdapter.notifyDataSetChanged();
                        rv.loadMoreComplete(true);
                    }
                    // A short page marks the end: with pageSize 20, a page of 13 rows stops
                    // further load-more until the next refresh.
                    if (bean.size() < pageSize) {
                        rv.noMoreLoading();
                    }
                    break;

                case Constants.ACTIVITY_POSTTYPE_THREE_KEY: // 刷新
                case Constants.ACTIVITY_POSTTYPE_FOUR_KEY: // 加载更多
                    List<XiaoFeiDayFareBean> beans = getBean(response, new TypeReference<BaseBean<List<XiaoFeiDayFareBean>>>() {
                    });
                    // Same empty handling as the account branch, with the third key as the refresh
                    // case.
                    if (beans == null || beans.isEmpty()) {
                        if (mId == Constants.ACTIVITY_POSTTYPE_THREE_KEY) mFareBeanList.clear();
                        mBillsAadpter.notifyDataSetChanged();
                        rv.noMoreLoading();
                        rv.loadMoreComplete(true);
                        rv.refreshComplete();
                        return;
                    }
                    if (mId == Constants.ACTIVITY_POSTTYPE_THREE_KEY) {
                        mFareBeanList.clear();
                        mFareBeanList.addAll(beans);
                        mBillsAadpter.notifyDataSetChanged();
                        rv.refreshComplete();
                    } else {
                        mFareBeanList.addAll(beans);
                        mBillsAadpter.notifyDataSetChanged();
                        rv.loadMoreComplete(true);
                    }
                    // The same short-page rule as the account branch.
                    if (beans.size() < pageSize) {
                        rv.noMoreLoading();
                    }
                    break;
                case Constants.ACTIVITY_POSTTYPE_FIVE_KEY: // 获取站点列表
                    List<RentedWarehouseBean> list = getBean(response, new TypeReference<BaseBean<List<RentedWarehouseBean>>>() {
                    });
                    // A null result keeps the previous station list and wId.
                    if (list == null) {
                        return;
                    }
                    mWarehoustList.clear();
                    mWarehoustList.addAll(list);
                    // An empty result still clears the stored stations, but wId and the label keep
                    // their old values and nothing is loaded.
                    if (list.isEmpty()) {
                        return;
                    }
                    // Defaults to the first station, which gives loadData the wId it needs for the
                    // first page.
                    RentedWarehouseBean firstBean = list.get(0);
                    wId = firstBean.getwId();
                    tv_station.setText(firstBean.getwName());
                    tv_station_count.setText("租用站点: " + mWarehoustList.size() + "个");
                    loadData(true);
                    break;
            }
        }
    }
}
