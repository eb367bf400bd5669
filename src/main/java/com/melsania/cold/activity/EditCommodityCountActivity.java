/*
 * Lets the user split one order line's quantity into dated batches and choose its unit, then hands
 * the edited bean back to the caller. initView picks a default unit, shows the summed count and
 * builds the list adapter over the same bean. The adapter's listener callbacks keep the total
 * label in step with deletes and edits, and open a date picker to set a row's batch. onClick adds
 * blank rows, swaps the unit through a list dialog, or prunes unused rows and returns the bean
 * with RESULT_OK. Every change is written straight into the bean's fields, so the returned extra
 * carries all edits made here.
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
import android.widget.ListView;
import android.widget.TextView;

import com.melsania.cold.AppContext;
import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.ToolBarHelper;
import com.melsania.cold.Views.dialog.OrderDatePickerDialog;
import com.melsania.cold.Views.recyclerview.SpaceItemDecoration;
import com.melsania.cold.adapter.EditCommodityCountAdapter;
import com.melsania.cold.bean.jsonbean.OrderProcessBean;
import com.melsania.cold.bean.jsonbean.OrderProcessUnitBean;
import com.melsania.cold.utils.DateUtils;

import java.util.ArrayList;
import java.util.Iterator;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * Description: 编辑商品数量
 */
@EActivity(R.layout.activity_edit_commodity_count)
public class EditCommodityCountActivity extends BaseActivity {

    /**
     * Read from the intent extra "mBean"; every edit in this screen mutates this object in place,
     * and it is the object sent back on confirm.
     */
    @Extra
    OrderProcessBean mBean;

    @App
    AppContext mAppContext;

    @ViewById
    RecyclerView rv;
    @ViewById
    TextView tv_unit, tv_total_count, tv_add;

    /**
     * Created only in initView once the bean and its units pass the checks; it stays null
     * otherwise, which is why the add handler tests it first.
     */
    private EditCommodityCountAdapter mAdapter;

    @Override
    public void onCreateCustomToolBar(ToolBarHelper toolbar) {
        super.onCreateCustomToolBar(toolbar);
        onCreateBlueToolBar(toolbar, "输入商品批次");
    }

    @AfterViews
    void initView() {
        // With no bean or no units, views are left without data and no adapter is made.
        if(mBean == null) {
            return;
        }
        if(mBean.getUnits() == null || mBean.getUnits().isEmpty()) {
            return;
        }
        // If no unit has been chosen yet, the first unit is taken and written back into the bean,
        // so a confirm without touching the unit still returns one.
        if(TextUtils.isEmpty(mBean.unitId)) {
            tv_unit.setText(mBean.getUnits().get(0).getName());
            mBean.unitId = mBean.getUnits().get(0).getId();
            mBean.unitName = mBean.getUnits().get(0).getName();
        } else {
            tv_unit.setText(mBean.unitName);
        }
        // Sum of all batch counts, for example batches of 3 and 5 show "8"; a null or empty list
        // shows "0".
        int totalCount = 0;
        if (mBean.mOrderBatchCountList != null && !mBean.mOrderBatchCountList.isEmpty()) {
            for (OrderProcessBean.OrderBatchCount count : mBean.mOrderBatchCountList) {
                totalCount += count.getCount();
            }
        }
        tv_total_count.setText(totalCount + "");

        rv.setLayoutManager(new LinearLayoutManager(mAppContext));
        rv.addItemDecoration(new SpaceItemDecoration(mAppContext, 1));
        mAdapter = new EditCommodityCountAdapter(mAppContext, mBean);
        rv.setAdapter(mAdapter);

        mAdapter.setListener(new EditCommodityCountAdapter.OnItemChangeListener() {
            @Override
            public void onItemDelete(int position) {
                // The row is removed from the bean's list before the adapter is refreshed and the
                // total is recomputed from what remains.
                mBean.mOrderBatchCountList.remove(position);
                mAdapter.notifyDataSetChanged();

                int totalCount = 0;
                if (mBean.mOrderBatchCountList != null && !mBean.mOrderBatchCountList.isEmpty()) {
                    for (OrderProcessBean.OrderBatchCount count : mBean.mOrderBatchCountList) {
                        totalCount += count.getCount();
                    }
                }
                tv_total_count.setText(totalCount + "");
            }

            @Override
            public void onItemEdit() {
                // Fired after a row's count changes; only the total label is recalculated, the
                // rows are not redrawn.
                int totalCount = 0;
                if (mBean.mOrderBatchCountList != null && !mBean.mOrderBatchCountList.isEmpty()) {
                    for (OrderProcessBean.OrderBatchCount count : mBean.mOrderBatchCountList) {
                        totalCount += count.getCount();
                    }
                }
                tv_total_count.setText(totalCount + "");
            }

            @Override
            public void onItemBatchClick(final int position) {
                // Held final so the date callback updates this same batch object when the user
                // confirms the picker later.
                final OrderProcessBean.OrderBatchCount count = mBean.mOrderBatchCountList.get(position);
                String currDate = DateUtils.getCurrDateStr("yyyyMMdd");
                OrderDatePickerDialog orderDatePickerDialog = OrderDatePickerDialog.create(EditCommodityCountActivity.this,
                        currDate, "yyyyMMdd", new OrderDatePickerDialog.OnDateSetCallBack() {
                            @Override
                            public void onDateSet(String date) {
                                count.setBatch(date);
                                mAdapter.notifyDataSetChanged();
                            }
                        });
                // The picker opens on today and only allows dates from 20100101 up to today, all
                // in yyyyMMdd; the chosen string becomes the row's batch.
                orderDatePickerDialog.setMinDate("20100101").setMaxDate(currDate).show();
            }
        });
    }

    @Click({R.id.tv_unit, R.id.tv_confirm, R.id.tv_add})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_add:
                if (mAdapter == null) {
                    return;
                }
                // The batch list may be null on first use and is created when the first row is
                // added.
                if(mBean.mOrderBatchCountList == null) {
                    mBean.mOrderBatchCountList = new ArrayList<>();
                }
                // A new row carries only the commodity id; if it is left with no batch and a count
                // of 0 it is dropped on confirm.
                OrderProcessBean.OrderBatchCount batchCount = new OrderProcessBean.OrderBatchCount();
                batchCount.setId(mBean.getCommodityId());
                mBean.mOrderBatchCountList.add(batchCount);
                mAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_unit:
                if (mBean == null || mBean.getUnits() == null || mBean.getUnits().isEmpty()) {
                    return;
                }
                ListView listView = (ListView) LayoutInflater.from(mAppContext).inflate(R.layout.dialog_list, null);
                // ArrayAdapter shows each unit through its toString().
                listView.setAdapter(new ArrayAdapter(mAppContext, android.R.layout.simple_expandable_list_item_1, mBean.getUnits()));
                final AlertDialog dialog = new AlertDialog.Builder(this, R.style.style_dialog).setCancelable(true).create();
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Picking a unit changes only the bean's unit id and name and the label;
                        // existing batch rows are kept.
                        mBean.unitId = mBean.getUnits().get(position).getId();
                        mBean.unitName = mBean.getUnits().get(position).getName();
                        tv_unit.setText(mBean.unitName);
                        dialog.dismiss();
                    }
                });
                dialog.setView(listView);
                dialog.show();
                break;
            case R.id.tv_confirm:
                if(mBean != null) {
                    if(mBean.mOrderBatchCountList != null) {
                        Iterator<OrderProcessBean.OrderBatchCount> ite = mBean.mOrderBatchCountList.iterator();
                        while(ite.hasNext()) {
                            OrderProcessBean.OrderBatchCount count = ite.next();
                            // Only rows with neither a batch nor a count are removed; a row with
                            // just one of the two survives.
                            if(TextUtils.isEmpty(count.getBatch()) && count.getCount() == 0) {
                                ite.remove();
                            }
                        }
                    }

                    // When no rows remain, the list and unit are cleared together, so the returned
                    // bean carries neither batches nor a unit.
                    if(mBean.mOrderBatchCountList == null || mBean.mOrderBatchCountList.isEmpty()) {
                        mBean.mOrderBatchCountList = null;
                        mBean.unitId = null;
                        mBean.unitName = null;
                    }
                }
                Intent intent = new Intent();
                // The caller reads the result under the key "bean".
                intent.putExtra("bean", mBean);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }
}
