// Stand-in for Rong Cloud IM's RongIMClient (io.rong.imlib; the SDK is not served): the link to the IM
// server. The server is stood in for in this process: it knows the tokens it issued (issueToken) and
// keeps every conversation's messages in memory.
package io.rong.imlib;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class RongIMClient {
    private static final RongIMClient INSTANCE = new RongIMClient();
    private static final Map<String, String> TOKEN_USERS = new HashMap<>();
    private static final Map<String, List<Message>> HISTORY = new HashMap<>();
    private static ConnectionStatusListener statusListener;
    private static ConnectionStatusListener.ConnectionStatus status = ConnectionStatusListener.ConnectionStatus.DISCONNECTED;
    private static String currentUserId;

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    /**
     * The IM server's token API: the app's server asks it for the token of one of its users.
     */
    public static synchronized String issueToken(String userId) {
        // The real RongIMClient has no issueToken; there, tokens come from the IM server's API.
        String token = UUID.randomUUID().toString().replace("-", "");
        TOKEN_USERS.put(token, userId);
        return token;
    }

    /**
     * Connects with a token the server issued; the callback gets the token's user. An unknown
     * token is refused.
     */
    public static RongIMClient connect(String token, ConnectCallback callback) {
        String userId;
        // Tokens are looked up in the in-memory map that issueToken fills, and both status changes
        // and the callback run before connect returns. The real client checks the token with the
        // IM server and answers asynchronously.
        synchronized (RongIMClient.class) {
            userId = token == null ? null : TOKEN_USERS.get(token);
        }
        setStatus(ConnectionStatusListener.ConnectionStatus.CONNECTING);
        if (userId == null) {
            currentUserId = null;
            setStatus(ConnectionStatusListener.ConnectionStatus.TOKEN_INCORRECT);
            if (callback != null) {
                callback.onTokenIncorrect();
            }
        } else {
            currentUserId = userId;
            setStatus(ConnectionStatusListener.ConnectionStatus.CONNECTED);
            if (callback != null) {
                callback.onSuccess(userId);
            }
        }
        return INSTANCE;
    }

    public static void setConnectionStatusListener(ConnectionStatusListener listener) {
        statusListener = listener;
    }

    private static void setStatus(ConnectionStatusListener.ConnectionStatus s) {
        status = s;
        if (statusListener != null) {
            statusListener.onChanged(s);
        }
    }

    public ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
        return status;
    }

    public String getCurrentUserId() {
        return currentUserId;
    }

    public void sendMessage(Conversation.ConversationType type, String targetId, MessageContent content,
                            String pushContent, String pushData, final SendImageMessageCallback callback) {
        sendMessage(Message.obtain(targetId, type, content), pushContent, pushData, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {
                if (callback != null) callback.onAttached(message);
            }

            @Override
            public void onSuccess(Message message) {
                if (callback != null) callback.onSuccess(message);
            }

            @Override
            public void onError(Message message, ErrorCode errorCode) {
                if (callback != null) callback.onError(message, errorCode);
            }
        });
    }

    /**
     * Stores the message in its conversation; it is delivered only while connected, otherwise it
     * stays there marked failed.
     */
    public void sendMessage(Message message, String pushContent, String pushData, IRongCallback.ISendMessageCallback callback) {
        message.setSenderUserId(currentUserId);
        message.setSentTime(System.currentTimeMillis());
        synchronized (RongIMClient.class) {
            String key = key(message.getConversationType(), message.getTargetId());
            List<Message> list = HISTORY.get(key);
            if (list == null) {
                list = new ArrayList<>();
                HISTORY.put(key, list);
            }
            list.add(message);
        }
        if (callback != null) {
            callback.onAttached(message);
        }
        // Delivery here depends only on the stored status, and the callbacks fire before the call
        // returns. The real client sends over the network and reports success or error later.
        if (status == ConnectionStatusListener.ConnectionStatus.CONNECTED) {
            message.setSentStatus(Message.SentStatus.SENT);
            if (callback != null) callback.onSuccess(message);
        } else {
            message.setSentStatus(Message.SentStatus.FAILED);
            if (callback != null) callback.onError(message, ErrorCode.RC_NET_CHANNEL_INVALID);
        }
    }

    /**
     * The messages of one conversation, oldest first.
     */
    public synchronized List<Message> getHistoryMessages(Conversation.ConversationType type, String targetId) {
        // Every stored message is returned at once. There is no paging by oldest message id and
        // count, and no result callback as in the real API.
        List<Message> list = HISTORY.get(key(type, targetId));
        return list == null ? new ArrayList<Message>() : new ArrayList<>(list);
    }

    private static String key(Conversation.ConversationType type, String targetId) {
        return type + "/" + targetId;
    }

    public abstract static class ConnectCallback {
        public abstract void onTokenIncorrect();

        public abstract void onSuccess(String userId);

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class SendImageMessageCallback {
        public abstract void onAttached(Message message);

        public abstract void onSuccess(Message message);

        public abstract void onError(Message message, ErrorCode errorCode);

        public abstract void onProgress(Message message, int progress);
    }

    public enum ErrorCode {
        RC_NET_CHANNEL_INVALID(30001, "连接不存在");

        private final int code;
        private final String msg;

        ErrorCode(int code, String msg) {
            this.code = code;
            this.msg = msg;
        }

        public int getValue() {
            return code;
        }

        public String getMessage() {
            return msg;
        }
    }

    public interface ConnectionStatusListener {
        void onChanged(ConnectionStatus connectionStatus);

        enum ConnectionStatus {
            NETWORK_UNAVAILABLE(-1, "网络不可用"),
            CONNECTED(0, "连接成功"),
            CONNECTING(1, "正在连接"),
            DISCONNECTED(2, "断开连接"),
            KICKED_OFFLINE_BY_OTHER_CLIENT(3, "其他设备登录"),
            TOKEN_INCORRECT(4, "Token 不正确"),
            SERVER_INVALID(5, "服务器异常");

            private final int code;
            private final String msg;

            ConnectionStatus(int code, String msg) {
                this.code = code;
                this.msg = msg;
            }

            public int getValue() {
                return code;
            }

            public String getMessage() {
                return msg;
            }
        }
    }
}
