/*
 * A store or warehouse location record that is read from a reply and then copied for local
 * storage. The static create method builds a fresh instance field by field from another one.
 * Coordinates stay text, while id is a boxed Long and isStore a primitive int.
 */
package com.melsania.cold.bean.jsonbean;

import java.io.Serializable;

/**
 * 门店/仓库地址（首页地图上的标记），isStore 1为仓库 0为门店；保存在本地数据库
 */
public class GetStoreAddressBean implements Serializable {
    /**
     * id is a Long, so it can be null, unlike isStore, which reads as 0 when unset.
     */
    private Long id;
    private String name;
    private String address;
    /**
     * Coordinates are Strings and must be parsed before use on a map; a null or malformed value
     * makes Double.parseDouble throw.
     */
    private String latitude;
    private String longitude;
    /**
     * city_code keeps its underscore in the accessor names as well.
     */
    private String city_code;
    private String city;
    private String phone;
    private int isStore;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getIsStore() {
        return isStore;
    }

    public void setIsStore(int isStore) {
        this.isStore = isStore;
    }

    /**
     * 复制一份接口返回的门店，用于存入数据库
     */
    public static GetStoreAddressBean create(GetStoreAddressBean from) {
        // Reads every field of from, so a null argument throws NullPointerException at the first
        // getter. The copied values are Strings, a Long or an int, none of which can be changed in
        // place, so the copy and the source can be modified apart without affecting each other.
        GetStoreAddressBean bean = new GetStoreAddressBean();
        bean.setId(from.getId());
        bean.setName(from.getName());
        bean.setAddress(from.getAddress());
        bean.setLatitude(from.getLatitude());
        bean.setLongitude(from.getLongitude());
        bean.setCity_code(from.getCity_code());
        bean.setCity(from.getCity());
        bean.setPhone(from.getPhone());
        // A field added to the class must also be copied here, or the copy will hold that field's
        // default.
        bean.setIsStore(from.getIsStore());
        return bean;
    }
}
