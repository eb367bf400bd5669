/*
 * Final screen of a lease renewal. Its button posts activity Class objects on the EventBus and
 * then finishes itself. Subscribers that compare a posted class with their own, as
 * RentInfoListActivity.closeActivity does, close in response.
 */
package com.melsania.cold.activity;

import android.view.View;
import android.widget.TextView;

import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.ToolBarHelper;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;

@EActivity(R.layout.activity_relet_end)
public class ReletEndActivity extends BaseActivity {

    @ViewById(R.id.tv_check_rentorder)
    TextView tv_check_rentorder;

    @Extra
    int payMode;

    @Override
    public void onCreateCustomToolBar(ToolBarHelper toolBarHelper) {
        super.onCreateCustomToolBar(toolBarHelper);
        toolBarHelper.getToolBarTitleText().setText("续租完成");
    }

    @AfterViews
    void init() {

    }

    @Click(R.id.tv_check_rentorder)
    void onClick(View v) {
        // When payMode is 2, only SubmitRentActivity is signalled. Any other value also signals
        // SelectedCargoSpaceActivity and LeaseDetailsActivity before this screen closes.
        if (payMode == 2) {
            EventBus.getDefault().post(SubmitRentActivity.class);
            finish();
        } else {
            EventBus.getDefault().post(SubmitRentActivity.class);
            EventBus.getDefault().post(SelectedCargoSpaceActivity.class);
            EventBus.getDefault().post(LeaseDetailsActivity.class);
            finish();
        }
    }
}
