/*
 * Response envelope whose body holds one result string, reported as "true" in the sample alongside
 * the usual head.
 */
package com.melsania.cold.bean.jsonbean;

import java.io.Serializable;

public class verifyRechargeAccountBean implements Serializable {

    /**
     * body : {"result":"true"}
     * head : {"code":0,"msg":"操作成功"}
     */

    private verifyRechargeAccount body;
    private JsonHead head;

    public verifyRechargeAccount getBody() {
        return body;
    }

    public void setBody(verifyRechargeAccount body) {
        this.body = body;
    }

    public JsonHead getHead() {
        return head;
    }

    public void setHead(JsonHead head) {
        this.head = head;
    }

    public static class verifyRechargeAccount {
        /**
         * result : true
         */

        private String result;

        /**
         * result is text, not a boolean, and is null if the body lacked it.
         */
        public String getResult() {
            return result;
        }

        public void setResult(String result) {
            this.result = result;
        }
    }
}
