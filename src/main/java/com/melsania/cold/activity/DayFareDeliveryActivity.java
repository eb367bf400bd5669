/*
 * Shows one day's delivery fare records, for the date received as an intent extra, with their
 * total at the top. initViews sets up a divided list backed by mList, then requests
 * "getXiaofeiDayFareDeliveryFare" for that date. BaseCallBack replaces mList with the reply and
 * recomputes the total. Picking another day overwrites the date field, clears the screen and
 * requests again. Tapping a fare opens FareDeliveryDetailActivity_ with the fare ids; tapping a
 * waybill list opens a dialog whose rows lead to MonthInfoActivity_.
 */
package com.melsania.cold.activity;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.melsania.cold.AppContext;
import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.TimeSelector;
import com.melsania.cold.Views.ToolBarHelper;
import com.melsania.cold.adapter.DayFareDeliveryAdapter;
import com.melsania.cold.adapter.StringKeyValueAdapter;
import com.melsania.cold.bean.jsonbean.BaseBean;
import com.melsania.cold.bean.jsonbean.DayFareDeliveryBean;
import com.melsania.cold.callback.BaseActivityStringCallback;
import com.melsania.cold.common.Constants;
import com.melsania.cold.lister.ItemPositionClickListener;
import com.melsania.cold.utils.DateUtils;
import com.melsania.cold.utils.JsonUtil;
import com.melsania.cold.utils.OkHttpUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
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
import org.json.JSONException;

@EActivity(R.layout.activity_day_fare_delivery)
public class DayFareDeliveryActivity extends BaseActivity {

    @App
    AppContext mAppContext;

    @ViewById
    TextView tv_date;
    @ViewById
    TextView tv_money;
    @ViewById
    LinearLayout ll_day;
    @ViewById
    RecyclerView rv;
    /**
     * Injected by AndroidAnnotations from the "date" extra. It is shown as received and sent as
     * the request parameter; the date picker later overwrites it in yyyy-MM-dd form.
     */
    @Extra
    String date;

    /**
     * Shared with mAdapter. The picker clears it and the callback clears and refills it, each
     * followed by notifyDataSetChanged.
     */
    private List<DayFareDeliveryBean> mList = new ArrayList<>();
    private DayFareDeliveryAdapter mAdapter;

    @Override
    public void onCreateCustomToolBar(ToolBarHelper toolBarHelper) {
        super.onCreateCustomToolBar(toolBarHelper);
        toolBarHelper.getToolBar().setBackgroundColor(getResources().getColor(R.color.color_blue));
        toolBarHelper.getToolBar().setNavigationIcon(R.mipmap.arrows_left_white);
        TextView tv = toolBarHelper.getToolBarTitleText();
        tv.setTextColor(getResources().getColor(R.color.white));
        tv.setText("配送费用明细");
        toolBarHelper.getViewbar(true);
    }

    @AfterViews
    void initViews() {
        tv_date.setText(date);
        rv.setLayoutManager(new LinearLayoutManager(mAppContext));
        // draws a divider line below each item
        rv.addItemDecoration(new RecyclerView.ItemDecoration() {
            // Loaded once when the decoration is created and reused for every child on every draw.
            Drawable drawable = mAppContext.getResources().getDrawable(R.drawable.line_divider);

            @Override
            public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
                int left = parent.getPaddingLeft();
                int right = parent.getWidth() - parent.getPaddingRight();

                final int childCount = parent.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    final View child = parent.getChildAt(i);
                    final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                            .getLayoutParams();
                    // Each line starts at the child's bottom edge plus its bottom margin. For
                    // example, a child ending at y=300 with margin 0 and a drawable 2 px tall gets
                    // a line from 300 to 302. Because this runs in onDrawOver, the line is painted
                    // after the items.
                    final int top = child.getBottom() + params.bottomMargin;
                    final int bottom = top + drawable.getIntrinsicHeight();
                    drawable.setBounds(left, top, right, bottom);
                    drawable.draw(c);
                }
            }
        });
        mAdapter = new DayFareDeliveryAdapter(mAppContext, mList);
        mAdapter.setListener(new DayFareDeliveryAdapter.OnItemClickListener() {
            @Override
            public void clickMoney(DayFareDeliveryBean bean) {
                Intent intent = new Intent(mAppContext, FareDeliveryDetailActivity_.class);
                intent.putExtra("type", bean.getType());
                intent.putExtra("location", bean.getUnXL().getAdress());
                intent.putExtra("chengpeiFareId", bean.getChengpeiFareId());
                intent.putExtra("ganxianFareId", bean.getGanxianFareId());
                intent.putExtra("zhidaFareId", bean.getZhidaFareId());
                intent.putExtra("orderId", bean.getUnXL().getWaybill());
                startActivity(intent);
            }

            @Override
            public void clickMoney(DayFareDeliveryBean bean, DayFareDeliveryBean.DeliveryInfo info) {
                Intent intent = new Intent(mAppContext, FareDeliveryDetailActivity_.class);
                intent.putExtra("type", bean.getType());
                intent.putExtra("location", info.getAddress());
                intent.putExtra("chengpeiFareId", bean.getChengpeiFareId());
                intent.putExtra("ganxianFareId", bean.getGanxianFareId());
                intent.putExtra("zhidaFareId", bean.getZhidaFareId());
                intent.putExtra("orderWFareId", info.getOrderWFareId());
                intent.putExtra("orderId", info.getWaybill());
                startActivity(intent);
            }

            @Override
            public void clickWaybill(List<DayFareDeliveryBean.Waybill> mList) {
                View layoutView = LayoutInflater.from(mAppContext).inflate(R.layout.dialog_valid_manager, null);
                TextView tv_title = (TextView) layoutView.findViewById(R.id.tv_title);
                RecyclerView rv = (RecyclerView) layoutView.findViewById(R.id.rv);
                View view = layoutView.findViewById(R.id.btn_ok);
                // The OK button of the reused dialog layout is hidden, so the dialog closes only
                // by being cancelled.
                view.setVisibility(View.GONE);
                tv_title.setText("相关运单");
                rv.setLayoutManager(new LinearLayoutManager(mAppContext));
                StringKeyValueAdapter adapter = new StringKeyValueAdapter(mAppContext, mList, R.layout.item_string_key_value, R.id.tv_key, R.id.tv_value);
                rv.setAdapter(adapter);
                // The dialog is built with the activity as its context, because a dialog needs an
                // activity window; the views inside are inflated from the application context.
                AlertDialog dialog = new AlertDialog.Builder(DayFareDeliveryActivity.this).setCancelable(true).setView(layoutView).create();
                adapter.setListener(new ItemPositionClickListener() {
                    @Override
                    public void clickItem(int position) {
                        Intent intent = new Intent(mAppContext, MonthInfoActivity_.class);
                        // position indexes into the waybill list passed to clickWaybill, not into
                        // the activity's mList.
                        intent.putExtra("OrderId", mList.get(position).getWaybillId());
                        intent.putExtra("mType", 15);
                        startActivity(intent);
                    }
                });
                dialog.show();
            }
        });
        rv.setAdapter(mAdapter);
        getXiaofeiDayFareDeliveryFare();
    }

    @Click(R.id.ll_day)
    void clickDate() {
        // The selectable range ends at the current moment, so future days can't be picked. The
        // handler receives the chosen day as a Date.
        TimeSelector timeSelector = new TimeSelector(this, new TimeSelector.ResultHandler() {
            @Override
            public void handle(Date time) {
                // Clearing the list and resetting the total before the new request keeps the
                // previous day's figures off the screen while the new data loads.
                date = DateUtils.format(time, "yyyy-MM-dd");
                tv_date.setText(date);
                mList.clear();
                mAdapter.notifyDataSetChanged();
                tv_money.setText("0.00元");
                getXiaofeiDayFareDeliveryFare();
            }
        }, "2019-01-01 00:00:00", DateUtils.format(Calendar.getInstance().getTime(), "yyyy-MM-dd HH:mm:ss"));
        timeSelector.setMode(TimeSelector.MODE.YMD);
        timeSelector.setIsLoop(false);
        timeSelector.setDefaultTime(new Date());
        timeSelector.show();
    }

    private void getXiaofeiDayFareDeliveryFare() {
        try {
            Map map = new HashMap();
            map.put("date", date);
            String str = JsonUtil.JsonPost(mAppContext, "getXiaofeiDayFareDeliveryFare", map);
            // The connect timeout is 30000 ms, that is 30 seconds. The reply is routed to
            // BaseCallBack under ACTIVITY_POSTTYPE_ONE_KEY.
            OkHttpUtils.postString().url("http://203.0.113.6:9080/cold/api/V3.6").content(str).build()
                    .connTimeOut(30000L).execute(new BaseCallBack(this), Constants.ACTIVITY_POSTTYPE_ONE_KEY);
        } catch (JSONException e) {
            // A JSONException while building the body is only logged, so no request is sent and
            // the screen keeps its current contents.
            e.printStackTrace();
        }
    }

    private class BaseCallBack extends BaseActivityStringCallback {

        BaseCallBack(BaseActivity activity) {
            super(activity);
        }

        @Override
        public void onResponse(int id, String response) {
            // The TypeReference tells getBean to parse a BaseBean wrapper around a
            // List<DayFareDeliveryBean> payload, and the list is what comes back here. The null
            // check below covers a missing list.
            List<DayFareDeliveryBean> list = getBean(response,
                    new TypeReference<BaseBean<List<DayFareDeliveryBean>>>() {
                    });
            if (list != null && !list.isEmpty()) {
                BigDecimal total = BigDecimal.ZERO;
                for (DayFareDeliveryBean bean : list) {
                    // Each fare passes through String.valueOf so that the BigDecimal holds the
                    // decimal text rather than the double's binary value. With this, 0.1 + 0.2
                    // sums to exactly 0.3.
                    total = total.add(new BigDecimal(String.valueOf(bean.getFare())));
                }
                // The total is rounded to two decimals with HALF_UP, so 12.345 shows as 12.35元.
                tv_money.setText(total.setScale(2, RoundingMode.HALF_UP).toPlainString() + "元");
                mList.clear();
                mList.addAll(list);
                mAdapter.notifyDataSetChanged();
            } else {
                tv_money.setText("0.00元");
                mList.clear();
                mAdapter.notifyDataSetChanged();
            }
        }
    }
}
