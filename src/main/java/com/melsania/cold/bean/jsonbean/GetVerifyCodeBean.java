/*
 * Wraps a JsonHead and a VerifyCode body whose only field, success, is kept as a String. Nothing
 * here parses or tests it, so a caller must compare the text itself and handle null.
 */
package com.melsania.cold.bean.jsonbean;

public class GetVerifyCodeBean {

    private JsonHead head;
    private VerifyCode body;

    public VerifyCode getBody() {
        return body;
    }

    public void setBody(VerifyCode body) {
        this.body = body;
    }

    public JsonHead getHead() {
        return head;
    }

    public void setHead(JsonHead head) {
        this.head = head;
    }


    public static class VerifyCode {

        private String success;

        public String getSuccess() {
            return success;
        }

        public void setSuccess(String success) {
            this.success = success;
        }
    }
}
