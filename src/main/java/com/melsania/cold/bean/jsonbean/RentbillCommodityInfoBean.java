/*
 * Describes a commodity with identity and size fields as strings, storage details, counts, and fee
 * figures as floats. Nothing here computes monthFare from dayFare and monthCount or checks that
 * glCount and cCount agree; each value is stored exactly as given. The class is Serializable, and
 * the public showMore field sits outside the getter and setter pattern.
 */
package com.melsania.cold.bean.jsonbean;

import java.io.Serializable;

public class RentbillCommodityInfoBean implements Serializable {

    private String cName;
    private String commodityId;
    private String productCode;
    private String length;
    private String width;
    private String height;
    private String weight;
    private String storage;
    /**
     * storageType is an int code beside the string storage; no values are defined here and it
     * reads 0 until set.
     */
    private int storageType;
    private int capacity;
    /**
     * inventoryUnit is a free string with no checked format.
     */
    private String inventoryUnit;
    private int cCount;
    /**
     * dayFare and monthFare are independent floats starting at 0.0; setting one does not change
     * the other.
     */
    private float dayFare;
    /**
     * monthCount is a float, so fractional values such as 1.5 fit, unlike the int counts cCount
     * and glCount.
     */
    private float monthCount;
    private int glCount;
    private float monthFare;
    /**
     * Public boolean with no accessor, defaulting to false; being a plain field, it is read and
     * set directly on the instance.
     */
    public boolean showMore;
    public float getMonthCount() {
        return monthCount;
    }

    public void setMonthCount(float monthCount) {
        this.monthCount = monthCount;
    }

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

    public String getInventoryUnit() {
        return inventoryUnit;
    }

    public void setInventoryUnit(String inventoryUnit) {
        this.inventoryUnit = inventoryUnit;
    }

    public int getcCount() {
        return cCount;
    }

    public void setcCount(int cCount) {
        this.cCount = cCount;
    }

    public float getDayFare() {
        return dayFare;
    }

    public void setDayFare(float dayFare) {
        this.dayFare = dayFare;
    }

    public int getGlCount() {
        return glCount;
    }

    public void setGlCount(int glCount) {
        this.glCount = glCount;
    }

    public float getMonthFare() {
        return monthFare;
    }

    public void setMonthFare(float monthFare) {
        this.monthFare = monthFare;
    }
}
