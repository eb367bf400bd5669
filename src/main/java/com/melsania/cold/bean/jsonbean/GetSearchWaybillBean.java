/*
 * Holds a waybill search response: a head plus a list of waybill records. Each record keeps all
 * ten of its values as strings, including amount and the two time fields. Arithmetic, sorting by
 * time or comparing a status therefore needs the caller to parse the text. There is nothing here
 * beyond getters and setters.
 */
package com.melsania.cold.bean.jsonbean;

import java.io.Serializable;
import java.util.List;

public class GetSearchWaybillBean implements Serializable {

    private List<getSearchWaybill> body;
    private JsonHead head;

    public List<getSearchWaybill> getBody() {
        return body;
    }

    public void setBody(List<getSearchWaybill> body) {
        this.body = body;
    }

    public JsonHead getHead() {
        return head;
    }

    public void setHead(JsonHead head) {
        this.head = head;
    }

    /**
     * The record type has a lower-case name, getSearchWaybill, which reads like a method but is
     * the class used as the list element type.
     */
    public static class getSearchWaybill implements Serializable {
        private String userId;
        /**
         * amount is text. Summing two amounts needs a parse such as new BigDecimal(getAmount()),
         * which fails on null or on non-numeric text.
         */
        private String amount;
        private String createTime;
        private String character;
        private String waybillNumber;
        private String status;
        /**
         * The accessors for sCity and eCity are spelled getSCity/setSCity and getECity/setECity.
         */
        private String sCity;
        private String eCity;
        private String arrivalTime;
        private String businessType;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getCharacter() {
            return character;
        }

        public void setCharacter(String character) {
            this.character = character;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getWaybillNumber() {
            return waybillNumber;
        }

        public void setWaybillNumber(String waybillNumber) {
            this.waybillNumber = waybillNumber;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getSCity() {
            return sCity;
        }

        public void setSCity(String sCity) {
            this.sCity = sCity;
        }

        public String getECity() {
            return eCity;
        }

        public void setECity(String eCity) {
            this.eCity = eCity;
        }

        public String getArrivalTime() {
            return arrivalTime;
        }

        public void setArrivalTime(String arrivalTime) {
            this.arrivalTime = arrivalTime;
        }

        public String getBusinessType() {
            return businessType;
        }

        public void setBusinessType(String businessType) {
            this.businessType = businessType;
        }
    }
}
