/*
 * Shows the allot-order screen: it titles the toolbar "调拨单", and its after-views hook is empty, so
 * it adds nothing beyond the base activity and its layout.
 */
package com.melsania.cold.activity;

import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.ToolBarHelper;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;

// 调拨单
@EActivity(R.layout.activity_allot_order)
public class AllotOrderActivity extends BaseActivity {

    @Override
    public void onCreateCustomToolBar(final ToolBarHelper toolBarHelper) {
        super.onCreateCustomToolBar(toolBarHelper);
        toolBarHelper.getToolBarTitleText().setText("调拨单");
    }

    @AfterViews
    void init() {

    }


}
