/*
 * Shows a product's storage cost for a day or a month as line charts, with a total cost and an
 * average cost per unit per day. initViews turns the date extra into a day count, builds the
 * adapter over mList, and calls refreshView to show zero values before loadData posts the request.
 * The reply handler marks today's entry and appends one chart series to mList, or two when
 * hideTotal is set: the daily fares and a running total. It then calls refreshView again, which
 * computes the summary from the first series only. Tapping a chart point opens the day detail
 * screen with that point's date, inventory, average text and the commodity's dimensions.
 */
package com.melsania.cold.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.melsania.cold.AppContext;
import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.LineChartData;
import com.melsania.cold.Views.LineChartInfoData;
import com.melsania.cold.Views.ToolBarHelper;
import com.melsania.cold.adapter.ConsumeDetailLineChartAdapter;
import com.melsania.cold.bean.jsonbean.BaseBean;
import com.melsania.cold.bean.jsonbean.InventoryBean;
import com.melsania.cold.bean.jsonbean.RentbillFaregoodInfoBean;
import com.melsania.cold.callback.BaseActivityStringCallback;
import com.melsania.cold.common.Constants;
import com.melsania.cold.utils.DateUtils;
import com.melsania.cold.utils.JsonUtil;
import com.melsania.cold.utils.OkHttpUtils;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_goods_consume_detail)
public class GoodsConsumeDetailActivity extends BaseActivity {

    @App
    AppContext mAppContext;
    @ViewById
    TextView tv_name, tv_money, tv_cost;
    @ViewById
    LinearLayout ll_cost;
    @ViewById
    RecyclerView rv;

    /**
     * All extras are strings; height, length and width are only passed on to the day detail
     * screen.
     */
    @Extra
    String name, productCode, wId, tId, date, commodityId, height, length, width;
    @Extra
    boolean hideTotal;

    /**
     * Sent as "days" in the request; it stays 0 if the date cannot be parsed.
     */
    private int days;

    private ConsumeDetailLineChartAdapter mAdapter;

    /**
     * Each entry is one chart series for the adapter; the code here only ever appends to it.
     */
    private List<LineChartInfoData> mList = new ArrayList<>();

    @Override
    public void onCreateCustomToolBar(ToolBarHelper toolbarHelper) {
        super.onCreateCustomToolBar(toolbarHelper);
        toolbarHelper.getToolBar().setBackgroundColor(getResources().getColor(R.color.color_blue));
        toolbarHelper.getToolBar().setNavigationIcon(R.mipmap.arrows_left_white);
        TextView mToolbarTitle = toolbarHelper.getToolBarTitleText();
        mToolbarTitle.setTextColor(getResources().getColor(R.color.white));
        mToolbarTitle.setText("商品存储成本");
    }

    @AfterViews
    void initViews() {
        tv_name.setText(name);
        ll_cost.setVisibility(hideTotal ? View.GONE : View.VISIBLE);

        try {
            // Three dash-separated parts means a single day, for example a yyyy-MM-dd value whose
            // day is 15 gives days = 15.
            if (date.split("-").length == 3) { //按天
                SimpleDateFormat sim = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                Date temp = sim.parse(date);
                Calendar calendar = Calendar.getInstance();
                calendar.clear();
                calendar.setTime(temp);
                days = calendar.get(Calendar.DAY_OF_MONTH);
            } else {
                SimpleDateFormat sim = new SimpleDateFormat("yyyy-MM", Locale.getDefault());
                Date temp = sim.parse(date);
                Calendar instance = Calendar.getInstance();
                instance.clear();
                instance.setTime(temp);
                // The suffix is added after parsing, so the parse still sees yyyy-MM, and the
                // request then carries the first day of the month.
                date = date + "-01";
                // Uses the month's real length, for example 30 for a 30-day month and 29 for
                // February in a leap year.
                days = instance.getActualMaximum(Calendar.DAY_OF_MONTH);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        rv.setLayoutManager(new LinearLayoutManager(mAppContext));
        mAdapter = new ConsumeDetailLineChartAdapter(this, mList, rv);
        mAdapter.setListener(new ConsumeDetailLineChartAdapter.OnClickItemListener() {
            @Override
            public void onClick(RentbillFaregoodInfoBean bean) {
                Intent intent = new Intent(mAppContext, DayStorageDetailActivity_.class);
                // The values forwarded here come from the tapped point: its formatted date, its
                // inventory with unit, and its line label.
                intent.putExtra("date", DateUtils.converToString(bean.getDate()));
                intent.putExtra("count", InventoryBean.getInventoryAndUnit(bean.getInventory()));
                intent.putExtra("averageMoney", bean.getLineBottomText());
                intent.putExtra("commodityId", commodityId);
                intent.putExtra("length", length);
                intent.putExtra("width", width);
                intent.putExtra("height", height);
                startActivity(intent);
            }
        });
        rv.setAdapter(mAdapter);

        // mList is still empty at this point, so this call shows the zero state until the reply
        // arrives.
        refreshView();
        loadData();
    }

    private void refreshView() {
        // With no data both figures read 0, and the unit defaults to boxes.
        if (mList.isEmpty()) {
            tv_money.setText("0" + "元");
            tv_cost.setText("0" + "元/箱.天");
        } else {
            double sum = 0;
            // Only the first series counts; in hideTotal mode that is the daily-fare series, so
            // sum is never taken from the running totals.
            LineChartInfoData data = mList.get(0);
            List<? extends LineChartData> list = data.getList();
            int cnt = 0;
            String unit = "箱";
            for (LineChartData item : list) {
                if (item instanceof RentbillFaregoodInfoBean) {
                    RentbillFaregoodInfoBean bean = (RentbillFaregoodInfoBean) item;
                    sum += bean.getFare();
                    if (bean.getInventory() != null) {
                        for (InventoryBean inventoryBean : bean.getInventory()) {
                            // Only stock entries add to the count, and the unit shown is the one
                            // from the last stock entry seen.
                            if (inventoryBean.isStock()) {
                                cnt += inventoryBean.getInventory();
                                unit = inventoryBean.getUnit();
                            }
                        }
                    }
                }
            }
            String averageCost = "0";
            // A zero count would divide by zero, so the average is shown as 0 instead.
            if (cnt == 0) {
                averageCost = "0";
            } else {
                // For example, fares summing to 12.5 over a stock count of 5 give "2.50".
                averageCost = new DecimalFormat("0.00").format(sum / cnt);
            }
            tv_cost.setText(averageCost + "元/" + unit + ".天");
            String total = new DecimalFormat("0.00").format(sum);
            tv_money.setText(total + "元");
        }
        mAdapter.notifyDataSetChanged();
    }

    private void loadData() {
        try {
            HashMap map = new HashMap();
            map.put("productCode", productCode);
            map.put("wId", wId);
            map.put("tId", tId);
            map.put("date", date);
            map.put("days", days);
            map.put("orient", 1);
            String json = JsonUtil.JsonPost(mAppContext, "getRentbillFareGoodLocationCommodityFareSnap", map);
            // The connect timeout is raised to 30 seconds for this request.
            OkHttpUtils.postString()
                    .url("http://203.0.113.6:9080/cold/api/V3.6")
                    .content(json)
                    .build()
                    .connTimeOut(30000L)
                    .execute(new CallBack(this), Constants.ACTIVITY_POSTTYPE_ONE_KEY);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private class CallBack extends BaseActivityStringCallback {

        CallBack(BaseActivity context) {
            super(context);
        }

        @Override
        public void onResponse(int i, String s) {
            // getBean unwraps the BaseBean body; a null result leaves the screen unchanged.
            List<RentbillFaregoodInfoBean> list = getBean(s, new TypeReference<BaseBean<List<RentbillFaregoodInfoBean>>>() {
            });
            if (list != null) {
                SimpleDateFormat sim = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                String today = sim.format(new Date());
                for (RentbillFaregoodInfoBean bean : list) {
                    // An entry is flagged as today when its date formats to the same yyyy-MM-dd
                    // string as the current date.
                    bean.setToday(today.equals(sim.format(bean.getDate())));
                }
                if (!hideTotal) {
                    LineChartInfoData data = new LineChartInfoData();
                    data.addData(list, false);
                    mList.add(data);
                    refreshView();
                } else {
                    // 累计费用曲线
                    float sum = 0;
                    // Each new item carries the running sum of fares, for example daily fares 1,
                    // 2, 3 become 1, 3, 6, with the original date, today flag and inventory.
                    List<LineChartData> sumList = new ArrayList<>();
                    for (RentbillFaregoodInfoBean bean : list) {
                        RentbillFaregoodInfoBean newItem = new RentbillFaregoodInfoBean();
                        newItem.setDate(bean.getDate());
                        sum += bean.getFare();
                        newItem.setFare(sum);
                        newItem.setToday(bean.isToday());
                        newItem.setInventory(bean.getInventory());
                        sumList.add(newItem);
                    }
                    LineChartInfoData data = new LineChartInfoData();
                    // The daily series is added before the running-total series, so refreshView's
                    // first-series summary uses daily fares.
                    data.addData(list, false);
                    mList.add(data);
                    LineChartInfoData sum_data = new LineChartInfoData();
                    sum_data.addData(sumList, false);
                    mList.add(sum_data);
                    refreshView();
                }
            }
        }
    }

}
