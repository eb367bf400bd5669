/*
 * Wraps a JsonHead head and a RentWarehouseWithAutoPreRent body that holds an int success value
 * and a list of RentBillBean entries, each a set of five string ids. All three levels implement
 * Serializable and nest as static classes, so a body or bill entry can be built without an outer
 * instance.
 */
package com.melsania.cold.bean.jsonbean;

import java.io.Serializable;
import java.util.List;

/**
 * 尝试预租
 */
public class RentWarehouseWithAutoPreRentBean implements Serializable {
    private JsonHead head;
    private RentWarehouseWithAutoPreRent body;

    public JsonHead getHead() {
        return head;
    }

    public void setHead(JsonHead head) {
        this.head = head;
    }

    public RentWarehouseWithAutoPreRent getBody() {
        return body;
    }

    public void setBody(RentWarehouseWithAutoPreRent body) {
        this.body = body;
    }

    public static class RentWarehouseWithAutoPreRent implements Serializable {
        /**
         * Plain int, 0 until set; no constants here define which values mean success.
         */
        private int success;
        /**
         * Null until setRentBill; returned as the same list instance.
         */
        private List<RentBillBean> rentBill;

        public int getSuccess() {
            return success;
        }

        public void setSuccess(int success) {
            this.success = success;
        }

        public List<RentBillBean> getRentBill() {
            return rentBill;
        }

        public void setRentBill(List<RentBillBean> rentBill) {
            this.rentBill = rentBill;
        }

        public static class RentBillBean implements Serializable {

            private String outWId;
            private String outTId;
            /**
             * wId and tId sit beside outWId and outTId; their accessor names capitalise the first
             * letter, as getWId and getTId.
             */
            private String wId;
            private String tId;
            /**
             * Separate from the other four ids; like them it is null until set.
             */
            private String rentBillId;

            public String getOutWId() {
                return outWId;
            }

            public void setOutWId(String outWId) {
                this.outWId = outWId;
            }

            public String getOutTId() {
                return outTId;
            }

            public void setOutTId(String outTId) {
                this.outTId = outTId;
            }

            public String getWId() {
                return wId;
            }

            public void setWId(String wId) {
                this.wId = wId;
            }

            public String getTId() {
                return tId;
            }

            public void setTId(String tId) {
                this.tId = tId;
            }

            public String getRentBillId() {
                return rentBillId;
            }

            public void setRentBillId(String rentBillId) {
                this.rentBillId = rentBillId;
            }
        }
    }
}
