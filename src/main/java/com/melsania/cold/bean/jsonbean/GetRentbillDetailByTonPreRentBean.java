/*
 * Carries a head and one body for a ton-based pre-rent fee preview: order id, creation month,
 * tonnage, per-ton monthly price, the projected monthly fee, a status code and per-commodity
 * tonnage records. Every quantity and price is a String, including count and rentTons on each
 * commodity, so any arithmetic starts with parsing and must allow for null or empty values.
 * Nothing here keeps tons equal to the sum of the commodity rentTons.
 */
package com.melsania.cold.bean.jsonbean;

import java.io.Serializable;
import java.util.List;

/**
 * 获取挂单费用预览-按吨
 */
public class GetRentbillDetailByTonPreRentBean implements Serializable {

    private JsonHead head;
    /**
     * A single object, so one response previews one rent order, matching the shape of the
     * shelf-based preview.
     */
    private RentbillDetailByTonPreRentBean body;

    public RentbillDetailByTonPreRentBean getBody() {
        return body;
    }

    public void setBody(RentbillDetailByTonPreRentBean body) {
        this.body = body;
    }

    public JsonHead getHead() {
        return head;
    }

    public void setHead(JsonHead head) {
        this.head = head;
    }


    public static class RentbillDetailByTonPreRentBean {

        private String rentOrderId; //挂单id
        private String createTime; //创建月份
        /**
         * As strings, tons and tonPrice cannot be multiplied directly: "2.5" and "30" must be
         * parsed before they give 75. This class computes no such product.
         */
        private String tons;  //挂单吨数
        private String tonPrice; //每吨每月的存储费 单位：元
        private String fareDay; //预计本月存储费 (状态为1时预计本月存储费为空)
        /**
         * 0 is also the int default, so a body whose status was never set reads as the no-order
         * code.
         */
        private int status; //扣费状态 0.无订单  1.待挂 2.已挂 3.更改中 4.已删除
        private List<CommodityBean> commodity;// 每种商品吨数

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

        public String getTons() {
            return tons;
        }

        public void setTons(String tons) {
            this.tons = tons;
        }

        public String getTonPrice() {
            return tonPrice;
        }

        public void setTonPrice(String tonPrice) {
            this.tonPrice = tonPrice;
        }

        public String getFareDay() {
            return fareDay;
        }

        public void setFareDay(String fareDay) {
            this.fareDay = fareDay;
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
         * Same simple name as the shelf preview's CommodityBean but a distinct type. Here count
         * and rentTons are Strings, while there count and rentNum are ints, so entries convert
         * only field by field.
         */
        public static class CommodityBean {

            private String commodityId; //商品id
            private String wId;
            private String tId;
            private int tType;
            private String cName;//商品名称
            /**
             * Dimensions are floats defaulting to 0.0, while weight, price, count and tons are
             * strings, so arithmetic that mixes them on one entry needs both parsing and float
             * handling.
             */
            private float cLength;
            private float cWidth;
            private float cHeight;
            private String cWeight;//商品重量
            private String unit; //单位
            private String price; //货架价
            private String count; //数量
            private String rentTons; //吨数

            /**
             * As in the shelf preview, the capital after get makes JavaBeans introspection report
             * WId and TId rather than the field names wId and tId.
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

            public String getCount() {
                return count;
            }

            public void setCount(String count) {
                this.count = count;
            }

            public String getRentTons() {
                return rentTons;
            }

            public void setRentTons(String rentTons) {
                this.rentTons = rentTons;
            }
        }
    }
}
