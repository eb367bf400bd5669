/*
 * Shows the exceeded-goods list layout and titles the toolbar from the exceedType extra.
 */
package com.melsania.cold.activity;

import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.ToolBarHelper;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;

@EActivity(R.layout.activity_exceed_goods_list)
public class ExceedGoodsListActivity extends BaseActivity {
    @Extra
    int exceedType;
    @Override
    public void onCreateCustomToolBar(ToolBarHelper toolbar) {
        super.onCreateCustomToolBar(toolbar);
        // 0 selects the over-stock title; every other value, not only 1, selects the over-space
        // title.
        if (exceedType==0){
            toolbar.getToolBarTitleText().setText("超库存商品列表");
        }else {
            toolbar.getToolBarTitleText().setText("超空间商品列表");
        }
    }

    @AfterViews
    void init(){

    }
}
