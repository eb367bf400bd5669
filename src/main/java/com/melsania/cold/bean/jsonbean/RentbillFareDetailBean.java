package com.melsania.cold.bean.jsonbean;

import com.melsania.cold.bean.KeyValueAdapterBean;

/**
 * One rent fee of getRentbillFareDetail / getMonthAccountWareCatagoryFare: the fee of one temperature zone (tId, tName) of a warehouse, with its rent type (rentType 1-9), the warehouse's rent kind (whRentType) and the rent record.
 */
public class RentbillFareDetailBean implements KeyValueAdapterBean {
    private String wId;
    private String wName;
    private String tId;
    private String tName;
    private int type;
    private int rentType;
    private int whRentType;
    private float fare;
    private String recordId;

    public String getwId() {
        return wId;
    }

    public void setwId(String wId) {
        this.wId = wId;
    }

    public String getwName() {
        return wName;
    }

    public void setwName(String wName) {
        this.wName = wName;
    }

    public String gettId() {
        return tId;
    }

    public void settId(String tId) {
        this.tId = tId;
    }

    public String gettName() {
        return tName;
    }

    public void settName(String tName) {
        this.tName = tName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getRentType() {
        return rentType;
    }

    public void setRentType(int rentType) {
        this.rentType = rentType;
    }

    public int getWhRentType() {
        return whRentType;
    }

    public void setWhRentType(int whRentType) {
        this.whRentType = whRentType;
    }

    public float getFare() {
        return fare;
    }

    public void setFare(float fare) {
        this.fare = fare;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    /** The zone's name: the row's label in key-value lists. */
    @Override
    public String getKey() {
        return tName;
    }

    @Override
    public String getValue() {
        return fare + "元";
    }

    @Override
    public String getExtra() {
        return wName;
    }
}
