/*
 * Shows one day's storage-location rent bill for the warehouse given by tId. initView binds two
 * RecyclerViews to lists this activity owns, refreshView paints the header totals from mBean, and
 * loadData posts a request whose CallBack refills the lists and repaints. Choosing a new day
 * resets mBean, both lists and both expand flags, then reloads. Recalculation requests come from a
 * confirm dialog or from a detail screen's result; they share the same CallBack, and a successful
 * one calls loadData again, so totals and rows are rebuilt from a fresh server reply.
 */
package com.melsania.cold.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.melsania.cold.AppContext;
import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.TimeSelector;
import com.melsania.cold.Views.ToolBarHelper;
import com.melsania.cold.Views.dialog.ConfirmDialog;
import com.melsania.cold.adapter.StoragePreRentCostAdapter;
import com.melsania.cold.adapter.StorageRentCostListAdapter;
import com.melsania.cold.bean.jsonbean.BaseBean;
import com.melsania.cold.bean.jsonbean.RentDayFareBean;
import com.melsania.cold.callback.BaseActivityStringCallback;
import com.melsania.cold.common.Constants;
import com.melsania.cold.utils.DateUtils;
import com.melsania.cold.utils.JsonUtil;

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

@EActivity(R.layout.activity_storage_rent_cost)
public class StorageRentCostActivity extends BaseActivity {
    /**
     * Request code for the detail screen; onActivityResult acts only on a RESULT_OK reply carrying
     * this code.
     */
    public static final int REQ_STORAGE_RENT_COST_DETAIL = 10001;
    @App
    AppContext mAppContext;

    @ViewById
    TextView tv_name, tv_type, tv_date, tv_money, tv_total_rent_money, tv_zero_count, tv_total_pre_rent_money;
    @ViewById
    LinearLayout ll_rent;
    @ViewById
    ImageView iv_rent, iv_pre_rent;
    @ViewById
    RecyclerView rv_rent, rv_pre_rent;

    /**
     * Filled from the launching intent by the subclass; date is later overwritten by clickDate and
     * goes with every request and every child screen.
     */
    @Extra
    String name;
    @Extra
    int type;
    @Extra
    String date;
    @Extra
    String tId;

    /**
     * Expand flags for the two lists; the section headers toggle them, and a date change sets both
     * back to true.
     */
    private boolean showRent = true;
    private boolean showPreRent = true;
    private StorageRentCostListAdapter mRentAdapter;
    private StoragePreRentCostAdapter mPreRentAdapter;
    /**
     * Both lists are handed to the adapters by reference, so they are cleared and refilled in
     * place; assigning new lists would leave the adapters drawing the old ones.
     */
    private List<RentDayFareBean.Rent> mRentList = new ArrayList<>();
    private List<RentDayFareBean.Prerent> mPrerentList = new ArrayList<>();
    /**
     * Last parsed bill; while it is null, refreshView shows zero totals.
     */
    private RentDayFareBean mBean;

    @Override
    public void onCreateCustomToolBar(ToolBarHelper toolbarHelper) {
        super.onCreateCustomToolBar(toolbarHelper);
        toolbarHelper.getToolBar().setBackgroundColor(getResources().getColor(R.color.color_blue));
        toolbarHelper.getToolBar().setNavigationIcon(R.mipmap.arrows_left_white);
        TextView tvSubmit = toolbarHelper.getToolBarTitleText();
        tvSubmit.setTextColor(getResources().getColor(R.color.white));
        tvSubmit.setText("货位租赁费用");
    }

    @AfterViews
    void initView() {
        rv_rent.setLayoutManager(new LinearLayoutManager(mAppContext));
        rv_pre_rent.setLayoutManager(new LinearLayoutManager(mAppContext));
        // Row callbacks: the goods cell opens the product's stock history for the same date, the
        // storage cell opens the detail screen for a result, and a row missing its storable
        // quantity asks before recalculating.
        mRentAdapter = new StorageRentCostListAdapter(mAppContext, mRentList);
        rv_rent.setAdapter(mRentAdapter);
        mRentAdapter.setListener(new StorageRentCostListAdapter.ItemClickListener() {
            @Override
            public void clickItemGoods(RentDayFareBean.Rent rent) {//商品历史库存
                Intent goodsIntent = new Intent(mAppContext, CommodityHistoryInventoryActivity_.class);
                goodsIntent.putExtra("productCode", rent.getProductCode());
                goodsIntent.putExtra("name", rent.getcName());
                goodsIntent.putExtra("title", "商品历史库存");
                goodsIntent.putExtra("date", date);
                startActivity(goodsIntent);
            }

            @Override
            public void clickItemStorage(RentDayFareBean.Rent rent) {
                Intent intent = new Intent(mAppContext, StorageRentCostDetailActivity_.class);
                intent.putExtra("mRent", rent);
                intent.putExtra("date", date);
                intent.putExtra("tId", tId);
                startActivityForResult(intent, REQ_STORAGE_RENT_COST_DETAIL);
            }

            @Override
            public void requestReCalculateStore(RentDayFareBean.Rent rent) {
                new ConfirmDialog.Builder(StorageRentCostActivity.this)
                        .setCancelable(true)
                        .setTitle("信息缺失说明")
                        .setMessage("货位可存储数量缺失, 可能原因: 您调整了商品尺寸或货位尺寸。点击确定系统会为您计算最新的运算结果。")
                        .setConfirmListener("确定", new ConfirmDialog.OnClickListener() {
                            @Override
                            public void onClick(ConfirmDialog dialog) {
                                dialog.dismiss();
                                // The dialog path sends an empty glTypeId, whereas the
                                // detail-result path passes the glTypeId returned by that screen.
                                reCalculateStoreAbilityOfGLTypeInRentFare(rent.getCommodityId(), rent.getProductCode(), "");
                            }
                        }).show();
            }
        });
        mPreRentAdapter = new StoragePreRentCostAdapter(mAppContext, mPrerentList);
        rv_pre_rent.setAdapter(mPreRentAdapter);
        // Paints the extras and zero totals at once, while the reply from loadData is still
        // pending.
        refreshView();
        loadData();
    }

    private void refreshView() {
        tv_name.setText(name);
        // Only type 1 picks the first label; any other value, including 0 when the extra was
        // absent, picks the second.
        tv_type.setText(type == 1 ? "大宗仓" : "零散仓");
        tv_date.setText(date);
        if (mBean == null) {
            tv_money.setText("0.00元");
            tv_total_rent_money.setText("合计：0.00元");
            tv_zero_count.setText("0个");
            tv_total_pre_rent_money.setText("合计：0.00元");
        } else {
            tv_money.setText(mBean.getTotalFare() + "元");
            tv_total_rent_money.setText("合计：" + mBean.getRentFare() + "元");
            tv_zero_count.setText(mBean.getIdleGLCount()+ "个");
            tv_total_pre_rent_money.setText("合计：" + mBean.getPrerentFare() + "元");
        }
        // Hiding a section only collapses its RecyclerView; its header and total stay visible.
        rv_rent.setVisibility(showRent ? View.VISIBLE : View.GONE);
        rv_pre_rent.setVisibility(showPreRent ? View.VISIBLE : View.GONE);
        // Both adapters are notified on every call because callers clear or refill the lists just
        // before.
        mRentAdapter.notifyDataSetChanged();
        mPreRentAdapter.notifyDataSetChanged();
    }

    /**
     * One handler for five views: the two hint icons open the hint screen with state 31 or 32, the
     * two section headers flip their flag and repaint, and ll_empty opens the idle-location screen
     * for the current date and tId.
     */
    @Click({R.id.ll_rent, R.id.ll_pre_rent, R.id.ll_empty, R.id.iv_hint1, R.id.iv_hint2})
    void clickRent(View v) {
        switch (v.getId()) {
            case R.id.iv_hint1:
                Intent intent_73 = new Intent(mAppContext, HintActivity_.class);
                intent_73.putExtra("state", 31);
                startActivity(intent_73);
                break;
            case R.id.iv_hint2:
                Intent intent_74 = new Intent(mAppContext, HintActivity_.class);
                intent_74.putExtra("state", 32);
                startActivity(intent_74);
                break;
            case R.id.ll_rent:
                showRent = !showRent;
                refreshView();
                break;
            case R.id.ll_pre_rent:
                showPreRent = !showPreRent;
                refreshView();
                break;
            case R.id.ll_empty:
                Intent intent = new Intent(mAppContext, RentZeroActivity_.class);
                intent.putExtra("date", date);
                intent.putExtra("tId", tId);
                startActivity(intent);
                break;
        }
    }

    @Click(R.id.ll_day)
    void clickDate() {
        TimeSelector timeSelector = new TimeSelector(this, new TimeSelector.ResultHandler() {
            @Override
            public void handle(Date time) {
                // The selected day is stored as yyyy-MM-dd, the same form sent to the server and
                // to child screens.
                date = DateUtils.format(time, "yyyy-MM-dd");
                // Old totals and rows are wiped and painted empty before loading, so the previous
                // day's figures never appear under the new date while the request is in flight.
                mBean = null;
                showRent = true;
                showPreRent = true;
                mRentList.clear();
                mPrerentList.clear();
                refreshView();
                loadData();
            }
        }, "2019-01-01 00:00:00", DateUtils.format(Calendar.getInstance().getTime(), "yyyy-MM-dd HH:mm:ss"));
        timeSelector.setMode(TimeSelector.MODE.YMD);
        timeSelector.setIsLoop(false);
        timeSelector.setDefaultTime(new Date());
        timeSelector.show();
    }

    private void loadData() {
        Map<String, Object> params = new HashMap<>();
        params.put("date", date);
        params.put("tId", tId);
        // The ONE key routes the reply to the bill-parsing branch of CallBack.
        request(mAppContext, params, "getRentbillFareGoodLocationDayFare", new CallBack(this), Constants.ACTIVITY_POSTTYPE_ONE_KEY);
    }

    //重新计算货位可存储数量
    private void reCalculateStoreAbilityOfGLTypeInRentFare(String commodityId, String productCode, String glTypeId) {
        Map<String, Object> params = new HashMap<>();
        params.put("tId", tId);
        params.put("commodityId", commodityId);
        params.put("productCode", productCode);
        params.put("date", date);
        params.put("glTypeId", glTypeId);
        // The TWO key routes the reply to the recalculation branch, which reloads the bill on
        // success.
        request(mAppContext, params, "reCanculateStoreAbilityOfGLTypeInRentFare", new CallBack(this), Constants.ACTIVITY_POSTTYPE_TWO_KEY);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQ_STORAGE_RENT_COST_DETAIL && resultCode == Activity.RESULT_OK) {
            // A RESULT_OK reply without an intent triggers no recalculation.
            if (null == data) return;
            String commodityId = data.getStringExtra("commodityId");
            String productCode = data.getStringExtra("productCode");
            String glTypeId = data.getStringExtra("glTypeId");
            reCalculateStoreAbilityOfGLTypeInRentFare(commodityId, productCode, glTypeId);
        }
    }

    /**
     * Handles both requests, told apart by the code passed to request.
     */
    private class CallBack extends BaseActivityStringCallback {
        CallBack(BaseActivity activity) {
            super(activity);
        }

        @Override
        public void onResponse(int code, String json) {
            switch (code) {
                case Constants.ACTIVITY_POSTTYPE_ONE_KEY:
                    RentDayFareBean bean = getBean(json, new TypeReference<BaseBean<RentDayFareBean>>() {
                    });
                    // When getBean yields null, mBean and the lists keep their previous contents.
                    if (null == bean) return;
                    mBean = bean;
                    // a reload replaces the previous rows instead of appending to them
                    mRentList.clear();
                    mPrerentList.clear();
                    // The rows are copied into the lists the adapters already hold, then
                    // refreshView notifies them.
                    if (!mBean.getRent().isEmpty()) {
                        mRentList.addAll(mBean.getRent());
                    }
                    if (!mBean.getPrerent().isEmpty()) {
                        mPrerentList.addAll(mBean.getPrerent());
                    }
                    refreshView();
                    break;
                case Constants.ACTIVITY_POSTTYPE_TWO_KEY:
                    BaseBean<Object> bean_recalculate = JsonUtil.getBean(json, new TypeReference<BaseBean<Object>>() {
                    });
                    // Recalculation replies are checked only through their head: a missing head or
                    // a result other than 1 shows an error and skips the reload.
                    if (bean_recalculate == null || null == bean_recalculate.getHead()) {
                        showErrorMessage(null);
                        return;
                    }
                    if (bean_recalculate.getHead().getResult() != 1) {
                        showErrorMessage(bean_recalculate.getHead());
                        return;
                    }
                    loadData();
                    break;
            }
        }
    }
}
