/*
 * An Android screen lists a warehouse's inventory by goods location in two tabs, scattered goods
 * and bulk goods, and lets the user surrender rented locations. loadWareHouseData picks the
 * request from selectType and posts it with a flag saying which tab it serves and whether it is a
 * refresh or a next page. BaseCallback uses that flag to fill inventoryList or largwList, which
 * the adapter shares. Taps on rows, or the select-all box, gather QuitRentedWarehouseByGLBean
 * entries in QuitRentedList for the surrender request. A successful surrender resets paging, the
 * status filter and surrender mode, then reloads the current tab.
 */
package com.melsania.cold.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melsania.cold.AppContext;
import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.popwindow.GoodsAllocationWindow;
import com.melsania.cold.Views.recyclerview.YRecyclerView;
import com.melsania.cold.adapter.WareHouseFreezeAdapter;
import com.melsania.cold.bean.InventoryInfoOfLocation;
import com.melsania.cold.bean.WarehouseInfoBean;
import com.melsania.cold.bean.jsonbean.GetInventoryInfoByLocation;
import com.melsania.cold.bean.jsonbean.GetLargeWarehouseInventoryInfoBean;
import com.melsania.cold.bean.jsonbean.HeadBean;
import com.melsania.cold.bean.jsonbean.JsonHead;
import com.melsania.cold.bean.jsonbean.QuitRentedWarehouseByGLBean;
import com.melsania.cold.callback.StringCallback;
import com.melsania.cold.common.Constants;
import com.melsania.cold.lister.GoodsAllocationListener;
import com.melsania.cold.utils.JsonUtil;
import com.melsania.cold.utils.OkHttpUtils;
import com.melsania.cold.utils.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.json.JSONException;

@EActivity(R.layout.activity_ware_house_freeze)
public class WareHouseFreezeActivity extends BaseActivity {

    @ViewById
    YRecyclerView rv_inventory_location;
    @ViewById
    TextView tv_lingsan, tv_dazong, tv_select, tv_charter, tv_real, tv_surrender, btn_tuizu, tv_title,tv_kstz;
    @ViewById
    CheckBox cb_all;
    @ViewById
    RelativeLayout rlayout_tuizu;
    @ViewById
    LinearLayout rl_warehouseinfo, layout_dazong;
    @ViewById
    View view_line;
    @ViewById
    ImageView iv_switch,img_back;

    /**
     * Kept as a field so the confirm callback created with it can dismiss it after applying the
     * chosen status.
     */
    GoodsAllocationWindow popupWindow;
    private final int pageSize = 10;
    /**
     * status is sent as a filter in both inventory requests, and surrender mode opens only while
     * it equals 2.
     */
    private int selectType = 0, pageNum = 1, status = 0;  //0散货商品，1大宗商品
    private boolean isLoading = false;
    private WareHouseFreezeAdapter inventoryLocationAdapter;
    private List<InventoryInfoOfLocation> inventoryList = new ArrayList<>();
    private List<GetLargeWarehouseInventoryInfoBean.LargeWarehouseInventoryInfoBean.InventoryBeanX> largwList = new ArrayList<>();
    private List<WarehouseInfoBean.TempZoneBean> typeZoneList = new ArrayList<>();
    /**
     * Zone id used as tId for bulk requests, taken from typeZoneList in initViews; it stays null
     * if no zone has tType 1.
     */
    private String dz_tid;
    @Extra
    String wId, tId, warehouseName, warehouseTypeName;
    @Extra
    int warehouseType;
    @App
    AppContext mApplication;
    /**
     * Selected locations for the surrender request, keyed by glId when toggled; cleared on
     * select-all changes and after a successful surrender.
     */
    private List<QuitRentedWarehouseByGLBean> QuitRentedList = new ArrayList<>();

    /**
     * Returns false to BaseActivity's toolbar hook; this layout has its own title and back button
     * (img_back).
     */
    @Override
    protected boolean isLoadToolbar() {
        return false;
    }


    @AfterViews
    void initViews() {
        // The zone list arrives as a serializable extra under "typeZoneList" rather than through
        // @Extra, so it is null-checked before copying.
        if (getIntent().getSerializableExtra("typeZoneList") != null) {
            typeZoneList.addAll((ArrayList<WarehouseInfoBean.TempZoneBean>) getIntent().getSerializableExtra("typeZoneList"));
        }
        // The bulk tab is hidden if any zone carries this id; other zones leave it visible.
        for (WarehouseInfoBean.TempZoneBean zone : typeZoneList) {
            if (TextUtils.equals(zone.getId(), "0001300004")) {
                tv_dazong.setVisibility(View.GONE);
            }
        }
        // Scans every zone, so when several have tType 1 the last one wins as dz_tid.
        for (int i = 0; i < typeZoneList.size(); i++) {
            if (typeZoneList.get(i).gettType() == 1) {
                dz_tid = typeZoneList.get(i).getId();
            }
        }

        rv_inventory_location.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets the same list objects this activity mutates, so responses clear and add
        // in place and then call notifyDataSetChanged; assigning new lists would leave the adapter
        // showing stale data.
        inventoryLocationAdapter = new WareHouseFreezeAdapter(this, inventoryList, largwList, selectType);
        rv_inventory_location.setAdapter(inventoryLocationAdapter);
        rv_inventory_location.setLoadingListener(new YRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Resetting to page 1 makes the request use the refresh flag, so the callback
                // replaces the list instead of appending.
                pageNum = 1;
                loadWareHouseData();
            }

            @Override
            public void onLoadMore() {
                if (isLoading) {
                    return;
                }
                // pageNum is raised before the request so its flag is the load-more one; for
                // example, page 2 of scattered goods posts with ACTIVITY_POSTTYPE_FOUR_KEY and the
                // rows are appended.
                pageNum++;
                loadWareHouseData();
            }
        });
        inventoryLocationAdapter.setOnItemClickListener(new WareHouseFreezeAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(int position, View view, int flag) {
                switch (flag) {
                    // Flag 0 opens the detail screen for the tapped scattered row; flag 1 toggles
                    // that row's selection for surrender.
                    case 0:
                        Intent intent = new Intent(WareHouseFreezeActivity.this, InventoryLocationDetailActivity_.class);
                        intent.putExtra("inventoryLocation", (Serializable) inventoryList.get(position));
                        startActivity(intent);
                        break;
                    case 1:
                        QuitRentedWarehouseByGLBean quitRentedWarehouseByGLBean = new QuitRentedWarehouseByGLBean();
                        quitRentedWarehouseByGLBean.setCommodityId(inventoryList.get(position).getCommodityId());
                        quitRentedWarehouseByGLBean.setGlId(inventoryList.get(position).getId());
                        quitRentedWarehouseByGLBean.setGoodLocationId(inventoryList.get(position).getGlId());
                        quitRentedWarehouseByGLBean.setRentOrderId(inventoryList.get(position).getRentOrderId());
                        // This local selectType shadows the tab field and only records whether the
                        // row's glId is already selected.
                        boolean selectType = false;
                        int selectNum = 0;
                        for (int i = 0; i < QuitRentedList.size(); i++) {
                            if (TextUtils.equals(QuitRentedList.get(i).getGlId(), quitRentedWarehouseByGLBean.getGlId())) {
                                selectType = true;
                                selectNum = i;
                                break;
                            }
                        }
                        // Toggle: a matching glId is removed, otherwise the new bean is added, so
                        // each location appears at most once.
                        if (selectType) {
                            QuitRentedList.remove(selectNum);
                        } else {
                            QuitRentedList.add(quitRentedWarehouseByGLBean);
                        }
                        break;
                }
            }
        });
        // The tag holds the surrender-mode flag; the click handler unboxes it as a boolean, so it
        // has to be set before any tap.
        tv_surrender.setTag(false);
        loadWareHouseData();
    }

    /**
     * Tells the adapter which row type to render before requesting, then calls the scattered or
     * bulk endpoint by selectType.
     */
    private void loadWareHouseData() {
        if (selectType == 0) {
            inventoryLocationAdapter.setSelectType(0);
            getInventoryInfoByLocation();
        } else {
            inventoryLocationAdapter.setSelectType(1);
            getLargeWarehouseInventoryInfo();
        }
    }


    @Click({R.id.tv_lingsan, R.id.tv_dazong, R.id.tv_select, R.id.tv_surrender, R.id.btn_tuizu, R.id.img_back, R.id.layout_dazong, R.id.cb_all,R.id.tv_kstz})
    void click(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_lingsan:
                selectType = 0;
                changeWareHouseTab();
                break;
            case R.id.tv_dazong:
                selectType = 1;
                changeWareHouseTab();
                break;
            case R.id.tv_select:
                // On confirm the chosen status becomes the filter, paging restarts at 1 and the
                // current tab reloads.
                popupWindow = new GoodsAllocationWindow(this, 1, new GoodsAllocationListener() {
                    @Override
                    public void onConfirmClick(int status) {
                        WareHouseFreezeActivity.this.status = status;
                        pageNum = 1;
                        loadWareHouseData();
                        popupWindow.dismiss();
                    }
                });
                popupWindow.showAsDropDown(view_line);
                break;
            case R.id.tv_surrender: //退租
                // Surrender mode only opens under status 2, which the toast ties to vacant
                // locations.
                if (status != 2) {
                    ToastUtil.getInstance().showToast("请选择空置货位进行退租");
                    return;
                }
                // Flips surrender mode: shows or hides the bottom bar with btn_tuizu, relabels the
                // button and tells the adapter to show selection controls.
                if (!(boolean) tv_surrender.getTag()) {
                    tv_surrender.setTag(true);
                    tv_surrender.setText("取消退租");
                    rlayout_tuizu.setVisibility(View.VISIBLE);
                    inventoryLocationAdapter.setStatus(true);
                } else {
                    tv_surrender.setTag(false);
                    tv_surrender.setText("退租");
                    rlayout_tuizu.setVisibility(View.GONE);
                    inventoryLocationAdapter.setStatus(false);
                }
                inventoryLocationAdapter.notifyDataSetChanged();
                break;
            case R.id.btn_tuizu:
                quitRentedWarehouseByGL();
                break;
            case R.id.layout_dazong:
                startActivity(new Intent(this, AlreadyLeaseActivity_.class));
                break;
            case R.id.cb_all:
                // Rebuilds the selection from every loaded scattered row, then empties it if the
                // box was unchecked; for example, 3 loaded rows give 3 beans when checked and 0
                // when unchecked. Rows on pages not yet loaded are not included.
                boolean isSelect = cb_all.isChecked();
                inventoryLocationAdapter.setAllSelect(isSelect);
                QuitRentedList.clear();
                for (int i = 0; i < inventoryList.size(); i++) {
                    QuitRentedWarehouseByGLBean quitRentedWarehouseByGLBean = new QuitRentedWarehouseByGLBean();
                    quitRentedWarehouseByGLBean.setCommodityId(inventoryList.get(i).getCommodityId());
                    quitRentedWarehouseByGLBean.setGlId(inventoryList.get(i).getId());
                    quitRentedWarehouseByGLBean.setGoodLocationId(inventoryList.get(i).getGlId());
                    quitRentedWarehouseByGLBean.setRentOrderId(inventoryList.get(i).getRentOrderId());
                    QuitRentedList.add(quitRentedWarehouseByGLBean);
                }
                if (!isSelect) {
                    QuitRentedList.clear();
                }
                inventoryLocationAdapter.notifyDataSetChanged();
                rv_inventory_location.refreshComplete();
                break;
            case R.id.tv_kstz://快速退租
                quitRentedWarehouseGoodLocation();
                break;
        }
    }

    /**
     * Restyles the two tab buttons, shows the bulk summary only on the bulk tab and the surrender
     * button only on the scattered tab. It then empties both lists, resets page and status filter,
     * and reloads for the new tab.
     */
    private void changeWareHouseTab() {
        if (selectType == 0) {  //零散
            tv_lingsan.setTextColor(Color.parseColor("#ffffffff"));
            tv_lingsan.setBackgroundResource(R.drawable.shape_my_lease_left_b);
            tv_dazong.setTextColor(Color.parseColor("#1BABF1"));
            tv_dazong.setBackgroundResource(R.drawable.shape_my_lease_right_line_b);
            layout_dazong.setVisibility(View.GONE);
            tv_surrender.setVisibility(View.VISIBLE);
        } else {
            tv_lingsan.setTextColor(Color.parseColor("#1BABF1"));
            tv_lingsan.setBackgroundResource(R.drawable.shape_my_lease_left_line_b);
            tv_dazong.setTextColor(Color.parseColor("#ffffffff"));
            tv_dazong.setBackgroundResource(R.drawable.shape_my_lease_right_b);
            layout_dazong.setVisibility(View.VISIBLE);
            tv_surrender.setVisibility(View.GONE);
        }
        inventoryList.clear();
        largwList.clear();
        inventoryLocationAdapter.notifyDataSetChanged();
        rv_inventory_location.refreshComplete();
        pageNum = 1;
        status = 0;
        loadWareHouseData();
    }


    /**
     * 零散商品库存
     */
    private void getInventoryInfoByLocation() {
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("wId", wId);
            map.put("tId", tId);
            map.put("status", status);
            map.put("pageNum", pageNum);
            map.put("pageSize", pageSize);
            String jsonStr = JsonUtil.JsonPost(mApplication, "getInventoryInfoByLocation", map);
            // Page 1 posts with the refresh flag (THREE) and later pages with the append flag
            // (FOUR), which decides how BaseCallback merges the rows.
            OkHttpUtils.postString().url("http://203.0.113.10:9080/cold/api/V3.6").content(jsonStr).build().execute(new BaseCallback(), pageNum == 1 ? Constants.ACTIVITY_POSTTYPE_THREE_KEY : Constants.ACTIVITY_POSTTYPE_FOUR_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 大宗商品库存
     */
    private void getLargeWarehouseInventoryInfo() {
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("wId", wId);
            // Bulk requests use dz_tid from the zone list rather than the tId extra used for
            // scattered goods.
            map.put("tId", dz_tid);
            map.put("status", status);
            map.put("pageNum", pageNum);
            map.put("pageSize", pageSize);
            String jsonStr = JsonUtil.JsonPost(mApplication, "getLargeWarehouseInventoryInfo", map);
            // Same paging split as the scattered request, with ONE for refresh and TWO for append.
            OkHttpUtils.postString().url("http://203.0.113.10:9080/cold/api/V3.6").content(jsonStr).build().execute(new BaseCallback(), pageNum == 1 ? Constants.ACTIVITY_POSTTYPE_ONE_KEY : Constants.ACTIVITY_POSTTYPE_TWO_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 退租
     */
    private void quitRentedWarehouseByGL() {
        try {
            // The whole selected list is the payload; it shares flag FIVE with quick surrender, so
            // both get the same success handling.
            String jsonStr = JsonUtil.JsonPost(mApplication, "quitRentedWarehouseByGL", QuitRentedList);
            OkHttpUtils.postString().url("http://203.0.113.10:9080/cold/api/V3.6").content(jsonStr).build().execute(new BaseCallback(), Constants.ACTIVITY_POSTTYPE_FIVE_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 快速退租
     */
    private void quitRentedWarehouseGoodLocation() {
        try {
            // Quick surrender sends no item list, only the request name, and reuses the surrender
            // result flag.
            String jsonStr = JsonUtil.JsonPost(mApplication, "quitRentedWarehouseGoodLocation", null);
            OkHttpUtils.postString().url("http://203.0.113.10:9080/cold/api/V3.6").content(jsonStr).build().execute(new BaseCallback(), Constants.ACTIVITY_POSTTYPE_FIVE_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the loading indicator before each request and hides it after. onResponse routes by the
     * flag passed to execute: scattered refresh/append, bulk refresh/append, or surrender result.
     */
    public class BaseCallback extends StringCallback {

        @Override
        public void onBefore(Request request) {
            super.onBefore(request);
            showLoading();
        }

        @Override
        public void onAfter() {
            super.onAfter();
            dismissLoading();
        }

        @Override
        public void onResponse(int flag, String response) {
            switch (flag) {
                case Constants.ACTIVITY_POSTTYPE_THREE_KEY://刷新
                    GetInventoryInfoByLocation bean1 = JsonUtil.getBean(response, GetInventoryInfoByLocation.class);
                    // A null bean means the response could not be parsed; the spinner is stopped
                    // and a generic error is shown from an empty JsonHead.
                    if (bean1 == null) {
                        rv_inventory_location.refreshComplete();
                        showErrorMessage(new JsonHead());
                        return;
                    }
                    // A non-null body takes precedence over the head; refresh replaces scattered
                    // rows and clears bulk rows so the adapter holds only one kind.
                    if (bean1.getBody() != null) {
                        inventoryList.clear();
                        largwList.clear();
                        inventoryList.addAll(bean1.getBody());
                        inventoryLocationAdapter.notifyDataSetChanged();
                        rv_inventory_location.refreshComplete();
                        return;
                    }
                    if (bean1.getHead() != null) {
                        rv_inventory_location.refreshComplete();
                        showErrorMessage(bean1.getHead());
                    }
                    break;
                case Constants.ACTIVITY_POSTTYPE_FOUR_KEY://加载更多
                    GetInventoryInfoByLocation bean2 = JsonUtil.getBean(response, GetInventoryInfoByLocation.class);
                    if (bean2 == null) {
                        // loadMoreComplete gets false on failure and true on success, as in every
                        // append case.
                        rv_inventory_location.loadMoreComplete(false);
                        showErrorMessage(new JsonHead());
                        return;
                    }
                    if (bean2.getBody() != null) {
                        // Appending keeps earlier pages of inventoryList and only clears the other
                        // tab's list.
                        largwList.clear();
                        inventoryList.addAll(bean2.getBody());
                        inventoryLocationAdapter.notifyDataSetChanged();
                        rv_inventory_location.loadMoreComplete(true);
                        return;
                    }
                    if (bean2.getHead() != null) {
                        rv_inventory_location.loadMoreComplete(false);
                        showErrorMessage(bean2.getHead());
                    }
                    break;
                case Constants.ACTIVITY_POSTTYPE_ONE_KEY://刷新
                    GetLargeWarehouseInventoryInfoBean bean3 = JsonUtil.getBean(response, GetLargeWarehouseInventoryInfoBean.class);
                    if (bean3 == null) {
                        rv_inventory_location.refreshComplete();
                        showErrorMessage(new JsonHead());
                        return;
                    }
                    if (bean3.getBody() != null) {
                        inventoryList.clear();
                        largwList.clear();
                        // Bulk refresh replaces largwList with the body's inventory and writes the
                        // charter counts with the 架 suffix, so a charterGl of 5 shows as "5架".
                        largwList.addAll(bean3.getBody().getInventory());
                        inventoryLocationAdapter.notifyDataSetChanged();
                        rv_inventory_location.refreshComplete();
                        tv_charter.setText(bean3.getBody().getCharter().getCharterGl() + "架");
                        tv_real.setText(bean3.getBody().getCharter().getRealGl() + "架");
                        return;
                    }
                    if (bean3.getHead() != null) {
                        rv_inventory_location.refreshComplete();
                        showErrorMessage(bean3.getHead());
                    }
                    break;
                case Constants.ACTIVITY_POSTTYPE_TWO_KEY://加载更多
                    GetLargeWarehouseInventoryInfoBean bean4 = JsonUtil.getBean(response, GetLargeWarehouseInventoryInfoBean.class);
                    if (bean4 == null) {
                        rv_inventory_location.loadMoreComplete(false);
                        showErrorMessage(new JsonHead());
                        return;
                    }
                    if (bean4.getBody() != null) {
                        // Append for bulk clears scattered rows, adds the next page of bulk rows
                        // and refreshes the summary counts from this page's body.
                        inventoryList.clear();
                        largwList.addAll(bean4.getBody().getInventory());
                        inventoryLocationAdapter.notifyDataSetChanged();
                        rv_inventory_location.loadMoreComplete(true);
                        tv_charter.setText(bean4.getBody().getCharter().getCharterGl() + "架");
                        tv_real.setText(bean4.getBody().getCharter().getRealGl() + "架");
                        return;
                    }
                    // Unlike the other cases, this one checks the head's result and shows the
                    // error only when it is 0.
                    if (bean4.getHead().getResult() == 0) {
                        rv_inventory_location.loadMoreComplete(false);
                        showErrorMessage(bean4.getHead());
                    }
                    break;
                case Constants.ACTIVITY_POSTTYPE_FIVE_KEY://退租
                    HeadBean bean5 = JsonUtil.getBean(response, HeadBean.class);
                    if (bean5 == null) {
                        showErrorMessage(new JsonHead());
                        return;
                    }
                    // Result 1 means success: the server message is shown, selections are cleared
                    // and surrender mode is left. Page and status are reset to 1 and 0 before
                    // reloading, so surrender needs the status filter chosen again.
                    if (bean5.getHead().getResult() == 1) {
                        ToastUtil.getInstance().showToast(bean5.getHead().getRepMsg());
                        QuitRentedList.clear();
                        tv_surrender.setTag(false);
                        tv_surrender.setText("退租");
                        rlayout_tuizu.setVisibility(View.GONE);
                        inventoryLocationAdapter.setStatus(false);
                        pageNum = 1;
                        status = 0;
                        loadWareHouseData();
                        return;
                    }
                    // Result 0 shows the server's error head; any other result value leaves the
                    // screen unchanged.
                    if (bean5.getHead().getResult() == 0) {
                        showErrorMessage(bean5.getHead());
                    }
                    break;
            }
        }
    }
}
