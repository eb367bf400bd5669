/*
 * Order-complete screen that shows the waybill number and dispatch time from the launch intent.
 * Its one button opens a follow-up screen chosen by oType.
 */
package com.melsania.cold.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.ToolBarHelper;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_waybill_complete)
public class WaybillCompleteActivity extends BaseActivity {


    @ViewById(R.id.tv_waybill_number)
    TextView tv_waybill_number;
    @ViewById(R.id.tv_waybill_time)
    TextView tv_waybill_time;
    @ViewById(R.id.complete_btn)
    Button complete_btn;

    String waybillNumber;
    String dispatchTime;
    /**
     * Defaults to 0, so the detail-screen branch is taken unless the intent says otherwise.
     */
    int oType = 0;

    @AfterViews
    void initView() {

        // A missing string extra comes back null and is shown as the text null after its prefix; a
        // missing oType becomes 0.
        Intent getWalibill = getIntent();
        waybillNumber = getWalibill.getStringExtra("waybillNumber");
        dispatchTime = getWalibill.getStringExtra("dispatchTime");
        tv_waybill_number.setText("单号：" + waybillNumber);
        tv_waybill_time.setText("下单时间：" + dispatchTime);
        oType = getWalibill.getIntExtra("oType", 0);

    }

    @Override
    public void onCreateCustomToolBar(ToolBarHelper toolBarHelper) {
        super.onCreateCustomToolBar(toolBarHelper);
        toolBarHelper.getToolBarTitleText().setText("下单完成");
    }


    @Click(R.id.complete_btn)
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.complete_btn:
                // oType 0 opens the waybill detail for this number and finishes this screen. 1
                // opens MyOrderActivity_ and leaves this screen on the back stack. Any other value
                // does nothing.
                if (oType == 0) {
                    Intent intent = new Intent(WaybillCompleteActivity.this, DetailsWaybillsActivity_.class);
                    intent.putExtra("waybillNumber", waybillNumber);
                    startActivity(intent);
                    finish();
                } else if (oType == 1) {
                    startActivity(new Intent(WaybillCompleteActivity.this, MyOrderActivity_.class));
                }
                break;
        }
    }
}
