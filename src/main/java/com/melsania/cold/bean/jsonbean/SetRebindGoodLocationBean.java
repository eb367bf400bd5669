/*
 * Wraps a JsonHead with a single SetRebindGoodLocation result whose isAvalible and isCountMax
 * flags and reason all arrive as text.
 */
package com.melsania.cold.bean.jsonbean;

import java.io.Serializable;

/**
 * Pairs a JsonHead with one body. The nested SetRebindGoodLocation implements
 * Serializable.
 */
public  class SetRebindGoodLocationBean implements Serializable {

    private JsonHead head;
    private SetRebindGoodLocation body;

    public SetRebindGoodLocation getBody() {
        return body;
    }

    public void setBody(SetRebindGoodLocation body) {
        this.body = body;
    }

    public JsonHead getHead() {
        return head;
    }

    public void setHead(JsonHead head) {
        this.head = head;
    }

    public static class SetRebindGoodLocation implements Serializable {

        /**
         * The flags are Strings, not booleans, so callers compare their text; the spelling
         * isAvalible carries into getIsAvalible and setIsAvalible.
         */
        private String isAvalible;
        private String isCountMax;
        private String reason;

        public String getIsAvalible() {
            return isAvalible;
        }

        public void setIsAvalible(String isAvalible) {
            this.isAvalible = isAvalible;
        }

        public String getIsCountMax() {
            return isCountMax;
        }

        public void setIsCountMax(String isCountMax) {
            this.isCountMax = isCountMax;
        }

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }
    }
}
