/*
 * Describes one GL type: its id, name, size, counts, price, fare and a list of InventoryBean
 * entries. Three derived getters turn the stored millimetre sizes into centimetres.
 */
package com.melsania.cold.bean.jsonbean;

import java.io.Serializable;
import java.util.List;

public class GLTypeInfoCommodityBean implements Serializable{
    /**
     * Fixed so that Java serialization keeps matching across builds. Changing it makes earlier
     * serialized forms fail to load.
     */
    private static final long serialVersionUID = -3205796490506129832L;
    private String glName;
    private String glId;
    private float length;
    private float width;
    private float height;//货位尺寸mm
    private int composeCount;//综合库存
    private int storageType;
    private int glCount;
    private float glPrice;
    private float glFare;
    /**
     * Serializing this bean also serializes this list together with its InventoryBean elements.
     */
    private List<InventoryBean> inventory;

    /**
     * Float division by 10 with no rounding and no backing field. For example, a stored length of
     * 1205 returns 120.5, and an unset length returns 0.0.
     */
    public float getLengthCm () {
        return length/10;
    }
    /**
     * Same division as getLengthCm: a width of 800 gives 80.0.
     */
    public float getWidthCm () {
        return width/10;
    }
    /**
     * Same division: a height of 1500 gives 150.0.
     */
    public float getHeightCm () {
        return height/10;
    }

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

    public int getComposeCount() {
        return composeCount;
    }

    public void setComposeCount(int composeCount) {
        this.composeCount = composeCount;
    }

    public int getStorageType() {
        return storageType;
    }

    public void setStorageType(int storageType) {
        this.storageType = storageType;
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

    public List<InventoryBean> getInventory() {
        return inventory;
    }

    public void setInventory(List<InventoryBean> inventory) {
        this.inventory = inventory;
    }
}
