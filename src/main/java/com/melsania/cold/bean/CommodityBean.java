/*
 * Serializable commodity record with plain getters and setters: id, count, unit and unit id, a
 * storage value, weight, volume, a start and end date, and three further int fields. No field is
 * checked or derived here; every value is stored as given.
 */
package com.melsania.cold.bean;

import java.io.Serializable;

/**
 * A commodity in a warehouse-match or rent request (matchWarehouseWithCommodity).
 */
public class CommodityBean implements Serializable {
    private String id;
    /**
     * The int fields default to 0 when not set, and the String fields default to null.
     */
    private int count;
    private int storage;
    /**
     * A float holds about seven significant digits, so a large or finely split weight may be
     * rounded when set.
     */
    private float weight;
    private String unit;
    private String unitId;
    /**
     * Kept as text rather than a number, so it is stored exactly as set, with no parsing or
     * rounding.
     */
    private String volume;
    /**
     * Dates are plain Strings; no format is checked here.
     */
    private String startDate;
    private String endDate;
    private int uniqueCode;
    private int wDelivery;
    private int batch;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getStorage() {
        return storage;
    }

    public void setStorage(int storage) {
        this.storage = storage;
    }

    public float getWeight() {
        return weight;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getUnitId() {
        return unitId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public String getVolume() {
        return volume;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public int getUniqueCode() {
        return uniqueCode;
    }

    public void setUniqueCode(int uniqueCode) {
        this.uniqueCode = uniqueCode;
    }

    /**
     * The accessors for wDelivery are named getwDelivery and setwDelivery, with a lower-case w.
     */
    public int getwDelivery() {
        return wDelivery;
    }

    public void setwDelivery(int wDelivery) {
        this.wDelivery = wDelivery;
    }

    public int getBatch() {
        return batch;
    }

    public void setBatch(int batch) {
        this.batch = batch;
    }
}
