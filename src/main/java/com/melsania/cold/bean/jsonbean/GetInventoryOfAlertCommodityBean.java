/*
 * Carries the reply as a head and a list of InventoryOfAlertCommodityBean entries. Each entry
 * holds its commodity identity, float dimensions, integer thresholds and counts, the chaoma trio,
 * and its own list of the StockBean declared in this file. That StockBean is a different class
 * from the one in GetGlLISTOfCommodityInventoryBean, even though both share the simple name; here
 * its inventory is an int. Accessors store and return values as given, with no range checks.
 */
package com.melsania.cold.bean.jsonbean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of getInventoryOfAlertCommodity: goods over their upper or under their lower stock threshold.
 */
public class GetInventoryOfAlertCommodityBean {
    private JsonHead head;
    private List<InventoryOfAlertCommodityBean> body;

    public JsonHead getHead() {
        return head;
    }

    public void setHead(JsonHead head) {
        this.head = head;
    }

    public List<InventoryOfAlertCommodityBean> getBody() {
        return body;
    }

    public void setBody(List<InventoryOfAlertCommodityBean> body) {
        this.body = body;
    }

    public static class InventoryOfAlertCommodityBean implements Serializable {
        private String commodityId;
        private String commodityName;
        private float length;
        private float width;
        private float height;
        /**
         * limitH and limitL are ints while stockCount is text, so testing an entry against the
         * limits needs stockCount parsed first. With limitH 100, limitL 10 and stockCount "120",
         * Integer.parseInt gives 120, which is above limitH.
         */
        private int limitH;
        private int limitL;
        private int glCount;
        /**
         * stockCount and baseCount are Strings although the thresholds beside them are ints. Both
         * are null, not "0", when unset.
         */
        private String stockCount;
        private String baseCount;
        /**
         * chaoma is an int, chaomaValue a float and chaomaUnit text; nothing in this class links
         * or checks the three against each other.
         */
        private int chaoma;
        private float chaomaValue;
        private String chaomaUnit;
        /**
         * The element type resolves to GetInventoryOfAlertCommodityBean.StockBean, the class
         * declared in this file, not the same-named one elsewhere.
         */
        private List<StockBean> inventory;

        public String getCommodityId() {
            return commodityId;
        }

        public void setCommodityId(String commodityId) {
            this.commodityId = commodityId;
        }

        public String getCommodityName() {
            return commodityName;
        }

        public void setCommodityName(String commodityName) {
            this.commodityName = commodityName;
        }

        public float getLength() {
            return length;
        }

        public void setLength(float length) {
            this.length = length;
        }

        public float getWidth() {
            return width;
        }

        public void setWidth(float width) {
            this.width = width;
        }

        public float getHeight() {
            return height;
        }

        public void setHeight(float height) {
            this.height = height;
        }

        public int getLimitH() {
            return limitH;
        }

        public void setLimitH(int limitH) {
            this.limitH = limitH;
        }

        public int getLimitL() {
            return limitL;
        }

        public void setLimitL(int limitL) {
            this.limitL = limitL;
        }

        public int getGlCount() {
            return glCount;
        }

        public void setGlCount(int glCount) {
            this.glCount = glCount;
        }

        public String getStockCount() {
            return stockCount;
        }

        public void setStockCount(String stockCount) {
            this.stockCount = stockCount;
        }

        public String getBaseCount() {
            return baseCount;
        }

        public void setBaseCount(String baseCount) {
            this.baseCount = baseCount;
        }

        public int getChaoma() {
            return chaoma;
        }

        public void setChaoma(int chaoma) {
            this.chaoma = chaoma;
        }

        public float getChaomaValue() {
            return chaomaValue;
        }

        public void setChaomaValue(float chaomaValue) {
            this.chaomaValue = chaomaValue;
        }

        public String getChaomaUnit() {
            return chaomaUnit;
        }

        public void setChaomaUnit(String chaomaUnit) {
            this.chaomaUnit = chaomaUnit;
        }

        public List<StockBean> getInventory() {
            return inventory;
        }

        public void setInventory(List<StockBean> inventory) {
            this.inventory = inventory;
        }
    }

    public static class StockBean implements Serializable {
        private int isStock;
        /**
         * An int here, so this field holds whole counts only and cannot carry a fractional
         * quantity.
         */
        private int inventory;
        private String unit;

        public int getIsStock() {
            return isStock;
        }

        public void setIsStock(int isStock) {
            this.isStock = isStock;
        }

        public int getInventory() {
            return inventory;
        }

        public void setInventory(int inventory) {
            this.inventory = inventory;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }
    }
}
