package com.melsania.cold.bean.jsonbean;

/**
 * One day of getXiaoFeiDayFareList: the day (yyyy-MM-dd) and what was spent on it.
 */
public class XiaoFeiDayFareBean {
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
}
