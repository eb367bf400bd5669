/*
 * Stock-alert settings screen with two check boxes and a title. init does nothing, and the click
 * handler reacts only to cb_zhineng by setting it checked; a click on cb_shoudong matches no case.
 */
package com.melsania.cold.activity;

import android.view.View;
import android.widget.CheckBox;

import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.ToolBarHelper;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_warning_setting)
public class WarningSettingActivity extends BaseActivity {

    @ViewById
    CheckBox cb_zhineng;
    @ViewById
    CheckBox cb_shoudong;

    @Override
    public void onCreateCustomToolBar(ToolBarHelper toolBarHelper) {
        super.onCreateCustomToolBar(toolBarHelper);
        toolBarHelper.getToolBarTitleText().setText("库存预警配置");
    }

    @AfterViews
    void init() {

    }

    @Click({R.id.cb_zhineng,R.id.cb_shoudong})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.cb_zhineng:
                // Forcing the box checked means tapping cb_zhineng can never leave it unchecked,
                // whatever the box's own toggle did.
                cb_zhineng.setChecked(true);
                break;
        }
    }
}
