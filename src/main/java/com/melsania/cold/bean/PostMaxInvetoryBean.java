/*
 * Four plain fields with getters and setters and no checks; the bean is Serializable.
 */
package com.melsania.cold.bean;

import java.io.Serializable;

/**
 * A commodity for getMaxInventoryOfGoodLocation and its answer: how many of it fit one goods location.
 */
public class PostMaxInvetoryBean implements Serializable {
    private String id;
    private String commodityId;
    private String unit;
    /**
     * count is an int defaulting to 0, so an answer without a count reads as zero fitting, not as
     * unknown.
     */
    private int count;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCommodityId() {
        return commodityId;
    }

    public void setCommodityId(String commodityId) {
        this.commodityId = commodityId;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
