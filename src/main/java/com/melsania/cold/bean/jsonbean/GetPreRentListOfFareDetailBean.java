/*
 * Carries a head plus a list of fare-detail records for rent orders. Each record has string
 * identifiers and a creation time, int rent, pre and auto type codes, a count and a tonnage.
 * Accessors only store and return values: unset ints read 0, the float reads 0.0, and strings or
 * the list read null.
 */
package com.melsania.cold.bean.jsonbean;

import java.io.Serializable;
import java.util.List;

public class GetPreRentListOfFareDetailBean implements Serializable {

    private JsonHead head;
    private List<PreRentListOfFareDetailBean> body;

    public List<PreRentListOfFareDetailBean> getBody() {
        return body;
    }

    public void setBody(List<PreRentListOfFareDetailBean> body) {
        this.body = body;
    }

    public JsonHead getHead() {
        return head;
    }

    public void setHead(JsonHead head) {
        this.head = head;
    }

    public static class PreRentListOfFareDetailBean {

        private String rentOrderId;
        private String createTime;
        /**
         * Declared between other fields and methods, which Java accepts, so the position has no
         * effect on the record.
         */
        private String detailRecordId;

        public String getDetailRecordId() {
            return detailRecordId;
        }

        public void setDetailRecordId(String detailRecordId) {
            this.detailRecordId = detailRecordId;
        }

        private int rentType;
        private int preType;
        private int autoType;
        private int rentCount;
        /**
         * Stored as float, which holds about seven significant digits, so a tonnage such as 0.1 is
         * kept as the nearest float and sums of many values can drift. Convert before any exact
         * arithmetic.
         */
        private float rentTon;

        public String getRentOrderId() {
            return rentOrderId;
        }

        public void setRentOrderId(String rentOrderId) {
            this.rentOrderId = rentOrderId;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public int getRentType() {
            return rentType;
        }

        public void setRentType(int rentType) {
            this.rentType = rentType;
        }

        public int getPreType() {
            return preType;
        }

        public void setPreType(int preType) {
            this.preType = preType;
        }

        public int getAutoType() {
            return autoType;
        }

        public void setAutoType(int autoType) {
            this.autoType = autoType;
        }

        public int getRentCount() {
            return rentCount;
        }

        public void setRentCount(int rentCount) {
            this.rentCount = rentCount;
        }

        public float getRentTon() {
            return rentTon;
        }

        public void setRentTon(float rentTon) {
            this.rentTon = rentTon;
        }
    }
}
