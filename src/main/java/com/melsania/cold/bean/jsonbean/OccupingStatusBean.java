/*
 * Wraps a parsed reply in a head, carrying the result flag and message, and a body with a single
 * success text.
 */
package com.melsania.cold.bean.jsonbean;

/**
 * Reply of setOrderCommodityOccupingStatus: success "1" when the held stock was released.
 */
public class OccupingStatusBean {
    private JsonHead head;
    private Body body;

    public JsonHead getHead() {
        return head;
    }

    public void setHead(JsonHead head) {
        this.head = head;
    }

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    public static class Body {
        /**
         * A string, so test it with "1".equals(success), which also handles null; == would compare
         * references.
         */
        private String success;

        public String getSuccess() {
            return success;
        }

        public void setSuccess(String success) {
            this.success = success;
        }
    }
}
