// Stand-in for Rong Cloud IM's ConversationFragment (io.rong.imkit.fragment; the SDK is not served): the
// conversation the hosting activity was opened for (its data rong://<package>/conversation/<type>?targetId=..):
// the messages, drawn with the registered templates, and the input bar with the plugin board.
package io.rong.imkit.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import io.rong.imkit.RongExtension;
import io.rong.imkit.RongIM;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.util.Locale;

public class ConversationFragment extends Fragment {
    private Conversation.ConversationType type;
    private String targetId;
    private LinearLayout messages;
    private RongExtension extension;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Uri data = getActivity().getIntent().getData();
        if (data != null) {
            targetId = data.getQueryParameter("targetId");
            type = Conversation.ConversationType.valueOf(data.getLastPathSegment().toUpperCase(Locale.US));
        }
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        ScrollView scroll = new ScrollView(getContext());
        messages = new LinearLayout(getContext());
        messages.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(messages);
        root.addView(scroll, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        extension = new RongExtension(getContext());
        extension.setOnSendListener(new RongExtension.OnSendListener() {
            @Override
            public void onSend(String text) {
                RongIM.getInstance().sendMessage(Message.obtain(targetId, type, TextMessage.obtain(text)), null, null,
                        new IRongCallback.ISendMessageCallback() {
                            @Override
                            public void onAttached(Message message) {
                            }

                            @Override
                            public void onSuccess(Message message) {
                                showMessages();
                            }

                            @Override
                            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                                showMessages();
                            }
                        });
            }
        });
        root.addView(extension);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (type != null) {
            extension.setPlugins(this, type);
        }
        showMessages();
    }

    /**
     * This stub draws each message as one line of text built from its template's content summary,
     * unlike the library's fragment, which builds each message's view through its template.
     */
    @SuppressWarnings("unchecked")
    private void showMessages() {
        if (messages == null || type == null) {
            return;
        }
        messages.removeAllViews();
        String me = RongIMClient.getInstance().getCurrentUserId();
        for (Message m : RongIMClient.getInstance().getHistoryMessages(type, targetId)) {
            IContainerItemProvider.MessageProvider template = RongIM.getInstance().getMessageTemplate(m.getContent().getClass());
            CharSequence text = template == null ? "[暂不支持的消息]" : template.getContentSummary(m.getContent());
            TextView tv = new TextView(getContext());
            String who = m.getSenderUserId() == null || m.getSenderUserId().equals(me) ? "我" : m.getSenderUserId();
            tv.setText(who + "：" + text + (m.getSentStatus() == Message.SentStatus.FAILED ? "（发送失败）" : ""));
            messages.addView(tv);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        for (IPluginModule plugin : extension.getPluginModules()) {
            plugin.onActivityResult(requestCode, resultCode, data);
        }
    }
}
