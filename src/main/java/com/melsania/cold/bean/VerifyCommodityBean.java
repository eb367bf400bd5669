/*
 * Mutable record of one commodity: an isExist flag, name, picture, prices, inventory, a unit name
 * beside a list of UnitBean entries, float dimensions and weight, and storage fields. Accessors
 * are plain, and getUnits returns the held list itself. UnitBean is Serializable but this class is
 * not, so an instance cannot be written with Java serialization.
 */
package com.melsania.cold.bean;

import java.util.List;

/**
 * A partner's commodity checked against the user's own (WHVerifylCommodity): isExist 1 when the
 * user already has it; otherwise its data, to be taken over.
 */
public class VerifyCommodityBean {
    private String commodityId;
    /**
     * An int that reads 0 when absent, so an absent value and 0 look the same to callers that test
     * isExist.
     */
    private int isExist;
    private String name;
    private String pic;
    /**
     * inventory is a String here but an int in UnitBean, and the prices are Strings too, so moving
     * values between the two types needs parsing or formatting.
     */
    private String inventory;
    private String originalPrice;
    private String targetPrice;
    private int targetCustom;
    /**
     * unit holds a single String beside the units list, and this class keeps no link between the
     * two.
     */
    private String unit;
    private List<UnitBean> units;
    /**
     * Size and weight are floats here but Strings in UnitBean. The height field and its accessors
     * are spelled heigh, getHeigh and setHeigh.
     */
    private float length;
    private float width;
    private float heigh;
    private float weight;
    private String storage;
    private int storageType;

    public String getCommodityId() {
        return commodityId;
    }

    public void setCommodityId(String commodityId) {
        this.commodityId = commodityId;
    }

    public int getIsExist() {
        return isExist;
    }

    public void setIsExist(int isExist) {
        this.isExist = isExist;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getInventory() {
        return inventory;
    }

    public void setInventory(String inventory) {
        this.inventory = inventory;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public String getTargetPrice() {
        return targetPrice;
    }

    public void setTargetPrice(String targetPrice) {
        this.targetPrice = targetPrice;
    }

    public int getTargetCustom() {
        return targetCustom;
    }

    public void setTargetCustom(int targetCustom) {
        this.targetCustom = targetCustom;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public List<UnitBean> getUnits() {
        return units;
    }

    public void setUnits(List<UnitBean> units) {
        this.units = units;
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

    public float getHeigh() {
        return heigh;
    }

    public void setHeigh(float heigh) {
        this.heigh = heigh;
    }

    public float getWeight() {
        return weight;
    }

    public void setWeight(float weight) {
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
}
