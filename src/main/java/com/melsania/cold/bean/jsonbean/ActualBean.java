/*
 * Serializable record of one commodity's stock, size and pricing data. Its nested Unit type
 * exposes per-unit inventory through InventoryInterface. Dimensions, weight, storage and capacity
 * are kept as strings, price-like values as floats and counts as ints, and no conversion happens
 * here. Unit stores its stock flag as an int but reports it as a boolean, so code written against
 * InventoryInterface can read units from this bean without knowing the int form.
 */
package com.melsania.cold.bean.jsonbean;

import com.melsania.cold.bean.InventoryInterface;

import java.io.Serializable;
import java.util.List;

public class ActualBean implements Serializable {

    /**
     * The primitive fields have no initializers, so each is 0 when the source data leaves it out,
     * and a zero cannot be told apart from a missing value.
     */
    private int fareShelves;
    private float idleFare;
    private int shelves;

    private String glId;
    /**
     * The accessors are spelled getcName and setcName, matching the field; renaming them changes
     * the property name that reflection-based bean tools derive from them.
     */
    private String cName;
    private String commodityId;
    private String productCode;
    private float standardT;
    private float price;
    private float fare;
    private String length;
    private String width;
    private String height;
    private String weight;
    private String storage;
    private int storageType;
    private String capacity;
    private String inventoryUnit;
    /**
     * Null until set; getUnit returns the stored list reference as is.
     */
    private List<Unit> unit;
    private int cCount;

    public int getFareShelves() {
        return fareShelves;
    }

    public void setFareShelves(int fareShelves) {
        this.fareShelves = fareShelves;
    }

    public float getIdleFare() {
        return idleFare;
    }

    public void setIdleFare(float idleFare) {
        this.idleFare = idleFare;
    }

    public int getShelves() {
        return shelves;
    }

    public void setShelves(int shelves) {
        this.shelves = shelves;
    }

    public String getcName() {
        return cName;
    }

    public void setcName(String cName) {
        this.cName = cName;
    }

    public float getStandardT() {
        return standardT;
    }

    public void setStandardT(float standardT) {
        this.standardT = standardT;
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

    public String getGlId() {
        return glId;
    }

    public void setGlId(String glId) {
        this.glId = glId;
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

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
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

    public int getStorageType() {
        return storageType;
    }

    public void setStorageType(int storageType) {
        this.storageType = storageType;
    }

    public int getcCount() {
        return cCount;
    }

    public void setcCount(int cCount) {
        this.cCount = cCount;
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

    public List<Unit> getUnit() {
        return unit;
    }

    public void setUnit(List<Unit> unit) {
        this.unit = unit;
    }

    /**
     * Unit implements Serializable as well, because Java serialization of an ActualBean also
     * serializes each element of its unit list.
     */
    public static class Unit implements Serializable, InventoryInterface {
        /**
         * Only an int flag is kept. No getter returns the raw value; isStock() reduces it to a
         * boolean.
         */
        private int isStock;
        private int inventory;
        private String unit;


        /**
         * Writes the int flag that isStock() later tests against zero.
         */
        public void setStock(int stock) {
            isStock = stock;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        @Override
        public String getUnit() {
            return unit;
        }

        public void setInventory(int inventory) {
            this.inventory = inventory;
        }

        @Override
        public int getInventory() {
            return inventory;
        }

        @Override
        public boolean isStock() {
            // Any non-zero value counts as stock, so 1 and 2 both give true and only 0 gives
            // false.
            return isStock != 0;
        }

    }
}
