/*
 * Hosts a WebView that loads the URL passed in the intent. JavaScript is on, and a bridge object
 * lets the page close this screen. The toolbar title starts from an intent extra, or a default,
 * and is replaced by each page title the WebView reports. The hardware back key and the toolbar
 * navigation both go through onBack. onBack first walks back through the web history. Once there
 * is none left, it may open the main screen or the welcome screen depending on how the page was
 * launched, and then it finishes.
 */
package com.melsania.cold.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.melsania.cold.BaseActivity;
import com.melsania.cold.MainActivity;
import com.melsania.cold.MainActivity_;
import com.melsania.cold.R;
import com.melsania.cold.Views.ToolBarHelper;
import com.melsania.cold.utils.Logger;
import com.melsania.cold.utils.StringUtils;

/**
 * 功    能：WebViewShowActivity
 */

public class WebViewShowActivity extends BaseActivity {
    /**
     * Intent extra keys that callers use to pass the launch flag and the page address.
     */
    public static final String FROM_APP_START = "fromAppStart";
    public static final String URL = "url";

    private WebView myWebView;
    private String url;
    private TextView toolbarTitle;
    private boolean isFromAppStart;
    /**
     * Stays -1 when the caller passes no "page_jumps_request_code"; only the value 2000 changes
     * what onBack does.
     */
    private int requestCode = -1;

    public class WebAppInterface {
        Context mContext;

        WebAppInterface(Context c) {
            mContext = c;
        }

        @JavascriptInterface
        public void toAppMethod(String cmd, String paras){
            Logger.e("WebViewShowActivity:toAppMethod方法执行;cmd:"+cmd+";paras:"+paras);
            //关闭当前activity
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view_show);

        Intent intent = getIntent();
        String title = intent.getStringExtra("web_view_show_title");
        if(StringUtils.isEmpty(title)){
            title = "示例应用";
        }
        // toolbarTitle is only assigned in onCreateCustomToolBar, so this line needs that callback
        // to have already run by this point.
        toolbarTitle.setText(title);

        url = intent.getStringExtra(URL);
        isFromAppStart = intent.getBooleanExtra(FROM_APP_START, false);

        requestCode = intent.getIntExtra("page_jumps_request_code", -1);

        myWebView = (WebView) findViewById(R.id.webView);
        // If the layout has no webView, the method returns after the title is set and nothing is
        // loaded.
        if (myWebView == null) return;
        WebSettings webSettings = myWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        //支持缩放
        webSettings.setSupportZoom(true);
        //设置内置的缩放控件
        webSettings.setBuiltInZoomControls(true);
        // Together with overview mode below, the page is laid out at its own viewport width and
        // then zoomed out to fit the screen.
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // 缩放至屏幕的大小
        webSettings.setLoadWithOverviewMode(true);

        // Setting a WebViewClient whose override defers to the default keeps link clicks inside
        // this WebView rather than passing them to an external browser.
        myWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(view, request);
            }
        });
        myWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // A null title leaves the current toolbar text, whether that is the intent title
                // or an earlier page title.
                if(title != null){
                    toolbarTitle.setText(title);
                }
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }
        });
        myWebView.addJavascriptInterface(new WebAppInterface(this), "meixianAppInterfaceName");
        myWebView.loadUrl(url);

    }

    @Override
    public void onCreateCustomToolBar(ToolBarHelper toolBarHelper) {
        super.onCreateCustomToolBar(toolBarHelper);

        Toolbar toolbar = toolBarHelper.getToolBar();

        toolbarTitle = toolBarHelper.getToolBarTitleText();

        // The toolbar's navigation icon follows the same path as the hardware back key.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBack();
            }
        });
    }
    //跳转到主页面
    void gotoMainActivity() {
        Intent intent = new Intent(this,
                MainActivity_.class);
        this.startActivity(intent);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the key-down of back is intercepted and sent to onBack. Every other key, and the
        // key-up, goes through normal dispatch.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            onBack();
            return false;
        }
        return super.dispatchKeyEvent(event);
    }

    private void onBack(){
        // Web history is used up first, so back only leaves the screen once the WebView cannot go
        // back any further.
        if(myWebView != null && myWebView.canGoBack()) {
            myWebView.goBack();
        }else {
            // These two checks are independent, so if the request code is 2000 and the launch flag
            // is also set, two activities are started before finishing.
            if(requestCode == 2000){
                gotoMainActivity();
            }
            if(isFromAppStart){
                SharedPreferences sp = getSharedPreferences("config", Context.MODE_PRIVATE);

                // A missing "isFirstRun" preference counts as true, so the welcome screen opens
                // unless something has stored false.
                boolean isFirstRun = sp.getBoolean("isFirstRun", true);
                if(isFirstRun){
                    startActivity(new Intent(this, WellcomeActivity.class));
                }else{
                    startActivity(new Intent(this, MainActivity_.class));
                }
            }
            // Runs on every exit path once the web history is exhausted, whether or not another
            // screen was started.
            finish();
        }
    }

}
