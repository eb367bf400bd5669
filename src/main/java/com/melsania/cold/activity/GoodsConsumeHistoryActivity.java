/*
 * Shows one commodity's monthly storage counts and a line chart of its daily inventory snapshots
 * for one month. The commodity arrives as a serializable "bean" extra read in initExtra, and the
 * month arrives as the yearAndMonth extra. initViews needs both: it fills three count labels,
 * binds an empty chart data object to the chart and then calls loadData. loadData posts a
 * getCommodityInventorySnapInfo request. The inner Callback marks the returned snapshot that falls
 * on the current date, adds the list to the shared chart data and rebinds it.
 */
package com.melsania.cold.activity;

import android.text.TextUtils;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.melsania.cold.AppContext;
import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.LineChartInfoData;
import com.melsania.cold.Views.LineChartView;
import com.melsania.cold.Views.ToolBarHelper;
import com.melsania.cold.bean.jsonbean.BaseBean;
import com.melsania.cold.bean.jsonbean.CommodityInventorySnapInfoBean;
import com.melsania.cold.bean.jsonbean.MonthCommodityDetailBean;
import com.melsania.cold.callback.BaseActivityStringCallback;
import com.melsania.cold.common.Constants;
import com.melsania.cold.utils.DateUtils;
import com.melsania.cold.utils.JsonUtil;
import com.melsania.cold.utils.OkHttpUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterExtras;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_goods_consume_history)
public class GoodsConsumeHistoryActivity extends BaseActivity {

    @Extra
    String yearAndMonth;

    @ViewById
    TextView tv_total_count;

    @ViewById
    TextView tv_in_count;

    @ViewById
    TextView tv_consume_count;

    @ViewById
    LineChartView lcv;

    @ViewById
    ScrollView content_view;

    @App
    AppContext mAppContext;

    /**
     * Commodity passed in by the caller; every label and the request's productCode come from it,
     * so it must be non-null by the time initViews runs.
     */
    private MonthCommodityDetailBean mBean;

    /**
     * Single chart data object bound to lcv in initViews and filled later by Callback, so the
     * chart starts empty and is redrawn only when the response arrives.
     */
    private LineChartInfoData mData;

    @Override
    public void onCreateCustomToolBar(ToolBarHelper toolBarHelper) {
        super.onCreateCustomToolBar(toolBarHelper);
        toolBarHelper.getToolBar().setBackgroundColor(getResources().getColor(R.color.color_blue));
        toolBarHelper.getToolBar().setNavigationIcon(R.mipmap.arrows_left_white);
        TextView toolBarTitleText = toolBarHelper.getToolBarTitleText();
        toolBarTitleText.setTextColor(getResources().getColor(R.color.white));
        toolBarTitleText.setText("存储计费商品数量");
    }

    @AfterExtras
    void initExtra(){
        mBean = (MonthCommodityDetailBean) getIntent().getSerializableExtra("bean");
    }

    @AfterViews
    void initViews(){
        // Each label is the bean's value followed directly by its inventory unit, with no
        // separator between them.
        tv_total_count.setText(mBean.getInCount() + mBean.getInventoryUnit());
        tv_in_count.setText(mBean.getBalanceCount() + mBean.getInventoryUnit());
        tv_consume_count.setText(mBean.getInCount() + mBean.getBalanceCount() + mBean.getInventoryUnit());

        mData = new LineChartInfoData();
        lcv.bindData(mData);
        // The listener turns off left and right paging, touch callbacks and the detail button, so
        // the chart only ever shows the one month loaded below.
        lcv.setLineChartEventListener(new LineChartView.LineChartEventListener() {
            @Override
            public boolean canLoadMoreRight() {
                return false;
            }

            @Override
            public void loadMoreRight() {
            }

            @Override
            public boolean canLoadMoreLeft() {
                return false;
            }

            @Override
            public void loadMoreLeft() {

            }

            @Override
            public boolean touchPointCallBack() {
                return false;
            }

            @Override
            public void touchPoint(int touchIndex, float centerX, float centerY) {

            }

            @Override
            public boolean showOpenDetail() {
                return false;
            }

            @Override
            public void openDetail(int touchIndex) {

            }

            @Override
            public String getOpenDetailText() {
                return null;
            }
        });

        // Called last so that mData is already bound to the chart when the response adds to it.
        loadData();
    }

    /**
     * Any exception, including a null yearAndMonth or a date DateUtils cannot parse, is only
     * printed, and no request is sent.
     */
    private void loadData(){
        try {
            // A month given as yyyy-MM (two dash-separated parts) becomes yyyy-MM-01; the field
            // itself is rewritten, so a repeated call sees three parts and appends nothing.
            if (yearAndMonth.split("-").length == 2) {
                yearAndMonth = yearAndMonth + "-01";
            }
            Date date = DateUtils.converToDate(yearAndMonth);
            // days is whatever DateUtils.dayDiff reports between DateUtils.lastDay(date) and the
            // parsed date, and it is sent unchanged as the days parameter.
            int days = DateUtils.dayDiff(DateUtils.lastDay(date), date);
            Map<String, Object> params = new HashMap<>();
            params.put("productCode", mBean.getProductCode());
            params.put("wId", "");
            params.put("tId", "");
            params.put("date", yearAndMonth);
            params.put("days", days);
            params.put("orient", 2);
            // JsonUtil.JsonPost wraps the method name and these parameters into the body posted
            // below.
            String content = JsonUtil.JsonPost(mAppContext, "getCommodityInventorySnapInfo", params);
            OkHttpUtils.postString().url("http://203.0.113.1:9080/cold/api/V3.6").content(content).build().connTimeOut(30000).execute(new Callback(this), Constants.ACTIVITY_POSTTYPE_ONE_KEY);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles the snapshot response for this activity; parsing the envelope is left to getBean
     * from the base callback.
     */
    private class Callback extends BaseActivityStringCallback {

        Callback(BaseActivity activity) {
            super(activity);
        }

        @Override
        public void onResponse(int i, String s) {
            List<CommodityInventorySnapInfoBean> beans = getBean(s, new TypeReference<BaseBean<List<CommodityInventorySnapInfoBean>>>() {
            });

            // A null result from getBean leaves the chart as it was.
            if (beans == null) return;

            // A snapshot is flagged as today only when its date, formatted as yyyy-MM-dd, equals
            // the current date in the same format; a null date is never today.
            for(CommodityInventorySnapInfoBean bean : beans){
                if (bean.getDate() == null) {
                    bean.setToday(false);
                } else {
                    if (TextUtils.equals(DateUtils.format(bean.getDate(), "yyyy-MM-dd"), DateUtils.getCurrDateStr("yyyy-MM-dd"))) {
                        bean.setToday(true);
                    } else {
                        bean.setToday(false);
                    }
                }
            }

            // New points are appended to the shared mData, and bindData is called again so the
            // chart picks them up.
            mData.addData(beans, true);
            lcv.bindData(mData);
        }
    }
}
