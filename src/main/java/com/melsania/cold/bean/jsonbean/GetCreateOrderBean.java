/*
 * Maps the order-creation reply to a head and a body carrying the new order number and a time,
 * both as text, through plain getters and setters.
 */
package com.melsania.cold.bean.jsonbean;

/**
 * Reply body of an order made after a warehouse occupation (purchaseOrderCreateOrder, innertransferOrderCreateOrder...).
 */
public class GetCreateOrderBean {
    private JsonHead head;
    private GetCreateOrder body;

    public JsonHead getHead() {
        return head;
    }

    public void setHead(JsonHead head) {
        this.head = head;
    }

    public GetCreateOrder getBody() {
        return body;
    }

    public void setBody(GetCreateOrder body) {
        this.body = body;
    }

    /**
     * Both fields stay null if the reply sends no such keys, and nothing here parses the time.
     */
    public static class GetCreateOrder {
        private String orderNumber;
        private String time;

        public String getOrderNumber() {
            return orderNumber;
        }

        public void setOrderNumber(String orderNumber) {
            this.orderNumber = orderNumber;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
