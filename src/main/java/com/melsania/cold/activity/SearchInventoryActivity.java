/*
 * Shows the inventory-status screen: it sets the toolbar title, and its view-setup hook does
 * nothing.
 */
package com.melsania.cold.activity;

import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.ToolBarHelper;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;

@EActivity(R.layout.activity_search_inventory)
public class SearchInventoryActivity extends BaseActivity {

    @Override
    public void onCreateCustomToolBar(ToolBarHelper toolBarHelper) {
        super.onCreateCustomToolBar(toolBarHelper);
        toolBarHelper.getToolBarTitleText().setText("库存状况");
    }

    @AfterViews
    void initView() {

    }
}
