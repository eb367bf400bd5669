/*
 * Shows the zero-inventory location list that the server returns for the date and tId passed in as
 * extras, with totals of location count and fare. initViews wires the list and its item clicks,
 * draws the empty state, and starts loadData. Each response is appended to mRentList and
 * refreshView recomputes the totals. Picking a new date clears the list and reloads, and a
 * sequence number lets only the latest request's reply through.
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
import com.melsania.cold.Views.TimeSelector;
import com.melsania.cold.Views.ToolBarHelper;
import com.melsania.cold.adapter.StorageRentCostAdapter;
import com.melsania.cold.bean.jsonbean.BaseBean;
import com.melsania.cold.bean.jsonbean.RentDayFareBean;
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
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.json.JSONException;

@EActivity(R.layout.activity_rent_zero)
public class RentZeroActivity extends BaseActivity {
    @ViewById
    RecyclerView rv;
    @ViewById
    TextView tv_date, tv_count, tv_money;
    @App
    AppContext mAppContext;
    /**
     * date is shown in tv_date, sent with every request and forwarded to both detail screens;
     * clickDate overwrites it with a yyyy-MM-dd string.
     */
    @Extra
    String date, tId;

    private StorageRentCostAdapter mRentAdapter;

    /**
     * The list handed to the adapter; responses only add to it and clickDate clears it, and every
     * change is followed by refreshView, which calls notifyDataSetChanged.
     */
    private List<RentDayFareBean.Rent> mRentList = new ArrayList<>();

    /**
     * Raised by each loadData that gets as far as sending; a reply is applied only if its callback
     * still carries the current value.
     */
    private int mLoadSeq;

    @Override
    public void onCreateCustomToolBar(ToolBarHelper toolBarHelper) {
        super.onCreateCustomToolBar(toolBarHelper);
        toolBarHelper.getToolBar().setBackgroundColor(getResources().getColor(R.color.color_blue));
        toolBarHelper.getToolBar().setNavigationIcon(R.mipmap.arrows_left_white);
        TextView textView = toolBarHelper.getToolBarTitleText();
        textView.setTextColor(getResources().getColor(R.color.white));
        textView.setText("商品为零的货位");
    }

    @AfterViews
    void initViews() {
        rv.setLayoutManager(new LinearLayoutManager(mAppContext));
        mRentAdapter = new StorageRentCostAdapter(mAppContext, mRentList);
        rv.setAdapter(mRentAdapter);
        mRentAdapter.setListener(new StorageRentCostAdapter.ItemClickListener() {
            @Override
            public void clickItemGoods(RentDayFareBean.Rent rent) {
                Intent intent = new Intent(mAppContext, CommodityHistoryInventoryActivity_.class);
                intent.putExtra("productCode", rent.getProductCode());
                intent.putExtra("name", rent.getcName());
                intent.putExtra("title", "商品历史库存");
                intent.putExtra("date", date);
                startActivity(intent);
            }

            @Override
            public void clickItemStorage(RentDayFareBean.GoodLocations goodLocations, RentDayFareBean.Rent rent) {
                Intent intent = new Intent(mAppContext, StorageRentDetailActivity_.class);
                // The detail screen gets the tapped location, its parent rent, type 2 and isZero
                // true; passing these objects through putExtra requires them to be Serializable or
                // Parcelable.
                intent.putExtra("type", 2);
                intent.putExtra("date", date);
                intent.putExtra("tId", tId);
                intent.putExtra("location", goodLocations);
                intent.putExtra("mRent", rent);
                intent.putExtra("isZero", true);
                startActivity(intent);
            }
        });
        // refreshView runs first so the date and zero totals show while the request is pending.
        refreshView();
        loadData();
    }

    private void refreshView() {
        tv_date.setText(date);
        // Totals are rebuilt from the whole list on each call. For example, locations (rentCount
        // 2, fare 1.5) and (1, 0.5) plus a rent with null locations give count 3 and money 2.0.
        int count = 0;
        float money = 0;
        for (RentDayFareBean.Rent rent : mRentList) {
            if (rent.getGoodLocations() == null) continue;
            for (RentDayFareBean.GoodLocations goodLocations : rent.getGoodLocations()) {
                count += goodLocations.getRentCount();
                money += goodLocations.getFare();
            }
        }
        tv_count.setText("合计货位：" + count + "个");
        tv_money.setText("合计金额：" + money + "元");
        mRentAdapter.notifyDataSetChanged();
    }

    private void loadData() {
        try {
            Map<String, Object> param = new HashMap<>();
            param.put("date", date);
            param.put("tId", tId);
            // If building the body throws, no request is sent and mLoadSeq stays unchanged.
            String json = JsonUtil.JsonPost(mAppContext, "getRentbillFareGoodLocationZeroInvGLList", param);
            CallBack callBack = new CallBack(this);
            callBack.seq = ++mLoadSeq;
            OkHttpUtils
                    .postString().url("http://203.0.113.6:9080/cold/api/V3.6")
                    .content(json)
                    .build()
                    .connTimeOut(30 * 1000)
                    .execute(callBack, Constants.ACTIVITY_POSTTYPE_ONE_KEY);
        } catch (
                JSONException e) {
            e.printStackTrace();
        }
    }


    private class CallBack extends BaseActivityStringCallback {

        private int seq;

        CallBack(BaseActivity baseActivity) {
            super(baseActivity);
        }

        @Override
        public void onResponse(int id, String result) {
            // A later loadData has raised mLoadSeq, so this reply is for a superseded date and is
            // dropped.
            if (seq != mLoadSeq) {
                return;
            }
            List<RentDayFareBean.Rent> list = getBean(result, new TypeReference<BaseBean<List<RentDayFareBean.Rent>>>() {
            });
            // A null list shows an error and leaves the list and totals as they were.
            if (list == null) {
                showErrorMessage(null);
                return;
            }
            // The list is appended to, not replaced; it is emptied only in clickDate.
            mRentList.addAll(list);
            refreshView();
        }
    }

    @Click(R.id.ll_date)
    void clickDate() {
        // The selectable range runs from a fixed earliest time up to the moment the dialog opens,
        // in year-month-day mode without wrap-around.
        TimeSelector timeSelector = new TimeSelector(this, new TimeSelector.ResultHandler() {
            @Override
            public void handle(Date date) {
                // The parameter shadows the field, hence the qualified assignment.
                RentZeroActivity.this.date = DateUtils.format(date, "yyyy-MM-dd");
                // Clearing before loadData blanks the screen and totals, and the new sequence
                // number makes any reply still in flight for the old date be ignored.
                mRentList.clear();
                refreshView();
                loadData();
            }
        }, "2019-01-01 00:00:00", DateUtils.format(Calendar.getInstance().getTime(), "yyyy-MM-dd HH:mm:ss"));
        timeSelector.setMode(TimeSelector.MODE.YMD);
        timeSelector.setIsLoop(false);
        timeSelector.setDefaultTime(new Date());
        timeSelector.show();
    }
}
