/*
 * Lists goods that exceed either inventory or warehouse space, as chosen by the state extra. init
 * copies two serializable lists from the launching Intent and writes each unoccupied entry's
 * inventory onto the commodity with the matching id. It then shows the commodities in a recycler
 * list with pull-to-refresh and load-more both turned off.
 */
package com.melsania.cold.activity;

import android.support.v7.widget.LinearLayoutManager;

import com.melsania.cold.AppContext;
import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.ToolBarHelper;
import com.melsania.cold.Views.recyclerview.YRecyclerView;
import com.melsania.cold.adapter.ExceedGoodAdapter;
import com.melsania.cold.bean.jsonbean.InventoryOfServerWarehouseBean;
import com.melsania.cold.bean.jsonbean.SelectGoodsBean;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_exceed_goods)
public class ExceedGoodsActivity extends BaseActivity {

    @Extra
    int state;//0表示超库存，1表示超空间
    @App
    AppContext appContext;
    @ViewById
    YRecyclerView re_list;
    ExceedGoodAdapter adapter;
    List<SelectGoodsBean.CommoditysBean> commoditysBeansList = new ArrayList<>();
    List<InventoryOfServerWarehouseBean.UnOccupiedBean> UnOccupiedList = new ArrayList<>();

    @Override
    public void onCreateCustomToolBar(ToolBarHelper toolbar) {
        super.onCreateCustomToolBar(toolbar);
        String title = "";
        // State 0 gives the over-stock title, 1 the over-space title, and any other value leaves
        // the title empty.
        if (state == 0) {
            title = "超库存商品列表";
        } else if (state == 1) {
            title = "超空间商品列表";
        }
        toolbar.getToolBarTitleText().setText(title);
    }

    @AfterViews
    void init() {
        // Both extras must be present: addAll throws NullPointerException when given null.
        commoditysBeansList.addAll((List<SelectGoodsBean.CommoditysBean>) getIntent().getSerializableExtra("commoditysBeansList"));
        UnOccupiedList.addAll((List<InventoryOfServerWarehouseBean.UnOccupiedBean>) getIntent().getSerializableExtra("UnOccupiedList"));
        // Runs before the adapter is built, so the rows already show the merged inventory.
        setNum();
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);

        re_list.setLayoutManager(mLayoutManager);
        re_list.setPullRefreshEnabled(false);//不允许刷新
        re_list.setLoadingMoreEnabled(false);//不允许加载更多


        adapter = new ExceedGoodAdapter(ExceedGoodsActivity.this, commoditysBeansList);
        re_list.setAdapter(adapter);
    }

    /**
     * Compares every commodity with every unoccupied entry by id; when several entries share an id
     * the last one wins, so a commodity matched by inventories 5 then 8 ends at 8.
     */
    void setNum() {
        for (int i = 0; i < commoditysBeansList.size(); i++) {
            for (int j = 0; j < UnOccupiedList.size(); j++) {
                if (commoditysBeansList.get(i).getCommodityId().equals(UnOccupiedList.get(j).getCId())) {
                    commoditysBeansList.get(i).setInventory(UnOccupiedList.get(j).getInventory());
                }

            }

        }
    }
}
