/*
 * Hosts a private chat with one contact through the RongIM kit. At injection, the target id and
 * title are read from the query of the intent's data URI into static fields, and then the chat
 * extension module is swapped. Once the views are bound, the title is shown and a text message
 * item provider is registered. Each resume may send a pending order number from MyOrderRvAdapter
 * to the target as a text message. ShareMessage turns a set of order fields into UTF-8 JSON bytes.
 */
package com.melsania.cold.activity;

import android.content.Intent;
import android.os.Parcel;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.melsania.cold.R;
import com.melsania.cold.activity.rongyun.SampleExtensionModule;
import com.melsania.cold.activity.rongyun.SampleKefuModule;
import com.melsania.cold.adapter.MyOrderRvAdapter;
import com.melsania.cold.utils.Logger;

import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.IExtensionModule;
import io.rong.imkit.RongExtensionManager;
import io.rong.imkit.RongIM;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.widget.provider.TextMessageItemProvider;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.MessageTag;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.TextMessage;

import java.io.UnsupportedEncodingException;
import java.util.List;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "Mx", flag = 3)

@EActivity(R.layout.activity_conversation)
public class ConversationActivity extends FragmentActivity {

    /**
     * Set from the "targetId" query parameter and used as the recipient id in sendMsg.
     */
    public static String mTargetId;
    @ViewById(R.id.tv_title)
    TextView tv_title;
    private TextView tv_add;
    public static int character;
    public static String mTargetname;
    String status;
    private String mMsg;
    Message myMessage;

    @AfterInject
    void afterInject() {
        // This runs before the views are bound, so mTargetname is already set when initViews puts
        // it in the title.
        getIntentDate(getIntent());
    }

    @AfterViews
    void initViews() {
        tv_title.setText(mTargetname);

        // The provider is registered again each time the views are initialised.
        RongIM.getInstance().registerMessageTemplate(new MyTextMessageItemProvider());

    }


    /**
     * Text messages use this provider: bubbles are not centred and show the sender's portrait.
     */
    @ProviderTag(messageContent = TextMessage.class, centerInHorizontal = false, showPortrait = true)
    private static class MyTextMessageItemProvider extends TextMessageItemProvider {
    }

    //用客服模块或自定义模块替换默认扩展模块
    public void setMyExtensionModule() {
        // Only the first module found of the three listed kinds is replaced; any other modules are
        // kept.
        List<IExtensionModule> moduleList = RongExtensionManager.getInstance().getExtensionModules();
        IExtensionModule defaultModule = null;
        if (moduleList != null) {
            for (IExtensionModule module : moduleList) {
                if (module instanceof DefaultExtensionModule || module instanceof SampleKefuModule
                        || module instanceof SampleExtensionModule) {
                    defaultModule = module;
                    break;
                }
            }
            // The modules are swapped while the default module or one of the custom modules is
            // registered. Otherwise the list is left as it is.
            if (defaultModule != null) {
                RongExtensionManager.getInstance().unregisterExtensionModule(defaultModule);

                // The match is exact, so only this title gets the customer service module.
                // mTargetname must be non-null here, which needs the title parameter to be in the
                // intent URI.
                if (mTargetname.equals("在线客服")) {
                    RongExtensionManager.getInstance().registerExtensionModule(new SampleKefuModule());
                } else {
                    RongExtensionManager.getInstance().registerExtensionModule(new SampleExtensionModule());
                }
            }
        }
    }


    private void setActionBarTitle(String mTargetname) {

    }

    private void getIntentDate(Intent intent) {
        // The intent must carry a data URI; each parameter is null when absent from the query.
        mTargetId = intent.getData().getQueryParameter("targetId");
        mTargetname = intent.getData().getQueryParameter("title");

        // These log lines show the same URI whole, as its query, as its encoded query and as
        // single parameters.
        Logger.e("1", "-----------------:" + intent.getDataString());
        Logger.e("2", "-----------------:" + intent.getData());
        Logger.e("3", "-----------------:" + intent.getData().getQuery());
        Logger.e("4", "-----------------:" + intent.getData().getEncodedQuery());
        Logger.e("5", "-----------------:" + intent.getData().getQueryParameter("title"));
        Logger.e("6", "-----------------:" + intent.getData().getQueryParameter("targetId"));
        setMyExtensionModule();
    }


    private void sendMsg() {
        // The text comes from mMsg, which onResume fills just before calling this.
        TextMessage txData = TextMessage.obtain(mMsg);
        /**
         * 发送给对方。
         */
        myMessage = Message.obtain(mTargetId, Conversation.ConversationType.PRIVATE, txData);
        // No push content or push data is passed, and all three callbacks are empty, so a failed
        // send is not reported.
        RongIM.getInstance().sendMessage(myMessage, null, null, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {
                //消息成功存到本地数据库的回调
            }

            @Override
            public void onSuccess(Message message) {
                //消息发送成功的回调
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                //消息发送失败的回调
            }
        });


    }

    @Override
    protected void onResume() {
        super.onResume();
        // The prefix is 4 characters. When MyOrderRvAdapter.mMsg is null, concatenation gives the
        // prefix plus "null", 8 characters, so nothing is sent. Passing the length check needs an
        // order string of at least 7 characters.
        mMsg = "订单号：" + MyOrderRvAdapter.mMsg;
        if (mMsg.length() > 10) {
            sendMsg();
            // Both this field and MyOrderRvAdapter.mMsg are cleared, so the next resume sends
            // nothing until a new order is set.
            mMsg = "";
            MyOrderRvAdapter.mMsg = null;
        }
    }

    public class ShareMessage extends MessageContent {

        //运单号。
        String tv_mOrderNum;
        //运单类别
        String tv_danType;
        //收货地
        String tv_send;
        //发货地
        String tv_delivery;
        //物流费用
        String tv_mMoney;
        //录单时间
        String tv_time;



        @Override
        public byte[] encode() {
            // Android's JSONObject drops a key when put is given a null value, so unset fields are
            // left out of the JSON.
            JSONObject jsonObj = new JSONObject();
            try {
                jsonObj.put("yundanNum", tv_mOrderNum);
                jsonObj.put("mxPrice", tv_mMoney);
                jsonObj.put("mxtime", tv_time);
                jsonObj.put("mxshouAddress", tv_send);
                jsonObj.put("mxFaAddress", tv_delivery);
                jsonObj.put("DanType", tv_danType);

            } catch (JSONException e) {
                e.printStackTrace();
            }

            String str = jsonObj.toString();
            try {
                return str.getBytes("UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // This is reached only if UTF-8 encoding is unsupported.
            return null;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Nothing is written, so parcelling keeps none of the order fields.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {

        }
    }

    /**
     * Only the iv_fanhui view is handled: it closes the chat. Clicks on other views do nothing.
     */
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.iv_fanhui) {
            finish();
        }

    }
}
