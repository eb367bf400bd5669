/*
 * Groups one result into three parts: a Fare summary, a list of NewRentGL entries and a single
 * QuiteGL entry. Each part is a static nested data holder with getters and setters and no logic.
 * QuiteGL also nests a glInventory list of InventoryBean records, and NewRentGL carries rentCount
 * where QuiteGL carries quiteCount. Almost every value, including counts such as rentCount and
 * quiteCount, is kept as a String; Fare.monthMaxInv is the only int.
 */
package com.melsania.cold.bean.jsonbean;

import java.util.List;

/**
 * 明显次数出库货架优化建议
 */
public class OptimizationAdviseOfLimitCountBean {
    private Fare fare;
    /**
     * 新租赁货架
     */
    private List<NewRentGL> newRentGL;
    /**
     * 退租货架
     */
    private QuiteGL quiteGL;

    public Fare getFare() {
        return fare;
    }

    public void setFare(Fare fare) {
        this.fare = fare;
    }

    /**
     * Returns the list reference itself, so edits by the caller change this bean; null if never
     * set.
     */
    public List<NewRentGL> getNewRentGL() {
        return newRentGL;
    }

    public void setNewRentGL(List<NewRentGL> newRentGL) {
        this.newRentGL = newRentGL;
    }

    /**
     * Returns one QuiteGL object rather than a list, so only one such entry is held at a time.
     */
    public QuiteGL getQuiteGL() {
        return quiteGL;
    }

    public void setQuiteGL(QuiteGL quiteGL) {
        this.quiteGL = quiteGL;
    }

    /**
     * Counts such as quiteCount arrive here as strings, so comparing or summing them needs parsing
     * first.
     */
    public static class QuiteGL {
        private String glType;
        private String glName;
        private String glPrice;
        private String unit;
        private String storeAbility;
        private String quiteCount;

        /**
         * Null until set; of the three nested types, only this one nests inventory records.
         */
        private List<InventoryBean> glInventory;

        public List<InventoryBean> getGlInventory() {
            return glInventory;
        }

        public void setGlInventory(List<InventoryBean> glInventory) {
            this.glInventory = glInventory;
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

        public String getGlPrice() {
            return glPrice;
        }

        public void setGlPrice(String glPrice) {
            this.glPrice = glPrice;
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

        public String getQuiteCount() {
            return quiteCount;
        }

        public void setQuiteCount(String quiteCount) {
            this.quiteCount = quiteCount;
        }
    }

    /**
     * Elements of the outer newRentGL list; this type holds no link back to the QuiteGL entry.
     */
    public static class NewRentGL {
        private String glType;
        private String glName;
        private String glPrice;
        private String unit;
        private String storeAbility;
        private String rentCount;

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

        public String getGlPrice() {
            return glPrice;
        }

        public void setGlPrice(String glPrice) {
            this.glPrice = glPrice;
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

        public String getRentCount() {
            return rentCount;
        }

        public void setRentCount(String rentCount) {
            this.rentCount = rentCount;
        }
    }

    /**
     * monthMaxInv is the only int field across the three nested types, so an absent value reads as
     * 0 rather than null.
     */
    public static class Fare {
        private int monthMaxInv;
        private String quiteCost;
        /**
         * This newRentGL is a String amount and is unrelated to the outer newRentGL list of the
         * same name.
         */
        private String newRentGL;
        private String newRentCost;
        private String extraCost;
        private String saveMoney;
        /**
         * unit sits beside the money strings, but no amount is formatted with it in this class.
         */
        private String unit;

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getSaveMoney() {
            return saveMoney;
        }

        public void setSaveMoney(String saveMoney) {
            this.saveMoney = saveMoney;
        }

        public int getMonthMaxInv() {
            return monthMaxInv;
        }

        public void setMonthMaxInv(int monthMaxInv) {
            this.monthMaxInv = monthMaxInv;
        }

        public String getQuiteCost() {
            return quiteCost;
        }

        public void setQuiteCost(String quiteCost) {
            this.quiteCost = quiteCost;
        }

        public String getNewRentGL() {
            return newRentGL;
        }

        public void setNewRentGL(String newRentGL) {
            this.newRentGL = newRentGL;
        }

        public String getNewRentCost() {
            return newRentCost;
        }

        public void setNewRentCost(String newRentCost) {
            this.newRentCost = newRentCost;
        }

        public String getExtraCost() {
            return extraCost;
        }

        public void setExtraCost(String extraCost) {
            this.extraCost = extraCost;
        }
    }
}
