/*
 * Lists the delivery fees for one month, each row carrying a date, and opens that day's detail
 * when a row is tapped. initView binds a StringKeyValueAdapter over mList, adds row spacing and
 * calls loadData, which posts the month with paging parameters to the server. The CallBack appends
 * the returned rows and refreshes the list. Tapping a row starts DayFareDeliveryActivity_ with
 * that row's date.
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
import com.melsania.cold.Views.ToolBarHelper;
import com.melsania.cold.Views.recyclerview.SpaceItemDecoration;
import com.melsania.cold.adapter.StringKeyValueAdapter;
import com.melsania.cold.bean.jsonbean.BaseBean;
import com.melsania.cold.bean.jsonbean.MonthFareDeliveryBean;
import com.melsania.cold.callback.BaseActivityStringCallback;
import com.melsania.cold.common.Constants;
import com.melsania.cold.lister.ItemPositionClickListener;
import com.melsania.cold.utils.JsonUtil;
import com.melsania.cold.utils.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_month_fare_delivery)
public class MonthFareDeliveryActivity extends BaseActivity {

    @App
    AppContext mAppContext;
    /**
     * The only extra this screen reads, and the only filter sent with the request.
     */
    @Extra
    String month;
    @ViewById
    RecyclerView rv;

    private StringKeyValueAdapter mAdapter;

    private List<MonthFareDeliveryBean> mList=new ArrayList<MonthFareDeliveryBean>();

    @Override
    public void onCreateCustomToolBar(ToolBarHelper toolBarHelper) {
        super.onCreateCustomToolBar(toolBarHelper);
        toolBarHelper.getToolBar().setBackgroundColor(getResources().getColor(R.color.color_blue));
        toolBarHelper.getToolBar().setNavigationIcon(R.mipmap.arrows_left_white);
        TextView titleTextView=toolBarHelper.getToolBarTitleText();
        titleTextView.setTextColor(getResources().getColor(R.color.white));
        titleTextView.setText("配送费用");
        toolBarHelper.getViewbar(true);
    }

    @AfterViews
    void initView(){
        rv.setLayoutManager(new LinearLayoutManager(mAppContext));
        mAdapter = new StringKeyValueAdapter(mAppContext, mList, R.layout.item_month_fare_delivery, R.id.tv_month, R.id.tv_money);
        mAdapter.setListener(new ItemPositionClickListener() {
            @Override
            public void clickItem(int position) {
                // position indexes mList, which holds the rows in the order the server returned
                // them.
                MonthFareDeliveryBean monthFareDeliveryBean=mList.get(position);
                Intent intent = new Intent(mAppContext, DayFareDeliveryActivity_.class);
                intent.putExtra("date", monthFareDeliveryBean.getDate());
                startActivity(intent);
            }
        });
        rv.setAdapter(mAdapter);
        // addItemDecoration adds to the RecyclerView's list of decorations, so this must run once
        // per RecyclerView or spacing stacks.
        rv.addItemDecoration(new SpaceItemDecoration(3));
        loadData();
    }

    private void loadData() {
        try {
            HashMap<String, Object> params=new HashMap<String, Object>();
            params.put("month",month);

            // A single page of 31 rows is requested, the most days a month can have, so one
            // request covers a whole month as long as the server returns at most one row per day.
            params.put("pageNo", 1);
            params.put("pageSize", 31);

            String param= JsonUtil.JsonPost(mAppContext,"getMonthFareDeliveryDayFareList",params);
            OkHttpUtils.postString().
                    url("http://203.0.113.10:9080/cold/api/V3.6").
                    content(param).
                    build().
                    connTimeOut(30000L).
                    execute(new CallBack(MonthFareDeliveryActivity.this), Constants.ACTIVITY_POSTTYPE_ONE_KEY);
        } catch (Exception e) {
            // Any exception while building or sending the request is printed and the list stays
            // empty.
            e.printStackTrace();
        }
    }

    private class CallBack extends BaseActivityStringCallback {

        CallBack(BaseActivity activity) {
            super(activity);
        }

        @Override
        public void onResponse(int id, String response) {
            // A null result from getBean leaves the list unchanged; otherwise rows are appended,
            // not replaced.
            List<MonthFareDeliveryBean> list=getBean(response,new TypeReference<BaseBean<List<MonthFareDeliveryBean>>>(){});
            if (list==null)return;

            mList.addAll(list);
            mAdapter.notifyDataSetChanged();
        }
    }
}
