/*
 * Pairs a JsonHead with a list of waybill records linked to a bill. Each record holds type and
 * flag codes, waybillW, waybillV and waybillC, sender and receiver names, cities, times, an amount
 * and a status. Values are stored as given: int fields default to 0 and String fields to null when
 * never set.
 */
package com.melsania.cold.bean.jsonbean;

import java.io.Serializable;
import java.util.List;

/**
 * 基础账单关联内部运单详情传输对象
 */
public class GetInvoiceRelatedWaybillBean implements Serializable {

    /**
     * head : {}
     * body : []
     */

    private JsonHead head;
    /**
     * Null until set. An empty list is a valid body, as the sample shows.
     */
    private List<GetInvoiceRelatedWaybill> body;

    public List<GetInvoiceRelatedWaybill> getBody() {
        return body;
    }

    public void setBody(List<GetInvoiceRelatedWaybill> body) {
        this.body = body;
    }

    public JsonHead getHead() {
        return head;
    }

    public void setHead(JsonHead head) {
        this.head = head;
    }

    /**
     * One waybill record. sCity and eCity each have two accessor pairs (getSCity/getsCity and
     * getECity/geteCity) that read and write the same field, so a value set through one name comes
     * back through the other.
     */
    public static class GetInvoiceRelatedWaybill {
        /**
         * waybillType : 10
         * waybillNumber : SFOD119061810000000180
         * uncheck : 0
         * createType : 0
         * businessType : WS010002
         * waybillW : 10.0
         * waybillV : 0.0
         * waybillC : 0.0
         * sCity : 深圳
         * eCity : 广州
         * createTime : 1529308295000
         * arrivalTime :
         * amount :
         */

        private int waybillType;
        private String waybillNumber;
        /**
         * uncheck and createType are int codes. The sample sends 0 for both, which is also their
         * value when the key is missing, so the two cases cannot be told apart.
         */
        private int uncheck;
        private int createType;
        private String businessType;
        /**
         * waybillW, waybillV and waybillC are Strings with a decimal point in the sample, so parse
         * them, for example with Double.parseDouble or BigDecimal, before any arithmetic.
         */
        private String waybillW;
        /**
         * senderName, receiverName and status have no key in the sample record, so for input like
         * that they stay null.
         */
        private String senderName;
        private String waybillV;
        private String waybillC;
        private String receiverName;
        private String sCity;
        private String eCity;
        private String createTime;
        /**
         * arrivalTime and amount may arrive as empty strings, as in the sample, and a numeric
         * parse rejects an empty string with NumberFormatException.
         */
        private String arrivalTime;
        private String amount;
        private String status;

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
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

        /**
         * A second accessor pair over the same sCity field as getSCity and setSCity.
         */
        public String getsCity() {
            return sCity;
        }

        public void setsCity(String sCity) {
            this.sCity = sCity;
        }

        /**
         * A second accessor pair over the same eCity field as getECity and setECity.
         */
        public String geteCity() {
            return eCity;
        }

        public void seteCity(String eCity) {
            this.eCity = eCity;
        }

        public int getUncheck() {
            return uncheck;
        }

        public void setUncheck(int uncheck) {
            this.uncheck = uncheck;
        }

        public String getWaybillW() {
            return waybillW;
        }

        public void setWaybillW(String waybillW) {
            this.waybillW = waybillW;
        }

        public String getWaybillV() {
            return waybillV;
        }

        public void setWaybillV(String waybillV) {
            this.waybillV = waybillV;
        }

        public String getWaybillC() {
            return waybillC;
        }

        public void setWaybillC(String waybillC) {
            this.waybillC = waybillC;
        }

        public int getCreateType() {
            return createType;
        }

        public void setCreateType(int createType) {
            this.createType = createType;
        }

        public int getWaybillType() {
            return waybillType;
        }

        public void setWaybillType(int waybillType) {
            this.waybillType = waybillType;
        }

        public String getSenderName() {
            return senderName;
        }

        public void setSenderName(String senderName) {
            this.senderName = senderName;
        }

        public String getReceiverName() {
            return receiverName;
        }

        public void setReceiverName(String receiverName) {
            this.receiverName = receiverName;
        }
    }
}
