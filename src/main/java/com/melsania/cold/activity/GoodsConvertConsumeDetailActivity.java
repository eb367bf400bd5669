/*
 * Shows one commodity's rent details, a line chart of its daily fares for a day or a month, and
 * the summed fare as a total. initViews fills the name, rent-standard and price labels, works out
 * days and normalises date from the date extra, and attaches an adapter over mList. It then shows
 * a zero total and sends the getMonthAccountOfConvertGLCountInDayFareList request. The inner
 * CallBack turns each response into one LineChartInfoData appended to mList and calls refreshView,
 * which recomputes the total and redraws the list. Tapping a chart item opens
 * DayStorageDetailActivity_ for that day.
 */
package com.melsania.cold.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.json.JSONException;

@EActivity(R.layout.activity_goods_convert_consume_detail)
public class GoodsConvertConsumeDetailActivity extends BaseActivity {

    @Extra
    String tId;

    @Extra
    String wId;

    @Extra
    String commodityId;

    @Extra
    String date;

    @Extra
    String productCode;

    @Extra
    String name;

    @Extra
    String length;

    @Extra
    String width;

    @Extra
    String height;

    @Extra
    String rentStd;

    @Extra
    String rentPrice;

    @ViewById
    TextView tv_name;

    @ViewById
    TextView tv_biaozhun;

    @ViewById
    TextView tv_jiage;

    @ViewById
    TextView tv_money;

    @ViewById
    RecyclerView rv;

    /**
     * Built over mList itself, so entries appended by CallBack appear once refreshView calls
     * notifyDataSetChanged.
     */
    private ConsumeDetailLineChartAdapter mAdapter;

    @App
    AppContext mAppContext;

    /**
     * Each successful response adds one chart data entry here, but refreshView totals only the
     * first entry.
     */
    private List<LineChartInfoData> mList = new ArrayList<>();

    /**
     * Sent as the days parameter; it stays 0 if the date extra is null or cannot be parsed.
     */
    private int days;

    @Override
    public void onCreateCustomToolBar(ToolBarHelper toolBarHelper) {
        super.onCreateCustomToolBar(toolBarHelper);
        toolBarHelper.getToolBar().setBackgroundColor(getResources().getColor(R.color.color_blue));
        toolBarHelper.getToolBar().setNavigationIcon(R.mipmap.arrows_left_white);
        TextView toolBarTitleText = toolBarHelper.getToolBarTitleText();
        toolBarTitleText.setTextColor(getResources().getColor(R.color.white));
        toolBarTitleText.setText("商品别消费明细");
    }

    @AfterViews
    void initViews() {
        tv_name.setText(name);
        tv_biaozhun.setText("租用标准：" + rentStd + "箱/托");
        tv_jiage.setText("租用价格：" + rentPrice + "元/天");
        try {
            // A full yyyy-MM-dd date yields its day of month, e.g. the 15th gives 15. A yyyy-MM
            // month yields that month's length, e.g. 30 for a 30-day month, and date gets "-01"
            // appended, so the request always carries a full date.
            if (date.split("-").length == 3) {
                Date d = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(date);
                Calendar c = Calendar.getInstance();
                c.clear();
                c.setTime(d);
                days = c.get(Calendar.DAY_OF_MONTH);
            } else {
                Date d = new SimpleDateFormat("yyyy-MM", Locale.getDefault()).parse(date);
                Calendar c = Calendar.getInstance();
                c.clear();
                c.setTime(d);
                // Appended only after the parse succeeds, so a month string that fails to parse is
                // sent unchanged.
                date += "-01";
                days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
            }
        } catch (Exception e) {
            // A parse failure is only printed; initViews carries on, and the request still goes
            // out with days left at 0.
            e.printStackTrace();
        }

        rv.setLayoutManager(new LinearLayoutManager(mAppContext));
        mAdapter = new ConsumeDetailLineChartAdapter(GoodsConvertConsumeDetailActivity.this, mList, rv);
        // The tapped day's date, its inventory with unit, the bean's line bottom text as
        // averageMoney, and this screen's commodity id and dimensions are passed on to the day
        // detail screen.
        mAdapter.setListener(new ConsumeDetailLineChartAdapter.OnClickItemListener() {
            @Override
            public void onClick(RentbillFaregoodInfoBean bean) {
                Intent intent = new Intent(mAppContext, DayStorageDetailActivity_.class);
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

        // Called before the request so the total reads 0元 until data arrives.
        refreshView();

        getMonthAccountOfConvertGLCountInDayFareList();
    }

    private void refreshView() {
        if (mList.isEmpty()) {
            tv_money.setText("0元");
        } else {
            // The total sums getFare over the points of the first chart entry only, skipping any
            // point that is not a RentbillFaregoodInfoBean.
            List<? extends LineChartData> list = mList.get(0).getList();
            float fare = 0;
            for (LineChartData data : list) {
                if (data instanceof RentbillFaregoodInfoBean) {
                    fare += ((RentbillFaregoodInfoBean) data).getFare();
                }
            }
            // Two decimal places: e.g. fares 1.2 and 3.05 sum to about 4.25 in float and show as
            // 4.25元.
            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            tv_money.setText(decimalFormat.format(fare) + "元");
        }
        // Called on every refresh, whether or not the list changed.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Must run after the date handling in initViews, since it sends the computed days and the
     * normalised date.
     */
    private void getMonthAccountOfConvertGLCountInDayFareList() {
        try {
            Map<String, Object> params = new HashMap<>();
            params.put("productCode", productCode);
            params.put("commodityId", commodityId);
            params.put("orient", 2);
            params.put("days", days);
            params.put("date", date);
            params.put("tId", tId);
            params.put("wId", wId);
            params.put("showType", 2);
            String content = JsonUtil.JsonPost(mAppContext,
                    "getMonthAccountOfConvertGLCountInDayFareList", params);
            OkHttpUtils.postString().url("http://203.0.113.1:9080/cold/api/V3.6").content(content).build().connTimeOut(30000).execute(new CallBack(this), Constants.ACTIVITY_POSTTYPE_ONE_KEY);
        } catch (JSONException e) {
            // Only a JSONException from building the body is caught, and in that case the request
            // is not sent.
            e.printStackTrace();
        }
    }

    private class CallBack extends BaseActivityStringCallback {

        CallBack(BaseActivity activity) {
            super(activity);
        }

        @Override
        public void onResponse(int i, String s) {

            List<RentbillFaregoodInfoBean> beans = getBean(s,
                    new TypeReference<BaseBean<List<RentbillFaregoodInfoBean>>>() {
                    });

            // A null parse result adds nothing and skips the refresh.
            if (beans == null) return;

            // Today is decided by comparing yyyy-MM-dd strings in the default locale; each bean's
            // date must be non-null, because it is formatted directly.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            String today = sdf.format(new Date());

            for (RentbillFaregoodInfoBean bean : beans) {
                bean.setToday(today.equals(sdf.format(bean.getDate())));
            }

            // Every response becomes a new entry in mList rather than replacing earlier ones.
            LineChartInfoData data = new LineChartInfoData();
            data.addData(beans, false);
            mList.add(data);

            refreshView();
        }
    }
}
