/*
 * Holds fee totals as floats, an idle count, and two lists: Rent entries, each with commodity
 * details and a nested list of GoodLocations, and Prerent entries, each with a unit list of
 * InventoryBean. Nothing here computes totalFare from rentFare and prerentFare or sums the nested
 * fare values; every figure is stored exactly as set. Only Rent and GoodLocations implement
 * Serializable.
 */
package com.melsania.cold.bean.jsonbean;

import java.io.Serializable;
import java.util.List;

public class RentDayFareBean {

    /**
     * rentFare, prerentFare and totalFare are independent floats starting at 0.0; setting one
     * never updates another.
     */
    private float rentFare;
    /**
     * Int count, 0 until set; it is not derived from the rent or prerent lists.
     */
    private int idleGLCount;
    private float prerentFare;
    private float totalFare;
    /**
     * Both lists are null until set and are returned as the same instances that were stored.
     */
    private List<Rent> rent;
    private List<Prerent> prerent;

    public float getTotalFare() {
        return totalFare;
    }

    public void setTotalFare(float totalFare) {
        this.totalFare = totalFare;
    }

    public int getIdleGLCount() {
        return idleGLCount;
    }

    public void setIdleGLCount(int idleGLCount) {
        this.idleGLCount = idleGLCount;
    }

    public float getRentFare() {
        return rentFare;
    }

    public void setRentFare(float rentFare) {
        this.rentFare = rentFare;
    }

    public float getPrerentFare() {
        return prerentFare;
    }

    public void setPrerentFare(float prerentFare) {
        this.prerentFare = prerentFare;
    }

    public List<Rent> getRent() {
        return rent;
    }

    public void setRent(List<Rent> rent) {
        this.rent = rent;
    }

    public List<Prerent> getPrerent() {
        return prerent;
    }

    public void setPrerent(List<Prerent> prerent) {
        this.prerent = prerent;
    }

    /**
     * Prerent holds a cName, a glName, an int shelves, price and fare as floats, a preRecordId and
     * a unit list of InventoryBean; fare is stored, not computed from price.
     */
    public static class Prerent {

        private String cName;
        private String glName;
        private int shelves;
        private float price;
        private float fare;
        private String preRecordId;
        /**
         * Despite its singular name, unit here is a List of InventoryBean, unlike Rent.unit, which
         * is a single string.
         */
        private List<InventoryBean> unit;

        public String getPreRecordId() {
            return preRecordId;
        }

        public void setPreRecordId(String preRecordId) {
            this.preRecordId = preRecordId;
        }

        public String getcName() {
            return cName;
        }

        public void setcName(String cName) {
            this.cName = cName;
        }

        public String getGlName() {
            return glName;
        }

        public void setGlName(String glName) {
            this.glName = glName;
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

        public List<InventoryBean> getUnit() {
            return unit;
        }

        public void setUnit(List<InventoryBean> unit) {
            this.unit = unit;
        }


    }

    /**
     * Rent holds one commodity's size and weight as strings, storage as a string beside an int
     * storageType, int capacity and cCount, a string unit, and a list of GoodLocations.
     */
    public static class Rent implements Serializable {

        private String cName;
        private String commodityId;
        private String productCode;
        /**
         * length, width, height and weight are strings, so comparing or summing them needs parsing
         * first.
         */
        private String length;
        private String width;
        private String height;
        private String weight;
        private String storage;
        private int storageType;
        private int capacity;
        private int cCount;
        /**
         * Its getter and setter appear before the goodLocations field is declared; Java allows
         * fields and methods in any order, so this has no effect.
         */
        private String unit;

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        /**
         * Null until setGoodLocations; stored and returned as the same list instance.
         */
        private List<GoodLocations> goodLocations;

        public String getcName() {
            return cName;
        }

        public void setcName(String cName) {
            this.cName = cName;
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

        public int getCapacity() {
            return capacity;
        }

        public void setCapacity(int capacity) {
            this.capacity = capacity;
        }

        public int getcCount() {
            return cCount;
        }

        public void setcCount(int cCount) {
            this.cCount = cCount;
        }

        public List<GoodLocations> getGoodLocations() {
            return goodLocations;
        }

        public void setGoodLocations(List<GoodLocations> goodLocations) {
            this.goodLocations = goodLocations;
        }
    }

    /**
     * GoodLocations is nested directly in RentDayFareBean rather than in Rent; it holds a name and
     * id, int capacity and rentCount, and float price and fare.
     */
    public static class GoodLocations implements Serializable {

        private String goodLocationName;
        private String goodLocationId;
        /**
         * capacity and rentCount are independent ints; nothing here keeps rentCount within
         * capacity.
         */
        private int capacity;
        private int rentCount;
        private float price;
        /**
         * Stored as given rather than derived from price and rentCount.
         */
        private float fare;

        public String getGoodLocationName() {
            return goodLocationName;
        }

        public void setGoodLocationName(String goodLocationName) {
            this.goodLocationName = goodLocationName;
        }

        public String getGoodLocationId() {
            return goodLocationId;
        }

        public void setGoodLocationId(String goodLocationId) {
            this.goodLocationId = goodLocationId;
        }

        public int getCapacity() {
            return capacity;
        }

        public void setCapacity(int capacity) {
            this.capacity = capacity;
        }

        public int getRentCount() {
            return rentCount;
        }

        public void setRentCount(int rentCount) {
            this.rentCount = rentCount;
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
    }
}
