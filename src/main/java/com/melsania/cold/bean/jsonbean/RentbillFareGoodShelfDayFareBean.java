/*
 * Describes one day's fare breakdown as serializable data: totals and limits at the top, an
 * optional CharterIdleBean, and lists of ActualBean, SkuBean and PrerentBean entries. SkuBean and
 * PrerentBean are nested here and also implement Serializable, so they can travel inside the outer
 * object when it is Java-serialized. All members are plain accessors. Nothing computes the totals
 * or checks them against the lists, so keeping totalFare consistent with the entries falls to
 * whoever fills the bean.
 */
package com.melsania.cold.bean.jsonbean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class structure; changing
 * the fields changes that value, and copies written earlier no longer deserialize.
 */
public class RentbillFareGoodShelfDayFareBean implements Serializable {

    private float totalFare;
    private int totalGS;
    private int lowerLimit;
    private float actualFare;
    private float idleFare;
    /**
     * An int flag rather than a boolean; its accessors are getIsLast and setIsLast.
     */
    private int isLast;
    private CharterIdleBean charterIdle;
    private List<ActualBean> actual;
    /**
     * The field keeps its capital S, so code that maps by field name sees Sku, while the
     * getSku/setSku pair gives the JavaBeans property name sku.
     */
    private List<SkuBean> Sku;
    private List<PrerentBean> prerent;

    public float getTotalFare() {
        return totalFare;
    }

    public void setTotalFare(float totalFare) {
        this.totalFare = totalFare;
    }

    public int getTotalGS() {
        return totalGS;
    }

    public void setTotalGS(int totalGS) {
        this.totalGS = totalGS;
    }

    public int getLowerLimit() {
        return lowerLimit;
    }

    public void setLowerLimit(int lowerLimit) {
        this.lowerLimit = lowerLimit;
    }

    public float getActualFare() {
        return actualFare;
    }

    public void setActualFare(float actualFare) {
        this.actualFare = actualFare;
    }

    public float getIdleFare() {
        return idleFare;
    }

    public void setIdleFare(float idleFare) {
        this.idleFare = idleFare;
    }

    public int getIsLast() {
        return isLast;
    }

    public void setIsLast(int isLast) {
        this.isLast = isLast;
    }

    public CharterIdleBean getCharterIdle() {
        return charterIdle;
    }

    public void setCharterIdle(CharterIdleBean charterIdle) {
        this.charterIdle = charterIdle;
    }

    public List<ActualBean> getActual() {
        return actual;
    }

    public void setActual(List<ActualBean> actual) {
        this.actual = actual;
    }

    public List<SkuBean> getSku() {
        return Sku;
    }

    public void setSku(List<SkuBean> Sku) {
        this.Sku = Sku;
    }

    public List<PrerentBean> getPrerent() {
        return prerent;
    }

    public void setPrerent(List<PrerentBean> prerent) {
        this.prerent = prerent;
    }

    /**
     * One SkuBean entry: fare and price as floats, requement and actual as int counts, text for
     * cName, capacity and inventory unit, and a list of InventoryBean units.
     */
    public static class SkuBean implements Serializable{

        private float fare;
        private float price;
        private int requement;
        /**
         * This int is unrelated to the outer actual list of ActualBean despite the shared name.
         */
        private int actual;
        private String cName;
        private String capacity;
        private String inventoryUnit;
        /**
         * Typed as InventoryBean, whereas PrerentBean.unit uses UnitBean, so the two unit lists
         * cannot be swapped for each other.
         */
        private List<InventoryBean> unit;

        public float getPrice() {
            return price;
        }

        public void setPrice(float price) {
            this.price = price;
        }

        public int getRequement() {
            return requement;
        }

        public void setRequement(int requement) {
            this.requement = requement;
        }

        public int getActual() {
            return actual;
        }

        public void setActual(int actual) {
            this.actual = actual;
        }

        public float getFare() {
            return fare;
        }

        public void setFare(float fare) {
            this.fare = fare;
        }

        public String getcName() {
            return cName;
        }

        public void setcName(String cName) {
            this.cName = cName;
        }

        public String getCapacity() {
            return capacity;
        }

        public void setCapacity(String capacity) {
            this.capacity = capacity;
        }

        public String getInventoryUnit() {
            return inventoryUnit;
        }

        public void setInventoryUnit(String inventoryUnit) {
            this.inventoryUnit = inventoryUnit;
        }

        public List<InventoryBean> getUnit() {
            return unit;
        }

        public void setUnit(List<InventoryBean> unit) {
            this.unit = unit;
        }

    }

    /**
     * One PrerentBean entry: an int shelves count, price and fare as floats, text for cName,
     * capacity and inventory unit, a UnitBean list and a preRecordId.
     */
    public static class PrerentBean implements Serializable{

        private int shelves;
        private float price;
        private float fare;
        private String cName;
        private String capacity;
        private String inventoryUnit;
        private List<UnitBean> unit;
        /**
         * Only setPreRecordId assigns this, so it stays null until that call.
         */
        private String preRecordId;

        public String getPreRecordId() {
            return preRecordId;
        }

        public void setPreRecordId(String preRecordId) {
            this.preRecordId = preRecordId;
        }

        public int getShelves() {
            return shelves;
        }

        public void setShelves(int shelves) {
            this.shelves = shelves;
        }

        public float getPrice() {
            return price;
        }

        public void setPrice(float price) {
            this.price = price;
        }

        public float getFare() {
            return fare;
        }

        public void setFare(float fare) {
            this.fare = fare;
        }

        public String getcName() {
            return cName;
        }

        public void setcName(String cName) {
            this.cName = cName;
        }

        public String getCapacity() {
            return capacity;
        }

        public void setCapacity(String capacity) {
            this.capacity = capacity;
        }

        public String getInventoryUnit() {
            return inventoryUnit;
        }

        public void setInventoryUnit(String inventoryUnit) {
            this.inventoryUnit = inventoryUnit;
        }

        public List<UnitBean> getUnit() {
            return unit;
        }

        public void setUnit(List<UnitBean> unit) {
            this.unit = unit;
        }
    }
}
