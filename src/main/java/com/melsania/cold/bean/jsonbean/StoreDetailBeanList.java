/*
 * Models a shop-detail reply as a head and a body. The body holds one ShopInfoBean with the shop's
 * owner, pictures, piece count and address, plus a list of CommodityBean entries. CommodityBean
 * also carries per-line working values (isSelect, count, maxCount, num, unitPos, several dates,
 * money amounts and two nested lists), all open to change through setters, so the same objects can
 * be read, edited and passed on. Only the nested types are Serializable; the outer reply is not.
 */
package com.melsania.cold.bean.jsonbean;

import com.melsania.cold.bean.GlsBean;
import com.melsania.cold.bean.UnitBean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of a shop's detail (getShopCommodity and the like): the shop and its commodities.
 */
public class StoreDetailBeanList {
    /**
     * head and body are null until set; a reply without a body leaves getBody null, so callers
     * check it before reading shopInfo or commodity.
     */
    private JsonHead head;
    private Body body;

    public JsonHead getHead() {
        return head;
    }

    public void setHead(JsonHead head) {
        this.head = head;
    }

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    /**
     * Java serialization of Body also writes shopInfo and the commodity list. That is why
     * ShopInfoBean and CommodityBean implement Serializable too, and the list's own runtime class
     * must be serializable as well.
     */
    public static class Body implements Serializable {
        private ShopInfoBean shopInfo;
        /**
         * commodity is null until set, and the getter returns the stored list itself, so changes
         * made through getCommodity are seen by every holder of this Body.
         */
        private List<CommodityBean> commodity;

        public ShopInfoBean getShopInfo() {
            return shopInfo;
        }

        public void setShopInfo(ShopInfoBean shopInfo) {
            this.shopInfo = shopInfo;
        }

        public List<CommodityBean> getCommodity() {
            return commodity;
        }

        public void setCommodity(List<CommodityBean> commodity) {
            this.commodity = commodity;
        }
    }

    /**
     * ShopInfoBean repeats the fields of SetRegisterShop and adds pieces, but the types are
     * separate, so editing a loaded shop means copying each field into a SetRegisterShop.
     */
    public static class ShopInfoBean implements Serializable {
        private String shopId;
        private String shopName;
        /**
         * type is a String here just as in SetRegisterShop, so the value can be copied across
         * without conversion.
         */
        private String type;
        private String logo;
        private String bgPicture;
        /**
         * pieces is an int and reads 0 when it was never set.
         */
        private int pieces;
        private String ownerName;
        private String ownerPhone;
        private String idCard;
        private String idCardB;
        private String license;
        private AddressBean address;

        public String getShopId() {
            return shopId;
        }

        public void setShopId(String shopId) {
            this.shopId = shopId;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getBgPicture() {
            return bgPicture;
        }

        public void setBgPicture(String bgPicture) {
            this.bgPicture = bgPicture;
        }

        public int getPieces() {
            return pieces;
        }

        public void setPieces(int pieces) {
            this.pieces = pieces;
        }

        public String getOwnerName() {
            return ownerName;
        }

        public void setOwnerName(String ownerName) {
            this.ownerName = ownerName;
        }

        public String getOwnerPhone() {
            return ownerPhone;
        }

        public void setOwnerPhone(String ownerPhone) {
            this.ownerPhone = ownerPhone;
        }

        public String getIdCard() {
            return idCard;
        }

        public void setIdCard(String idCard) {
            this.idCard = idCard;
        }

        public String getIdCardB() {
            return idCardB;
        }

        public void setIdCardB(String idCardB) {
            this.idCardB = idCardB;
        }

        public String getLicense() {
            return license;
        }

        public void setLicense(String license) {
            this.license = license;
        }

        public AddressBean getAddress() {
            return address;
        }

        public void setAddress(AddressBean address) {
            this.address = address;
        }

        /**
         * This AddressBean declares the same seven String fields as SetRegisterShop.AddressBean in
         * a different order, yet the two are unrelated types. Copying one into the other means
         * calling the seven setters, e.g. setProvince_code(a.getProvince_code()).
         */
        public static class AddressBean implements Serializable {
            private String province;
            private String province_code;
            private String city;
            private String city_code;
            private String district;
            private String district_code;
            private String address;

            public String getProvince() {
                return province;
            }

            public void setProvince(String province) {
                this.province = province;
            }

            public String getProvince_code() {
                return province_code;
            }

            public void setProvince_code(String province_code) {
                this.province_code = province_code;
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

            public String getDistrict_code() {
                return district_code;
            }

            public void setDistrict_code(String district_code) {
                this.district_code = district_code;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }
        }
    }

    /**
     * CommodityBean mixes fields that describe a commodity (ids, prices, stock, units, sizes,
     * storage) with per-line working values such as isSelect, count, maxCount, num, unitPos, the
     * date fields and the money fields. All of them are mutable, and none are checked against each
     * other.
     */
    public static class CommodityBean implements Serializable {
        /**
         * id and commodityId are separate fields; the full constructor sets only commodityId, so
         * id stays null on objects built that way.
         */
        private String id;
        private String commodityId;
        private String name;
        private String productCode;
        private String pic;
        /**
         * The prices are Strings while amount and goodslocationMoney are floats, so any total
         * built from a price has to parse it first, e.g. Float.parseFloat("12.5") times 3 gives
         * 37.5.
         */
        private String originalPrice;
        /**
         * price is not set by the full constructor, which fills originalPrice and targetPrice
         * instead, so getPrice returns null on such objects until setPrice is called.
         */
        private String price;
        private String targetPrice;
        /**
         * targetCustom is an int and targetPrice a String; both arrive through the full
         * constructor, and nothing here links the two.
         */
        private int targetCustom;
        /**
         * inventory is a String, unlike count and maxCount, so comparing a count against stock
         * needs Integer.parseInt(inventory) first, e.g. "20" parses to 20.
         */
        private String inventory;
        private String unit;
        /**
         * units is a list that sits beside the single unit String; the two are set separately, and
         * nothing keeps unit among the names in units.
         */
        private List<UnitBean> units;
        /**
         * The four measures are floats set by the constructor. volume is not a constructor
         * parameter and stays 0 unless setVolume is called, even when the three sides are known.
         */
        private float length;
        private float width;
        private float heigh;
        private float weight;
        private float volume;
        /**
         * storage is a String and storageType an int, both set by the constructor and not checked
         * against each other.
         */
        private String storage;
        private int storageType;
        private int type;
        /**
         * These int flags read 0 when never set, so for isSelect, isDelete and upShelfStatus a 0
         * cannot be told apart from a missing value.
         */
        private int upShelfStatus;
        private int isSelect;
        private int isDelete;
        /**
         * count and maxCount are independent ints: setCount(5) with maxCount 3 is stored
         * unchanged, so callers must keep count within the limit themselves.
         */
        private int count;
        private int maxCount;
        private int num;
        private int unitPos;
        private int uniqueCode;
        private int wDelivery;
        /**
         * The date fields are Strings with no parsing or ordering check here, so keeping startDate
         * before endDate is left to callers.
         */
        private String startDate;
        private String endDate;
        private String rentStartDate;
        private String pStartDate;
        private String pEndDate;
        /**
         * goodslocationMoney and amount are floats that read 0 when unset; nothing here derives
         * them from price or count.
         */
        private float goodslocationMoney;
        private float amount;
        /**
         * glCount and glsBeanList are set separately, and nothing keeps glCount equal to the size
         * of the list.
         */
        private int glCount;
        private List<GlsBean> glsBeanList;
        /**
         * rentDetailsBeanList uses a type nested two levels inside
         * GetVerifyGoodLocationRentbillCanBeRentedBean, so changes to that class reach this field;
         * it is null until set.
         */
        private List<GetVerifyGoodLocationRentbillCanBeRentedBean.VerifyGoodLocationRentbillCanBeRentedBean.RentDetailsBean> rentDetailsBeanList;

        /**
         * Declaring the full constructor removes Java's implicit one, so this empty constructor is
         * what lets code create a CommodityBean with no arguments and fill it through setters.
         */
        public CommodityBean() {
        }

        /**
         * Fills fifteen fields from arguments given in an order that differs from the field order.
         * The first six parameters are all Strings and four floats follow, so swapped arguments of
         * the same type compile unnoticed; e.g. passing "9.9" second stores it as inventory. Every
         * field not listed, such as id, price, productCode, volume and all counts, keeps its
         * default null or 0.
         */
        public CommodityBean(String commodityId, String inventory, String originalPrice, String name, String pic, String unit, float length,
                             float width, float heigh, float weight, int targetCustom, String targetPrice, String storage, int storageType, List<UnitBean> units) {
            this.commodityId = commodityId;
            this.inventory = inventory;
            this.originalPrice = originalPrice;
            this.name = name;
            this.pic = pic;
            this.unit = unit;
            this.length = length;
            this.width = width;
            this.heigh = heigh;
            this.weight = weight;
            this.targetCustom = targetCustom;
            this.targetPrice = targetPrice;
            this.storage = storage;
            this.storageType = storageType;
            // units stores the passed reference, so later changes to the caller's list also show
            // up in this bean.
            this.units = units;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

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

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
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

        public String getInventory() {
            return inventory;
        }

        public void setInventory(String inventory) {
            this.inventory = inventory;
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

        public float getVolume() {
            return volume;
        }

        public void setVolume(float volume) {
            this.volume = volume;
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

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getUpShelfStatus() {
            return upShelfStatus;
        }

        public void setUpShelfStatus(int upShelfStatus) {
            this.upShelfStatus = upShelfStatus;
        }

        public int getIsSelect() {
            return isSelect;
        }

        public void setIsSelect(int isSelect) {
            this.isSelect = isSelect;
        }

        public int getIsDelete() {
            return isDelete;
        }

        public void setIsDelete(int isDelete) {
            this.isDelete = isDelete;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public int getMaxCount() {
            return maxCount;
        }

        public void setMaxCount(int maxCount) {
            this.maxCount = maxCount;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public int getUnitPos() {
            return unitPos;
        }

        public void setUnitPos(int unitPos) {
            this.unitPos = unitPos;
        }

        public int getUniqueCode() {
            return uniqueCode;
        }

        public void setUniqueCode(int uniqueCode) {
            this.uniqueCode = uniqueCode;
        }

        /**
         * These accessor names keep the field's lowercase letter right after get (getwDelivery,
         * getpStartDate, getpEndDate), so code that looks them up by name must use exactly these
         * spellings.
         */
        public int getwDelivery() {
            return wDelivery;
        }

        public void setwDelivery(int wDelivery) {
            this.wDelivery = wDelivery;
        }

        public String getStartDate() {
            return startDate;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public String getRentStartDate() {
            return rentStartDate;
        }

        public void setRentStartDate(String rentStartDate) {
            this.rentStartDate = rentStartDate;
        }

        public String getpStartDate() {
            return pStartDate;
        }

        public void setpStartDate(String pStartDate) {
            this.pStartDate = pStartDate;
        }

        public String getpEndDate() {
            return pEndDate;
        }

        public void setpEndDate(String pEndDate) {
            this.pEndDate = pEndDate;
        }

        public float getGoodslocationMoney() {
            return goodslocationMoney;
        }

        public void setGoodslocationMoney(float goodslocationMoney) {
            this.goodslocationMoney = goodslocationMoney;
        }

        public float getAmount() {
            return amount;
        }

        public void setAmount(float amount) {
            this.amount = amount;
        }

        public int getGlCount() {
            return glCount;
        }

        public void setGlCount(int glCount) {
            this.glCount = glCount;
        }

        public List<GlsBean> getGlsBeanList() {
            return glsBeanList;
        }

        public void setGlsBeanList(List<GlsBean> glsBeanList) {
            this.glsBeanList = glsBeanList;
        }

        /**
         * Returns the stored list itself, which is null until setRentDetailsBeanList is called.
         */
        public List<GetVerifyGoodLocationRentbillCanBeRentedBean.VerifyGoodLocationRentbillCanBeRentedBean.RentDetailsBean> getRentDetailsBeanList() {
            return rentDetailsBeanList;
        }

        public void setRentDetailsBeanList(List<GetVerifyGoodLocationRentbillCanBeRentedBean.VerifyGoodLocationRentbillCanBeRentedBean.RentDetailsBean> rentDetailsBeanList) {
            this.rentDetailsBeanList = rentDetailsBeanList;
        }
    }
}
