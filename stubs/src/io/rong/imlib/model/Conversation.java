// Stand-in for Rong Cloud IM's Conversation (io.rong.imlib.model; the SDK is not served): conversation kinds.
package io.rong.imlib.model;

public class Conversation {
    public enum ConversationType {
        PRIVATE(1, "private"),
        CUSTOMER_SERVICE(5, "customer_service");

        private final int value;
        private final String name;

        ConversationType(int value, String name) {
            this.value = value;
            this.name = name;
        }

        public int getValue() {
            return value;
        }

        /**
         * The name used in the conversation's address (rong://package/conversation/name).
         */
        public String getName() {
            return name;
        }
    }
}
