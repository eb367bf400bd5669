/*
 * Screen for top-up details that binds five text views from its layout and sets a fixed Chinese
 * toolbar title; the class itself never fills the bound views with text.
 */
package com.melsania.cold.activity;

import android.widget.TextView;

import com.melsania.cold.AppContext;
import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.ToolBarHelper;

import org.androidannotations.annotations.App;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_info_pay)
public class InfoPayActivity extends BaseActivity {
    @App
    AppContext appContext;
    @ViewById(R.id.tv_time)
    TextView tv_time;
    @ViewById(R.id.tv_way)
    TextView tv_way;
    @ViewById(R.id.tv_num)
    TextView tv_num;
    @ViewById(R.id.tv_money)
    TextView tv_money;
    @ViewById(R.id.tv_phone)
    TextView tv_phone;

    /**
     * Keeps the base toolbar setup and only replaces the title text.
     */
    @Override
    public void onCreateCustomToolBar(ToolBarHelper toolBarHelper) {
        super.onCreateCustomToolBar(toolBarHelper);
        toolBarHelper.getToolBarTitleText().setText("充值信息");
    }
}
