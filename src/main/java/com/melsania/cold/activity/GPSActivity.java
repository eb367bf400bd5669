/*
 * Plain activity that only inflates the navigation GPS layout, with no behaviour of its own.
 */
package com.melsania.cold.activity;

import android.os.Bundle;

import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;

public class GPSActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navi_gps);
    }
}
