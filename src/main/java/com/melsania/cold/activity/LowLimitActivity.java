/*
 * Shows the goods whose count is below the minimum rental quantity for a chosen date, along with
 * summed totals. After the views are bound, the list adapter is set up and loadData requests the
 * data for the current date. Picking a new date reloads it. One inner callback handles both server
 * responses, told apart by request id. A recalculation request that succeeds triggers loadData
 * again. Row clicks open a goods-allocation screen or a history screen. A missing-capacity request
 * asks for confirmation before it sends the recalculation.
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
import com.melsania.cold.Views.dialog.ConfirmDialog;
import com.melsania.cold.Views.recyclerview.SpaceItemDecoration;
import com.melsania.cold.adapter.BigWareHouseFareList4Adapter;
import com.melsania.cold.bean.GoodsAllocationBean;
import com.melsania.cold.bean.jsonbean.ActualBean;
import com.melsania.cold.bean.jsonbean.BaseBean;
import com.melsania.cold.callback.BaseActivityStringCallback;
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

@EActivity(R.layout.activity_low_limit)
public class LowLimitActivity extends BaseActivity {
    /**
     * Request ids that let the shared BaseCallback know which response it is handling.
     */
    private final static int GET_GOODSLIST = 80001;
    private final static int CALCULATE_STORE = 80002;
    @App
    AppContext mAppContext;
    /**
     * The same list instance is shared with the adapter, so it is refilled in place rather than
     * replaced.
     */
    private List<ActualBean> mGoodsList = new ArrayList<>();
    private BigWareHouseFareList4Adapter mGoodslistAdapter;
    /**
     * tId is only sent with the recalculation request. date starts from the launching intent and
     * is overwritten by the date picker.
     */
    @Extra String tId;
    @Extra String date;

    @ViewById TextView tv_date;
    @ViewById TextView tv_count;
    @ViewById TextView tv_zhanyong;
    @ViewById TextView tv_jifei;
    @ViewById TextView tv_kongzhi;
    @ViewById RecyclerView rv;
    @Override
    public void onCreateCustomToolBar(ToolBarHelper toolbarHelper) {
        super.onCreateCustomToolBar(toolbarHelper);
        toolbarHelper.getToolBar().setBackgroundColor(getResources().getColor(R.color.color_blue));
        toolbarHelper.getToolBar().setNavigationIcon(R.mipmap.arrows_left_white);
        TextView title = toolbarHelper.getToolBarTitleText();
        title.setTextColor(getResources().getColor(R.color.white));
        title.setText("低于起租数量商品");
    }



    @AfterViews
    void initViews() {
        tv_date.setText(date);
        rv.setLayoutManager(new LinearLayoutManager(mAppContext));
        rv.addItemDecoration(new SpaceItemDecoration(1));
        mGoodslistAdapter = new BigWareHouseFareList4Adapter(LowLimitActivity.this, mGoodsList);
        mGoodslistAdapter.setOnItemClickListener(new BigWareHouseFareList4Adapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Wraps the row's location id and name in a one-element list for the allocation
                // screen. The size strings go through Float.parseFloat, which throws on null or
                // non-numeric text and so stops the navigation.
                ActualBean item = mGoodsList.get(position);
                Intent intent = new Intent(mAppContext, GoodsAllocationTypeActivity_.class);
                ArrayList<GoodsAllocationBean> goodsAllocationList = new ArrayList<>();
                GoodsAllocationBean model = new GoodsAllocationBean();
                model.setGoodLocationId(item.getGlId());
                model.setGlName(item.getcName());
                goodsAllocationList.add(model);
                intent.putExtra("goodsLocationList", goodsAllocationList);
                intent.putExtra("oType", 1);
                intent.putExtra("length", Float.parseFloat(item.getLength()));
                intent.putExtra("width", Float.parseFloat(item.getWidth()));
                intent.putExtra("height", Float.parseFloat(item.getHeight()));
                intent.putExtra("commodityId", item.getCommodityId());
                startActivity(intent);
            }

            @Override
            public void onItemClickHistory(int position) {
                ActualBean item = mGoodsList.get(position);
                Intent mIntent = new Intent(mAppContext, CommodityHistoryInventoryActivity_.class);
                // Passes the currently selected date, so the history screen follows any date
                // picked with btn_date.
                mIntent.putExtra("productCode", item.getProductCode());
                mIntent.putExtra("name", item.getcName());
                mIntent.putExtra("title", "商品历史库存");
                mIntent.putExtra("date", date);
                startActivity(mIntent);
            }

            @Override
            public void requestReCalculateStore(final String commodityId, final String productCode, final String glId) {
                new ConfirmDialog.Builder(LowLimitActivity.this)
                        .setCancelable(true)
                        .setTitle("信息缺失说明")
                        .setMessage("货位可存储数量缺失, 可能原因: 您调整了商品尺寸或货位尺寸。点击确定系统会为您计算最新的运算结果。")
                        .setConfirmListener("确定", new ConfirmDialog.OnClickListener() {
                            @Override
                            public void onClick(ConfirmDialog dialog) {
                                dialog.dismiss();
                                reCalculateStoreAbilityOfGLTypeInRentFare(commodityId, productCode, glId);
                            }
                        })
                        .show();
            }
        });
        rv.setAdapter(mGoodslistAdapter);
        loadData();
    }

    @Click(R.id.btn_date)
    void clickDate() {
        // The picker allows dates from the start of 2019 up to now. Choosing 5 March 2020 stores
        // "2020-03-05", shows it, and reloads the list.
        TimeSelector selector = new TimeSelector(this, new TimeSelector.ResultHandler() {
            @Override
            public void handle(Date t) {
                date = DateUtils.format(t, "yyyy-MM-dd");
                tv_date.setText(date);
                loadData();
            }
        }, "2019-01-01 00:00:00", DateUtils.format(Calendar.getInstance().getTime(), "yyyy-MM-dd HH:mm:ss"));
        selector.setMode(TimeSelector.MODE.YMD);
        selector.setIsLoop(false);
        selector.setDefaultTime(new Date());
        selector.show();
    }

    private void loadData() {
        // Only the date is sent. tId is not part of this request.
        Map<String, Object> map = new HashMap<>();
        map.put("date", date);
        request(mAppContext, map, "getRentbillFareGoodShelfLowerLimitCommodity", new BaseCallback(LowLimitActivity.this), GET_GOODSLIST);
    }

    /**
     * Inner, non-static class so it can update this activity's views and list directly.
     */
    public class BaseCallback extends BaseActivityStringCallback {
        public BaseCallback(BaseActivity activity) {
            super(activity);
        }

        @Override
        public void onResponse(int requestId, String response) {
            switch (requestId) {
                case GET_GOODSLIST:
                    List<ActualBean> goodsList = getBean(response, new TypeReference<BaseBean<List<ActualBean>>>() {
                    });
                    // A null result leaves the previous list and totals on screen.
                    if (goodsList == null) return;
                    tv_count.setText(goodsList.size()+"个");

                    // Totals across all rows. For example, shelves 3 and 2, fare shelves 2 and 2,
                    // and idle fare 10.5 and 4.0 show 5, 4 and 14.5元.
                    int zhanyong = 0;
                    int jifei = 0;
                    float kongzhi = 0;

                    for(ActualBean bean : goodsList){
                        zhanyong += bean.getShelves();
                        jifei += bean.getFareShelves();
                        kongzhi += bean.getIdleFare();
                    }

                    tv_zhanyong.setText(""+zhanyong);
                    tv_jifei.setText(""+jifei);
                    tv_kongzhi.setText(kongzhi+"元");

                    mGoodsList.clear();
                    mGoodsList.addAll(goodsList);
                    mGoodslistAdapter.notifyDataSetChanged();
                    break;
                case CALCULATE_STORE:
                    // Parsed with JsonUtil rather than getBean, so the response head can be
                    // checked here.
                    BaseBean<Object> baseBean = JsonUtil.getBean(response, new TypeReference<BaseBean<Object>>() {
                    });
                    if (baseBean == null || baseBean.getHead() == null) {
                        showErrorMessage(null);
                    } else {
                        // Result 1 means success, and the list is reloaded to show the
                        // recalculated values. Any other result shows the error from the head. A
                        // missing bean or head shows a generic error.
                        if (baseBean.getHead().getResult() == 1) {
                            loadData();
                        } else {
                            showErrorMessage(baseBean.getHead());
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Sends the row's identifiers together with the current tId and date. The response is handled
     * under CALCULATE_STORE.
     */
    private void reCalculateStoreAbilityOfGLTypeInRentFare(String commodityId, String productCode, String glId) {
        Map<String, Object> params = new HashMap<>();
        params.put("tId", tId);
        params.put("commodityId", commodityId);
        params.put("productCode", productCode);
        params.put("date", date);
        params.put("glTypeId", glId);
        request(mAppContext, params, "reCanculateStoreAbilityOfGLTypeInRentFare",new BaseCallback(LowLimitActivity.this), CALCULATE_STORE);
    }
}
