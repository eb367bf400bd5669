/*
 * Confirmation screen. Clicking tv_ok opens OrderDetailListActivity_ for the pOrderNumber extra
 * with fixed values for type, status, oType and oFlag, then closes this screen.
 */
package com.melsania.cold.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.melsania.cold.AppContext;
import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.ToolBarHelper;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_check_end)
public class CheckEndActivity extends BaseActivity{

    @App
    AppContext appContext;

    @Extra
    String pOrderNumber;

    @ViewById
    TextView tv_ok;

    @AfterViews
    void init(){}


    @Override
    public void onCreateCustomToolBar(ToolBarHelper toolbar) {
        super.onCreateCustomToolBar(toolbar);
        toolbar.getToolBarTitleText().setText("订单审核完成");
        // The navigation click listener has an empty body, so the toolbar's navigation control
        // does nothing on this screen.
        toolbar.setNavigationClickListener(new ToolBarHelper.OnNaviClickListener() {
            @Override
            public void click() {


            }
        });
    }

    @Click(R.id.tv_ok)
    void onClick(View view){

        switch (view.getId()){
            case R.id.tv_ok:

                Intent intent = new Intent(CheckEndActivity.this, OrderDetailListActivity_.class);
                intent.putExtra("pOrderNumber",pOrderNumber);
                // The fixed numbers are put as int extras, so the receiver has to read them as
                // ints under these exact keys.
                intent.putExtra("type",2);
                intent.putExtra("status",0);
                intent.putExtra("oType",1);
                intent.putExtra("oFlag",1);
                startActivity(intent);
                // finish() after startActivity removes this screen from the back stack, so going
                // back from the detail list skips it.
                finish();

                break;
        }
    }
}
