// Stand-in for Rong Cloud IM's IContainerItemProvider (io.rong.imkit.widget.provider; the SDK is not served):
// message templates.
package io.rong.imkit.widget.provider;

import io.rong.imlib.model.MessageContent;

public interface IContainerItemProvider {
    abstract class MessageProvider<T extends MessageContent> implements IContainerItemProvider {
        /**
         * The text the conversation shows for a message.
         */
        public abstract CharSequence getContentSummary(T data);
    }
}
