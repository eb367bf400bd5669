/*
 * Lets the user share an invite link to one of four social platforms. onCreate binds the four
 * share buttons, routes their clicks to this activity and posts a getInviteInfo request.
 * BaseCallback fills name, text, code and linkurl from a successful reply. onClick refuses to
 * share until linkurl is set, then hands a web link with that title, description and a fixed
 * thumbnail to the share library, and shareListener reports the outcome as toasts.
 */
package com.melsania.cold.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.melsania.cold.AppContext;
import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.ToolBarHelper;
import com.melsania.cold.bean.jsonbean.GetInvitationsBean;
import com.melsania.cold.callback.StringCallback;
import com.melsania.cold.common.Constants;
import com.melsania.cold.utils.JsonUtil;
import com.melsania.cold.utils.OkHttpUtils;
import com.melsania.cold.utils.ToastUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import okhttp3.Request;

import org.json.JSONException;

public class InvitationsActivity extends BaseActivity implements View.OnClickListener {
    TextView qqShare,qqZoneShare,weiXinShare,weiXinPengyou;
    /**
     * Taken from the AppContext singleton when the activity is constructed, and used here only to
     * build the request body.
     */
    AppContext mApplication = AppContext.getInstance();
    UMWeb shareWeb;
    /**
     * Filled from the server reply in BaseCallback.onResponse; onClick treats a null linkurl as
     * not loaded yet.
     */
    String name,text,code,linkurl;
    /**
     * Rebuilt from the same drawable on every share click.
     */
    UMImage image ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invitations);

        // Views must be found before listeners are set on them. The reply comes back through
        // BaseCallback, and the linkurl check in onClick covers clicks made before it arrives.
        initView();
        setOnclickListener();
        setInvitations();
    }

    @Override
    public void onCreateCustomToolBar(ToolBarHelper toolbar) {
        super.onCreateCustomToolBar(toolbar);
        toolbar.getToolBarTitleText().setText("分享");
    }

    private void initView() {
        qqShare = findViewById(R.id.iv_qqShare);
        qqZoneShare = findViewById(R.id.iv_qqZoneShare);
        weiXinShare = findViewById(R.id.iv_weixin);
        weiXinPengyou = findViewById(R.id.iv_weixinPengyou);

    }

    private void setOnclickListener() {
        qqShare.setOnClickListener(this);
        qqZoneShare.setOnClickListener(this);
        weiXinShare.setOnClickListener(this);
        weiXinPengyou.setOnClickListener(this);
    }


    /**
     * Builds the getInviteInfo body with JsonUtil and posts it, tagged with GET_INVITE_KEY so
     * onResponse can match the reply. A JSONException while building the body only prints the
     * trace, so no request is sent and linkurl stays null.
     */
    private void setInvitations() {
        try {
            String json = JsonUtil.JsonPost(mApplication, "getInviteInfo", null);
            OkHttpUtils.postString()
                    .url("http://203.0.113.6:9080/cold/api/V3.6")
                    .content(json)
                    .build()
                    .execute(new BaseCallback(),Constants.GET_INVITE_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // Covers clicks made before the invite info arrives or after it failed: the user is told
        // to retry and nothing is shared.
        if (linkurl == null) {
            ToastUtil.getInstance().showToast("分享信息加载中，请稍后再试");
            return;
        }
        // The four cases differ only in the SHARE_MEDIA target. Each builds a fresh UMWeb from
        // linkurl, with name as the title, text as the description and the fixed image as the
        // thumbnail.
        switch (v.getId()){
            case R.id.iv_qqShare:
                image = new UMImage(this, R.mipmap.shouye_xuanzhong);
                UMWeb web = new UMWeb(linkurl);
                web.setTitle(name);//标题
                web.setThumb(image);  //缩略图
                web.setDescription(text);//描述
                new ShareAction(this).setPlatform(SHARE_MEDIA.QQ)
                        .withMedia(web)
                        .setCallback(shareListener)
                        .share();
                break;
            case R.id.iv_qqZoneShare:
                image = new UMImage(this, R.mipmap.shouye_xuanzhong);
                UMWeb web1 = new UMWeb(linkurl);
                web1.setTitle(name);//标题
                web1.setThumb(image);  //缩略图
                web1.setDescription(text);//描述
                new ShareAction(this).setPlatform(SHARE_MEDIA.QZONE)
                        .withMedia(web1)
                        .setCallback(shareListener)
                        .share();
                break;
            case R.id.iv_weixin:
                image = new UMImage(this, R.mipmap.shouye_xuanzhong);
                UMWeb web2 = new UMWeb(linkurl);
                web2.setTitle(name);//标题
                web2.setThumb(image);  //缩略图
                web2.setDescription(text);//描述
                new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN)
                        .withMedia(web2)
                        .setCallback(shareListener)
                        .share();
                break;
            case R.id.iv_weixinPengyou:
                image = new UMImage(this, R.mipmap.shouye_xuanzhong);
                UMWeb web3 = new UMWeb(linkurl);
                web3.setTitle(name);//标题
                web3.setThumb(image);  //缩略图
                web3.setDescription(text);//描述
                new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .withMedia(web3)
                        .setCallback(shareListener)
                        .share();
                break;
        }
    }



    /**
     * Receives the getInviteInfo reply; on a network error it only shows a toast and leaves
     * linkurl null.
     */
    public  class BaseCallback extends StringCallback {

        @Override
        public void onError(Request request, Exception e) {
            ToastUtil.getInstance().showToast("获取分享信息失败");
        }

        @Override
        public void onResponse(int t, String response) {
            // Only the reply tagged GET_INVITE_KEY is handled. Result 1 with a body stores the
            // four share fields, and result 0 shows the server's message. A null bean, a null head
            // or any other result code is ignored.
            if (t == Constants.GET_INVITE_KEY) {
                GetInvitationsBean loadingBean = JsonUtil.getBean(response, GetInvitationsBean.class);
                if (loadingBean != null) {
                    if (loadingBean.getHead() != null) {
                        if (loadingBean.getHead().getResult() == 1) {
                            if (loadingBean.getBody() != null) {
                                name = loadingBean.getBody().getName();
                                text = loadingBean.getBody().getText();
                                code = loadingBean.getBody().getCode();
                                linkurl = loadingBean.getBody().getLinkurl();


                            }
                        } else if (loadingBean.getHead().getResult() == 0) {
                            ToastUtil.getInstance().showToast(loadingBean.getHead().getRepMsg());
                        }
                    }
                }
            }
        }
    }

    /**
     * Reports the share outcome as a long toast: success, failure with the error message, or
     * cancel. The start event does nothing.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(InvitationsActivity.this,"成功",Toast.LENGTH_LONG).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(InvitationsActivity.this,"失败"+t.getMessage(),Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(InvitationsActivity.this,"取消了",Toast.LENGTH_LONG).show();
        }
    };
}
