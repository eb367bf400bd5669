/*
 * Screen laid out by activity_out_order that keeps the base toolbar setup and only replaces its
 * title text with 出库单; init runs after views are bound and does nothing.
 */
package com.melsania.cold.activity;

import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.ToolBarHelper;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;

@EActivity(R.layout.activity_out_order)
public class OutOrderActivity extends BaseActivity {

    @Override
    public void onCreateCustomToolBar(ToolBarHelper toolbar) {
        super.onCreateCustomToolBar(toolbar);
        toolbar.getToolBarTitleText().setText("出库单");
    }

    @AfterViews
    void init() {
    }

}
