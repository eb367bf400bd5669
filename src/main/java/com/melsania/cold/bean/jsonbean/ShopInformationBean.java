/*
 * Pairs a shop's id and name with a list of its commodities, each holding only an id, name, code,
 * picture, unit and weight. The outer class and Commodity are not Serializable while ShopInfo is,
 * so only ShopInfo can be written with Java serialization on its own.
 */
package com.melsania.cold.bean.jsonbean;

import java.io.Serializable;
import java.util.List;

/**
 * A shop and a page of its commodities (getShopInformation).
 */
public class ShopInformationBean {
    private ShopInfo shopInfo;
    /**
     * commodity stays null until set, so a caller looping over it has to handle null as well as an
     * empty list; the getter returns the stored list itself.
     */
    private List<Commodity> commodity;

    public ShopInfo getShopInfo() {
        return shopInfo;
    }

    public void setShopInfo(ShopInfo shopInfo) {
        this.shopInfo = shopInfo;
    }

    public List<Commodity> getCommodity() {
        return commodity;
    }

    public void setCommodity(List<Commodity> commodity) {
        this.commodity = commodity;
    }

    public static class ShopInfo implements Serializable {
        private String shopId;
        private String shopName;

        public String getShopId() {
            return shopId;
        }

        public void setShopId(String shopId) {
            this.shopId = shopId;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }
    }

    /**
     * Commodity is a narrower shape than ShopCommodityBean and StoreDetailBeanList.CommodityBean:
     * weight is a String here, and it has no price, stock or storage fields.
     */
    public static class Commodity {
        private String commodityId;
        private String name;
        private String productCode;
        private String pic;
        private String unit;
        private String weight;

        public String getCommodityId() {
            return commodityId;
        }

        public void setCommodityId(String commodityId) {
            this.commodityId = commodityId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getProductCode() {
            return productCode;
        }

        public void setProductCode(String productCode) {
            this.productCode = productCode;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }
    }
}
