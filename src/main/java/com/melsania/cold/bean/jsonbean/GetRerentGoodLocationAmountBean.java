/*
 * Defines one nested record for a renewed goods location. The outer class has no fields or methods
 * and only groups CommodityBean under its name. The record holds type as an int and its ids and
 * dates as text.
 */
package com.melsania.cold.bean.jsonbean;

/**
 * Payload of getRerentGoodLocationAmount: one renewed goods location of a lease.
 */
public class GetRerentGoodLocationAmountBean {

    public static class CommodityBean {
        /**
         * type is an int, so an unset value reads as 0 and cannot be told from an explicit 0.
         */
        private int type;
        private String id;
        private String goodLocationId;
        /**
         * id, goodLocationId and tId are three separate text ids; nothing here links them.
         */
        private String tId;
        /**
         * rentDate and validDate stay text, so any comparison between them needs parsing by the
         * caller.
         */
        private String rentDate;
        private String validDate;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getGoodLocationId() {
            return goodLocationId;
        }

        public void setGoodLocationId(String goodLocationId) {
            this.goodLocationId = goodLocationId;
        }

        public String getTId() {
            return tId;
        }

        public void setTId(String tId) {
            this.tId = tId;
        }

        public String getRentDate() {
            return rentDate;
        }

        public void setRentDate(String rentDate) {
            this.rentDate = rentDate;
        }

        public String getValidDate() {
            return validDate;
        }

        public void setValidDate(String validDate) {
            this.validDate = validDate;
        }
    }
}
