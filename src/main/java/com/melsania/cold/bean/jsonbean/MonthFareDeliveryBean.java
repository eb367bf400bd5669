package com.melsania.cold.bean.jsonbean;

import com.melsania.cold.bean.KeyValueAdapterBean;

/**
 * One day of getMonthFareDeliveryDayFareList: the day (yyyy-MM-dd) and what delivery cost on it.
 * Shown as key (the day) and value (the money).
 */
public class MonthFareDeliveryBean implements KeyValueAdapterBean {
    private String date;
    private String fare;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getFare() {
        return fare;
    }

    public void setFare(String fare) {
        this.fare = fare;
    }

    @Override
    public String getKey() {
        return date;
    }

    @Override
    public String getValue() {
        return fare + "元";
    }

    @Override
    public String getExtra() {
        return null;
    }
}
