/*
 * Shows one commodity's storage details for a single day. The intent extras fill the header, a
 * warehouse list is fetched first, and then the first warehouse's location and storage-type rows
 * are loaded into a RecyclerView along with their summed cost. Tapping the station label switches
 * warehouse through a popup, which clears the lists and reloads. Row callbacks either open an
 * allocation screen or, once a confirmation screen returns, send a quit request; the reply to that
 * request closes this screen. All three requests share one CallBack class that branches on the
 * request key, and a generation counter drops list responses that a later load has superseded.
 */
package com.melsania.cold.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.melsania.cold.Views.ToolBarHelper;
import com.melsania.cold.Views.dialog.ConfirmDialog;
import com.melsania.cold.adapter.GoodsGlDetailAdapter;
import com.melsania.cold.bean.GoodsAllocationBean;
import com.melsania.cold.bean.jsonbean.BaseBean;
import com.melsania.cold.bean.jsonbean.GlListAndGsListBean;
import com.melsania.cold.bean.jsonbean.QuitRentedWarehouseByGLBean;
import com.melsania.cold.bean.jsonbean.RentedWarehouseBean;
import com.melsania.cold.callback.BaseActivityStringCallback;
import com.melsania.cold.common.Constants;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_day_storage_detail)
public class DayStorageDetailActivity extends BaseActivity {

    /**
     * Extras read from the launching intent. Every list request sends date and commodityId, while
     * count and averageMoney are only displayed. Length, width and height are parsed with
     * Float.parseFloat when a row is tapped, so they must hold numeric text by then.
     */
    @Extra
    String date;
    @Extra
    String commodityId;
    @Extra
    String count;
    @Extra
    String averageMoney;//平均价格
    @Extra
    String length;
    @Extra
    String width;
    @Extra
    String height;
    @App
    AppContext mAppContext;
    @ViewById
    TextView tv_station, tv_date, tv_count;
    @ViewById
    RecyclerView rv;
    @ViewById
    TextView tv_total_money, tv_average_money;

    private GoodsGlDetailAdapter mAdapter;

    /**
     * These lists are handed to the adapter at setup and are only ever changed in place, with
     * notifyDataSetChanged after each change.
     */
    private List<GlListAndGsListBean.GlList> mGlLists = new ArrayList<>();
    private List<GlListAndGsListBean.GsList> mGsLists = new ArrayList<>();
    /**
     * Warehouses from the last non-null getRentedWarehouseLocation response; the station popup
     * also draws from this list.
     */
    private List<RentedWarehouseBean> mWarehoustList = new ArrayList<>();

    /**
     * Warehouse id sent with each list request; it is set from the first warehouse on load and
     * from popup selections.
     */
    private String wId;

    /**
     * Styles the toolbar white on blue and makes its right-hand text open a dialog explaining the
     * stock categories; the dialog's single button just dismisses it.
     */
    @Override
    public void onCreateCustomToolBar(ToolBarHelper toolBarHelper) {
        super.onCreateCustomToolBar(toolBarHelper);
        toolBarHelper.getToolBar().setBackgroundColor(getResources().getColor(R.color.color_blue));
        toolBarHelper.getToolBar().setNavigationIcon(R.mipmap.arrows_left_white);
        TextView textView = toolBarHelper.getToolBarTitleText();
        textView.setTextColor(getResources().getColor(R.color.white));
        textView.setText("日存储详情");
        TextView tvRight = toolBarHelper.getToolbarRightText();
        tvRight.setText("说明");
        tvRight.setTextColor(0xffffffff);
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ConfirmDialog.Builder(DayStorageDetailActivity.this).setTitle("库存重要说明").setMessage(
                        "冰川仓库管理系统依据商品的存储状态区分：总库存、操作库存、货位库存。\n\n" +
                                "总库存：商品的在库合计库存。\n" +
                                "操作库存：是指已入库待上架或已下架待出库的商品库存。\n" +
                                "货位库存：是指存放在货架上的库存。\n\n" +
                                "总库存=操作库存+货位库存\n\n" +
                                "货位库存直接决定着您占用了多少货架，计费多少。\n\n" +
                                "一定注意两者的区别！"
                ).setConfirmListener("知道了", Dialog::dismiss).show();
            }
        });

    }

    /**
     * Runs once the views are bound. It fills the header from the extras and attaches the adapter
     * over the shared lists, then starts the warehouse request whose response triggers the first
     * list load.
     */
    @AfterViews
    void initViews(){
        tv_date.setText(date);
        tv_count.setText(count);
        tv_average_money.setText(averageMoney);
        rv.setLayoutManager(new LinearLayoutManager(mAppContext));
        mAdapter = new GoodsGlDetailAdapter(mAppContext, mGlLists, mGsLists);
        mAdapter.setListener(new GoodsGlDetailAdapter.ItemClickListener() {
            @Override
            public void clickWarehouse(int position) {
                // The adapter position is used directly as an index into mGlLists. The target
                // screen receives a one-element location list, oType 1 and the commodity's
                // dimensions as floats.
                GlListAndGsListBean.GlList gl = mGlLists.get(position);
                Intent intent = new Intent(mAppContext, GoodsAllocationTypeActivity_.class);
                ArrayList<GoodsAllocationBean> list = new ArrayList<>();
                GoodsAllocationBean bean = new GoodsAllocationBean();
                bean.setGoodLocationId(gl.getGoodLocationId());
                bean.setGlName(gl.getGoodLocationName());
                list.add(bean);
                intent.putExtra("goodsLocationList", list);
                intent.putExtra("oType", 1);
                intent.putExtra("length", Float.parseFloat(length));
                intent.putExtra("width", Float.parseFloat(width));
                intent.putExtra("height", Float.parseFloat(height));
                intent.putExtra("commodityId", commodityId);
                startActivity(intent);
            }

            @Override
            public void clickType(int position) {

                // Same launch as clickWarehouse, except the location comes from mGsLists at this
                // position.
                GlListAndGsListBean.GsList gs = mGsLists.get(position);
                Intent intent = new Intent(mAppContext, GoodsAllocationTypeActivity_.class);
                ArrayList<GoodsAllocationBean> list = new ArrayList<>();
                GoodsAllocationBean bean = new GoodsAllocationBean();
                bean.setGoodLocationId(gs.getGoodLocationId());
                bean.setGlName(gs.getGoodLocationName());
                list.add(bean);
                intent.putExtra("goodsLocationList", list);
                intent.putExtra("oType", 1);
                intent.putExtra("length", Float.parseFloat(length));
                intent.putExtra("width", Float.parseFloat(width));
                intent.putExtra("height", Float.parseFloat(height));
                intent.putExtra("commodityId", commodityId);
                startActivity(intent);
            }

            @Override
            public void clickTuiZu(int position) {
                // Remembered because the outcome arrives later in onActivityResult, which reads
                // mGlLists at this index; request code 1 is what that method matches.
                tuiZuIndex = position;
                Intent intent = new Intent(mAppContext, HintActivity_.class);
                intent.putExtra("state", 23);
                startActivityForResult(intent, 1);
            }

            @Override
            public void requestReCalculateStore(String icId, String goodLocId,int position) {

            }
        });
        rv.setAdapter(mAdapter);
        getStationList();
    }

    @Click(R.id.tv_station)
    void showWarehousePopupWindow(){
        // With fewer than two warehouses there is nothing to switch to, so a tap on the label does
        // nothing.
        if(mWarehoustList.size()<2){
            return ;
        }
        ListView listView = new ListView(mAppContext);
        listView.setPadding(1, 1, 1, 1);
        ArrayAdapter<RentedWarehouseBean> adapter = new ArrayAdapter<RentedWarehouseBean>(mAppContext, R.layout.item_textview, R.id.tv, mWarehoustList);
        listView.setAdapter(adapter);
        listView.setDividerHeight(1);
        // Focusable popup shown 10 px below the station label; outside-touchable plus a background
        // drawable let a tap elsewhere close it.
        final PopupWindow popupWindow = new PopupWindow(listView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(getResources()
                .getColor(R.color.color_9b)));
        popupWindow.setIgnoreCheekPress();
        popupWindow.showAsDropDown(tv_station, 0, 10);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                RentedWarehouseBean item = mWarehoustList.get(position);
                tv_station.setText(item.getwName());
                wId = item.getwId();
                // Clearing before loadData matters because the list response appends with addAll;
                // otherwise rows and the total from the previous warehouse would remain.
                mGlLists.clear();
                mGsLists.clear();
                mAdapter.notifyDataSetChanged();
                loadData();
                popupWindow.dismiss();
            }
        });
    }

    /**
     * The response is handled under ACTIVITY_POSTTYPE_THREE_KEY in CallBack.
     */
    private void getStationList() {
        request(mAppContext, null, "getRentedWarehouseLocation", new CallBack(DayStorageDetailActivity.this), Constants.ACTIVITY_POSTTYPE_THREE_KEY);
    }

    /**
     * Incremented on every loadData call; only the list response whose CallBack carries the
     * current value is applied.
     */
    private int loadGeneration;

    /**
     * Sends date, commodityId and the current wId, and stamps a fresh CallBack with the next
     * generation. For example, picking warehouse A (generation 1) and then B (generation 2) means
     * A's late reply, stamped 1, is dropped because loadGeneration is now 2.
     */
    private void loadData() {
        Map<String, String> map = new HashMap<>();
        map.put("date", date);
        map.put("commodityId", commodityId);
        map.put("wId", wId);
        CallBack callBack = new CallBack(DayStorageDetailActivity.this);
        callBack.generation = ++loadGeneration;
        request(mAppContext, map, "getRentbillFareGoodLocationCommodityGLList", callBack, Constants.ACTIVITY_POSTTYPE_ONE_KEY);
    }

    private int tuiZuIndex;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1 from the hint screen confirms the action; any other result leaves
        // everything as it is. The quit request carries the remembered row's glId and location, an
        // empty rentOrderId and this commodity.
        if (requestCode == 1 && resultCode == 1) {
            GlListAndGsListBean.GlList item = mGlLists.get(tuiZuIndex);
            ArrayList<QuitRentedWarehouseByGLBean> itemList = new ArrayList<>();
            QuitRentedWarehouseByGLBean quitList = new QuitRentedWarehouseByGLBean();
            quitList.setGlId(item.getGlId());
            quitList.setGoodLocationId(item.getGoodLocationId());
            quitList.setRentOrderId("");
            quitList.setCommodityId(commodityId);
            itemList.add(quitList);
            request(mAppContext, itemList, "quitRentedWarehouseByGL", new CallBack(DayStorageDetailActivity.this), Constants.ACTIVITY_POSTTYPE_TWO_KEY);
        }
    }

    /**
     * One callback type serves all three requests, told apart by the id passed to request. The
     * generation field is set only for list loads and checked only for them.
     */
    private class CallBack extends BaseActivityStringCallback {

        int generation;

        CallBack(BaseActivity activity) {
            super(activity);
        }

        @Override
        public void onResponse(int id, String response) {
            switch (id) {
                case Constants.ACTIVITY_POSTTYPE_THREE_KEY: {
                    // A null result leaves the previous warehouse list untouched. An empty one
                    // clears the list but starts no load, so wId and the label keep their old
                    // values.
                    List<RentedWarehouseBean> warehouseList = getBean(response, new TypeReference<BaseBean<List<RentedWarehouseBean>>>() {
                    });
                    if (warehouseList == null) {
                        return;
                    }
                    mWarehoustList.clear();
                    mWarehoustList.addAll(warehouseList);
                    if (warehouseList.isEmpty()) {
                        return;
                    }
                    // The first warehouse is selected by default and its list is loaded.
                    RentedWarehouseBean item = warehouseList.get(0);
                    wId = item.getwId();
                    tv_station.setText(item.getwName());
                    loadData();
                    break;
                }
                case Constants.ACTIVITY_POSTTYPE_ONE_KEY: {
                    // Replies from a superseded load are ignored.
                    if (generation != loadGeneration) {
                        return;
                    }
                    GlListAndGsListBean bean = getBean(response, new TypeReference<BaseBean<GlListAndGsListBean>>() {
                    });
                    if (bean != null && bean.getGlList() != null) {
                        mGlLists.addAll(bean.getGlList());
                    }
                    if (bean != null && bean.getGsList() != null) {
                        mGsLists.addAll(bean.getGsList());
                    }
                    // The total is recomputed over every row in both lists, not just the new ones.
                    // For example, amounts 1.20, 3.05 and 0.75 sum to 5.00 and are shown as 5.00元,
                    // with toPlainString avoiding exponent notation.
                    BigDecimal totalMoney = new BigDecimal("0.00");
                    for (GlListAndGsListBean.GlList item : mGlLists) {
                        totalMoney = totalMoney.add(new BigDecimal(item.getPrice()));
                    }
                    for (GlListAndGsListBean.GsList item : mGsLists) {
                        totalMoney = totalMoney.add(new BigDecimal(item.getFare()));
                    }
                    mAdapter.notifyDataSetChanged();
                    tv_total_money.setText(totalMoney.toPlainString() + "元");
                    break;
                }
                // A reply to the quit request closes this screen.
                case Constants.ACTIVITY_POSTTYPE_TWO_KEY:
                    finish();
                    break;

            }
        }
    }
}
