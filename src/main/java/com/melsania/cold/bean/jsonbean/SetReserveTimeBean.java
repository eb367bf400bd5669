/*
 * Holds the two cities and the business type of a reserve-time query as three independent Strings;
 * the accessors only store and return them, so any value never set stays null.
 */
package com.melsania.cold.bean.jsonbean;

/**
 * Request of getReserveTime: from and to city and the business type.
 */
public class SetReserveTimeBean {
    private String sCity;
    private String eCity;
    private String businessType;

    public String getSCity() {
        return sCity;
    }

    public void setSCity(String sCity) {
        this.sCity = sCity;
    }

    public String getECity() {
        return eCity;
    }

    public void setECity(String eCity) {
        this.eCity = eCity;
    }

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }
}
