/*
 * Wraps one response as a JsonHead and a BodyBean. The body carries three lists of
 * MatchWarehouseBean named first, second and third, plus a payment mode code and a day count kept
 * as text. No logic runs here, so how the three lists differ is settled wherever they are filled
 * and read.
 */
package com.melsania.cold.bean.jsonbean;

import com.melsania.cold.bean.MatchWarehouseBean;

import java.io.Serializable;
import java.util.List;

public class MatchWarehouseWithCommodity implements Serializable {

    private BodyBean body;
    private JsonHead head;

    public BodyBean getBody() {
        return body;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    public JsonHead getHead() {
        return head;
    }

    public void setHead(JsonHead head) {
        this.head = head;
    }

    public static class BodyBean implements Serializable {

        private List<MatchWarehouseBean> first;
        private List<MatchWarehouseBean> second;
        private List<MatchWarehouseBean> third;
        /**
         * payMode is an int whose codes are not defined here and reads 0 when absent; payDays
         * stays a String, so it needs parsing before any date arithmetic.
         */
        private int payMode;
        private String payDays;

        public int getPayMode() {
            return payMode;
        }

        public void setPayMode(int payMode) {
            this.payMode = payMode;
        }

        public String getPayDays() {
            return payDays;
        }

        public void setPayDays(String payDays) {
            this.payDays = payDays;
        }

        public List<MatchWarehouseBean> getFirst() {
            return first;
        }

        public void setFirst(List<MatchWarehouseBean> first) {
            this.first = first;
        }

        public List<MatchWarehouseBean> getSecond() {
            return second;
        }

        public void setSecond(List<MatchWarehouseBean> second) {
            this.second = second;
        }

        public List<MatchWarehouseBean> getThird() {
            return third;
        }

        public void setThird(List<MatchWarehouseBean> third) {
            this.third = third;
        }
    }
}
