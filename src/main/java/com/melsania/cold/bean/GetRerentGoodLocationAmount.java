/*
 * Models a JSON reply as a head plus a body, where the body pairs one overdue figure with a list
 * of per-location entries. Every value inside the body is kept as a String, so callers parse
 * numbers and dates themselves.
 */
package com.melsania.cold.bean;

import com.melsania.cold.bean.jsonbean.JsonHead;

import java.util.List;

/**
 * Reply of getRerentGoodLocationAmount: the fee of each renewed goods location, and the overdue fee.
 */
public class GetRerentGoodLocationAmount {
    private JsonHead head;
    /**
     * Stays null unless set, so callers check it before reading overDue or commodity.
     */
    private BodyBean body;

    public JsonHead getHead() {
        return head;
    }

    public void setHead(JsonHead head) {
        this.head = head;
    }

    public BodyBean getBody() {
        return body;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    public static class BodyBean {
        /**
         * A String, not a number: adding it to the location fees needs parsing, and an empty or
         * non-numeric value fails at that point, not here.
         */
        private String overDue;
        /**
         * Null when not set; an empty list and null are different cases for callers.
         */
        private List<CommodityBean> commodity;

        public String getOverDue() {
            return overDue;
        }

        public void setOverDue(String overDue) {
            this.overDue = overDue;
        }

        public List<CommodityBean> getCommodity() {
            return commodity;
        }

        public void setCommodity(List<CommodityBean> commodity) {
            this.commodity = commodity;
        }

        public static class CommodityBean {
            private String id;
            private String goodLocationId;
            /**
             * The accessors are named gettId and settId with a lowercase t, matching the field;
             * keep that spelling, since tools that derive property names from accessors depend on
             * it.
             */
            private String tId;
            private String price;
            private String amount;
            private String pStartDate;
            private String pEndDate;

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

            public String gettId() {
                return tId;
            }

            public void settId(String tId) {
                this.tId = tId;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public String getpStartDate() {
                return pStartDate;
            }

            public void setpStartDate(String pStartDate) {
                this.pStartDate = pStartDate;
            }

            public String getpEndDate() {
                return pEndDate;
            }

            public void setpEndDate(String pEndDate) {
                this.pEndDate = pEndDate;
            }
        }
    }
}
