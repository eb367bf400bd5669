/*
 * Holds one response as a JsonHead paired with a body, where the body is a single rent-order
 * record carrying a list of DetailBean lines. There is no logic here: each setter stores the
 * reference it is given and each getter hands back that same reference, so a caller that changes
 * the returned detail list changes the bean itself. The outer class and both nested classes
 * implement Serializable, so the body and its detail lines can be written out with the envelope as
 * long as JsonHead can be too.
 */
package com.melsania.cold.bean.jsonbean;

import java.io.Serializable;
import java.util.List;

public class GetSubRentbillDetailByGoodShelfCharacterBean implements Serializable {


    /**
     * head and body start as null, and neither setter checks its argument, so null can also be
     * stored explicitly.
     */
    private JsonHead head;
    private SubRentbillDetailByGoodShelfCharacterBean body;

    public SubRentbillDetailByGoodShelfCharacterBean getBody() {
        return body;
    }

    public void setBody(SubRentbillDetailByGoodShelfCharacterBean body) {
        this.body = body;
    }

    public JsonHead getHead() {
        return head;
    }

    public void setHead(JsonHead head) {
        this.head = head;
    }




    /**
     * Every field here is a String, including payed, countDown and payMode, so this class does no
     * numeric check or conversion, and an absent value stays null rather than becoming 0. The
     * ton-based bean in this package types those same three fields as int instead.
     */
    public static class SubRentbillDetailByGoodShelfCharacterBean implements Serializable {

        private String rentOrderId;
        private String createTime;
        private String payed;
        private String countDown;
        private String payMode;
        private String fareDay;
        private String period;
        private String farePeriod;
        /**
         * Null until setDetail is called; an empty list and no list are different states, so
         * readers need a null check before iterating.
         */
        private List<DetailBean> detail;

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

        public String getPayed() {
            return payed;
        }

        public void setPayed(String payed) {
            this.payed = payed;
        }

        public String getCountDown() {
            return countDown;
        }

        public void setCountDown(String countDown) {
            this.countDown = countDown;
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

        public List<DetailBean> getDetail() {
            return detail;
        }

        public void setDetail(List<DetailBean> detail) {
            this.detail = detail;
        }

        /**
         * Like its parent, this class keeps every field as a String, including the dimensions, the
         * weight and both counts. Any arithmetic on cLength, cWidth, cHeight, cWeight, storeNum or
         * rentNum needs parsing by the caller, which must handle null and non-numeric text.
         */
        public static class DetailBean implements Serializable {

            private String commodityId;
            private String cName;
            private String cLength;
            private String cWidth;
            private String cHeight;
            private String cWeight;
            private String unit;
            private String goodLocationId;
            private String storeNum;
            private String rentNum;

            public String getCommodityId() {
                return commodityId;
            }

            public void setCommodityId(String commodityId) {
                this.commodityId = commodityId;
            }

            /**
             * Under JavaBeans property naming, getCName maps to a property called CName, not
             * cName, because the two letters after get are both capitals. The same holds for
             * getCLength, getCWidth, getCHeight and getCWeight, so binding by bean property and
             * binding by field name see different keys.
             */
            public String getCName() {
                return cName;
            }

            public void setCName(String cName) {
                this.cName = cName;
            }

            public String getCLength() {
                return cLength;
            }

            public void setCLength(String cLength) {
                this.cLength = cLength;
            }

            public String getCWidth() {
                return cWidth;
            }

            public void setCWidth(String cWidth) {
                this.cWidth = cWidth;
            }

            public String getCHeight() {
                return cHeight;
            }

            public void setCHeight(String cHeight) {
                this.cHeight = cHeight;
            }

            public String getCWeight() {
                return cWeight;
            }

            public void setCWeight(String cWeight) {
                this.cWeight = cWeight;
            }

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public String getGoodLocationId() {
                return goodLocationId;
            }

            public void setGoodLocationId(String goodLocationId) {
                this.goodLocationId = goodLocationId;
            }

            public String getStoreNum() {
                return storeNum;
            }

            public void setStoreNum(String storeNum) {
                this.storeNum = storeNum;
            }

            public String getRentNum() {
                return rentNum;
            }

            public void setRentNum(String rentNum) {
                this.rentNum = rentNum;
            }
        }
    }
}
