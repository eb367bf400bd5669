/*
 * Shows the inbound order layout and, after the base toolbar setup, titles the toolbar with the
 * Chinese for "inbound order".
 */
package com.melsania.cold.activity;

import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.ToolBarHelper;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;

@EActivity(R.layout.activity_enter_order)
public class EnterOrderActivity extends BaseActivity {


    @Override
    public void onCreateCustomToolBar(ToolBarHelper toolbar) {
        super.onCreateCustomToolBar(toolbar);
        toolbar.getToolBarTitleText().setText("入库单");
    }

    @AfterViews
    void init(){

    }
}
