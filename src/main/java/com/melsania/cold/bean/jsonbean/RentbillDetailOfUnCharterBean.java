/*
 * Models the top-level record with order number, creation time, counts and fare, and a list of
 * Detail entries, one per commodity. Each Detail lists the GoodLocation entries holding that
 * commodity, giving each location's count, capacity and price. GoodLocation is a sibling nested
 * class, not nested inside Detail, so Detail refers to it by its simple name. The types only store
 * and return values; totals such as glCount and cCount are read as given, not computed from the
 * lists.
 */
package com.melsania.cold.bean.jsonbean;

import java.util.List;

/**
 * Reply body of getRentbillDetailOfUnCharter: a lease made by an order, with its goods and goods locations.
 */
public class RentbillDetailOfUnCharterBean {
    private String orderNumber;
    private String createTime;
    private int dateType;
    /**
     * Stored as its own int rather than derived, so nothing makes it match the number of locations
     * found by walking detail; code that needs the real number must count them.
     */
    private int glCount;
    /**
     * The fare is text while GoodLocation.price is a float, so comparing or adding them needs a
     * parse first.
     */
    private String fare;
    private int cCount;
    private List<Detail> detail;

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getDateType() {
        return dateType;
    }

    public void setDateType(int dateType) {
        this.dateType = dateType;
    }

    public int getGlCount() {
        return glCount;
    }

    public void setGlCount(int glCount) {
        this.glCount = glCount;
    }

    public String getFare() {
        return fare;
    }

    public void setFare(String fare) {
        this.fare = fare;
    }

    public int getcCount() {
        return cCount;
    }

    public void setcCount(int cCount) {
        this.cCount = cCount;
    }

    public List<Detail> getDetail() {
        return detail;
    }

    public void setDetail(List<Detail> detail) {
        this.detail = detail;
    }

    public static class Detail {
        private String name;
        private String productCode;
        /**
         * storageType is an int code and storage a separate string; nothing here keeps the two in
         * step.
         */
        private int storageType;
        private String storage;
        private String weight;
        private String unit;
        /**
         * Dimensions and weight are strings, so callers must parse them before computing a volume,
         * e.g. "2", "1" and "1" give 2 × 1 × 1 = 2.
         */
        private String length;
        private String width;
        private String height;
        private int count;
        /**
         * Null until setGoodLocation is called; the getter returns the list itself, so changes
         * made through it affect this Detail.
         */
        private List<GoodLocation> goodLocation;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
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

        public String getStorage() {
            return storage;
        }

        public void setStorage(String storage) {
            this.storage = storage;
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

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public List<GoodLocation> getGoodLocation() {
            return goodLocation;
        }

        public void setGoodLocation(List<GoodLocation> goodLocation) {
            this.goodLocation = goodLocation;
        }
    }

    public static class GoodLocation {
        private String goodLocationId;
        private String goodLocationName;
        /**
         * count and capacity are independent ints; nothing here stops count from exceeding
         * capacity, and no derived figure such as capacity - count is stored.
         */
        private int count;
        private int capacity;
        /**
         * A float, so totals built by multiplying and summing prices carry binary rounding; 0.1f,
         * for example, is not exactly one tenth.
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
}
