/*
 * Holds one sub-order of a purchase order as plain data: the order's kind and codes, the ids of
 * shop, target, customer and the out and in warehouses and storages, the customer and shop as
 * nested party records, and a list of commodity lines, each with its own list of packing units.
 * Nothing here computes or checks anything. Each getter returns its field unchanged and each
 * setter overwrites it, so a value reads back exactly as last stored, or as the Java default if
 * never set.
 */
package com.melsania.cold.bean.jsonbean;

import java.util.List;

/**
 * A sub-order of a purchase order (getSubOrderDetailsOfPOrder): parties, stations and commodities.
 */
public class SubOrderDetailsOfPOrderBean {
    private String orderNumber;
    /**
     * The three int codes default to 0 when the reply leaves them out, so 0 cannot be told apart
     * from a missing value.
     */
    private int orderType;
    private String source;
    private int type;
    private int addressType;
    private String shopId;
    private String targetId;
    private String customerId;
    private String outWId;
    private String outStorage;
    private String inWId;
    private String inStorage;
    /**
     * Both party fields stay null until set, so callers must check before reading id or phone.
     */
    private PartyBean customer;
    private PartyBean shop;
    /**
     * The getter hands out this same list object, not a copy, so adding or removing lines through
     * it changes this bean.
     */
    private List<CommoditysBean> commoditys;

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getAddressType() {
        return addressType;
    }

    public void setAddressType(int addressType) {
        this.addressType = addressType;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getOutWId() {
        return outWId;
    }

    public void setOutWId(String outWId) {
        this.outWId = outWId;
    }

    public String getOutStorage() {
        return outStorage;
    }

    public void setOutStorage(String outStorage) {
        this.outStorage = outStorage;
    }

    public String getInWId() {
        return inWId;
    }

    public void setInWId(String inWId) {
        this.inWId = inWId;
    }

    public String getInStorage() {
        return inStorage;
    }

    public void setInStorage(String inStorage) {
        this.inStorage = inStorage;
    }

    public PartyBean getCustomer() {
        return customer;
    }

    public void setCustomer(PartyBean customer) {
        this.customer = customer;
    }

    public PartyBean getShop() {
        return shop;
    }

    public void setShop(PartyBean shop) {
        this.shop = shop;
    }

    public List<CommoditysBean> getCommoditys() {
        return commoditys;
    }

    public void setCommoditys(List<CommoditysBean> commoditys) {
        this.commoditys = commoditys;
    }

    /**
     * Identifies one side of the order, the customer or the shop, by id and phone, both kept as
     * text.
     */
    public static class PartyBean {
        private String id;
        private String phone;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }
    }

    /**
     * One commodity line of the sub-order with its prices, chosen unit, count and the packing
     * units it can be counted in.
     */
    public static class CommoditysBean {
        private String commodityId;
        private String name;
        private String productCode;
        private String pic;
        /**
         * Prices and count are text, so any sum must parse them first, and an empty or non-numeric
         * string makes a standard number parse throw.
         */
        private String originalPrice;
        private String targetPrice;
        /**
         * targetCustom and exceed are int flags defaulting to 0 when absent.
         */
        private int targetCustom;
        private String unitId;
        private String unit;
        private String count;
        private int exceed;
        private String serialNum;
        /**
         * May be null when the line carries no unit list, so loops over it need a null check.
         */
        private List<UnitsBean> units;

        public String getCommodityId() {
            return commodityId;
        }

        public void setCommodityId(String commodityId) {
            this.commodityId = commodityId;
        }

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

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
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

        public String getUnitId() {
            return unitId;
        }

        public void setUnitId(String unitId) {
            this.unitId = unitId;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public int getExceed() {
            return exceed;
        }

        public void setExceed(int exceed) {
            this.exceed = exceed;
        }

        public String getSerialNum() {
            return serialNum;
        }

        public void setSerialNum(String serialNum) {
            this.serialNum = serialNum;
        }

        public List<UnitsBean> getUnits() {
            return units;
        }

        public void setUnits(List<UnitsBean> units) {
            this.units = units;
        }

        /**
         * One packing unit of the commodity: its id, its size as three floats and its weight as
         * text.
         */
        public static class UnitsBean {
            private String id;
            private float length;
            private float width;
            private float height;
            /**
             * Unlike the sizes, weight is a string and must be parsed before arithmetic.
             */
            private String weight;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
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

            public String getWeight() {
                return weight;
            }

            public void setWeight(String weight) {
                this.weight = weight;
            }
        }
    }
}
