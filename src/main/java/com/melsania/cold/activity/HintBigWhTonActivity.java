/*
 * Activity bound to the activity_hint_big_wh_ton layout with the application context injected; its
 * after-views hook does nothing.
 */
package com.melsania.cold.activity;

import android.app.Activity;

import com.melsania.cold.AppContext;
import com.melsania.cold.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.EActivity;

@EActivity(R.layout.activity_hint_big_wh_ton)
public class HintBigWhTonActivity extends Activity {
    @App
    AppContext appContext;

    @AfterViews
    void init() {
    }
}
