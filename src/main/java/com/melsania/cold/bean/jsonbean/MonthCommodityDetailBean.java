/*
 * Holds one commodity's detail: identity, size and weight text, storage type, fare, in and balance
 * counts, a ratio and unit, plus a storage price and pricing standard. Getters and setters only
 * pass values through. showMore is a public flag outside the accessors that starts false for each
 * new instance.
 */
package com.melsania.cold.bean.jsonbean;

import java.io.Serializable;

public class MonthCommodityDetailBean implements Serializable {


    /**
     * cName : 中策
     * commodityId : 854
     * productCode : ps01
     * length : 1cm
     * width : 11cm
     * height : 11cm
     * weight : 12g
     * storage : 1L
     * storageType : 1
     * fare : 0
     * inCount : 3
     * balanceCount : 3
     * invRatio : 1.0
     * inventoryUnit : 箱
     */

    private float rentPrice;             /*存储单价*/
    private String rentStd;              /*计费标准*/

    private String cName;
    private String commodityId;
    private String productCode;
    /**
     * Sizes, weight and storage stay as text with their unit attached, as in the sample's 11cm, so
     * comparing them needs the unit stripped first.
     */
    private String length;
    private String width;
    private String height;
    private String weight;
    private String storage;
    private int storageType;
    private float fare;
    /**
     * inCount and balanceCount are separate ints; the sample shows both as 3, but nothing here
     * ties one to the other.
     */
    private int inCount;
    private int balanceCount;
    /**
     * invRatio is a float, so the sample's 1.0 is held exactly while most decimal ratios are only
     * approximated.
     */
    private float invRatio;
    private String inventoryUnit;
    /**
     * showMore is not among the sample keys and has no accessors; any code changes it directly,
     * and no setter here resets it.
     */
    public boolean showMore = false;

    public String getRentStd() {
        return rentStd;
    }

    public void setRentStd(String rentStd) {
        this.rentStd = rentStd;
    }

    public float getRentPrice() {
        return rentPrice;
    }

    public void setRentPrice(float rentPrice) {
        this.rentPrice = rentPrice;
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

    public float getFare() {
        return fare;
    }

    public void setFare(float fare) {
        this.fare = fare;
    }

    public int getInCount() {
        return inCount;
    }

    public void setInCount(int inCount) {
        this.inCount = inCount;
    }

    public int getBalanceCount() {
        return balanceCount;
    }

    public void setBalanceCount(int balanceCount) {
        this.balanceCount = balanceCount;
    }

    public float getInvRatio() {
        return invRatio;
    }

    public void setInvRatio(float invRatio) {
        this.invRatio = invRatio;
    }

    public String getInventoryUnit() {
        return inventoryUnit;
    }

    public void setInventoryUnit(String inventoryUnit) {
        this.inventoryUnit = inventoryUnit;
    }
}
