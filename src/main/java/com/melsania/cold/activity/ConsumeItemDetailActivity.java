/*
 * Shows the rental fare lines of one rented warehouse for a date, in one of two modes chosen by
 * the isZhangDan extra. After the views are bound, the warehouse list is requested. Its reply
 * selects the first warehouse and requests that warehouse's fares, with
 * getMonthAccountWareCatagoryFare in isZhangDan mode and getRentbillFareDetail otherwise. Picking
 * another warehouse in the popup, or another day, clears mList and repeats the fare request; the
 * fare reply appends to mList, totals the fares into tv_money and refreshes the adapter. The
 * request methods and each BaseCallback share mFareRequestSeq so that only the latest fare reply
 * is shown, and tapping a row opens a further screen chosen by the row's whRentType and the mode.
 */
package com.melsania.cold.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.melsania.cold.AppContext;
import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.TimeSelector;
import com.melsania.cold.Views.ToolBarHelper;
import com.melsania.cold.adapter.StringKeyValueAdapter;
import com.melsania.cold.bean.jsonbean.BaseBean;
import com.melsania.cold.bean.jsonbean.RentbillFareDetailBean;
import com.melsania.cold.bean.jsonbean.RentedWarehouseBean;
import com.melsania.cold.callback.BaseActivityStringCallback;
import com.melsania.cold.common.Constants;
import com.melsania.cold.lister.ItemPositionClickListener;
import com.melsania.cold.utils.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_consume_item_detail)
public class ConsumeItemDetailActivity extends BaseActivity {

    /**
     * Comes from the caller. It is sent as "date" by getRentbillFareDetail and as "month" by
     * getMonthAccountWareCatagoryFare, and clickDate replaces it with a yyyy-MM-dd string when a
     * day is picked.
     */
    @Extra
    String date;
    /**
     * Not displayed on this screen; it is only forwarded to GoodsConsumeItemDetailActivity_ from
     * the toolbar's right text.
     */
    @Extra
    String money;
    @ViewById
    TextView tv_station;
    @ViewById
    TextView tv_date;
    @ViewById
    TextView tv_money;
    @ViewById
    TextView tv_money_text;
    @ViewById
    RecyclerView rv;

    @App
    AppContext mAppContext;

    private StringKeyValueAdapter mAdapter;
    /**
     * These are the fare rows shown by mAdapter; the row click handler reads them by position and
     * the fare reply sums them into tv_money. The reply only appends, so each caller clears this
     * list before a new fare request.
     */
    private List<RentbillFareDetailBean> mList = new ArrayList<>();
    /**
     * Filled by the warehouse-list reply and used as the popup's choices; it is left unchanged
     * when that reply parses to null.
     */
    private List<RentedWarehouseBean> mWarehoustList = new ArrayList<>();

    /**
     * Selects bill mode, which controls the title suffix, whether the date field is hidden, which
     * fare request is sent and which screen a row opens.
     */
    @Extra
    public boolean isZhangDan;

    @Override
    public void onCreateCustomToolBar(ToolBarHelper toolBarHelper) {
        super.onCreateCustomToolBar(toolBarHelper);
        toolBarHelper.getToolBar().setBackgroundColor(getResources().getColor(R.color.color_blue));
        toolBarHelper.getToolBar().setNavigationIcon(R.mipmap.arrows_left_white);
        TextView title = toolBarHelper.getToolBarTitleText();
        title.setTextColor(getResources().getColor(R.color.white));
        title.setText("租赁费" + (isZhangDan ? "明细" : "详情"));
        toolBarHelper.getViewbar(true);
        TextView toolbarRightText = toolBarHelper.getToolbarRightText();
        toolbarRightText.setText("商品别费用");
        toolbarRightText.setTextColor(Color.WHITE);

        toolbarRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mAppContext, GoodsConsumeItemDetailActivity_.class);
                intent.putExtra("date", date);
                intent.putExtra("money", money);
                intent.putExtra("isZhangDan", isZhangDan);
                // The selected warehouse is forwarded only in bill mode; otherwise the next screen
                // receives no wId or wName.
                if (isZhangDan) {
                    intent.putExtra("wId", wId);
                    intent.putExtra("wName", wName);
                }
                startActivity(intent);
            }
        });
    }

    @AfterViews
    void initViews() {
        // In bill mode the date field is GONE, so it cannot be tapped and the date from the extra
        // stays in use.
        if (isZhangDan) {
            tv_date.setVisibility(View.GONE);
        }
        tv_date.setText(date);


        rv.setLayoutManager(new LinearLayoutManager(mAppContext));
        mAdapter = new StringKeyValueAdapter(mAppContext, mList, R.layout.item_storage_consume_detail, R.id.tv_name, R.id.tv_money);
        rv.setAdapter(mAdapter);

        // The target screen depends on whRentType and the mode. Type 5 always opens
        // BigWareHouseFareActivity_ with the warehouse name. Type 4 opens
        // MonthCategoryDayFareActivity_ with rentType in bill mode and BigWareHouseFare4Activity_
        // with tName otherwise. Any other type opens MonthCategoryDayFareActivity_ without
        // rentType in bill mode and StorageRentCostActivity_ otherwise.
        mAdapter.setListener(new ItemPositionClickListener() {
            @Override
            public void clickItem(int position) {
                RentbillFareDetailBean bean = mList.get(position);
                int type = bean.getWhRentType();
                if (isZhangDan) {
                    if (type == 4) {
                        Intent intent = new Intent(mAppContext, MonthCategoryDayFareActivity_.class);
                        intent.putExtra("wId", bean.getwId());
                        intent.putExtra("tId", bean.gettId());
                        // The date is passed under the key "month", the same key
                        // getMonthAccountWareCatagoryFare uses for it.
                        intent.putExtra("month", date);
                        intent.putExtra("name", bean.gettName());
                        intent.putExtra("type", type);
                        intent.putExtra("rentType", bean.getType());
                        intent.putExtra("recordId", bean.getRecordId());
                        ConsumeItemDetailActivity.this.startActivity(intent);
                    } else if (type == 5) {
                        Intent intent = new Intent(mAppContext, BigWareHouseFareActivity_.class);
                        intent.putExtra("recordId", bean.getRecordId());
                        intent.putExtra("whRentType", type);
                        intent.putExtra("whName", bean.getwName());
                        intent.putExtra("whPrice", bean.getFare());
                        intent.putExtra("whTime", date);
                        intent.putExtra("tId", bean.gettId());
                        ConsumeItemDetailActivity.this.startActivity(intent);
                    } else {
                        Intent intent = new Intent(mAppContext, MonthCategoryDayFareActivity_.class);
                        intent.putExtra("wId", bean.getwId());
                        intent.putExtra("tId", bean.gettId());
                        intent.putExtra("month", date);
                        intent.putExtra("name", bean.gettName());
                        intent.putExtra("type", type);
                        intent.putExtra("recordId", bean.getRecordId());
                        startActivity(intent);
                    }
                } else {
                    if (type == 4) {
                        Intent intent = new Intent(mAppContext, BigWareHouseFare4Activity_.class);
                        intent.putExtra("recordId", bean.getRecordId());
                        // Unlike the type 5 branch, the name sent here is the row's tName rather
                        // than its wName.
                        intent.putExtra("whName", bean.gettName());
                        intent.putExtra("whPrice", bean.getFare());
                        intent.putExtra("whTime", date);
                        intent.putExtra("tId", bean.gettId());
                        ConsumeItemDetailActivity.this.startActivity(intent);
                    } else if (type == 5) {
                        Intent intent = new Intent(mAppContext, BigWareHouseFareActivity_.class);
                        intent.putExtra("recordId", bean.getRecordId());
                        intent.putExtra("whRentType", type);
                        intent.putExtra("whName", bean.getwName());
                        intent.putExtra("whPrice", bean.getFare());
                        intent.putExtra("whTime", date);
                        intent.putExtra("tId", bean.gettId());
                        ConsumeItemDetailActivity.this.startActivity(intent);
                    } else {
                        Intent intent = new Intent(mAppContext, StorageRentCostActivity_.class);
                        // 跳转到租仓费界面
                        intent.putExtra("date", date);
                        intent.putExtra("name", bean.gettName());
                        // This type is the row's getType() value, not the whRentType used to
                        // choose the branch.
                        intent.putExtra("type", bean.getType());
                        intent.putExtra("tId", bean.gettId());
                        startActivity(intent);
                    }

                }
            }
        });

        // Starts the load chain: a fare request is sent only from the warehouse reply, because
        // both fare requests need wId to be set.
        getStationList();
    }

    /**
     * The selected warehouse, set from the first entry of the warehouse reply or from the popup.
     * While wId is empty, both fare requests return without sending anything.
     */
    private String wId, wName;
    /**
     * Incremented for every fare request so that replies to earlier requests can be ignored.
     */
    private int mFareRequestSeq;


    @Click(R.id.tv_date)
    void clickDate() {
        // The picker offers days from the start of 2019 up to the current moment, opens on today
        // and does not wrap around at the ends of its range.
        TimeSelector timeSelector = new TimeSelector(this, selectedDate -> {
            ConsumeItemDetailActivity.this.date = DateUtils.format(selectedDate, "yyyy-MM-dd");
            tv_date.setText(ConsumeItemDetailActivity.this.date);
            // The old rows and total are discarded before the fetch because the fare reply appends
            // to mList instead of replacing it.
            mList.clear();
            mAdapter.notifyDataSetChanged();
            tv_money.setText("0.00元");
            getRentbillFareDetail();
        }, "2019-01-01 00:00:00", DateUtils.format(Calendar.getInstance().getTime(), "yyyy-MM-dd HH:mm:ss"));
        timeSelector.setMode(TimeSelector.MODE.YMD);
        timeSelector.setIsLoop(false);
        timeSelector.setDefaultTime(new Date());
        timeSelector.show();
    }

    @Click(R.id.tv_station)
    void showWarehousePopupWindow() {
        // With zero or one warehouse there is nothing to choose, so no popup is shown.
        if (mWarehoustList.size() < 2) {
            return;
        }
        ListView listView = new ListView(mAppContext);
        listView.setPadding(1, 1, 1, 1);
        // ArrayAdapter labels each row with the bean's toString().
        listView.setAdapter(new ArrayAdapter<RentedWarehouseBean>(mAppContext, R.layout.item_textview, R.id.tv, mWarehoustList));
        listView.setDividerHeight(1);
        final PopupWindow pop = new PopupWindow(listView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        pop.setOutsideTouchable(true);
        pop.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.color_9b)));
        pop.setIgnoreCheekPress();
        int[] location = new int[2];
        tv_station.getLocationOnScreen(location);
        // The list is measured before the popup is shown, with unconstrained width and at most the
        // screen height, so its size is known when placing the popup.
        listView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(getResources().getDisplayMetrics().heightPixels, View.MeasureSpec.AT_MOST));
        int height = listView.getMeasuredHeight();
        int width = listView.getMeasuredWidth();
        // Places the popup above tv_station: its bottom edge at the field's top and its left edge
        // half the list's width left of the field. For example, a field at (300, 800) with a
        // 200x400 list puts the popup at (200, 400).
        pop.showAtLocation(tv_station, Gravity.NO_GRAVITY, location[0] - width / 2, location[1] - height);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                RentedWarehouseBean bean = mWarehoustList.get(position);
                tv_station.setText(bean.getwName());
                wId = bean.getwId();
                wName = bean.getwName();
                // The rows are cleared as in clickDate, but tv_money keeps the previous total
                // until the new reply arrives.
                mList.clear();
                mAdapter.notifyDataSetChanged();
                if (isZhangDan) {
                    getMonthAccountWareCatagoryFare();
                } else {
                    getRentbillFareDetail();
                }
                pop.dismiss();
            }
        });

    }

    private void getStationList() {
        Map<String, Object> map = null;
        // Sent with no parameter map; the reply arrives in BaseCallback under
        // ACTIVITY_POSTTYPE_THREE_KEY.
        request(mAppContext, map, "getRentedWarehouseLocation", new BaseCallback(this), Constants.ACTIVITY_POSTTYPE_THREE_KEY);
    }

    //获取账单详情


    private void getRentbillFareDetail() {
        // Without a selected warehouse nothing is sent and the sequence counter is not
        // incremented.
        if (TextUtils.isEmpty(wId)) return;
        Map<String, Object> map = new HashMap<>();
        map.put("date", date);
        map.put("wId", wId);

        // The counter is incremented before the callback is constructed, so the callback's mSeq
        // holds this request's number.
        mFareRequestSeq++;
        request(mAppContext, map, "getRentbillFareDetail", new BaseCallback(this), Constants.ACTIVITY_POSTTYPE_ONE_KEY);
    }

    private void getMonthAccountWareCatagoryFare() {
        if (TextUtils.isEmpty(wId)) return;
        Map<String, Object> map = new HashMap<>();
        map.put("month", date);
        map.put("wId", wId);
        mFareRequestSeq++;
        // Works like getRentbillFareDetail but is keyed by month; its reply goes to the same fare
        // branch of BaseCallback under ACTIVITY_POSTTYPE_TWO_KEY.
        request(mAppContext, map, "getMonthAccountWareCatagoryFare", new BaseCallback(this), Constants.ACTIVITY_POSTTYPE_TWO_KEY);
    }


    /**
     * A new callback is made for every request and tagged with the sequence number current at
     * construction; onResponse branches on the task id.
     */
    public class BaseCallback extends BaseActivityStringCallback {

        /**
         * This initializer runs at construction, after the caller's increment. For example, two
         * quick day picks send requests 1 and 2; if reply 1 arrives last, its mSeq of 1 differs
         * from 2 and it is dropped.
         */
        private final int mSeq = mFareRequestSeq;

        public BaseCallback(BaseActivity activity) {
            super(activity);
        }

        @Override
        public void onResponse(int taskId, String response) {
            switch (taskId) {
                case Constants.ACTIVITY_POSTTYPE_THREE_KEY:
                    List<RentedWarehouseBean> list = getBean(response, new TypeReference<BaseBean<List<RentedWarehouseBean>>>() {
                    });
                    // A null parse leaves the earlier warehouse list and selection unchanged.
                    if (list == null) return;
                    mWarehoustList.clear();
                    mWarehoustList.addAll(list);
                    // An empty list clears the choices and sends no fare request, so wId keeps
                    // whatever value it had before.
                    if (list.isEmpty()) return;
                    // The first warehouse becomes the default selection, and its fares are fetched
                    // in the current mode.
                    RentedWarehouseBean bean = list.get(0);//取第一个
                    wId = bean.getwId();
                    wName = bean.getwName();
                    tv_station.setText(bean.getwName());
                    if (isZhangDan) {
                        getMonthAccountWareCatagoryFare();
                    } else {
                        getRentbillFareDetail();
                    }
                    break;
                case Constants.ACTIVITY_POSTTYPE_ONE_KEY:
                case Constants.ACTIVITY_POSTTYPE_TWO_KEY:
                    // A reply to a superseded fare request is ignored before it can touch mList or
                    // tv_money.
                    if (mSeq != mFareRequestSeq) return;
                    List<RentbillFareDetailBean> bill_detail = getBean(response, new TypeReference<BaseBean<List<RentbillFareDetailBean>>>() {
                    });
                    // A null or empty result shows a zero total. mList stays as the caller cleared
                    // it, so the adapter needs no refresh here.
                    if (bill_detail == null || bill_detail.isEmpty()) {
                        tv_money.setText("0.00元");
                        return;
                    }
                    mList.addAll(bill_detail);
                    // The float sum is printed with two decimals, as in the empty case. For
                    // example, fares 12.5 and 3 give "15.50元".
                    float sum = 0;
                    // The total covers all of mList, not only this reply; since callers clear
                    // mList before each request, it equals the sum of this reply's fares.
                    for (RentbillFareDetailBean item : mList) {
                        sum += item.getFare();
                    }
                    tv_money.setText(String.format("%.2f元", sum));
                    mAdapter.notifyDataSetChanged();

                    break;
            }

        }
    }
}
