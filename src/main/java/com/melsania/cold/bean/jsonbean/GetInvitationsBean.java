/*
 * Holds the invitation reply in two parts: head, a JsonHead, and body, an InvitationBean with four
 * String fields. Callers read getBody() and then its getters. Nothing here computes or checks
 * values, so a reply without a body leaves getBody() returning null.
 */
package com.melsania.cold.bean.jsonbean;

/**
 * Reply of getInviteInfo: the share title (name), text, the user's invitation code and the link shared.
 */
public class GetInvitationsBean {
    private JsonHead head;
    private InvitationBean body;

    public JsonHead getHead() {
        return head;
    }

    public void setHead(JsonHead head) {
        this.head = head;
    }

    public InvitationBean getBody() {
        return body;
    }

    public void setBody(InvitationBean body) {
        this.body = body;
    }

    public static class InvitationBean {
        private String name;
        private String text;
        /**
         * code is a String, so any leading zeros or letters in the invitation code are kept
         * exactly as sent.
         */
        private String code;
        private String linkurl;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getLinkurl() {
            return linkurl;
        }

        public void setLinkurl(String linkurl) {
            this.linkurl = linkurl;
        }
    }
}
