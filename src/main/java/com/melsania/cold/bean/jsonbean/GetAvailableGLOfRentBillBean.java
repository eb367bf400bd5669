/*
 * Maps the reply to a head and a list of leases through plain getters and setters. Each lease has
 * its id, an end date and the number of free locations.
 */
package com.melsania.cold.bean.jsonbean;

import java.util.List;

/**
 * Reply of getAvailableGLOfRentBill: the leases holding free goods locations of one type.
 */
public class GetAvailableGLOfRentBillBean {
    private JsonHead head;
    private List<AvailableGLOfRentBillBean> body;

    public JsonHead getHead() {
        return head;
    }

    public void setHead(JsonHead head) {
        this.head = head;
    }

    public List<AvailableGLOfRentBillBean> getBody() {
        return body;
    }

    public void setBody(List<AvailableGLOfRentBillBean> body) {
        this.body = body;
    }

    public static class AvailableGLOfRentBillBean {
        private String rentBillId;
        private String endDate;
        /**
         * count is an int, so a lease sent without it shows 0 free locations. The end date beside
         * it stays unparsed text.
         */
        private int count;

        public String getRentBillId() {
            return rentBillId;
        }

        public void setRentBillId(String rentBillId) {
            this.rentBillId = rentBillId;
        }

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }
}
