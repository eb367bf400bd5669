/*
 * Holds one response as a JsonHead plus a single rent-order record with only scalar fields,
 * including a float tons amount and a String price. There is no nested list, each accessor stores
 * or returns its field unchanged, and both classes implement Serializable.
 */
package com.melsania.cold.bean.jsonbean;

import java.io.Serializable;

public class GetSubRentbillDetailByTonCharacterBean implements Serializable {


    private JsonHead head;
    private SubRentbillDetailByTonCharacterBean body;

    public SubRentbillDetailByTonCharacterBean getBody() {
        return body;
    }

    public void setBody(SubRentbillDetailByTonCharacterBean body) {
        this.body = body;
    }

    public JsonHead getHead() {
        return head;
    }

    public void setHead(JsonHead head) {
        this.head = head;
    }




    public static class SubRentbillDetailByTonCharacterBean implements Serializable {

        private String rentOrderId;
        private String createTime;
        /**
         * Unlike the String versions in the goods-shelf bean, payed, countDown and payMode are int
         * here. When never set they read as 0 rather than null, so an unset value cannot be told
         * apart from a real 0.
         */
        private int payed;
        private int countDown;
        private int payMode;
        private String fareDay;
        private String period;
        private String farePeriod;
        private String wId;
        private String tId;
        /**
         * Being a float, tons also defaults to 0.0f and holds about seven significant digits.
         * price stays a String, and nothing in this class combines it with tons.
         */
        private float tons;
        private String price;
        private String detailRecordId;

        public String getDetailRecordId() {
            return detailRecordId;
        }

        public void setDetailRecordId(String detailRecordId) {
            this.detailRecordId = detailRecordId;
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

        public int getPayed() {
            return payed;
        }

        public void setPayed(int payed) {
            this.payed = payed;
        }

        public int getCountDown() {
            return countDown;
        }

        public void setCountDown(int countDown) {
            this.countDown = countDown;
        }

        public int getPayMode() {
            return payMode;
        }

        public void setPayMode(int payMode) {
            this.payMode = payMode;
        }

        public String getPeriod() {
            return period;
        }

        public void setPeriod(String period) {
            this.period = period;
        }

        public String getFarePeriod() {
            return farePeriod;
        }

        public void setFarePeriod(String farePeriod) {
            this.farePeriod = farePeriod;
        }

        /**
         * Under JavaBeans naming, getWId and getTId map to properties called WId and TId, while
         * the fields are wId and tId, so property-based and field-based mapping see different
         * names. The rent-check beans in this package use gettId for a field of the same name,
         * which maps to tId.
         */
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

        public float getTons() {
            return tons;
        }

        public void setTons(float tons) {
            this.tons = tons;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getFareDay() {
            return fareDay;
        }

        public void setFareDay(String fareDay) {
            this.fareDay = fareDay;
        }
    }
}
