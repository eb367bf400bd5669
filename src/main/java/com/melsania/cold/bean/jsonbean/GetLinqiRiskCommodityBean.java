/*
 * Carries a list of LinqiRiskCommodityBean records as the body, each describing one product batch
 * with its shelf-life figures, dates and two amount lists. inventory and out share the
 * InventoryBean type, so one row shape of amount and unit serves both the stock figures and the
 * outflow figures. No method here compares dates or counts days: dates stay Strings and every
 * number is stored as given.
 */
package com.melsania.cold.bean.jsonbean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of getLinqiRiskCommodity: batches near expiry, their stock, outflow and expected clearing date.
 */
public class GetLinqiRiskCommodityBean {
    private JsonHead head;
    private List<LinqiRiskCommodityBean> body;

    public JsonHead getHead() {
        return head;
    }

    public void setHead(JsonHead head) {
        this.head = head;
    }

    public List<LinqiRiskCommodityBean> getBody() {
        return body;
    }

    public void setBody(List<LinqiRiskCommodityBean> body) {
        this.body = body;
    }

    /**
     * id, productCode and batch are separate strings, and no method here ties them together or
     * checks that they are present.
     */
    public static class LinqiRiskCommodityBean implements Serializable {
        private String id;
        private String name;
        private String productCode;
        private String batch;
        /**
         * storageType and strategy are ints whose codes are not interpreted in this class; an
         * unset int reads 0.
         */
        private int storageType;
        /**
         * weight is text while shelfLife and days are ints, so weight needs parsing before any sum
         * or comparison.
         */
        private String weight;
        private int shelfLife;
        private int chaoma;
        /**
         * chaomaValue is a float read together with chaomaUnit. A float holds about seven
         * significant digits, so a value such as 1234567.8 may not come back exactly.
         */
        private float chaomaValue;
        private String chaomaUnit;
        /**
         * linqiDate and clearDate are kept as the strings sent; their format is neither fixed nor
         * checked here.
         */
        private String linqiDate;
        private int days;
        private int strategy;
        private String clearDate;
        /**
         * Either list reads null until set, so callers that iterate inventory or out need a null
         * check.
         */
        private List<InventoryBean> inventory;
        private List<InventoryBean> out;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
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

        public String getBatch() {
            return batch;
        }

        public void setBatch(String batch) {
            this.batch = batch;
        }

        public int getStorageType() {
            return storageType;
        }

        public void setStorageType(int storageType) {
            this.storageType = storageType;
        }

        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public int getShelfLife() {
            return shelfLife;
        }

        public void setShelfLife(int shelfLife) {
            this.shelfLife = shelfLife;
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

        public String getLinqiDate() {
            return linqiDate;
        }

        public void setLinqiDate(String linqiDate) {
            this.linqiDate = linqiDate;
        }

        public int getDays() {
            return days;
        }

        public void setDays(int days) {
            this.days = days;
        }

        public int getStrategy() {
            return strategy;
        }

        public void setStrategy(int strategy) {
            this.strategy = strategy;
        }

        public String getClearDate() {
            return clearDate;
        }

        public void setClearDate(String clearDate) {
            this.clearDate = clearDate;
        }

        public List<InventoryBean> getInventory() {
            return inventory;
        }

        public void setInventory(List<InventoryBean> inventory) {
            this.inventory = inventory;
        }

        public List<InventoryBean> getOut() {
            return out;
        }

        public void setOut(List<InventoryBean> out) {
            this.out = out;
        }
    }

    public static class InventoryBean implements Serializable {
        private int isStock;
        /**
         * Unlike StockBean in the bulk warehouse reply, inventory here is an int, so fractional
         * amounts cannot be held.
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
