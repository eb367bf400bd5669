/*
 * Response wrapper that pairs a JsonHead with a cartCheckFreight body holding a single amount
 * String.
 */
package com.melsania.cold.bean.jsonbean;

import java.io.Serializable;

public class GetCartCheckFreightBean implements Serializable{

    private JsonHead head;
    private cartCheckFreight body;

    public JsonHead getHead() {
        return head;
    }

    public void setHead(JsonHead head) {
        this.head = head;
    }

    public cartCheckFreight getBody() {
        return body;
    }

    public void setBody(cartCheckFreight body) {
        this.body = body;
    }

    /**
     * Static nested class with a lowercase name. Its only field, amount, is a String that is null
     * until set.
     */
    public static class cartCheckFreight{

        private String amount;

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }
    }
}
