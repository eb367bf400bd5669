/*
 * Holds the fields a shop registration or edit sends, as plain mutable properties with a nested
 * address. Callers fill it through the setters and pass the whole object on to be turned into the
 * request body. Nothing here checks, trims or defaults a value, so any field never set stays null.
 */
package com.melsania.cold.bean.jsonbean;

/**
 * Body of registerShop / modifyOwnShop: the shop's name, owner, kind (type 1 person, 2 company),
 * pictures (id card sides, licence, logo as uploaded urls) and address.
 */
public class SetRegisterShop {
    private String shopId;
    private String shopName;
    /**
     * type is a String, so the kinds travel as text such as "1" rather than as numbers; compare it
     * with equals, not ==, because == on Strings compares references.
     */
    private String type;
    private String ownerName;
    private String ownerPhone;
    /**
     * The picture fields take the strings an earlier upload returned, so those uploads have to
     * finish before this object is filled; the class keeps only the strings and never fetches or
     * checks them.
     */
    private String idCard;
    private String idCardB;
    private String license;
    private String logo;
    private String bgPicture;
    /**
     * address is null until setAddress is called. Its type is this class's own AddressBean, which
     * is unrelated to StoreDetailBeanList.ShopInfoBean.AddressBean even though the fields match,
     * so a loaded address has to be copied over field by field.
     */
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

    public AddressBean getAddress() {
        return address;
    }

    public void setAddress(AddressBean address) {
        this.address = address;
    }

    /**
     * Each level of the place is carried twice, as a code and as a name, and the two are set
     * independently. A caller that changes the province must update both province_code and
     * province, or the code and the name will disagree.
     */
    public static class AddressBean {
        /**
         * The underscore names stay as they are, so any mapping that goes by field name sees
         * province_code, not provinceCode.
         */
        private String province_code;
        private String province;
        private String city_code;
        private String city;
        private String district_code;
        private String district;
        private String address;

        public String getProvince_code() {
            return province_code;
        }

        public void setProvince_code(String province_code) {
            this.province_code = province_code;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity_code() {
            return city_code;
        }

        public void setCity_code(String city_code) {
            this.city_code = city_code;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getDistrict_code() {
            return district_code;
        }

        public void setDistrict_code(String district_code) {
            this.district_code = district_code;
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
}
