package com.melsania.cold.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

/***
 *    微信的登录和分享回调界面
 */
public class WXEntryActivity extends WXCallbackActivity {
}
