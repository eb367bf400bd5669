/*
 * Pairs a JsonHead with a list of waybill rows, each carrying a number, a business type, sCity and
 * eCity, times, an amount and a status, all as Strings. Values are stored and returned exactly as
 * set.
 */
package com.melsania.cold.bean.jsonbean;

import java.io.Serializable;
import java.util.List;

/**
 * 基础账单关联内部运单详情传输对象
 */
public class GetInvoiceRelatedWayBean implements Serializable {


    /**
     * head : {}
     * body : [{"waybillNumber":"SFOD123012094000001605","businessType":"WS010001","sCity":"深圳","eCity":"深圳","createTime":"1482936580000","arrivalTime":"1482937000000","amount":"100000"}]
     */

    private JsonHead head;
    /**
     * Null until set.
     */
    private List<reaktedBean> body;

    public JsonHead getHead() {
        return head;
    }

    public void setHead(JsonHead head) {
        this.head = head;
    }

    public List<reaktedBean> getBody() {
        return body;
    }

    public void setBody(List<reaktedBean> body) {
        this.body = body;
    }

    /**
     * One waybill row. Every field is a String, so times and amounts keep the exact digits sent
     * and must be parsed before they are compared or added.
     */
    public static class reaktedBean {
        /**
         * waybillNumber : SFOD123012094000001605
         * businessType : WS010001
         * sCity : 深圳
         * eCity : 深圳
         * createTime : 1482936580000
         * arrivalTime : 1482937000000
         * amount : 100000
         */

        private String payRecordId;
        private String amount;
        private String waybillNumber;
        /**
         * payRecordId and status have no key in the sample body above, so for input like that they
         * stay null.
         */
        private String status;
        /**
         * Kept as digit text, so compare times only after parsing them. String order differs from
         * numeric order when lengths differ: "9" sorts after "10".
         */
        private String createTime;
        /**
         * sCity and eCity may hold the same value, as in the sample; nothing here requires them to
         * differ.
         */
        private String sCity;
        private String eCity;
        private String arrivalTime;
        private String businessType;

        public String getPayRecordId() {
            return payRecordId;
        }

        public void setPayRecordId(String payRecordId) {
            this.payRecordId = payRecordId;
        }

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
    }
}
