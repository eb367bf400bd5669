/*
 * Shows a completion screen whose toolbar title is set to fixed text and whose btn_ok button
 * closes the activity.
 */
package com.melsania.cold.activity;

import android.view.View;
import android.widget.Button;

import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.ToolBarHelper;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_sign_contract)
public class SignContractActivity extends BaseActivity {

    @ViewById(R.id.btn_ok)
    Button btn_ok;

    @Override
    public void onCreateCustomToolBar(ToolBarHelper toolbarHelper) {
        super.onCreateCustomToolBar(toolbarHelper);
        toolbarHelper.getToolBarTitleText().setText("合约租赁完成");
    }

    /**
     * Only btn_ok is bound to this handler; any other id falls through without action.
     */
    @Click(R.id.btn_ok)
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_ok:
                finish();
                break;
        }
    }
}
