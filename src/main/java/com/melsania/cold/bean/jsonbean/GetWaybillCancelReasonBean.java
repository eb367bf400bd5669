/*
 * Holds one parsed reply: a head with the result flag and message, and a body listing reasons that
 * each pair an id with the text to show.
 */
package com.melsania.cold.bean.jsonbean;

import java.util.List;

/**
 * Reply of getWaybillCancelReason: the reasons a waybill may be cancelled for.
 */
public class GetWaybillCancelReasonBean {
    private JsonHead head;
    /**
     * Reasons in the order the reply lists them; null until setBody is called, so check before
     * iterating.
     */
    private List<WaybillCancelReasonBean> body;

    public JsonHead getHead() {
        return head;
    }

    public void setHead(JsonHead head) {
        this.head = head;
    }

    public List<WaybillCancelReasonBean> getBody() {
        return body;
    }

    public void setBody(List<WaybillCancelReasonBean> body) {
        this.body = body;
    }

    /**
     * Static, so it can be created without an enclosing GetWaybillCancelReasonBean instance.
     */
    public static class WaybillCancelReasonBean {
        private String reasonId;
        private String text;

        public String getReasonId() {
            return reasonId;
        }

        public void setReasonId(String reasonId) {
            this.reasonId = reasonId;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }
}
