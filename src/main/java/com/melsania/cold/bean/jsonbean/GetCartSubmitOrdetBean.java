/*
 * Response wrapper that pairs a JsonHead with a getCartSubmitOrder body. The body carries a
 * dispatchTime String and a waybillNumber String, and the class does not implement Serializable.
 */
package com.melsania.cold.bean.jsonbean;

public class GetCartSubmitOrdetBean {

    private JsonHead head;
    private getCartSubmitOrder body;

    public JsonHead getHead() {
        return head;
    }

    public void setHead(JsonHead head) {
        this.head = head;
    }

    public getCartSubmitOrder getBody() {
        return body;
    }

    public void setBody(getCartSubmitOrder body) {
        this.body = body;
    }

    /**
     * Static nested class with a lowercase name that holds two independent Strings. Neither is
     * parsed or validated here.
     */
    public static class getCartSubmitOrder {

        /**
         * Stored as a raw String with no time format enforced.
         */
        private String dispatchTime;
        private String waybillNumber;

        public String getWaybillNumber() {
            return waybillNumber;
        }

        public void setWaybillNumber(String waybillNumber) {
            this.waybillNumber = waybillNumber;
        }

        public String getDispatchTime() {
            return dispatchTime;
        }

        public void setDispatchTime(String dispatchTime) {
            this.dispatchTime = dispatchTime;
        }
    }
}
