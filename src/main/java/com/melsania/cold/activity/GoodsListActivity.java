/*
 * Shows, read-only, the commodities passed in as an extra list, one text row per item with its
 * name and price. The adapter is an inline anonymous class that reads mCommoditysBeanList
 * directly, so the rows follow whatever that field holds at bind time.
 */
package com.melsania.cold.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.ToolBarHelper;
import com.melsania.cold.bean.jsonbean.StoreDetailBeanList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;

/**
 * 商品列表：下单时所选的商品
 */
@EActivity(R.layout.activity_goods_list)
public class GoodsListActivity extends BaseActivity {
    /**
     * Injected from the intent and may be null when no extra was passed; getItemCount counts that
     * as an empty list.
     */
    @Extra
    ArrayList<StoreDetailBeanList.CommodityBean> mCommoditysBeanList;
    @ViewById
    RecyclerView rc_list_view;

    @Override
    public void onCreateCustomToolBar(ToolBarHelper toolBarHelper) {
        super.onCreateCustomToolBar(toolBarHelper);
        toolBarHelper.getToolBarTitleText().setText("商品列表");
    }

    @AfterViews
    void initView() {
        rc_list_view.setLayoutManager(new LinearLayoutManager(this));
        rc_list_view.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // The empty anonymous subclass is needed because RecyclerView.ViewHolder is
                // abstract. The row's TextView is looked up again on every bind, not kept in the
                // holder.
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_textview, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                // For example, name "牛肉" and price 35 give "牛肉  ￥35". The price is concatenated as
                // it is, with no formatting.
                StoreDetailBeanList.CommodityBean bean = mCommoditysBeanList.get(position);
                ((TextView) holder.itemView.findViewById(R.id.tv)).setText(bean.getName() + "  ￥" + bean.getPrice());
            }

            @Override
            public int getItemCount() {
                // A null list gives 0 rows, so onBindViewHolder is never called and never touches
                // the list.
                return mCommoditysBeanList == null ? 0 : mCommoditysBeanList.size();
            }
        });
    }
}
