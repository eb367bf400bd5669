/*
 * Response wrapper whose body is a single AmountByGoodShelfBean. That body holds a list of
 * GoodLocationsBean, and each of those holds a list of CommodityBean, giving three nested levels.
 * Every value at every level, including dates, counts, prices and fares, is a String, so consumers
 * must parse before comparing or adding. The accessors only store and return fields; nothing
 * checks that startDate precedes endDate or that counts agree across levels. Every class in the
 * nesting implements Serializable, so the whole tree can be serialized.
 */
package com.melsania.cold.bean.jsonbean;

import java.io.Serializable;
import java.util.List;

public class GetAmountByGoodShelfBean implements Serializable {

    /**
     * A single object rather than a list, unlike the body of GetAccountBillBean. It is null until
     * set.
     */
    private AmountByGoodShelfBean body;
    private JsonHead head;

    public AmountByGoodShelfBean getBody() {
        return body;
    }

    public void setBody(AmountByGoodShelfBean body) {
        this.body = body;
    }

    public JsonHead getHead() {
        return head;
    }

    public void setHead(JsonHead head) {
        this.head = head;
    }

    /**
     * Static nested and Serializable, so it can be built and serialized without the enclosing
     * wrapper.
     */
    public static class AmountByGoodShelfBean implements Serializable {

        private String autoType;
        private String charaterRentBill;
        private String endDate;
        private String payMode;
        private String period;
        private String preType;
        private String rentType;
        /**
         * Stored as a raw String with no format enforced. The same applies to endDate.
         */
        private String startDate;
        private String tId;
        private String wId;
        private String wmsNumber;
        /**
         * Declared after the other identifiers, but field order has no effect on the accessors.
         */
        private String dateType;
        private String fareDay;//日报费用
        private String farePeriod;//整期费用
        /**
         * Null until set. The list is stored and returned by reference, so edits through the
         * getter change this bean.
         */
        private List<GoodLocationsBean> goodLocations;

        public String getDateType() {
            return dateType;
        }

        public void setDateType(String dateType) {
            this.dateType = dateType;
        }

        public String getWmsNumber() {
            return wmsNumber;
        }

        public void setWmsNumber(String wmsNumber) {
            this.wmsNumber = wmsNumber;
        }

        /**
         * Named getWId and getTId with an uppercase letter. The account bill rows use getwId, and
         * GLOptimizationDetailBean uses gettId.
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

        public String getRentType() {
            return rentType;
        }

        public void setRentType(String rentType) {
            this.rentType = rentType;
        }

        public String getPreType() {
            return preType;
        }

        public void setPreType(String preType) {
            this.preType = preType;
        }

        public String getAutoType() {
            return autoType;
        }

        public void setAutoType(String autoType) {
            this.autoType = autoType;
        }

        public String getStartDate() {
            return startDate;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public String getPayMode() {
            return payMode;
        }

        public void setPayMode(String payMode) {
            this.payMode = payMode;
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

        public List<GoodLocationsBean> getGoodLocations() {
            return goodLocations;
        }

        public void setGoodLocations(List<GoodLocationsBean> goodLocations) {
            this.goodLocations = goodLocations;
        }

        /**
         * Static nested and Serializable. It carries id, count and price Strings plus a commodity
         * list, which is null until set.
         */
        public static class GoodLocationsBean implements Serializable {

            private String id;
            private String count;
            private String price;
            private List<CommodityBean> commodity;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getCount() {
                return count;
            }

            public void setCount(String count) {
                this.count = count;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public List<CommodityBean> getCommodity() {
                return commodity;
            }

            public void setCommodity(List<CommodityBean> commodity) {
                this.commodity = commodity;
            }

            /**
             * Holds both a cCount and a count field. They are independent, so setting one leaves
             * the other as it was.
             */
            public static class CommodityBean implements Serializable {

                private String cCount;
                private String commodityId;
                private String count;

                /**
                 * The accessor keeps the lowercase c as getcCount and setcCount.
                 */
                public String getcCount() {
                    return cCount;
                }

                public void setcCount(String cCount) {
                    this.cCount = cCount;
                }

                public String getCommodityId() {
                    return commodityId;
                }

                public void setCommodityId(String commodityId) {
                    this.commodityId = commodityId;
                }

                public String getCount() {
                    return count;
                }

                public void setCount(String count) {
                    this.count = count;
                }
            }
        }
    }
}
