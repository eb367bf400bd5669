/*
 * Holds one commodity row of a warehouse's stock overview as the server sends it: identity,
 * storage type, size and weight, stock counts, shelf life, a ready-made stock text and three
 * lists, two of InventoryBean and one of Period. It is Serializable, and so is its nested Period,
 * so a whole row can go into an Intent or Bundle as long as InventoryBean is Serializable as well.
 * No method computes anything; each getter returns the stored value as is.
 */
package com.melsania.cold.bean.jsonbean;

import java.io.Serializable;
import java.util.List;

/**
 * A commodity stocked in a warehouse (stock overview rows): size, weight, locations, stock, periods.
 */
public class WarehouseBean implements Serializable {
    private String commodityId;
    private String commodityName;
    private String productCode;
    /**
     * storageType is an int here, while periodManagedCommodity in this package holds a field of
     * the same name as a String, so values from the two beans need converting before they are
     * compared.
     */
    private int storageType;
    /**
     * Size, weight and capacity arrive as text; arithmetic on them needs parsing first, and an
     * empty or null string will not parse as a number.
     */
    private String length;
    private String width;
    private String height;
    private String weight;
    private String unit;
    private String capacity;
    private int count;
    private int glCount;
    private int shelfLife;
    /**
     * Ready-made display text; nothing here keeps it in step with count, so changing count alone
     * leaves this text as it was.
     */
    private String inventoryAndUnit;
    /**
     * avaliable and snap share the InventoryBean type, so only the field tells which stock a list
     * holds; the spelling avaliable carries into getAvaliable and setAvaliable.
     */
    private List<InventoryBean> avaliable;
    private List<InventoryBean> snap;
    private List<Period> period;

    public String getCommodityId() {
        return commodityId;
    }

    public void setCommodityId(String commodityId) {
        this.commodityId = commodityId;
    }

    public String getCommodityName() {
        return commodityName;
    }

    public void setCommodityName(String commodityName) {
        this.commodityName = commodityName;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public int getStorageType() {
        return storageType;
    }

    public void setStorageType(int storageType) {
        this.storageType = storageType;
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

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getCapacity() {
        return capacity;
    }

    public void setCapacity(String capacity) {
        this.capacity = capacity;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getGlCount() {
        return glCount;
    }

    public void setGlCount(int glCount) {
        this.glCount = glCount;
    }

    public int getShelfLife() {
        return shelfLife;
    }

    public void setShelfLife(int shelfLife) {
        this.shelfLife = shelfLife;
    }

    public String getInventoryAndUnit() {
        return inventoryAndUnit;
    }

    public void setInventoryAndUnit(String inventoryAndUnit) {
        this.inventoryAndUnit = inventoryAndUnit;
    }

    public List<InventoryBean> getAvaliable() {
        return avaliable;
    }

    public void setAvaliable(List<InventoryBean> avaliable) {
        this.avaliable = avaliable;
    }

    public List<InventoryBean> getSnap() {
        return snap;
    }

    public void setSnap(List<InventoryBean> snap) {
        this.snap = snap;
    }

    public List<Period> getPeriod() {
        return period;
    }

    public void setPeriod(List<Period> period) {
        this.period = period;
    }

    public static class Period implements Serializable {
        private String periodText;

        public String getPeriodText() {
            return periodText;
        }

        public void setPeriodText(String periodText) {
            this.periodText = periodText;
        }
    }
}
