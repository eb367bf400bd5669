/*
 * Confirmation screen opened after a successful submission. It sets its toolbar title and closes
 * itself when the complete button is tapped. The submitting screen has already finished, so
 * closing returns to the screen beneath it.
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

@EActivity(R.layout.activity_verify_select_goods_end)
public class VerifySelectGoodsEndActivity extends BaseActivity {
    @ViewById(R.id.complete_btn)
    Button complete_btn;
    @Override
    public void onCreateCustomToolBar(ToolBarHelper toolbar) {
        super.onCreateCustomToolBar(toolbar);
        toolbar.getToolBarTitleText().setText("商品重新绑定成功");
    }

    @Click(R.id.complete_btn)
    void onClick(View view) {
        // Only complete_btn is bound to this handler, so the check always matches.
        if (view.getId() == R.id.complete_btn) {
            finish();
        }
    }
}
