/*
 * Plain AppCompat screen opened by DeliveryPlugin that only inflates activity_hili_dai in
 * onCreate; it reads no Intent extras.
 */
package com.melsania.cold.activity.rongyun;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.melsania.cold.R;

public class HiliDaiActivity extends AppCompatActivity {
    String targetId;
    String pageSize;
    String status;
    String pageNum;
    String state;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hili_dai);
    }
}
