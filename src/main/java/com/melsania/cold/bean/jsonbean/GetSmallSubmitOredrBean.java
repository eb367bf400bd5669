/*
 * Holds a response whose body carries a waybill number and a dispatch time, both as strings.
 * Nothing here parses the time or checks the number.
 */
package com.melsania.cold.bean.jsonbean;

/**
 * getBody() returns null until a body is set, so callers must check it before reading either
 * value.
 */
public class GetSmallSubmitOredrBean {

    private SmallSubmitOredr body;
    private JsonHead head;

    public SmallSubmitOredr getBody() {
        return body;
    }

    public void setBody(SmallSubmitOredr body) {
        this.body = body;
    }

    public JsonHead getHead() {
        return head;
    }

    public void setHead(JsonHead head) {
        this.head = head;
    }

    public static class SmallSubmitOredr {
        private String waybillNumber; //	运单编号
        private String dispatchTime; // 预计派车时间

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
