/*
 * Screen whose only behaviour is inflating its layout and setting the toolbar title.
 */
package com.melsania.cold.activity;

import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.ToolBarHelper;

import org.androidannotations.annotations.EActivity;

@EActivity(R.layout.activity_whmy_supplier)
public class WHMySupplierActivity extends BaseActivity {
    @Override
    public void onCreateCustomToolBar(ToolBarHelper toolbar) {
        super.onCreateCustomToolBar(toolbar);
        toolbar.getToolBarTitleText().setText("我的供应商");
    }
}
