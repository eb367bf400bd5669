/*
 * Wraps a JsonHead head and a nested PayRentbillByBalance body whose only field, isPayed, is held
 * as a string rather than a boolean; both parts are null until set.
 */
package com.melsania.cold.bean.jsonbean;

/**
 * 余额支付
 */
public class PayRentbillByBalanceBean {

    private JsonHead head;
    private PayRentbillByBalance body;

    public JsonHead getHead() {
        return head;
    }

    public void setHead(JsonHead head) {
        this.head = head;
    }

    public PayRentbillByBalance getBody() {
        return body;
    }

    public void setBody(PayRentbillByBalance body) {
        this.body = body;
    }

    public static class PayRentbillByBalance {

        private String isPayed;

        public String getIsPayed() {
            return isPayed;
        }

        public void setIsPayed(String isPayed) {
            this.isPayed = isPayed;
        }
    }
}
