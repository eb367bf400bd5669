/*
 * Plain greenDAO entity for one CITY_MODEL row. CityModelDao fills it through the full constructor
 * when reading a cursor, and reads it back through the getters when binding insert or update
 * statements. Only id is nullable, so the three int fields always hold a value, defaulting to
 * zero.
 */
package com.melsania.cold.database.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A region (province, city, district) of the address list, stored for the region pickers.
 */
@Entity
public class CityModel {
    /**
     * Stays null until the row is inserted; CityModelDao then writes the SQLite row id back here,
     * and a null id is how that DAO tells an unsaved entity.
     */
    @Id(autoincrement = true)
    private Long id;

    private int regionId;

    private int parentId;

    private String regionName;

    private int regionType;

    public CityModel(Long id, int regionId, int parentId, String regionName, int regionType) {
        this.id = id;
        this.regionId = regionId;
        this.parentId = parentId;
        this.regionName = regionName;
        this.regionType = regionType;
    }

    public CityModel() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getRegionId() {
        return this.regionId;
    }

    public void setRegionId(int regionId) {
        this.regionId = regionId;
    }

    public int getParentId() {
        return this.parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public String getRegionName() {
        return this.regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public int getRegionType() {
        return this.regionType;
    }

    public void setRegionType(int regionType) {
        this.regionType = regionType;
    }
}
