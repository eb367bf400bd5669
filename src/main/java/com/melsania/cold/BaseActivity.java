package com.melsania.cold;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.melsania.cold.Views.ToolBarHelper;
import com.melsania.cold.callback.StringCallback;
import com.melsania.cold.common.Constants;
import com.melsania.cold.utils.ActivityManager;
import com.melsania.cold.utils.JsonUtil;
import com.melsania.cold.utils.OkHttpUtils;
import com.melsania.cold.utils.permissions.PermissionsManager;

import org.json.JSONException;

/**
 * Base of the screens: wraps the screen's layout under the common toolbar (unless isLoadToolbar
 * says no), shows a loading dialog, posts backend requests, and registers the screen with
 * ActivityManager.
 */
public class BaseActivity extends AppCompatActivity {
    protected BaseActivity activity = this;
    private ProgressDialog mLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManager.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        dismissLoading();
        ActivityManager.removeActivity(this);
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PermissionsManager.REQUEST_CODE) {
            PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
        }
    }

    /** The toolbar of the screen's layout, once it is set. */
    protected ToolBarHelper mToolBarHelper;

    /** Whether the screen's layout is shown under the common toolbar. */
    protected boolean isLoadToolbar() {
        return true;
    }

    @Override
    public void setContentView(int layoutResID) {
        if (isLoadToolbar()) {
            ToolBarHelper toolBarHelper = new ToolBarHelper(this, layoutResID);
            mToolBarHelper = toolBarHelper;
            // Through the delegate: the generated subclass's setContentView(View) would announce the
            // views a second time.
            getDelegate().setContentView(toolBarHelper.getContentView());
            Toolbar toolbar = toolBarHelper.getToolBar();
            setSupportActionBar(toolbar);
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayShowTitleEnabled(false);
            }
            onCreateCustomToolBar(toolBarHelper);
        } else {
            super.setContentView(layoutResID);
        }
    }

    /** Sets up the toolbar: a back arrow that closes the screen. Screens add their title. */
    public void onCreateCustomToolBar(ToolBarHelper toolBarHelper) {
        Toolbar toolbar = toolBarHelper.getToolBar();
        toolbar.setContentInsetsRelative(0, 0);
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /** The blue toolbar with a white title. */
    public void onCreateBlueToolBar(ToolBarHelper toolBarHelper, String title) {
        Toolbar toolbar = toolBarHelper.getToolBar();
        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.color_blue));
        if (toolbar.getNavigationIcon() != null) {
            toolbar.getNavigationIcon().mutate().setColorFilter(ContextCompat.getColor(this, R.color.white),
                    android.graphics.PorterDuff.Mode.SRC_ATOP);
        }
        toolBarHelper.getToolBarTitleText().setTextColor(ContextCompat.getColor(this, R.color.white));
        toolBarHelper.getToolBarTitleText().setText(title);
    }

    /** Posts method with params to the backend; the answer comes to callback with id. */
    public void request(Context context, Object params, String method, StringCallback callback, int id) {
        try {
            String content = JsonUtil.JsonPost(context, method, params);
            OkHttpUtils.postString()
                    .url(Constants.HOST_URL)
                    .content(content)
                    .build()
                    .connTimeOut(30000)
                    .execute(callback, id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void showLoading() {
        if (isFinishing()) {
            return;
        }
        if (mLoadingDialog == null) {
            mLoadingDialog = new ProgressDialog(this);
            mLoadingDialog.setMessage("加载中...");
            mLoadingDialog.setCanceledOnTouchOutside(false);
        }
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    public void dismissLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    public void openActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }
}
