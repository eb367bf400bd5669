/*
 * Holds one address entry tied to a customer id, together with a role code and a default flag, as
 * plain mutable state. The location sits in a nested AddressBean. The accessors only read or
 * assign fields, with no checks, so values pass through exactly as set.
 */
package com.melsania.cold.bean.jsonbean;

import java.io.Serializable;

/**
 * Params of setCharacterAddress: an address of a supplier or customer (customerId); operation 0 add, 1 delete, 2 edit.
 */
public class SetCharacterAddressBean implements Serializable {
    private String id;
    /**
     * customerId is free text and does not have to match the id field. The two are stored
     * separately.
     */
    private String customerId;
    private String name;
    private String phone;
    /**
     * character is a primitive int, so it reads 0 when never set.
     */
    private int character;
    /**
     * isDefault is a boxed Integer, unlike the primitive ints beside it, so it can be null and an
     * unset flag stays distinct from 0. Unboxing it while null, for example int d =
     * getIsDefault(), throws NullPointerException.
     */
    private Integer isDefault;
    /**
     * opration and operation are separate ints with their own accessors, and setting one leaves
     * the other unchanged at whatever it held, 0 by default.
     */
    private int opration;
    private int operation;
    /**
     * The nested address is stored by reference, and null leaves the entry without a location.
     */
    private AddressBean address;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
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

    public int getCharacter() {
        return character;
    }

    public void setCharacter(int character) {
        this.character = character;
    }

    public Integer getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(Integer isDefault) {
        this.isDefault = isDefault;
    }

    public int getOpration() {
        return opration;
    }

    public void setOpration(int opration) {
        this.opration = opration;
    }

    public int getOperation() {
        return operation;
    }

    public void setOperation(int operation) {
        this.operation = operation;
    }

    public AddressBean getAddress() {
        return address;
    }

    public void setAddress(AddressBean address) {
        this.address = address;
    }

    /**
     * The nested type is Serializable so that serializing the outer bean can also write this
     * field. It has the same fields as SetAdressBean.AddressBean but is a different class, so the
     * two cannot be used in place of each other.
     */
    public static class AddressBean implements Serializable {
        private String id;
        private String province;
        private String province_code;
        private String city;
        private String city_code;
        private String district;
        private String district_code;
        private String address;
        /**
         * latitude and longitude are kept as unparsed text.
         */
        private String latitude;
        private String longitude;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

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

        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

    }
}
