/*
 * Shows the activity_my_order_details layout and adds no logic beyond what the base activity does.
 */
package com.melsania.cold.activity;

import android.os.Bundle;

import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;

public class MyOrderDetailsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order_details);
    }

}
