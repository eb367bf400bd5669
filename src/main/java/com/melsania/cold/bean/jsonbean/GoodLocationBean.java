/*
 * Carries one goods-location type as parsed from a reply. It is Serializable, so Java
 * serialization can write it out whole; every field moves only through its getter and setter.
 */
package com.melsania.cold.bean.jsonbean;

import java.io.Serializable;

/**
 * A goods-location type in a lease: id, name, count, capacity (boxes) and price.
 */
public class GoodLocationBean implements Serializable {
    private String goodLocationId;
    private String goodLocationName;
    private int count;
    /**
     * Boxes one location holds, per the class comment; total room for the type is then count times
     * capacity, e.g. 4 locations of 50 give 200.
     */
    private int capacity;
    /**
     * A float, so money values with many digits may not be exact.
     */
    private float price;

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

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getCapacity() {
        return capacity;
    }

    public void setCapacity(int capacity) {
        this.capacity = capacity;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }
}
