/*
 * Carries a head and a single body for a shelf-based pre-rent fee preview. The body holds the rent
 * order id, creation time, kind count, day counts, fee and daily shelf price, a status code and a
 * list of commodity records. Money and day figures are strings while rentNum and status are ints,
 * so callers must parse the strings. An int that was never set reads 0, which for status coincides
 * with the no-order code. Everything is stored and returned as given; no value is computed from
 * another.
 */
package com.melsania.cold.bean.jsonbean;

import java.io.Serializable;
import java.util.List;

/**
 * 获取挂单费用预览-按货架
 */
public class GetRentbillDetailByGoodShelfPreRentBean implements Serializable {

    private JsonHead head;
    /**
     * A single object rather than a list, as in the ton-based bill bean, so one response describes
     * one rent order.
     */
    private RentbillDetailByGoodShelfPreRentBean body;

    public RentbillDetailByGoodShelfPreRentBean getBody() {
        return body;
    }

    public void setBody(RentbillDetailByGoodShelfPreRentBean body) {
        this.body = body;
    }

    public JsonHead getHead() {
        return head;
    }

    public void setHead(JsonHead head) {
        this.head = head;
    }


    public static class RentbillDetailByGoodShelfPreRentBean {
        private String rentOrderId;  // 挂单id
        private String createTime;   // 挂单时间
        /**
         * Nothing here keeps rentNum equal to the size of commodity or to any sum over its
         * entries; a caller needing such a total must compute it.
         */
        private int rentNum;        // 种类数
        /**
         * fareDay, days and daysFare are independent strings; this class never derives daysFare
         * from days and gsPrice, so they agree only if they were set that way.
         */
        private String fareDay;       //已计费天数
        private String days;          // 到目前为止一共多少天
        private String daysFare;    // 费用（总天数的）
        private String gsPrice;     // 预计单天货架价
        private int status;         // 挂单的状态 0.无订单  1.待挂 2.已挂 3.更改中 4.已删除
        private List<CommodityBean> commodity; //店铺商品信息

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

        public int getRentNum() {
            return rentNum;
        }

        public void setRentNum(int rentNum) {
            this.rentNum = rentNum;
        }

        public String getFareDay() {
            return fareDay;
        }

        public void setFareDay(String fareDay) {
            this.fareDay = fareDay;
        }

        public String getDays() {
            return days;
        }

        public void setDays(String days) {
            this.days = days;
        }

        public String getDaysFare() {
            return daysFare;
        }

        public void setDaysFare(String daysFare) {
            this.daysFare = daysFare;
        }

        public String getGsPrice() {
            return gsPrice;
        }

        public void setGsPrice(String gsPrice) {
            this.gsPrice = gsPrice;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public List<CommodityBean> getCommodity() {
            return commodity;
        }

        public void setCommodity(List<CommodityBean> commodity) {
            this.commodity = commodity;
        }

        /**
         * Shares its simple name with the CommodityBean nested in the ton preview bean, but the
         * two are distinct types with different field types: count and rentNum are int here, while
         * count is a String there. Values therefore move between them only field by field.
         */
        public static class CommodityBean {

            private String commodityId;
            private String wId;
            private String tId;
            private int tType;
            private String cName;
            /**
             * The three dimensions are floats that read 0.0 when unset, while cWeight is a String.
             * A product such as 1.2 by 0.5 by 0.3 equals 0.18 only up to float rounding.
             */
            private float cLength;
            private float cWidth;
            private float cHeight;
            private String cWeight;
            private String unit;
            private String price;
            /**
             * An entry whose count was never set reads as 0, the int default.
             */
            private int count;
            private int rentNum;

            /**
             * getWId and getTId capitalise the letter after get, so JavaBeans introspection
             * reports properties WId and TId (two leading capitals are kept), which differ from
             * the field names wId and tId.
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

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getCommodityId() {
                return commodityId;
            }

            public void setCommodityId(String commodityId) {
                this.commodityId = commodityId;
            }

            public int getTType() {
                return tType;
            }

            public void setTType(int tType) {
                this.tType = tType;
            }

            public String getCName() {
                return cName;
            }

            public void setCName(String cName) {
                this.cName = cName;
            }

            public float getCLength() {
                return cLength;
            }

            public void setCLength(float cLength) {
                this.cLength = cLength;
            }

            public float getCWidth() {
                return cWidth;
            }

            public void setCWidth(float cWidth) {
                this.cWidth = cWidth;
            }

            public float getCHeight() {
                return cHeight;
            }

            public void setCHeight(float cHeight) {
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

            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
            }

            public int getRentNum() {
                return rentNum;
            }

            public void setRentNum(int rentNum) {
                this.rentNum = rentNum;
            }
        }
    }
}
