/*
 * Lets the user set how much of a commodity to take from each stock batch and returns those
 * choices in the order bean. initViews restores a saved unit, storage zone and batch quantities
 * from the bean, then requests the batches that hold stock for the commodity, warehouse, zone and
 * unit. BaseCallback merges the reply into mList, the rows the adapter shows and edits, and the
 * adapter's edit callback keeps the total label current. Choosing another unit or zone clears
 * mList and fetches again. Confirm drops zero-count rows and writes unit, zone and remaining
 * batches back into the bean, returned under "data".
 */
package com.melsania.cold.activity;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.melsania.cold.AppContext;
import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.ToolBarHelper;
import com.melsania.cold.adapter.EditOutBoundsCountAdapter;
import com.melsania.cold.bean.WarehouseInfoBean;
import com.melsania.cold.bean.jsonbean.BaseBean;
import com.melsania.cold.bean.jsonbean.InventoryOfCommodityInBatchBean;
import com.melsania.cold.bean.jsonbean.OrderProcessBean;
import com.melsania.cold.bean.jsonbean.OrderProcessUnitBean;
import com.melsania.cold.bean.jsonbean.WarehouseHavaInventoryOfCommodityBean;
import com.melsania.cold.callback.BaseActivityStringCallback;
import com.melsania.cold.common.Constants;
import com.melsania.cold.interfaces.OwnShopType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * Description: 编辑出库商品数量
 */
@EActivity(R.layout.activity_edit_out_bounds_count)
public class EditOutBoundsCountActivity extends BaseActivity {

    @Extra
    OrderProcessBean mBean;
    @Extra
    WarehouseInfoBean mWarehouse;
    /**
     * When this is OwnShopType.AllocateOrder the title changes, the storage picker is hidden, the
     * warehouse and zone labels are shown, and the query uses mTempZoneBean's id instead of tId.
     */
    @Extra
    OwnShopType mShopType;
    @Extra
    WarehouseInfoBean.TempZoneBean mTempZoneBean;

    @App
    AppContext mAppContext;

    private EditOutBoundsCountAdapter mAdapter;

    @ViewById
    RecyclerView rv;
    @ViewById
    TextView tv_total_count, tv_unit, tv_storage, tv_warehouse, tv_response;
    @ViewById
    LinearLayout ll_storage, ll_out_warehouse;

    /**
     * Working set of batch rows; seeded from the bean's saved batches, emptied before each
     * refetch, and pruned on confirm.
     */
    private List<InventoryOfCommodityInBatchBean> mList = new ArrayList<>();

    /**
     * Current unit, chosen in initViews or the unit dialog and set again from the unit captured in
     * each server reply.
     */
    private OrderProcessUnitBean unit;
    /**
     * An empty zone id means no zone is picked and is sent as an empty "tId" parameter; tName
     * holds the matching label.
     */
    private String tId = "";
    private String tName = "";

    private static final int REQ_SELECT_WAREHOUSE = 1001;

    @Override
    public void onCreateCustomToolBar(ToolBarHelper toolbar) {
        super.onCreateCustomToolBar(toolbar);
        onCreateBlueToolBar(toolbar, mShopType == OwnShopType.AllocateOrder ?
                "指定调拨批次" : "输入商品批次");
    }

    @AfterViews
    void initViews() {
        if (mBean != null && mBean.getUnits() != null &&
                !mBean.getUnits().isEmpty()) {
            // A saved batch unit is matched by id; with no saved id or no match the first unit is
            // used.
            if (!TextUtils.isEmpty(mBean.batchUnitId)) {
                for (OrderProcessUnitBean unitBean : mBean.getUnits()) {
                    if (TextUtils.equals(unitBean.getId(), mBean.batchUnitId)) {
                        unit = unitBean;
                    }
                }
            }
            if (unit == null) {
                unit = mBean.getUnits().get(0);
            }
            tv_unit.setText(unit == null ? "" : unit.getName());
            refreshTotalCount();


            // An empty saved zone shows the warehouse name with a suffix and keeps tId empty;
            // otherwise the saved zone is restored into both label and fields.
            if (TextUtils.isEmpty(mBean.batchTid)) {
                tv_storage.setText(mWarehouse.getName() + "全部仓库");
            } else {
                tv_storage.setText(mBean.batchTName);
                tId = mBean.batchTid;
                tName = mBean.batchTName;
            }
            // Previously entered quantities seed mList so the first fetch can merge fresh stock
            // data into them rather than lose them.
            if (mBean.batchList != null) {
                mList.addAll(mBean.batchList);
            }
        }

        // In the AllocateOrder layout mWarehouse and mTempZoneBean are both read, so both extras
        // are needed here.
        if (mShopType == OwnShopType.AllocateOrder) {
            ll_storage.setVisibility(View.GONE);
            ll_out_warehouse.setVisibility(View.VISIBLE);
            tv_warehouse.setText("【" + mWarehouse.getName() + "】");
            tv_response.setText(mTempZoneBean.getName());
        }

        rv.setLayoutManager(new LinearLayoutManager(mAppContext));
        mAdapter = new EditOutBoundsCountAdapter(mAppContext, mList);
        mAdapter.setUnit(unit == null ? "" : unit.getName());
        mAdapter.setListener(new EditOutBoundsCountAdapter.OnItemEditListener() {
            @Override
            public void onEditTextChange() {
                refreshTotalCount();
            }
        });
        rv.setAdapter(mAdapter);

        // The fetch runs even when the bean had no units, in which case unit stays null and an
        // empty "unit" is sent.
        getInventoryOfCommodityInBatch();
    }


    /**
     * Sums the row counts and appends the unit name, for example counts 2 and 3 with unit name X
     * show "5X"; an empty list shows "0" plus the name.
     */
    private void refreshTotalCount() {
        int totalCount = 0;
        for (InventoryOfCommodityInBatchBean bean : mList) {
            totalCount += bean.count;
        }
        tv_total_count.setText(totalCount + (unit == null ? "" : unit.getName()));
    }

    /**
     * 通过商品中获取有库存的商品
     */
    private void getInventoryOfCommodityInBatch() {
        Map<String, String> param = new HashMap<>();
        param.put("commodityId", mBean.getCommodityId());
        param.put("productCode", mBean.getProductCode());
        // Both branches send the warehouse id; only the zone id differs.
        if (mShopType == OwnShopType.AllocateOrder) {
            param.put("wId", mWarehouse.getId());
            param.put("tId", mTempZoneBean.getId());
        } else {
            param.put("wId", mWarehouse.getId());
            param.put("tId", tId);
        }


        param.put("unit", unit == null ? "" : unit.getName());
        // Each request gets its own callback holding the unit that was current when it was sent,
        // so the reply applies that unit to the labels.
        request(mAppContext, param, "getInventoryOfCommodityInBatch", new BaseCallback(this, unit),
                Constants.ACTIVITY_POSTTYPE_FIVE_KEY);
    }


    @Click({R.id.tv_confirm, R.id.ll_unit, R.id.ll_storage})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_storage:
                // The chosen zone comes back through onActivityResult under REQ_SELECT_WAREHOUSE.
                Intent intent = new Intent(mAppContext, SelectCommodityWarehouseActivity_.class);
                intent.putExtra("wId", mWarehouse.getId());
                intent.putExtra("commodityId", mBean.getCommodityId());
                intent.putExtra("productCode", mBean.getProductCode());
                intent.putExtra("warehouseName", mWarehouse.getName());
                startActivityForResult(intent, REQ_SELECT_WAREHOUSE);
                break;
            case R.id.ll_unit:
                if (mBean == null || mBean.getUnits() == null || mBean.getUnits().isEmpty()) {
                    return;
                }
                ListView listView = (ListView) LayoutInflater.from(mAppContext).inflate(R.layout.dialog_list, null);
                listView.setAdapter(new ArrayAdapter(mAppContext, android.R.layout.simple_expandable_list_item_1, mBean.getUnits()));
                final AlertDialog dialog = new AlertDialog.Builder(this, R.style.style_dialog).setCancelable(true).create();
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The list is cleared before refetching, so counts entered for the old
                        // unit are discarded instead of being merged into the new unit's rows.
                        unit = mBean.getUnits().get(position);
                        mList.clear();
                        getInventoryOfCommodityInBatch();
                        dialog.dismiss();
                    }
                });
                dialog.setView(listView);
                dialog.show();
                break;
            case R.id.tv_confirm:
                Iterator<InventoryOfCommodityInBatchBean> ite = mList.iterator();
                while (ite.hasNext()) {
                    InventoryOfCommodityInBatchBean bean = ite.next();
                    // Only rows whose count is exactly 0 are removed.
                    if (bean.count == 0) {
                        ite.remove();
                    }
                }
                // With no rows left every batch field is cleared, so a later open falls back to
                // the first unit and the whole-warehouse label.
                if (mList.isEmpty()) {
                    mBean.batchUnitId = null;
                    mBean.batchUnitName = null;
                    mBean.batchTid = null;
                    mBean.batchTName = null;
                    mBean.batchList = null;
                } else {
                    mBean.batchUnitId = unit.getId();
                    mBean.batchUnitName = unit.getName();
                    mBean.batchTid = tId;
                    mBean.batchTName = tName;
                    mBean.batchList = mList;
                }
                Intent i = new Intent();
                i.putExtra("data", mBean);
                setResult(RESULT_OK, i);
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQ_SELECT_WAREHOUSE) {
            // A null "data" extra resets the zone to the whole warehouse; otherwise the returned
            // zone id and name are taken.
            WarehouseHavaInventoryOfCommodityBean bean = (WarehouseHavaInventoryOfCommodityBean)
                    data.getSerializableExtra("data");
            if (bean == null) {
                this.tId = "";
                this.tName = "";
                tv_storage.setText(mWarehouse.getName() + "全部仓库");
            } else {
                this.tId = bean.gettId();
                this.tName = bean.gettName();
                tv_storage.setText(bean.gettName());
            }

            // The old zone's rows are dropped before the new zone's stock is fetched.
            mList.clear();
            getInventoryOfCommodityInBatch();
        }
    }

    private class BaseCallback extends BaseActivityStringCallback {

        /**
         * The unit as it was when the request was sent; it shadows the activity's field of the
         * same name.
         */
        private OrderProcessUnitBean unit;

        BaseCallback(BaseActivity activity, OrderProcessUnitBean unit) {
            super(activity);
            this.unit = unit;
        }

        @Override
        public void onResponse(int id, String response) {
            List<InventoryOfCommodityInBatchBean> list = getBean(response, new TypeReference<BaseBean<List<InventoryOfCommodityInBatchBean>>>() {
            });
            // If parsing yields no list, the rows, unit and labels all stay as they were.
            if (list == null) {
                return;
            }
            EditOutBoundsCountActivity.this.unit = unit;
            mAdapter.setUnit(unit == null ? "" : unit.getName());
            tv_unit.setText(unit == null ? "" : unit.getName());

            // Drop returned batches already in the list, refreshing their inventory and period instead
            Iterator<InventoryOfCommodityInBatchBean> ite = list.iterator();
            while (ite.hasNext()) {
                InventoryOfCommodityInBatchBean bean = ite.next();
                for (InventoryOfCommodityInBatchBean bean1 : mList) {
                    // Rows are matched by batch string; for example an existing row for batch A
                    // with count 4 and a reply holding A and B leaves A's count at 4 with fresh
                    // inventory and period, and B is appended.
                    if (TextUtils.equals(bean.getBatch(), bean1.getBatch())) {
                        bean1.setInventory(bean.getInventory());
                        bean1.setPeriod(bean.getPeriod());
                        ite.remove();
                        break;
                    }
                }
            }
            // Only batches not already present are added, after the existing rows.
            mList.addAll(list);
            mAdapter.notifyDataSetChanged();
            refreshTotalCount();
        }
    }
}
