/*
 * Maps the getOrderDetails reply into a head and body pair. The body, orderDetails, is a tree of
 * static nested classes: two Party objects each with an Address, a Cancel with its Reason list,
 * and the CommoditysBean lines. Every class holds data only, and each getter and setter reads or
 * writes its field directly, so any check on values is left to the code that reads them. Amounts,
 * counts, prices, times and most codes are strings, while a few flags are ints. Unset fields keep
 * Java defaults, null or 0.
 */
package com.melsania.cold.bean.jsonbean;

import java.util.List;

/**
 * Reply of getOrderDetails (the older order detail): the order with its two parties (shop sends,
 * customer receives), amounts, cancel reasons and commodity lines. status and orderType are
 * sent as text, "0" waiting, "1" delivering, "2" cancelled.
 */
public class OredrDetailBean {
    /**
     * Left unset, body stays null, so a chain such as getBody().getShop() must check it first.
     */
    private JsonHead head;
    private orderDetails body;

    public JsonHead getHead() {
        return head;
    }

    public void setHead(JsonHead head) {
        this.head = head;
    }

    public orderDetails getBody() {
        return body;
    }

    public void setBody(orderDetails body) {
        this.body = body;
    }

    /**
     * The class name is lower case as declared. It is static so it can be built without an
     * OredrDetailBean instance.
     */
    public static class orderDetails {
        private String orderNumber;
        /**
         * orderType, type and status are strings, so compare them with equals, e.g.
         * "2".equals(status), not with ==, which tests identity.
         */
        private String orderType;
        private String type;
        private String status;
        /**
         * orderConfirmed, character and addressType are primitive ints, so a field never set reads
         * as 0 and cannot be told apart from a real 0.
         */
        private int orderConfirmed;
        private int character;
        private String delivery;
        private String priceModify;
        /**
         * isPOrder is kept as a string, unlike the int flags beside it, so test it by string
         * comparison.
         */
        private String isPOrder;
        private int addressType;
        private String mxDelivery;
        /**
         * originAmount and modifiedAmount are text. Parse them before doing any arithmetic, and
         * read a null as not set.
         */
        private String originAmount;
        private String modifiedAmount;
        /**
         * modifiedTime, time and sendDate are strings in whatever format the reply uses. Nothing
         * here parses them.
         */
        private String modifiedTime;
        private String time;
        private String sendDate;
        private String logistics;
        private String rentbill;
        private String inStorage;
        private String outStorage;
        private String siteCode;
        /**
         * Both sides use the Party type, so the same reading code serves each, and either one is
         * null if never set.
         */
        private Party shop;
        private Party customer;
        /**
         * cancel stays null when the reply sets no cancel data, so check it before calling
         * getReasons().
         */
        private Cancel cancel;
        /**
         * When unset this is null, not an empty list.
         */
        private List<CommoditysBean> commoditys;

        public String getOrderNumber() {
            return orderNumber;
        }

        public void setOrderNumber(String orderNumber) {
            this.orderNumber = orderNumber;
        }

        public String getOrderType() {
            return orderType;
        }

        public void setOrderType(String orderType) {
            this.orderType = orderType;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public int getOrderConfirmed() {
            return orderConfirmed;
        }

        public void setOrderConfirmed(int orderConfirmed) {
            this.orderConfirmed = orderConfirmed;
        }

        public int getCharacter() {
            return character;
        }

        public void setCharacter(int character) {
            this.character = character;
        }

        public String getDelivery() {
            return delivery;
        }

        public void setDelivery(String delivery) {
            this.delivery = delivery;
        }

        public String getPriceModify() {
            return priceModify;
        }

        public void setPriceModify(String priceModify) {
            this.priceModify = priceModify;
        }

        public String getIsPOrder() {
            return isPOrder;
        }

        public void setIsPOrder(String isPOrder) {
            this.isPOrder = isPOrder;
        }

        public int getAddressType() {
            return addressType;
        }

        public void setAddressType(int addressType) {
            this.addressType = addressType;
        }

        public String getMxDelivery() {
            return mxDelivery;
        }

        public void setMxDelivery(String mxDelivery) {
            this.mxDelivery = mxDelivery;
        }

        public String getOriginAmount() {
            return originAmount;
        }

        public void setOriginAmount(String originAmount) {
            this.originAmount = originAmount;
        }

        public String getModifiedAmount() {
            return modifiedAmount;
        }

        public void setModifiedAmount(String modifiedAmount) {
            this.modifiedAmount = modifiedAmount;
        }

        public String getModifiedTime() {
            return modifiedTime;
        }

        public void setModifiedTime(String modifiedTime) {
            this.modifiedTime = modifiedTime;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getSendDate() {
            return sendDate;
        }

        public void setSendDate(String sendDate) {
            this.sendDate = sendDate;
        }

        public String getLogistics() {
            return logistics;
        }

        public void setLogistics(String logistics) {
            this.logistics = logistics;
        }

        public String getRentbill() {
            return rentbill;
        }

        public void setRentbill(String rentbill) {
            this.rentbill = rentbill;
        }

        public String getInStorage() {
            return inStorage;
        }

        public void setInStorage(String inStorage) {
            this.inStorage = inStorage;
        }

        public String getOutStorage() {
            return outStorage;
        }

        public void setOutStorage(String outStorage) {
            this.outStorage = outStorage;
        }

        public String getSiteCode() {
            return siteCode;
        }

        public void setSiteCode(String siteCode) {
            this.siteCode = siteCode;
        }

        public Party getShop() {
            return shop;
        }

        public void setShop(Party shop) {
            this.shop = shop;
        }

        public Party getCustomer() {
            return customer;
        }

        public void setCustomer(Party customer) {
            this.customer = customer;
        }

        public Cancel getCancel() {
            return cancel;
        }

        public void setCancel(Cancel cancel) {
            this.cancel = cancel;
        }

        public List<CommoditysBean> getCommoditys() {
            return commoditys;
        }

        public void setCommoditys(List<CommoditysBean> commoditys) {
            this.commoditys = commoditys;
        }

        /**
         * One side of the order: the warehouse or address id, who and where.
         */
        public static class Party {
            private String id;
            private String name;
            private String phone;
            private String contact;
            /**
             * Address nests one level deeper, so a full location read is
             * getShop().getAddress().getCity(), with a null check at each step.
             */
            private Address address;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getContact() {
                return contact;
            }

            public void setContact(String contact) {
                this.contact = contact;
            }

            public Address getAddress() {
                return address;
            }

            public void setAddress(Address address) {
                this.address = address;
            }
        }

        /**
         * All five fields are strings. city_code keeps its underscore, so its accessors are
         * getCity_code and setCity_code.
         */
        public static class Address {
            private String province;
            private String city;
            private String city_code;
            private String district;
            /**
             * This string shares its name with Party's address field, which holds the whole
             * Address object. getAddress() on Address returns just this text.
             */
            private String address;

            public String getProvince() {
                return province;
            }

            public void setProvince(String province) {
                this.province = province;
            }

            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public String getCity_code() {
                return city_code;
            }

            public void setCity_code(String city_code) {
                this.city_code = city_code;
            }

            public String getDistrict() {
                return district;
            }

            public void setDistrict(String district) {
                this.district = district;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }
        }

        /**
         * remarks is free text kept beside reasons, which is a list of Reason objects.
         */
        public static class Cancel {
            private String remarks;
            /**
             * Null when unset. Iterating a null list throws, while an empty list just yields
             * nothing.
             */
            private List<Reason> reasons;

            public String getRemarks() {
                return remarks;
            }

            public void setRemarks(String remarks) {
                this.remarks = remarks;
            }

            public List<Reason> getReasons() {
                return reasons;
            }

            public void setReasons(List<Reason> reasons) {
                this.reasons = reasons;
            }
        }

        /**
         * Each Reason holds one desc string. Wrapping it in its own type keeps every list entry an
         * object rather than a bare string.
         */
        public static class Reason {
            private String desc;

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }
        }

        /**
         * One commodity line of the order. Quantities, prices, weight and volume are strings,
         * while chaoma, storageType and exceed are ints that read 0 when unset.
         */
        public static class CommoditysBean {
            private String commodityId;
            private String name;
            private String pic;
            private int chaoma;
            private String unit;
            /**
             * count and inCount are both text. For example, Integer.parseInt("10") gives 10, while
             * parseInt(null) throws NumberFormatException. A decimal such as "2.5" also throws, so
             * use a decimal parser if counts can be fractional.
             */
            private String count;
            private String inCount;
            private String originalPrice;
            private String targetPrice;
            /**
             * targetCustom is an Integer, not an int, so it is null when unset. Unboxing it, as in
             * line.getTargetCustom() == 1, throws NullPointerException on such a line.
             */
            private Integer targetCustom;
            private String storage;
            private int storageType;
            private String serialNum;
            /**
             * weight and volume are text with no unit attached here. Parse them before summing
             * across lines: "1.5" and "2" add to 3.5 after Double.parseDouble.
             */
            private String weight;
            private String volume;
            /**
             * exceed is an int, so a line that never set it reads as 0.
             */
            private int exceed;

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

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }

            public int getChaoma() {
                return chaoma;
            }

            public void setChaoma(int chaoma) {
                this.chaoma = chaoma;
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

            public String getInCount() {
                return inCount;
            }

            public void setInCount(String inCount) {
                this.inCount = inCount;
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

            public Integer getTargetCustom() {
                return targetCustom;
            }

            public void setTargetCustom(Integer targetCustom) {
                this.targetCustom = targetCustom;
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

            public String getSerialNum() {
                return serialNum;
            }

            public void setSerialNum(String serialNum) {
                this.serialNum = serialNum;
            }

            public String getWeight() {
                return weight;
            }

            public void setWeight(String weight) {
                this.weight = weight;
            }

            public String getVolume() {
                return volume;
            }

            public void setVolume(String volume) {
                this.volume = volume;
            }

            public int getExceed() {
                return exceed;
            }

            public void setExceed(int exceed) {
                this.exceed = exceed;
            }
        }
    }
}
