package com.melsania.cold.bean.jsonbean;

import java.util.List;

/**
 * Reply of getReserveTime: the coming loading days.
 */
public class GetReserveTimeBean {
    private JsonHead head;
    private List<getReserveTimes> body;

    public JsonHead getHead() {
        return head;
    }

    public void setHead(JsonHead head) {
        this.head = head;
    }

    public List<getReserveTimes> getBody() {
        return body;
    }

    public void setBody(List<getReserveTimes> body) {
        this.body = body;
    }

    /**
     * A day the goods can be loaded, the last loading time that day and its price factor ("1.0" none).
     */
    public static class getReserveTimes {
        private String preDate;
        private String endTime;
        private String discount;

        public String getPreDate() {
            return preDate;
        }

        public void setPreDate(String preDate) {
            this.preDate = preDate;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getDiscount() {
            return discount;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }
    }
}
