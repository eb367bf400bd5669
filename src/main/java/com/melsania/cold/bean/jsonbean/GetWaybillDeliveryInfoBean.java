/*
 * Pairs a JsonHead with one InfoBean body describing a waybill's current state: ids, a time, a
 * character value, temperature, receiver city, coordinates and driver details. Every field is a
 * String and the accessors only store and return them, so this class does no parsing, range
 * checking or formatting.
 */
package com.melsania.cold.bean.jsonbean;

import java.io.Serializable;

public class GetWaybillDeliveryInfoBean implements Serializable {


    private JsonHead head;
    private InfoBean body;

    public InfoBean getBody() {
        return body;
    }

    public void setBody(InfoBean body) {
        this.body = body;
    }

    public JsonHead getHead() {
        return head;
    }

    public void setHead(JsonHead head) {
        this.head = head;
    }

    public static class InfoBean {
        private String userId;
        private String waybillId;
        private String currentTime;
        /**
         * Here character is a String, while waybillList in GetWaybillListBean types a field of the
         * same name as int, so values cannot pass between the two without conversion.
         */
        private String character;
        /**
         * Kept as raw text; a caller that compares or plots temperature must parse it and cope
         * with null or non-numeric values.
         */
        private String tempureture;
        private String receiverCity;
        /**
         * Longitude and latitude are Strings, not numbers, so no range check such as latitude
         * within -90 to 90 happens here; they must be parsed before being passed to any map or
         * distance code.
         */
        private String longitude;
        private String latitude;
        private String driver;
        private String driverPhone;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getWaybillId() {
            return waybillId;
        }

        public void setWaybillId(String waybillId) {
            this.waybillId = waybillId;
        }

        public String getCurrentTime() {
            return currentTime;
        }

        public void setCurrentTime(String currentTime) {
            this.currentTime = currentTime;
        }

        public String getCharacter() {
            return character;
        }

        public void setCharacter(String character) {
            this.character = character;
        }

        public String getReceiverCity() {
            return receiverCity;
        }

        public void setReceiverCity(String receiverCity) {
            this.receiverCity = receiverCity;
        }

        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public String getTempureture() {
            return tempureture;
        }

        public void setTempureture(String tempureture) {
            this.tempureture = tempureture;
        }

        public String getDriver() {
            return driver;
        }

        public void setDriver(String driver) {
            this.driver = driver;
        }

        public String getDriverPhone() {
            return driverPhone;
        }

        public void setDriverPhone(String driverPhone) {
            this.driverPhone = driverPhone;
        }
    }
}
