/*
 * Holds two lists, glList and gsList, and unlike the Get* wrappers in this package it has no
 * JsonHead. The two entry types share goodLocationId, goodLocationName, wName, tName, tId,
 * capacity, inventoryUnit, price and inventory. GlList adds glId and quitEnable, while GsList adds
 * glCount and fare. Nothing here links one list to the other, and each accessor stores or returns
 * its reference unchanged.
 */
package com.melsania.cold.bean.jsonbean;

import java.util.List;

public class GlListAndGsListBean {

    /**
     * Both lists are null until set, and a caller should check each one separately, since one may
     * be present while the other is not.
     */
    private List<GlList> glList;
    private List<GsList> gsList;

    public List<GlList> getGlList() {
        return glList;
    }

    public void setGlList(List<GlList> glList) {
        this.glList = glList;
    }

    public List<GsList> getGsList() {
        return gsList;
    }

    public void setGsList(List<GsList> gsList) {
        this.gsList = gsList;
    }

    /**
     * capacity and inventoryUnit are Strings while price is a float, so when unset price reads
     * 0.0f and capacity reads null; no arithmetic ties them together here.
     */
    public static class GlList {

        private String glId;
        private String tId;
        private String goodLocationId;
        private String goodLocationName;
        /**
         * An int, so it reads 0 when never set; this class does not interpret its value.
         */
        private int quitEnable;
        private String wName;
        private String tName;
        private String capacity;
        private String inventoryUnit;
        private float price;
        /**
         * Uses the same InventoryBean element type as GsList.inventory, so the same kind of
         * inventory record can appear under either entry type.
         */
        private List<InventoryBean> inventory;

        public String getGlId() {
            return glId;
        }

        public void setGlId(String glId) {
            this.glId = glId;
        }

        public String gettId() {
            return tId;
        }

        public void settId(String tId) {
            this.tId = tId;
        }

        public String getGoodLocationId() {
            return goodLocationId;
        }

        public void setGoodLocationId(String goodLocationId) {
            this.goodLocationId = goodLocationId;
        }

        public String getGoodLocationName() {
            return goodLocationName;
        }

        public void setGoodLocationName(String goodLocationName) {
            this.goodLocationName = goodLocationName;
        }

        public int getQuitEnable() {
            return quitEnable;
        }

        public void setQuitEnable(int quitEnable) {
            this.quitEnable = quitEnable;
        }

        /**
         * getwName, gettName and gettId keep the lowercase letter after get, so JavaBeans naming
         * maps them to properties called wName, tName and tId, matching the fields. Accessors in
         * the getTId style elsewhere in the package map differently.
         */
        public String getwName() {
            return wName;
        }

        public void setwName(String wName) {
            this.wName = wName;
        }

        public String gettName() {
            return tName;
        }

        public void settName(String tName) {
            this.tName = tName;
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

        public float getPrice() {
            return price;
        }

        public void setPrice(float price) {
            this.price = price;
        }

        public List<InventoryBean> getInventory() {
            return inventory;
        }

        public void setInventory(List<InventoryBean> inventory) {
            this.inventory = inventory;
        }
    }

    public static class GsList {

        private String goodLocationId;
        /**
         * An int that defaults to 0 if not set; nothing here keeps it in step with the length of
         * glList or of any inventory list.
         */
        private int glCount;
        private String capacity;
        private String goodLocationName;
        private String wName;
        private String tName;
        private String tId;
        private String inventoryUnit;
        private float price;
        /**
         * fare and price are separate floats, and nothing here enforces any relation between them.
         * Both read 0.0f when unset and hold about seven significant digits, so longer values are
         * rounded.
         */
        private float fare;
        private List<InventoryBean> inventory;

        public String getGoodLocationId() {
            return goodLocationId;
        }

        public void setGoodLocationId(String goodLocationId) {
            this.goodLocationId = goodLocationId;
        }

        public String getGoodLocationName() {
            return goodLocationName;
        }

        public void setGoodLocationName(String goodLocationName) {
            this.goodLocationName = goodLocationName;
        }

        public String getwName() {
            return wName;
        }

        public void setwName(String wName) {
            this.wName = wName;
        }

        public String gettName() {
            return tName;
        }

        public void settName(String tName) {
            this.tName = tName;
        }

        public String gettId() {
            return tId;
        }

        public void settId(String tId) {
            this.tId = tId;
        }

        public int getGlCount() {
            return glCount;
        }

        public void setGlCount(int glCount) {
            this.glCount = glCount;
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

        public List<InventoryBean> getInventory() {
            return inventory;
        }

        public void setInventory(List<InventoryBean> inventory) {
            this.inventory = inventory;
        }
    }
}
