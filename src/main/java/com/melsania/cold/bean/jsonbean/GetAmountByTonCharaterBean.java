/*
 * Response wrapper whose body is one AmountByTonCharaterBean. That body holds billing Strings
 * (charaterRentBill, payMode, price, fareDay, period and farePeriod) plus the tId, wId and
 * wmsNumber identifiers. The accessors only read and write fields, and no amount is computed or
 * validated here.
 */
package com.melsania.cold.bean.jsonbean;

import java.io.Serializable;

public class GetAmountByTonCharaterBean implements Serializable{

    /**
     * A single object, not a list. It is null until set.
     */
    private AmountByTonCharaterBean body;
    private JsonHead head;

    public AmountByTonCharaterBean getBody() {
        return body;
    }

    public void setBody(AmountByTonCharaterBean body) {
        this.body = body;
    }

    public JsonHead getHead() {
        return head;
    }

    public void setHead(JsonHead head) {
        this.head = head;
    }

    /**
     * Static nested, so it can be created on its own. It declares no Serializable interface
     * itself.
     */
    public static class AmountByTonCharaterBean {

        private String charaterRentBill;
        private String payMode;
        /**
         * Kept as a String, as are fareDay and farePeriod, so any sum or comparison needs parsing
         * first.
         */
        private String price;
        private String fareDay;
        private String period;
        private String farePeriod;
        private String tId;
        private String wId;
        private String wmsNumber;

        public String getWmsNumber() {
            return wmsNumber;
        }

        public void setWmsNumber(String wmsNumber) {
            this.wmsNumber = wmsNumber;
        }

        /**
         * Uses the uppercase getWId and getTId style, matching GetAmountByGoodShelfBean.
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

        public String getCharaterRentBill() {
            return charaterRentBill;
        }

        public void setCharaterRentBill(String charaterRentBill) {
            this.charaterRentBill = charaterRentBill;
        }

        public String getPayMode() {
            return payMode;
        }

        public void setPayMode(String payMode) {
            this.payMode = payMode;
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
    }
}
