// Stand-in for Umeng share's com.umeng.socialize.weixin.view.WXCallbackActivity (not served): the screen WeChat
// opens to return a login/share result. With no Umeng/WeChat service here there is no result to hand on, so it
// closes at once.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
