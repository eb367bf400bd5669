/*
 * Holds one picked goods location's id, display name and three float dimensions, plus a
 * combinations string, with plain getters and setters and no checks.
 */
package com.melsania.cold.bean;

import java.io.Serializable;

/**
 * A goods location (type) picked for a commodity: id, name, inner size.
 */
public class GoodsAllocationBean implements Serializable {
    private String goodLocationId;
    private String glName;
    /**
     * Length, width and height are floats defaulting to 0, so an unset size reads as zero rather
     * than null, and callers can't tell unset from a real zero.
     */
    private float length;
    private float width;
    private float height;
    /**
     * Kept as an opaque string; nothing here parses it.
     */
    private String combinations;

    public String getGoodLocationId() {
        return goodLocationId;
    }

    public void setGoodLocationId(String goodLocationId) {
        this.goodLocationId = goodLocationId;
    }

    public String getGlName() {
        return glName;
    }

    public void setGlName(String glName) {
        this.glName = glName;
    }

    public float getLength() {
        return length;
    }

    public void setLength(float length) {
        this.length = length;
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public String getCombinations() {
        return combinations;
    }

    public void setCombinations(String combinations) {
        this.combinations = combinations;
    }
}
