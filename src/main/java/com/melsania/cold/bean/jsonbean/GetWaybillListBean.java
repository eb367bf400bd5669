/*
 * Wraps a JsonHead and a list of waybillList rows, one per waybill, each holding user, amount,
 * times, route cities, status and business type. The class only holds data: the accessors keep
 * references unchanged, and body stays null until setBody runs.
 */
package com.melsania.cold.bean.jsonbean;

import java.io.Serializable;
import java.util.List;

public class GetWaybillListBean implements Serializable {


    private JsonHead head;
    private List<waybillList> body;

    public List<waybillList> getBody() {
        return body;
    }

    public void setBody(List<waybillList> body) {
        this.body = body;
    }

    public JsonHead getHead() {
        return head;
    }

    public void setHead(JsonHead head) {
        this.head = head;
    }


    /**
     * The generic type of body and its accessors above refer to this lowercase class name as it
     * stands, so renaming the class means changing them too.
     */
    public static class waybillList {
        private String userId;
        private String amount;
        /**
         * character is the only int field, defaulting to 0 when unset. amount, the times and
         * status are Strings, and nothing here parses them.
         */
        private int character;
        private String createTime;
        private String waybillNumber;
        private String status;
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

        public int getCharacter() {
            return character;
        }

        public void setCharacter(int character) {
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

        /**
         * Under JavaBeans naming, getSCity and getECity map to properties called SCity and ECity
         * because the two letters after get are capitals, while the fields are sCity and eCity.
         * Binding by property and binding by field therefore see different names.
         */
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
