// Stand-in for Rong Cloud IM's TextMessageItemProvider (io.rong.imkit.widget.provider; the SDK is not served):
// draws a text message as its text.
package io.rong.imkit.widget.provider;

import io.rong.imkit.model.ProviderTag;
import io.rong.message.TextMessage;

@ProviderTag(messageContent = TextMessage.class)
public class TextMessageItemProvider extends IContainerItemProvider.MessageProvider<TextMessage> {
    @Override
    public CharSequence getContentSummary(TextMessage data) {
        return data == null ? "" : data.getContent();
    }
}
