/*
 * Lists the commodities stored in one temperature zone of a warehouse, with keyword search, paging
 * and switching between the warehouse's zones. Warehouse name, type and zone ids come from intent
 * extras. A zone list with more than one entry enables a switch button that cycles tId through it.
 * Every query goes through getInventoryInfoByLocation, whose request code is passed back as the
 * callback id so the response either replaces the list or appends a page. Tapping a row opens its
 * detail screen, and the limit action opens a settings dialog; both are keyed by the commodity id.
 */
package com.melsania.cold.activity;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melsania.cold.AppContext;
import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.ToolBarHelper;
import com.melsania.cold.Views.recyclerview.YRecyclerView;
import com.melsania.cold.adapter.InventoryGoodsAdapter;
import com.melsania.cold.bean.InventoryInfoOfCommodity;
import com.melsania.cold.bean.WarehouseInfoBean;
import com.melsania.cold.bean.jsonbean.GetInventoryInfoByCommodity;
import com.melsania.cold.callback.StringCallback;
import com.melsania.cold.common.Constants;
import com.melsania.cold.utils.JsonUtil;
import com.melsania.cold.utils.OkHttpUtils;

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

@EActivity(R.layout.activity_inventory_goods)
public class InventoryGoodsActivity extends BaseActivity {
    @ViewById
    YRecyclerView rv_inventory_goods;
    @App
    AppContext mApplication;
    @ViewById
    TextView tv_warehouse_name;
    @ViewById
    TextView tv_warehouse_type;
    @Extra
    String warehouseName;
    @Extra
    int warehouseType;
    @Extra
    String warehouseTypeName;
    @Extra
    String wId;
    @ViewById
    LinearLayout rl_warehouseinfo;

    private List<InventoryInfoOfCommodity> inventoryList = new ArrayList<>();
    private InventoryGoodsAdapter inventoryGoodsAdapter;
    @Extra
    String tId;
    /**
     * pageNum is the last page shown; load-more asks for pageNum + 1 and the callback advances it
     * only when that page arrives.
     */
    private int pageNum =1,pageSize =Constants.DEFAULT_PAGE_SIZE;
    /**
     * Request codes, also used as callback ids so onResponse can tell replace from append.
     */
    private final int refresh = 1001;
    private final int load = 1002;
    @ViewById
    ImageView iv_switch;
    @ViewById
    LinearLayout layout_sousuo;
    @ViewById
    EditText search_edt;
    /**
     * Index into typeZoneList for the switch; it starts at 0 whatever zone tId first named, so the
     * first switch moves to index 1.
     */
    private int currentPos;
    /**
     * Set once a short load-more page shows the end; while set, load-more is skipped, and any
     * refresh-coded request clears it.
     */
    private boolean isLoading = false;
    private List<WarehouseInfoBean.TempZoneBean> typeZoneList = new ArrayList<>();
    private String keyword = "";

    @Override
    public void onCreateCustomToolBar(ToolBarHelper toolBarHelper) {
        super.onCreateCustomToolBar(toolBarHelper);
        TextView tvTitle = toolBarHelper.getToolBarTitleText();
        tvTitle.setText("商品");
    }

    @AfterViews
    void initViews() {
        // The zone list is optional; without it, or with a single zone, the switch button is never
        // made visible here.
        if(getIntent().getSerializableExtra("typeZoneList") !=null ){
            typeZoneList.addAll((ArrayList<WarehouseInfoBean.TempZoneBean>)getIntent().getSerializableExtra("typeZoneList"));
        }
        if(typeZoneList.size()>1){
            iv_switch.setVisibility(View.VISIBLE);
        }
        // The first refresh starts before the adapter exists; onResponse uses the adapter, so it
        // relies on the response arriving after the rest of this method has run.
        getInventoryInfoByLocation(wId, tId, pageNum, pageSize,refresh,keyword);
        tv_warehouse_name.setText(warehouseName);
        tv_warehouse_type.setText(warehouseTypeName);
        // Types 0, 1 and 2 each pick a background color; any other value keeps the layout's own.
        if (warehouseType == 0) {
            rl_warehouseinfo.setBackgroundColor(ContextCompat.getColor(this,R.color.light_blue));
        } else if (warehouseType == 1) {
            rl_warehouseinfo.setBackgroundColor(ContextCompat.getColor(this,R.color.dark_blue));
        } else if (warehouseType == 2) {
            rl_warehouseinfo.setBackgroundColor(ContextCompat.getColor(this,R.color.FDD81C));
        }


        inventoryGoodsAdapter = new InventoryGoodsAdapter(this, inventoryList);
        rv_inventory_goods.setAdapter(inventoryGoodsAdapter);
        rv_inventory_goods.setLayoutManager(new LinearLayoutManager(this));

        rv_inventory_goods.setLoadingListener(new YRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                pageNum = 1;
                getInventoryInfoByLocation(wId, tId, pageNum, pageSize,refresh,keyword);
            }

            @Override
            public void onLoadMore() {
                if (isLoading) {
                    return;
                }
                // pageNum itself is not changed here; the callback increments it only when the
                // page comes back with a body.
                getInventoryInfoByLocation(wId, tId, pageNum + 1, pageSize,load,keyword);
            }
        });

        inventoryGoodsAdapter.setOnItemClickListener(new InventoryGoodsAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(int i, View v, int type) {
                // Only types 1 and 3 are acted on; the row index i indexes inventoryList directly.
                switch (type) {
                    case 1://点击条目
                        Intent intent = new Intent(InventoryGoodsActivity.this, InventoryGoodsDetailActivity_.class);
                        // The row object is cast to Serializable, so its class must implement it
                        // or the cast throws.
                        intent.putExtra("inventoryLocation", (Serializable) inventoryList.get(i));
                        intent.putExtra("commodityId",inventoryList.get(i).getCommodityId());
                        startActivity(intent);
                        break;
                    case 3://补货上限
                        Intent intent1 = new Intent(InventoryGoodsActivity.this, SettingLimitDialog_.class);
                        intent1.putExtra("commodityId",inventoryList.get(i).getCommodityId());
                        startActivity(intent1);
                        break;
                }
            }
        });
        search_edt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Any editor action reruns the query from page 1 with the trimmed text. That text
                // then stays as the keyword for paging and zone switches, and returning true
                // consumes the action.
                keyword = search_edt.getText().toString().trim();
                pageNum = 1;
                getInventoryInfoByLocation(wId,tId,pageNum,pageSize,refresh,keyword);
                return true;
            }
        });
    }

    @Click(R.id.iv_switch)
    void click(View view) {
        switch (view.getId()) {
            case R.id.iv_switch:
                // Cycles through zones: with three zones the position goes 0, 1, 2, 0; the button
                // is shown only when there are at least two.
                currentPos = (currentPos+1)%typeZoneList.size();
                tv_warehouse_type.setText(typeZoneList.get(currentPos).getName());
                pageNum=1;
                // tId is overwritten, so later refreshes and load-more requests use the new zone.
                tId = typeZoneList.get(currentPos).getId();
                getInventoryInfoByLocation(wId,tId,pageNum,pageSize,refresh,keyword);
                break;

        }
    }

    /**
     * @description  获取温区下的商品信息
     */
    void getInventoryInfoByLocation(String wId,String tId,int pageNum, int pageSize,int requestCode,String keyword) {
        // A refresh-coded request re-enables load-more; the map below uses the values passed in,
        // which callers take from the fields.
        if (requestCode == refresh) isLoading = false;
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("wId", wId);
            map.put("tId", tId);
            map.put("keyword",keyword);
            map.put("pageNum",pageNum);
            map.put("pageSize",pageSize);
            String jsonContent = JsonUtil.JsonPost(mApplication, "getInventoryInfoByCommodity", map);
            OkHttpUtils.postString()
                    .url("http://203.0.113.10:9080/cold/api/V3.6")
                    .content(jsonContent)
                    .build()
                    .execute(new BaseCallback(), requestCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a loading indicator around every request through onBefore and onAfter; responses are
     * routed by the request code given as id.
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

        @Override
        public void onResponse(int ids, String response) {
            switch (ids){
                case refresh:
                    GetInventoryInfoByCommodity inventoryInfoOfCommodities = JsonUtil.getBean(response, GetInventoryInfoByCommodity.class);
                    // A null result or body skips the update; refreshComplete is called only
                    // inside this branch.
                    if (inventoryInfoOfCommodities != null && inventoryInfoOfCommodities.getBody() != null) {
                        inventoryList.clear();
                        inventoryList.addAll(inventoryInfoOfCommodities.getBody());
                        inventoryGoodsAdapter.notifyDataSetChanged();
                        rv_inventory_goods.refreshComplete();
                    }
                    break;
                case load:

                    GetInventoryInfoByCommodity  inventoryInfoOfCommodity = JsonUtil.getBean(response, GetInventoryInfoByCommodity.class);
                    if (inventoryInfoOfCommodity != null && inventoryInfoOfCommodity.getBody() != null) {
                        // The page advances only after a page is received, so a failed load asks
                        // for the same page next time.
                        pageNum++;
                        inventoryList.addAll(inventoryInfoOfCommodity.getBody());
                        inventoryGoodsAdapter.notifyDataSetChanged();
                        rv_inventory_goods.loadMoreComplete(true);
                        // A page shorter than DEFAULT_PAGE_SIZE marks the end and blocks later
                        // load-more until a refresh; a full page leaves paging on.
                        if(inventoryInfoOfCommodity.getBody().size() <Constants.DEFAULT_PAGE_SIZE){
                            rv_inventory_goods.noMoreLoading();
                            isLoading = true;
                        }
                    } else {
                        // With no body the spinner is still ended and pageNum is unchanged.
                        rv_inventory_goods.loadMoreComplete(true);
                    }
                    break;
            }

        }
    }
}
