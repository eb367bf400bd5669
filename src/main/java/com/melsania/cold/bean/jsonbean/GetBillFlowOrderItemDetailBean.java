/*
 * Maps the bill item detail reply to a head and a body with the fee, the unit price and the
 * commodity list, all kept as plain fields behind getters and setters. Fastjson is imported only
 * for the annotation that fixes the commodity-name key; every other key follows the plain accessor
 * names. Nothing here computes the fee from the price and the weight or volume.
 */
package com.melsania.cold.bean.jsonbean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * Reply of getBillFlowOrderItemDetail: the fee of one order's bill item, its price per standard ton and the commodities it was reckoned on.
 */
public class GetBillFlowOrderItemDetailBean {
    private JsonHead head;
    private BillFlowOrderItemDetailBean body;

    public JsonHead getHead() {
        return head;
    }

    public void setHead(JsonHead head) {
        this.head = head;
    }

    public BillFlowOrderItemDetailBean getBody() {
        return body;
    }

    public void setBody(BillFlowOrderItemDetailBean body) {
        this.body = body;
    }

    public static class BillFlowOrderItemDetailBean {
        /**
         * fare and price are both text, so parse them before any arithmetic, and expect null when
         * a key is absent.
         */
        private String fare;
        private String price;
        /**
         * The commodity list is null when the key is absent and empty when the reply sends an
         * empty array; iterate only after a null check.
         */
        private List<CommodityBean> commodity;

        public String getFare() {
            return fare;
        }

        public void setFare(String fare) {
            this.fare = fare;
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
         * One commodity: weight (kg), volume (m³) and weight-volume ratio as text, count and unit.
         */
        public static class CommodityBean {
            private String cName;
            private String unit;
            /**
             * count is an int, so a missing key gives 0, while weight, volume and ratio stay text
             * and give null.
             */
            private int count;
            private String weight;
            private String volume;
            private String ratio;

            /**
             * The annotation sits on both accessors and pins the key to cName for reading and
             * writing. The key therefore does not depend on how fastjson turns the accessor name
             * getCName into a property name.
             */
            @JSONField(name = "cName")
            public String getCName() {
                return cName;
            }

            @JSONField(name = "cName")
            public void setCName(String cName) {
                this.cName = cName;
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

            public String getWeight() {
                return weight;
            }

            public void setWeight(String weight) {
                this.weight = weight;
            }

            public String getVolume() {
                return volume;
            }

            public void setVolume(String volume) {
                this.volume = volume;
            }

            public String getRatio() {
                return ratio;
            }

            public void setRatio(String ratio) {
                this.ratio = ratio;
            }
        }
    }
}
