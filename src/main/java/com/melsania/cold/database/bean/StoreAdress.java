/*
 * greenDAO entity for one STORE_ADRESS row, read and written by StoreAdressDao in
 * constructor-parameter order. Every field except id and isStore is a nullable String, including
 * latitude and longitude, so coordinates are kept as text and any conversion to numbers is left to
 * callers.
 */
package com.melsania.cold.database.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A store address kept on the phone.
 */
@Entity
public class StoreAdress {
    /**
     * Null for an entity not yet inserted; after insert StoreAdressDao sets it to the SQLite row
     * id.
     */
    @Id(autoincrement = true)
    private Long id;

    private String name;

    private String address;

    /**
     * Kept as a String and bound with bindString, so no numeric range or format is checked when it
     * is saved.
     */
    private String latitude;

    private String longitude;

    private String city_code;

    private String city;

    private String phone;

    /**
     * A plain int mapped to a NOT NULL column, so an entity built with the empty constructor is
     * stored with 0 here.
     */
    private int isStore;

    public StoreAdress(Long id, String name, String address, String latitude, String longitude, String city_code, String city, String phone, int isStore) {
        this.id = id;
        this.name = name;
        this.address = address;
        this.latitude = latitude;
        this.longitude = longitude;
        this.city_code = city_code;
        this.city = city;
        this.phone = phone;
        this.isStore = isStore;
    }

    public StoreAdress() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return this.address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLatitude() {
        return this.latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return this.longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getCity_code() {
        return this.city_code;
    }

    public void setCity_code(String city_code) {
        this.city_code = city_code;
    }

    public String getCity() {
        return this.city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getPhone() {
        return this.phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getIsStore() {
        return this.isStore;
    }

    public void setIsStore(int isStore) {
        this.isStore = isStore;
    }
}
