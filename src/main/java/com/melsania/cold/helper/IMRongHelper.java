/*
 * Wraps the RongIM SDK for customer-service and private chats. connectRongIM registers a
 * connection-status listener that logs each status and copies its value into the application
 * object through setImStats. It then connects with the current user's IM token if one exists and
 * the stored status is not CONNECTED. sendTextMessage and sentFriendRequset check that stored
 * status first. When it is not connected, they show a retry toast and start reconnecting instead
 * of opening the chat, so the user has to try again later.
 */
package com.melsania.cold.helper;

import android.app.Activity;
import android.util.Log;

import com.melsania.cold.AppContext;
import com.melsania.cold.utils.StringUtils;
import com.melsania.cold.utils.ToastUtil;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.CSCustomServiceInfo;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

public class IMRongHelper {

    /**
     * These are compared with ConnectionStatus.getValue(). Only CONNECTED (0) lets a chat open.
     */
    public static final int CONNECTED = 0;//连接成功
    public static final int CONNECTING = 1;//正在连接
    public static final int DISCONNECTED = 2;//断开连接
    public static final int KICKED_OFFLINE_BY_OTHER_CLIENT = 3;//其他设备登陆
    public static final int TOKEN_INCORRECT = 4;//Token失效
    public static final int SERVER_INVALID = 5;//无法访问服务器
    public static final int NETWORK_UNAVAILABLE = -1;//网络不可用

    public static void connectRongIM(final AppContext mApplication) {
        // The token stays empty when there is no user or the user has no imtoken. The listener is
        // still registered in that case, but no connect is attempted.
        String imToken = "";
        if (AppContext.getUser_2() != null && !StringUtils.isEmpty(AppContext.getUser_2().getImtoken())) {
            imToken = AppContext.getUser_2().getImtoken();

        }
        // This runs again on every chat attempt made while disconnected, so the listener is set
        // anew each time.
        RongIM.setConnectionStatusListener(new RongIMClient.ConnectionStatusListener() {
            @Override
            public void onChanged(ConnectionStatus connectionStatus) {
                Log.e("x","---------------------------Value:"+connectionStatus.getValue());
                // The value is stored before the switch, so statuses outside the listed constants
                // are still recorded.
                mApplication.setImStats(connectionStatus.getValue());
                switch (connectionStatus.getValue()) {
                    case CONNECTED:
                        Log.e("x","-----------------------ImRongStatus:连接成功");
                        break;
                    case CONNECTING:
                        Log.e("x","-----------------------ImRongStatus:正在连接");
                        break;
                    case DISCONNECTED:
                        Log.e("x","-----------------------ImRongStatus:断开连接");
                        break;
                    case KICKED_OFFLINE_BY_OTHER_CLIENT:
                        Log.e("x","-----------------------ImRongStatus:其他设备登录");
                        break;
                    case TOKEN_INCORRECT:
                        Log.e("x","-----------------------ImRongStatus:Token失效");
                        break;
                    case NETWORK_UNAVAILABLE:
                        Log.e("x","-----------------------ImRongStatus:网络不可用");
                        break;
                    case SERVER_INVALID:
                        Log.e("x","-----------------------ImRongStatus:无法访问服务器");
                        break;
                }
            }
        });
        if (!StringUtils.isEmpty(imToken)) {
            // A last reported status of 0 skips connect. Any other stored value, such as 2
            // (DISCONNECTED), starts a new connect.
            if (mApplication.getImStats() != CONNECTED)
                connect(imToken);
        }
    }

    public static void connect(String imToken) {
        // The success and token-incorrect callbacks do nothing. Status tracking relies on the
        // listener, and only onError shows a toast.
        RongIM.connect(imToken, new RongIMClient.ConnectCallback() {
            @Override
            public void onTokenIncorrect() {
            }

            @Override
            public void onSuccess(String s) {

            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                ToastUtil.getInstance().showToast("与客服连接失败");
            }
        });
    }

    public static void sendTextMessage(Activity activity,String message,String sendUserId,String sendUserName){
        // This assumes the activity's Application is an AppContext. Any other type makes the cast
        // throw.
        AppContext mApplication = (AppContext) activity.getApplication();
        if (mApplication.getImStats() != CONNECTED){
            ToastUtil.getInstance().showToast("正在重新建立链接，请稍后重试...");
            // The message is not kept, so the caller must send it again once the status is
            // CONNECTED.
            connectRongIM(mApplication);
        }else {
            CSCustomServiceInfo.Builder csBuilder = new CSCustomServiceInfo.Builder();
            // The customer-service nickname is taken from the logged-in user's name.
            CSCustomServiceInfo csInfo = csBuilder.nickName(AppContext.getUser_2().getUserName()).build();
            if (RongIM.getInstance()!=null){
                // The service chat screen opens first, with sendUserId as the target, and the
                // message is sent afterwards.
                RongIM.getInstance().startCustomerServiceChat(activity, sendUserId,sendUserName, csInfo);

                // An empty message only opens the chat. Otherwise the text goes to the
                // CUSTOMER_SERVICE conversation for sendUserId, and every send callback ignores
                // its outcome.
                if (!StringUtils.isEmpty(message))
                    RongIM.getInstance().getRongIMClient().sendMessage(Conversation.ConversationType.CUSTOMER_SERVICE, sendUserId, TextMessage.obtain(message), "", "",new RongIMClient.SendImageMessageCallback() {
                        @Override
                        public void onAttached(Message message) {

                        }
                        @Override
                        public void onSuccess(Message message) {
                        }
                        @Override
                        public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                        }

                        @Override
                        public void onProgress(Message message, int i) {

                        }
                    });
            }
        }
    }

    /**
     * 开启聊天
     */
    public static void sentFriendRequset(Activity activity,String sendUserId,String sendUserName){
        AppContext mApplication = (AppContext) activity.getApplication();
        // This uses the same gate as sendTextMessage: if not connected, it shows a toast and
        // reconnects, and no chat opens.
        if (mApplication.getImStats() != CONNECTED){
            ToastUtil.getInstance().showToast("正在重新建立链接，请稍后重试...");
            connectRongIM(mApplication);
        }else if (RongIM.getInstance()!=null){
            RongIM.getInstance().startPrivateChat(activity, sendUserId,sendUserName);
        }
    }

}
