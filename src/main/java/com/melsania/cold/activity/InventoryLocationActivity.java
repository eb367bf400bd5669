/*
 * Shows a paged list of goods locations for one warehouse and temperature zone. It also lets the
 * user filter by status, switch between zones and return rented locations. Every list fetch goes
 * through getInventoryInfoByLocation, which posts a JSON request tagged with a request id.
 * BaseCallback.onResponse routes on that id to replace the list (refresh), append a page (load) or
 * handle a return result. The activity owns inventoryList and the adapter renders it, so each
 * change is followed by notifyDataSetChanged. Checkbox taps build QuitRentedList, which the return
 * button sends and a successful return clears.
 */
package com.melsania.cold.activity;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melsania.cold.AppContext;
import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.ToolBarHelper;
import com.melsania.cold.Views.popwindow.GoodsAllocationWindow;
import com.melsania.cold.Views.recyclerview.YRecyclerView;
import com.melsania.cold.adapter.InventoryLocationAdapter;
import com.melsania.cold.bean.InventoryInfoOfLocation;
import com.melsania.cold.bean.WarehouseInfoBean;
import com.melsania.cold.bean.jsonbean.GetInventoryInfoByLocation;
import com.melsania.cold.bean.jsonbean.GetLargeWarehouseInventoryInfoBean;
import com.melsania.cold.bean.jsonbean.HeadBean;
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

@EActivity(R.layout.activity_inventory_location)
public class InventoryLocationActivity extends BaseActivity {
    @App
    AppContext mApplication;
    @ViewById
    TextView tv_warehouse_name, tv_warehouse_type, tv_total_money, tv_kstz;
    @ViewById
    LinearLayout rl_warehouseinfo;
    @ViewById
    CheckBox cb_all;
    @ViewById
    RelativeLayout rlayout_tuizu;
    @ViewById
    TextView btn_tuizu;
    private InventoryLocationAdapter inventoryLocationAdapter;
    /**
     * The same list instance is passed to the adapter, so it is cleared and refilled in place
     * rather than replaced; otherwise the adapter would keep showing the old list.
     */
    private List<InventoryInfoOfLocation> inventoryList = new ArrayList<>();
    /**
     * Last page successfully loaded. onLoadMore asks for pageNum + 1, and only a non-empty load
     * response advances this field.
     */
    private int pageNum = 1;
    private int pageSize = Constants.DEFAULT_PAGE_SIZE;
    /**
     * Request ids passed to execute and echoed back to onResponse, where they decide how the
     * response is applied.
     */
    private final int refresh = 1001;
    private final int load = 1002;
    /**
     * True means the last page has been reached: a short load page sets it and a refresh clears
     * it. While it is true, onLoadMore sends nothing.
     */
    private boolean isLoading = false;

    @Extra
    String warehouseName, wId, tId, warehouseTypeName;
    @Extra
    int warehouseType;
    @ViewById
    YRecyclerView rv_inventory_location;
    @ViewById
    View view_line;
    @ViewById
    ImageView iv_switch;
    GoodsAllocationWindow popupWindow;

    List<GetLargeWarehouseInventoryInfoBean.LargeWarehouseInventoryInfoBean> largwList = new ArrayList<>();
    private List<WarehouseInfoBean.TempZoneBean> typeZoneList = new ArrayList<>();//维护各个温区
    /**
     * Filter chosen in the popup, sent as the status parameter on every list request except the
     * reload after a return.
     */
    int status = 0;

    @Override
    public void onCreateCustomToolBar(ToolBarHelper toolBarHelper) {
        super.onCreateCustomToolBar(toolBarHelper);
        toolBarHelper.getToolBarTitleText().setText("货位");
        toolBarHelper.getToolbarRightText().setText("筛选");
        toolBarHelper.getToolbarRightText2().setText("退租");
        toolBarHelper.getToolbarRightText2().setVisibility(View.VISIBLE);

        // A new popup is built on each tap. Confirming stores the chosen status, resets paging and
        // reloads page 1 before dismissing.
        toolBarHelper.getToolbarRightText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow = new GoodsAllocationWindow(InventoryLocationActivity.this, 1, new GoodsAllocationListener() {
                    @Override
                    public void onConfirmClick(int status) {
                        InventoryLocationActivity.this.status = status;
                        pageNum = 1;
                        getInventoryInfoByLocation(wId, tId, 1, pageSize, status, refresh);
                        popupWindow.dismiss();
                    }
                });
                popupWindow.showAsDropDown(view_line);
            }
        });
        // The tag holds the return-mode flag. It is set to false before the listener is attached,
        // so the Boolean cast never meets a null tag.
        toolBarHelper.getToolbarRightText2().setTag(false);
        // Toggles return mode by showing or hiding the bottom return bar and telling the adapter
        // whether to show selection, then redraws every row. Leaving the mode does not clear
        // QuitRentedList.
        toolBarHelper.getToolbarRightText2().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!(Boolean) toolBarHelper.getToolbarRightText2().getTag()) {
                    toolBarHelper.getToolbarRightText2().setTag(true);
                    toolBarHelper.getToolbarRightText2().setText("取消退租");
                    rlayout_tuizu.setVisibility(View.VISIBLE);
                    inventoryLocationAdapter.setStatus(true);
                } else {
                    toolBarHelper.getToolbarRightText2().setTag(false);
                    toolBarHelper.getToolbarRightText2().setText("退租");
                    rlayout_tuizu.setVisibility(View.GONE);
                    inventoryLocationAdapter.setStatus(false);
                }
                inventoryLocationAdapter.notifyDataSetChanged();
            }
        });
    }

    @AfterViews
    void initViews() {
        // The zone list is read straight from the intent under "typeZoneList", not through the
        // injected extras.
        if (getIntent().getSerializableExtra("typeZoneList") != null) {
            typeZoneList.addAll((List<WarehouseInfoBean.TempZoneBean>) getIntent().getSerializableExtra("typeZoneList"));
        }
        // The switch icon appears only with two or more zones, which keeps the modulo in click
        // away from a zero size.
        if (typeZoneList.size() > 1) {
            iv_switch.setVisibility(View.VISIBLE);
        }
        getInventoryInfoByLocation(wId, tId, pageNum, pageSize, status, refresh);
        tv_warehouse_name.setText(warehouseName);
        tv_warehouse_type.setText(warehouseTypeName);
        // Types 0, 1 and 2 each get a header color; any other value keeps the layout's background.
        if (warehouseType == 0) {
            rl_warehouseinfo.setBackgroundColor(ContextCompat.getColor(this, R.color.light_blue));
        } else if (warehouseType == 1) {
            rl_warehouseinfo.setBackgroundColor(ContextCompat.getColor(this, R.color.dark_blue));
        } else if (warehouseType == 2) {
            rl_warehouseinfo.setBackgroundColor(ContextCompat.getColor(this, R.color.FDD81C));
        }
        rv_inventory_location.setLayoutManager(new LinearLayoutManager(this));
        inventoryLocationAdapter = new InventoryLocationAdapter(InventoryLocationActivity.this, inventoryList, largwList, 0);
        rv_inventory_location.setAdapter(inventoryLocationAdapter);
        rv_inventory_location.setLoadingListener(new YRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                pageNum = 1;
                getInventoryInfoByLocation(wId, tId, pageNum, pageSize, status, refresh);
            }

            @Override
            public void onLoadMore() {
                // Blocks requests once the last page was reached. pageNum is not changed here,
                // only when the load response arrives.
                if (isLoading) {
                    return;
                }
                getInventoryInfoByLocation(wId, tId, pageNum + 1, pageSize, status, load);
            }
        });

        inventoryLocationAdapter.setOnItemClickListener(new InventoryLocationAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(int pos, View view, int type) {
                // Type 0 comes from a row tap and type 1 from a checkbox tap, as the adapter
                // reports them.
                switch (type) {
                    case 0://查看货位详情
                        Intent intent = new Intent(InventoryLocationActivity.this, InventoryLocationDetailActivity_.class);
                        intent.putExtra("inventoryLocation", (Serializable) inventoryList.get(pos));
                        startActivity(intent);
                        break;
                    case 1://点击复选框
                        // Entries are copied from the row: the bean's glId takes the row's id,
                        // while goodLocationId takes the row's glId.
                        QuitRentedWarehouseByGLBean GLBean = new QuitRentedWarehouseByGLBean();
                        GLBean.setCommodityId(inventoryList.get(pos).getCommodityId());
                        GLBean.setGlId(inventoryList.get(pos).getId());
                        GLBean.setGoodLocationId(inventoryList.get(pos).getGlId());
                        GLBean.setRentOrderId(inventoryList.get(pos).getRentOrderId());
                        // Toggles by glId compared as strings, so tapping the same row twice adds
                        // it and then removes it. Rows with different glId values are kept side by
                        // side.
                        if (QuitRentedList.size() == 0) {
                            QuitRentedList.add(GLBean);
                        } else {
                            // already selected: deselect it, otherwise add it
                            boolean selected = false;
                            for (int i = 0; i < QuitRentedList.size(); i++) {
                                if (String.valueOf(QuitRentedList.get(i).getGlId()).equals(String.valueOf(GLBean.getGlId()))) {
                                    QuitRentedList.remove(i);
                                    selected = true;
                                    break;
                                }
                            }
                            if (!selected) {
                                QuitRentedList.add(GLBean);
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Click({R.id.iv_switch, R.id.tv_kstz, R.id.btn_tuizu})
    void click(View view) {
        switch (view.getId()) {
            case R.id.iv_switch:
                // Cycles through the zones: with three zones, currentPos goes 0→1→2→0, and the
                // first tap moves to index 1. The new zone's id replaces tId, so later refreshes
                // and pages use it.
                currentPos = (currentPos + 1) % typeZoneList.size();
                tv_warehouse_type.setText(typeZoneList.get(currentPos).getName());
                pageNum = 1;
                tId = typeZoneList.get(currentPos).getId();
                getInventoryInfoByLocation(wId, tId, pageNum, pageSize, status, refresh);
                break;
            case R.id.btn_tuizu:
                quitRentedWarehouseByGL();
                break;
            // Sends no parameters but uses the same request id as the selected-location return, so
            // both responses are handled alike.
            case R.id.tv_kstz:
                quitRentedWarehouseGoodLocation();
                break;
        }
    }

    private List<QuitRentedWarehouseByGLBean> QuitRentedList = new ArrayList<>();
    private int currentPos;

    /**
     * The parameters shadow the fields of the same names. The caller passes the page to fetch, and
     * requestId decides whether onResponse replaces or appends. The pageNum field is not touched
     * here.
     */
    void getInventoryInfoByLocation(String wId, String tId, int pageNum, int pageSize, int status, int requestId) {
        try {
            Map<String, Object> parms = new HashMap<>();
            parms.put("wId", wId);
            parms.put("tId", tId);
            parms.put("status", status);
            parms.put("pageNum", pageNum);
            parms.put("pageSize", pageSize);
            String json = JsonUtil.JsonPost(mApplication, "getInventoryInfoByLocation", parms);
            OkHttpUtils.postString().url("http://203.0.113.10:9080/cold/api/V3.6").content(json).build().execute(new BaseCallback(), requestId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    void quitRentedWarehouseByGL() {
        try {
            // Sends the whole selection list as the request parameters, even when it is empty.
            String json = JsonUtil.JsonPost(mApplication, "quitRentedWarehouseByGL", QuitRentedList);
            OkHttpUtils.postString().url("http://203.0.113.10:9080/cold/api/V3.6").content(json).build().execute(new BaseCallback(), Constants.ACTIVITY_POSTTYPE_THREE_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    void quitRentedWarehouseGoodLocation() {
        try {
            String json = JsonUtil.JsonPost(mApplication, "quitRentedWarehouseGoodLocation", null);
            OkHttpUtils.postString().url("http://203.0.113.10:9080/cold/api/V3.6").content(json).build().execute(new BaseCallback(), Constants.ACTIVITY_POSTTYPE_THREE_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * An inner class, so it can reach the activity's list, adapter and views; each request gets a
     * new instance.
     */
    public class BaseCallback extends StringCallback {

        @Override
        public void onBefore(Request request) {
            showLoading();
            super.onBefore(request);
        }

        @Override
        public void onAfter() {
            dismissLoading();
            super.onAfter();
        }

        @Override
        public void inProgress(float progress) {

        }

        /**
         * Ends both the refresh and load-more indicators whichever request failed, because the
         * request id is not available here.
         */
        @Override
        public void onError(Request request, Exception e) {
            rv_inventory_location.refreshComplete();
            rv_inventory_location.loadMoreComplete(true);
            ToastUtil.getInstance().showToast("网络请求失败");
        }

        @Override
        public void onResponse(int requestId, String response) {
            switch (requestId) {
                // A null or bodiless response returns early, leaving the list, pageNum and the
                // refresh indicator as they were.
                case refresh:
                    GetInventoryInfoByLocation getInventoryInfo = JsonUtil.getBean(response, GetInventoryInfoByLocation.class);
                    if (getInventoryInfo == null || getInventoryInfo.getBody() == null) {
                        return;
                    }
                    // A successful refresh resets paging and re-enables loading more.
                    pageNum = 1;
                    isLoading = false;
                    inventoryList.clear();
                    inventoryList.addAll(getInventoryInfo.getBody());
                    inventoryLocationAdapter.notifyDataSetChanged();
                    rv_inventory_location.refreshComplete();
                    break;
                case load:
                    GetInventoryInfoByLocation getInventoryInfo_load = JsonUtil.getBean(response, GetInventoryInfoByLocation.class);
                    if (getInventoryInfo_load == null || getInventoryInfo_load.getBody() == null) {
                        return;
                    }
                    inventoryList.addAll(getInventoryInfo_load.getBody());
                    // Advances only when rows arrived. With a positive DEFAULT_PAGE_SIZE, an empty
                    // page also counts as short in the check below and ends loading.
                    if (!getInventoryInfo_load.getBody().isEmpty()) {
                        pageNum++;
                    }
                    inventoryLocationAdapter.notifyDataSetChanged();
                    rv_inventory_location.loadMoreComplete(true);
                    // Compares against DEFAULT_PAGE_SIZE, the value pageSize starts at. A shorter
                    // page marks the end of the list and sets isLoading to block further loads.
                    if (getInventoryInfo_load.getBody().size() < Constants.DEFAULT_PAGE_SIZE) {
                        rv_inventory_location.noMoreLoading();
                        isLoading = true;
                    }
                    break;
                case Constants.ACTIVITY_POSTTYPE_THREE_KEY:
                    HeadBean quitRentedWarehouseByGLBean = JsonUtil.getBean(response, HeadBean.class);
                    // Result 1 means success: the message is shown, the selection is dropped and
                    // page 1 is reloaded with status 0, not the current filter, although the
                    // status field keeps its value. Result 0 only shows the message. Other results
                    // and null responses show nothing.
                    if (quitRentedWarehouseByGLBean != null && quitRentedWarehouseByGLBean.getHead().getResult() == 1) {
                        ToastUtil.getInstance().showToast(quitRentedWarehouseByGLBean.getHead().getRepMsg());
                        QuitRentedList.clear();
                        getInventoryInfoByLocation(wId, tId, 1, pageSize, 0, refresh);
                    } else if (quitRentedWarehouseByGLBean != null && quitRentedWarehouseByGLBean.getHead().getResult() == 0) {
                        ToastUtil.getInstance().showToast(quitRentedWarehouseByGLBean.getHead().getRepMsg());
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
