/*
 * Holds a Fare summary and a list of Gls entries as two static nested data holders, with
 * getter/setter pairs and no logic. Each Gls entry carries string identity, price and unit values,
 * two int flags and its own needStore list of InventoryBean records. The Fare summary adds an int
 * quiteGlCount beside string amounts. Int fields read 0 when never set, while strings and lists
 * stay null.
 */
package com.melsania.cold.bean.jsonbean;

import java.util.List;

/**
 * 针对退租货架的优化建议详情
 */
public class OptimizationAdviseOfQuiteGLBean {
    private Fare fare;
    /**
     * Null when never set, so a caller iterating it needs a null check first.
     */
    private List<Gls> gls;

    public Fare getFare() {
        return fare;
    }

    public void setFare(Fare fare) {
        this.fare = fare;
    }

    public List<Gls> getGls() {
        return gls;
    }

    public void setGls(List<Gls> gls) {
        this.gls = gls;
    }

    public static class Gls {
        private String glNumber;
        private String glType;
        private String glName;
        /**
         * 1： 框可卸货
         * <p>
         * 2：  框不可卸货
         */
        private int glOptiType;
        /**
         * An int with no documented values here; like glOptiType, it reads 0 when unset.
         */
        private int quited;
        /**
         * Price, unit and storeAbility are strings, so numeric use needs parsing by the caller.
         */
        private String glPrice;
        private String commodityName;
        private String commodityId;
        private String productCode;
        private String unit;
        private String storeAbility;

        /**
         * Each entry holds its own list; getNeedStore returns that reference, not a copy.
         */
        private List<InventoryBean> needStore;

        public String getGlNumber() {
            return glNumber;
        }

        public void setGlNumber(String glNumber) {
            this.glNumber = glNumber;
        }

        public String getGlType() {
            return glType;
        }

        public void setGlType(String glType) {
            this.glType = glType;
        }

        public String getGlName() {
            return glName;
        }

        public void setGlName(String glName) {
            this.glName = glName;
        }

        /**
         * Returns 1 or 2 per the field comment, or 0 when never set, which matches neither
         * documented value.
         */
        public int getGlOptiType() {
            return glOptiType;
        }

        public void setGlOptiType(int glOptiType) {
            this.glOptiType = glOptiType;
        }

        public int getQuited() {
            return quited;
        }

        public void setQuited(int quited) {
            this.quited = quited;
        }

        public String getGlPrice() {
            return glPrice;
        }

        public void setGlPrice(String glPrice) {
            this.glPrice = glPrice;
        }

        public String getCommodityName() {
            return commodityName;
        }

        public void setCommodityName(String commodityName) {
            this.commodityName = commodityName;
        }

        public String getCommodityId() {
            return commodityId;
        }

        public void setCommodityId(String commodityId) {
            this.commodityId = commodityId;
        }

        public String getProductCode() {
            return productCode;
        }

        public void setProductCode(String productCode) {
            this.productCode = productCode;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getStoreAbility() {
            return storeAbility;
        }

        public void setStoreAbility(String storeAbility) {
            this.storeAbility = storeAbility;
        }

        public List<InventoryBean> getNeedStore() {
            return needStore;
        }

        public void setNeedStore(List<InventoryBean> needStore) {
            this.needStore = needStore;
        }
    }

    /**
     * This Fare has quiteGlCount as an int and no unit field, unlike the Fare in
     * OptimizationAdviseOfLimitCountBean.
     */
    public static class Fare {
        private int quiteGlCount;
        private String saveMoney;
        private String quiteCost;
        private String extraCost;

        /**
         * quiteGlCount is stored apart from the size of the gls list, and nothing here keeps the
         * two equal.
         */
        public int getQuiteGlCount() {
            return quiteGlCount;
        }

        public void setQuiteGlCount(int quiteGlCount) {
            this.quiteGlCount = quiteGlCount;
        }

        public String getSaveMoney() {
            return saveMoney;
        }

        public void setSaveMoney(String saveMoney) {
            this.saveMoney = saveMoney;
        }

        public String getQuiteCost() {
            return quiteCost;
        }

        public void setQuiteCost(String quiteCost) {
            this.quiteCost = quiteCost;
        }

        public String getExtraCost() {
            return extraCost;
        }

        public void setExtraCost(String extraCost) {
            this.extraCost = extraCost;
        }
    }
}
