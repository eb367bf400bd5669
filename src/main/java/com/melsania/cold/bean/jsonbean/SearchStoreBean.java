/*
 * Pairs a JsonHead with a body list of StoreBean, one per matching commodity, carrying codes,
 * picture, prices, inventory, a default unit plus a list of UnitBean alternatives, dimensions and
 * storage data. Only StoreBean implements Serializable, so single items can be serialized on their
 * own while the SearchStoreBean wrapper cannot. Most values are strings, prices and inventory
 * included; isSelect is the one int and starts at 0.
 */
package com.melsania.cold.bean.jsonbean;

import com.melsania.cold.bean.UnitBean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of searchShopCommodity: the shop's commodities matching the keyword.
 */
public class SearchStoreBean {
    /**
     * Both head and body are null until set, and getBody returns the list itself rather than a
     * copy.
     */
    private JsonHead head;
    private List<StoreBean> body;

    public JsonHead getHead() {
        return head;
    }

    public void setHead(JsonHead head) {
        this.head = head;
    }

    public List<StoreBean> getBody() {
        return body;
    }

    public void setBody(List<StoreBean> body) {
        this.body = body;
    }

    public static class StoreBean implements Serializable {
        private String commodityId;
        private String name;
        private String productCode;
        private String pic;
        /**
         * originalPrice and targetPrice are both strings; comparing them means parsing, e.g. "20"
         * and "15" differ by 5, and a null or non-numeric value breaks the parse.
         */
        private String originalPrice;
        private String targetPrice;
        /**
         * Stored as a string here but as an int in SelectGoodsBean.CommoditysBean, so copying an
         * item into an order line needs a parse.
         */
        private String targetCustom;
        /**
         * Inventory is a string here but an int in SelectGoodsBean.CommoditysBean, so moving an
         * item into an order line needs Integer.parseInt, which throws on null or non-numeric
         * text.
         */
        private String inventory;
        private String unit;
        /**
         * unit holds a single name while units lists UnitBean entries; nothing here ensures unit
         * appears among units.
         */
        private List<UnitBean> units;
        private String length;
        private String width;
        private String heigh;
        private String weight;
        private String storage;
        private String storageType;
        /**
         * An int that reads 0 until set; SelectGoodsBean.CommoditysBean also keeps isSelect as an
         * int, so the value carries over without conversion.
         */
        private int isSelect;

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

        public String getOriginalPrice() {
            return originalPrice;
        }

        public void setOriginalPrice(String originalPrice) {
            this.originalPrice = originalPrice;
        }

        public String getTargetPrice() {
            return targetPrice;
        }

        public void setTargetPrice(String targetPrice) {
            this.targetPrice = targetPrice;
        }

        public String getTargetCustom() {
            return targetCustom;
        }

        public void setTargetCustom(String targetCustom) {
            this.targetCustom = targetCustom;
        }

        public String getInventory() {
            return inventory;
        }

        public void setInventory(String inventory) {
            this.inventory = inventory;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public List<UnitBean> getUnits() {
            return units;
        }

        public void setUnits(List<UnitBean> units) {
            this.units = units;
        }

        public String getLength() {
            return length;
        }

        public void setLength(String length) {
            this.length = length;
        }

        public String getWidth() {
            return width;
        }

        public void setWidth(String width) {
            this.width = width;
        }

        public String getHeigh() {
            return heigh;
        }

        public void setHeigh(String heigh) {
            this.heigh = heigh;
        }

        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public String getStorage() {
            return storage;
        }

        public void setStorage(String storage) {
            this.storage = storage;
        }

        public String getStorageType() {
            return storageType;
        }

        public void setStorageType(String storageType) {
            this.storageType = storageType;
        }

        public int getIsSelect() {
            return isSelect;
        }

        public void setIsSelect(int isSelect) {
            this.isSelect = isSelect;
        }
    }
}
