// Stand-in for Rong Cloud IM's RongExtension (io.rong.imkit; the SDK is not served): the input bar of a
// conversation: a text box, a send button and the plugin board of the registered extension modules.
package io.rong.imkit;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

public class RongExtension extends LinearLayout {
    public interface OnSendListener {
        void onSend(String text);
    }

    private final EditText input;
    private final LinearLayout board;
    private final List<IPluginModule> plugins = new ArrayList<>();

    public RongExtension(Context context) {
        this(context, null);
    }

    public RongExtension(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(HORIZONTAL);
        input = new EditText(context);
        bar.addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        TextView send = new TextView(context);
        send.setText("发送");
        send.setPadding(24, 24, 24, 24);
        send.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = input.getText().toString().trim();
                if (text.length() > 0 && sendListener != null) {
                    sendListener.onSend(text);
                    input.setText("");
                }
            }
        });
        bar.addView(send);
        addView(bar);
        board = new LinearLayout(context);
        board.setOrientation(HORIZONTAL);
        addView(board);
    }

    private OnSendListener sendListener;

    public void setOnSendListener(OnSendListener listener) {
        sendListener = listener;
    }

    /**
     * Fills the plugin board from the modules registered now; a click runs the plugin.
     */
    public void setPlugins(final Fragment fragment, Conversation.ConversationType type) {
        plugins.clear();
        board.removeAllViews();
        for (IExtensionModule module : new ArrayList<>(RongExtensionManager.getInstance().getExtensionModules())) {
            List<IPluginModule> list = module.getPluginModules(type);
            if (list != null) {
                plugins.addAll(list);
            }
        }
        for (final IPluginModule plugin : plugins) {
            TextView item = new TextView(getContext());
            item.setText(plugin.obtainTitle(getContext()));
            item.setCompoundDrawablesWithIntrinsicBounds(null, plugin.obtainDrawable(getContext()), null, null);
            item.setPadding(12, 12, 12, 12);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    plugin.onClick(fragment, RongExtension.this);
                }
            });
            board.addView(item);
        }
    }

    public List<IPluginModule> getPluginModules() {
        return plugins;
    }
}
