/*
 * Shows a line chart of rental-fee snapshots for the date passed in, and lets the user pick one
 * point to return its date to the calling screen. After the views are bound, initViews gives the
 * chart an empty data holder and a listener, then loadData posts one request. BaseCallback parses
 * the reply, flags entries dated today and rebinds the chart. The chart listener reads the same
 * mData list: a touch opens a popup with that point's fare, actual and idle counts, and opening a
 * point's detail ends the activity with that point's date as the result.
 */
package com.melsania.cold.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.melsania.cold.AppContext;
import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.LineChartInfoData;
import com.melsania.cold.Views.LineChartView;
import com.melsania.cold.Views.ToolBarHelper;
import com.melsania.cold.Views.dropup.DropPopMenu;
import com.melsania.cold.Views.dropup.MenuItem;
import com.melsania.cold.bean.jsonbean.BaseBean;
import com.melsania.cold.bean.jsonbean.MonthGoodSnapBean;
import com.melsania.cold.callback.BaseActivityStringCallback;
import com.melsania.cold.common.Constants;
import com.melsania.cold.utils.DateUtils;
import com.melsania.cold.utils.JsonUtil;
import com.melsania.cold.utils.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.json.JSONException;

@EActivity(R.layout.activity_month_good_snap)
public class MonthGoodSnapActivity extends BaseActivity {

    /**
     * Sent unchanged as the "date" field of the snapshot request; the chart is filled only from
     * that one response.
     */
    @Extra
    String date;

    @Extra
    String name;

    @App
    AppContext mAppContext;

    @ViewById
    LineChartView lcv;

    @ViewById
    LinearLayout content_view;

    @ViewById
    TextView tv_name;

    /**
     * Shared by the chart, its listener and the response callback. Only lists of MonthGoodSnapBean
     * are ever added, which is what makes the casts in touchPoint and openDetail hold.
     */
    private LineChartInfoData mData = new LineChartInfoData();


    @Override
    public void onCreateCustomToolBar(ToolBarHelper toolBarHelper) {
        super.onCreateCustomToolBar(toolBarHelper);
        toolBarHelper.getToolBar().setBackgroundColor(getResources().getColor(R.color.color_blue));
        toolBarHelper.getToolBar().setNavigationIcon(R.mipmap.arrows_left_white);
        TextView tv_title = toolBarHelper.getToolBarTitleText();
        tv_title.setTextColor(getResources().getColor(R.color.white));
        tv_title.setText("货架租用历史");
    }

    @AfterViews
    void initViews() {
        tv_name.setText(name);
        // Binding the still-empty holder first gives the chart a data source before any reply
        // exists; onResponse binds it again once entries are added.
        lcv.bindData(mData);
        lcv.setLineChartEventListener(new LineChartView.LineChartEventListener() {
            @Override
            public void loadMoreLeft() {
            }

            @Override
            public void loadMoreRight() {
            }

            // Both load-more checks return false, so the chart never pages and the whole range
            // comes from the single request in loadData.
            @Override
            public boolean canLoadMoreLeft() {
                return false;
            }

            @Override
            public boolean canLoadMoreRight() {
                return false;
            }

            @Override
            public boolean touchPointCallBack() {
                return true;
            }

            @Override
            public void touchPoint(int index, float rawX, float rawY) {
                // index is the chart's position in mData's list, so it must be below the number of
                // entries added by onResponse.
                MonthGoodSnapBean bean = (MonthGoodSnapBean) mData.getList().get(index);
                DropPopMenu dropPopMenu = new DropPopMenu(MonthGoodSnapActivity.this);
                dropPopMenu.setIsShowIcon(false);
                List<MenuItem> mList = new ArrayList<>();
                mList.add(new MenuItem(1, "费用合计: " + bean.getFare() + "元"));
                mList.add(new MenuItem(2, "实际占用: " + bean.getActual() + "架"));
                mList.add(new MenuItem(3, "空置占用: " + bean.getIdle() + "架"));
                dropPopMenu.setMenuList(mList);
                // getDimension returns pixels as a float; the int cast drops the fraction.
                dropPopMenu.setItemTextSize((int) MonthGoodSnapActivity.this.getResources().getDimension(R.dimen.sp_14));
                dropPopMenu.setItemTextColor(Color.WHITE);
                dropPopMenu.showAtLocation(content_view, rawX, rawY, true);
            }

            @Override
            public boolean showOpenDetail() {
                return true;
            }

            @Override
            public void openDetail(int index) {
                // Hands the touched point's date back to the caller as the "date" extra with
                // RESULT_OK, then closes this screen.
                MonthGoodSnapBean bean = (MonthGoodSnapBean) mData.getList().get(index);
                Intent intent = new Intent();
                intent.putExtra("date", DateUtils.converToString(bean.getDate()));
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public String getOpenDetailText() {
                return null;
            }
        });
        // Runs after the listener is set, so the chart is fully set up by the time the reply
        // rebinds it.
        loadData();
    }

    private void loadData() {
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("date", date);
            // days and orient are fixed values; only date comes from the caller.
            map.put("days", 30);
            map.put("orient", 1);
            String json = JsonUtil.JsonPost(mAppContext, "getRentbillFareGoodLocationCountSnap", map);
            OkHttpUtils.postString().url("http://203.0.113.10:9080/cold/api/V3.6").content(json).build()
                    .connTimeOut(30000L).execute(new BaseCallback(MonthGoodSnapActivity.this), Constants.ACTIVITY_POSTTYPE_ONE_KEY);
        } catch (JSONException e) {
            // A JSONException here means the request body could not be built, so nothing is sent
            // and the chart stays empty.
            e.printStackTrace();
        }
    }

    private class BaseCallback extends BaseActivityStringCallback {

        BaseCallback(BaseActivity activity) {
            super(activity);
        }

        @Override
        public void onResponse(int requestCode, String response) {
            List<MonthGoodSnapBean> bean = getBean(response, new TypeReference<BaseBean<List<MonthGoodSnapBean>>>() {
            });
            // A null from getBean stops here and leaves the chart as it was.
            if (bean == null) return;

            for (MonthGoodSnapBean bean1 : bean) {
                // Both sides are formatted as yyyy-MM-dd strings, so the time of day is ignored
                // and only entries on the device's current calendar day get the today flag.
                if (TextUtils.equals(DateUtils.format(bean1.getDate(), "yyyy-MM-dd"), DateUtils.getCurrDateStr("yyyy-MM-dd"))) {
                    bean1.setToday(true);
                }
            }
            mData.addData(bean, true);
            lcv.bindData(mData);
        }
    }

}
