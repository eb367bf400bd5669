/*
 * Carries a head and a list of ton-based bill records. Each record has an order id, a creation
 * time, tonnage and fare as floats, a date type code, start and end dates as strings, a shelf
 * count, a detail record id and an int payed field declared after its accessors. Accessors store
 * and return values unchanged with no validation, so an end date before the start date or a
 * negative tonnage is kept as given.
 */
package com.melsania.cold.bean.jsonbean;

import java.io.Serializable;
import java.util.List;

/**
 * 获取账单-按吨
 */
public class GetRentbillDetailByTonCharacterBean implements Serializable {

    private JsonHead head;
    private List<RentbillDetailByTonCharacterBean> body;

    public List<RentbillDetailByTonCharacterBean> getBody() {
        return body;
    }

    public void setBody(List<RentbillDetailByTonCharacterBean> body) {
        this.body = body;
    }

    public JsonHead getHead() {
        return head;
    }

    public void setHead(JsonHead head) {
        this.head = head;
    }

    public static class RentbillDetailByTonCharacterBean {

        private String rentOrderId;
        private String createTime;
        /**
         * tons and fareDay are floats here but strings in the ton pre-rent preview, so moving
         * values between the two needs conversion. A float keeps only about seven significant
         * digits.
         */
        private float tons;
        private float fareDay;
        private int dateType;
        private String startDate;
        private String endDate;
        private int shelfCount;
        private String detailRecordId;

        public String getDetailRecordId() {
            return detailRecordId;
        }

        public void setDetailRecordId(String detailRecordId) {
            this.detailRecordId = detailRecordId;
        }

        public int getShelfCount() {
            return shelfCount;
        }

        public void setShelfCount(int shelfCount) {
            this.shelfCount = shelfCount;
        }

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

        public float getTons() {
            return tons;
        }

        public void setTons(float tons) {
            this.tons = tons;
        }

        public float getFareDay() {
            return fareDay;
        }

        public void setFareDay(float fareDay) {
            this.fareDay = fareDay;
        }

        public int getDateType() {
            return dateType;
        }

        public void setDateType(int dateType) {
            this.dateType = dateType;
        }

        public String getStartDate() {
            return startDate;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public int getPayed() {
            return payed;
        }

        public void setPayed(int payed) {
            this.payed = payed;
        }

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        /**
         * Declared after getPayed and setPayed, which Java permits; when unset it reads 0.
         */
        private int payed;
    }
}
