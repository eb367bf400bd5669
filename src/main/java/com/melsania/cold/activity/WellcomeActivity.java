/*
 * Welcome page for the first run, built without AndroidAnnotations. It shows its own layout with
 * no toolbar. The start button saves isFirstRun=false in the private "config" preferences, opens
 * MainActivity_ and closes this page.
 */
package com.melsania.cold.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import com.melsania.cold.BaseActivity;
import com.melsania.cold.MainActivity_;
import com.melsania.cold.R;

/**
 * 首次运行的欢迎页：点击“立即体验”后清除首次运行标记，进入主界面
 */
public class WellcomeActivity extends BaseActivity {

    @Override
    protected boolean isLoadToolbar() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wellcome);
        findViewById(R.id.btn_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences sp = getSharedPreferences("config", Context.MODE_PRIVATE);
                // apply() writes in the background, so startActivity does not wait for the write.
                sp.edit().putBoolean("isFirstRun", false).apply();
                startActivity(new Intent(WellcomeActivity.this, MainActivity_.class));
                // finish() removes the welcome page, so Back from the main screen does not return
                // to it.
                finish();
            }
        });
    }
}
