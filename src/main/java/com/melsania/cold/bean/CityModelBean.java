/*
 * Flat region record that points to its parent through parentId and gives its level in regionType,
 * so levels join by matching one record's parentId to another's regionId.
 */
package com.melsania.cold.bean;

import java.io.Serializable;

/**
 * 城市（省/市/区）数据，来自assets/address.xml，保存在本地数据库
 * regionType：1省 2市 3区
 */
public class CityModelBean implements Serializable {
    /**
     * Boxed Long, so it can stay null until assigned, unlike the int fields, which default to 0.
     */
    private Long id;
    private int regionId;
    private int parentId;
    private String regionName;
    private int regionType;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getRegionId() {
        return regionId;
    }

    public void setRegionId(int regionId) {
        this.regionId = regionId;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public int getRegionType() {
        return regionType;
    }

    public void setRegionType(int regionType) {
        this.regionType = regionType;
    }

    @Override
    public String toString() {
        // Returns the bare name, so widgets that show objects through toString, such as an
        // ArrayAdapter, display the region name; returns null if the name is unset.
        return regionName;
    }
}
