/*
 * Shows a guide layout with isLoadToolbar overridden to return false, and closes itself when the
 * view with id view is tapped.
 */
package com.melsania.cold.activity;

import android.view.View;

import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;

@EActivity(R.layout.activity_lead_intelligence)
public class LeadIntelligenceActivity extends BaseActivity {
    @Override
    protected boolean isLoadToolbar() {
        return false;
    }

    @Click(R.id.view)
    void click(View v){
        if (v.getId()==R.id.view){
            finish();
        }
    }
}
