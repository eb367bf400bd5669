/*
 * Settings screen that shows the installed version name, toggles a voice flag kept in a static
 * field and announced by broadcast, and routes taps on its rows to web pages, the dialer,
 * feedback, cache clearing, sign-out and account deactivation. The AndroidAnnotations subclass
 * binds the annotated views, then calls afterVierew, then sends every listed tap to onClick, so
 * afterVierew may rely on the views already being set. Deactivation stores the current user's
 * telephone in a persisted ban list, clears the user, calls ActivityManager.finishAll and opens
 * the login screen.
 */
package com.melsania.cold.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.melsania.cold.AppContext;
import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.ToolBarHelper;
import com.melsania.cold.Views.dialog.ConfirmDialog;
import com.melsania.cold.common.Constants;
import com.melsania.cold.utils.ActivityManager;
import com.melsania.cold.utils.CacheUtils;
import com.melsania.cold.utils.PlayerUtils;
import com.melsania.cold.utils.SharePreferenceUtils;
import com.melsania.cold.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 设置
 */
@EActivity(R.layout.activity_my_setting)
public class MySettingActivity extends BaseActivity {
    @ViewById(R.id.tv_versions)
    TextView tv_versions;
    @ViewById(R.id.rl_about_us)
    RelativeLayout rl_about_us;
    @ViewById(R.id.rl_connect_service)
    RelativeLayout rl_connect_service;
    @ViewById(R.id.btn_out)
    Button btn_out;
    @ViewById(R.id.sw_button)
    Switch sw_button;
    @ViewById(R.id.rl_clear_cache)
    RelativeLayout rl_clear_cache;
    @ViewById
    RelativeLayout rl_version_code;


    private PlayerUtils mPlayer;

    @App
    AppContext mApplication;




    @AfterInject
    void afterInject() {


    }


    @AfterViews
    void afterVierew() {
        // Only the value 1 checks the switch here; any other value leaves it as the layout defines
        // it.
        if (Constants.isTakeOnVoice == 1) {
            sw_button.setChecked(true);
        }
        // The listener is attached after the initial setChecked, so restoring the stored state
        // does not send a broadcast.
        sw_button.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The extra carries the new state.
                Intent intent = new Intent();
                // The action and the extra key are the same string, so receivers must register for
                // this action to get the flag.
                intent.setAction("isTakeOnVoice");
                intent.putExtra("isTakeOnVoice", isChecked);
                // The static field is set before sendBroadcast, so code that reads
                // Constants.isTakeOnVoice instead of the extra sees the same state.
                if (isChecked) {
                    Constants.isTakeOnVoice = 1;
                } else {
                    Constants.isTakeOnVoice = 0;
                }
                sendBroadcast(intent);
            }
        });

        PackageManager packageManager = getPackageManager();
        PackageInfo packageInfo = null;
        try {
            // Flag 0 asks for no optional package details; versionName is part of the basic
            // PackageInfo.
            packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String versionName = packageInfo.versionName;
        tv_versions.setText(versionName);
    }

    /**
     * Of these nine ids, rl_feedback, tv_xieyi, tv_yinsi and tv_logout have no field here and are
     * looked up only to attach the click listener.
     */
    @Click({R.id.rl_about_us, R.id.rl_connect_service, R.id.btn_out, R.id.rl_clear_cache, R.id.rl_feedback, R.id.rl_version_code,R.id.tv_xieyi, R.id.tv_yinsi,R.id.tv_logout})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_about_us:
                Intent intent1 = new Intent(MySettingActivity.this, WebViewShowActivity.class);
                // The web rows all open WebViewShowActivity and differ only in the page passed
                // under the key "url".
                intent1.putExtra("url", "http://203.0.113.6:9080/cold/main");
                startActivity(intent1);
                break;
            case R.id.rl_connect_service:
                // ACTION_DIAL opens the dialer with the number filled in and does not place the
                // call itself.
                Intent intent2 = new Intent("android.intent.action.DIAL",
                        Uri.parse("tel:" + "400000000"));
                intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent2);
                break;
            case R.id.rl_feedback:
                startActivity(new Intent(MySettingActivity.this, FeedbackActivity_.class));
                break;
            case R.id.btn_out:
                // Sign-out only clears the user and opens login; this screen stays on the back
                // stack, unlike deactivation below.
                AppContext.setUser(null);
                startActivity(new Intent(MySettingActivity.this, LoginActivity_.class));
                break;
            case R.id.rl_clear_cache:
                // The toast shows after the call returns, whatever was removed, because no result
                // is checked.
                CacheUtils.cleanFiles(mApplication);
                ToastUtil.getInstance().showToast("清除成功");
                break;
            case R.id.rl_version_code:
                // This row shows a fixed build stamp, separate from the versionName put in
                // tv_versions.
                ToastUtil.getInstance().showToast("2019-05-05-15:00");
                break;
            case R.id.tv_xieyi:
                Intent intent3 = new Intent(this, WebViewShowActivity.class);
                intent3.putExtra("url", "http://203.0.113.6:9080/cold/register");
                startActivity(intent3);
                break;
            case R.id.tv_yinsi:
                Intent intent4 = new Intent(this, WebViewShowActivity.class);
                intent4.putExtra("url", "http://203.0.113.6:9080/cold/privacy");
                startActivity(intent4);
                break;
            case R.id.tv_logout:
                new ConfirmDialog.Builder(this)
                        .setTitle("警告")
                        .setMessage("注销账号后，该账号将无法重新登录。若要重新登录请联系管理员。")
                        .setCancelListener("取消", new ConfirmDialog.OnClickListener() {
                            @Override
                            public void onClick(ConfirmDialog dialog) {
                                dialog.dismiss();
                            }
                        })
                        .setConfirmListener("确定", new ConfirmDialog.OnClickListener() {
                            @Override
                            public void onClick(ConfirmDialog dialog) {
                                dialog.dismiss();
                                // The telephone is read first, while the user is still set,
                                // because the user is cleared a few steps later.
                                String phone = AppContext.getUser_2().getTelephone();
                                List<String> banUserList = SharePreferenceUtils.getBanUserList(mApplication);
                                // The stored list can be null before any account has been
                                // deactivated, so an empty list is started; add does not check for
                                // the same number already being present.
                                if (banUserList == null) {
                                    banUserList = new ArrayList<>();
                                }
                                banUserList.add(phone);
                                SharePreferenceUtils.saveBanUserList(mApplication, banUserList);
                                AppContext.setUser(null);
                                Intent intent = new Intent(mApplication, LoginActivity_.class);
                                // Tracked activities are finished before login is started, so back
                                // from login does not return to screens of the removed account.
                                ActivityManager.finishAll();
                                startActivity(intent);
                            }
                        })
                        .show();
                break;
        }
    }


    @Override
    public void onCreateCustomToolBar(ToolBarHelper toolbar) {
        // The title is set before the base class handles the toolbar.
        TextView textView = toolbar.getToolBarTitleText();
        textView.setText("设置");
        super.onCreateCustomToolBar(toolbar);

    }
}
