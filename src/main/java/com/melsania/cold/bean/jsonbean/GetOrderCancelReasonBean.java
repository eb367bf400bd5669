/*
 * Pairs a JsonHead with a list of cancel reasons, each made of a reasonId and its text. Values are
 * stored and returned as set.
 */
package com.melsania.cold.bean.jsonbean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetOrderCancelReasonBean implements Serializable {
      /**
     * head : {}
     * body : [{"reasonId":"","text":""}]
     */

    private JsonHead head;
    /**
     * Starts as an empty ArrayList, so getBody returns an empty list rather than null until
     * setBody replaces it. Passing null to setBody makes getBody return null again.
     */
    private List<CancelReasonBean> body = new ArrayList<>();

    public JsonHead getHead() {
        return head;
    }

    public void setHead(JsonHead head) {
        this.head = head;
    }

    public List<CancelReasonBean> getBody() {
        return body;
    }

    public void setBody(List<CancelReasonBean> body) {
        this.body = body;
    }

    /**
     * One reason. Both fields are Strings and may be empty, as the sample shows, which is not the
     * same as null.
     */
    public static class CancelReasonBean {
        /**
         * reasonId :
         * text :
         */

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
