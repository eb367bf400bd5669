/*
 * Holds one glId entry together with a tId: three float dimensions, a storageType code, two int
 * counts, a float glPrice and glFare, and a glName. Every member is a plain field behind a getter
 * and setter, with no checks or derived values.
 */
package com.melsania.cold.bean.jsonbean;

import java.io.Serializable;

public class WarehouseGLBean implements Serializable {
    private String glId;
    private String tId;
    private float length;
    private float width;
    private float height;
    /**
     * Kept as a bare int; values are not limited to any range here, and 0 is what an unset
     * instance reads.
     */
    private int storageType;
    /**
     * cCount and glCount are separate ints, and nothing here keeps one in step with the other.
     */
    private int cCount;
    private int glCount;
    private float glPrice;
    private float glFare;
    private String glName;

    public String getGlName() {
        return glName;
    }

    public void setGlName(String glName) {
        this.glName = glName;
    }

    public String getGlId() {
        return glId;
    }

    public void setGlId(String glId) {
        this.glId = glId;
    }

    /**
     * The accessor keeps a lowercase t after get, as getcCount and setcCount do for cCount.
     */
    public String gettId() {
        return tId;
    }

    public void settId(String tId) {
        this.tId = tId;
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

    public int getGlCount() {
        return glCount;
    }

    public void setGlCount(int glCount) {
        this.glCount = glCount;
    }

    public float getGlPrice() {
        return glPrice;
    }

    public void setGlPrice(float glPrice) {
        this.glPrice = glPrice;
    }

    public float getGlFare() {
        return glFare;
    }

    public void setGlFare(float glFare) {
        this.glFare = glFare;
    }
}
