/*
 * Shows, as a vertical list, the goods passed in by the calling screen. initView reads both intent
 * extras and hands the list and the index to CreateOrderGoodsAdapter.
 */
package com.melsania.cold.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.ToolBarHelper;
import com.melsania.cold.Views.recyclerview.SpaceItemDecoration;
import com.melsania.cold.adapter.CreateOrderGoodsAdapter;
import com.melsania.cold.bean.jsonbean.SelectGoodsBean;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 商品列表
 */
@EActivity(R.layout.activity_create_order_goods)
public class CreateOrderGoodsActivity extends BaseActivity {

    @ViewById(R.id.rc_list_view)
    RecyclerView rc_list_view;

    /**
     * Filled once from the intent and handed to the adapter, which reads this same list.
     */
    List<SelectGoodsBean> mSelectGoodsBeanList = new ArrayList<>();
    CreateOrderGoodsAdapter adapter;
    int position;

    @Override
    public void onCreateCustomToolBar(ToolBarHelper toolBarHelper) {
        super.onCreateCustomToolBar(toolBarHelper);
        toolBarHelper.getToolBarTitleText().setText("商品列表");
    }

    @AfterViews
    void initView() {
        // Defaults to 0 when the caller sends no "position" extra; it is only forwarded to the
        // adapter.
        position = getIntent().getIntExtra("position", 0);
        // The caller must put a Serializable List of SelectGoodsBean under "mCommoditysBeanList".
        // The cast is unchecked, so a list of another element type would fail only when an element
        // is read as SelectGoodsBean.
        mSelectGoodsBeanList.addAll((List<SelectGoodsBean>) getIntent().getSerializableExtra("mCommoditysBeanList"));
        adapter = new CreateOrderGoodsAdapter(CreateOrderGoodsActivity.this, mSelectGoodsBeanList, position);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rc_list_view.setLayoutManager(linearLayoutManager);
        rc_list_view.addItemDecoration(new SpaceItemDecoration(25));
        rc_list_view.setAdapter(adapter);
    }


}
