/*
 * Holds one route price rule as data: start and end city Strings plus four float values. No method
 * combines or checks them.
 */
package com.melsania.cold.bean.jsonbean;

public class GanXianStandardBean {
    private String startCity;
    private String endCity;
    /**
     * Like limitW, limitPrice and fare, this float defaults to 0 when unset. A float cannot hold
     * every decimal exactly; 0.1, for example, is stored approximately.
     */
    private float price;
    private float limitW;
    private float limitPrice;
    private float fare;

    public String getStartCity() {
        return startCity;
    }

    public void setStartCity(String startCity) {
        this.startCity = startCity;
    }

    public String getEndCity() {
        return endCity;
    }

    public void setEndCity(String endCity) {
        this.endCity = endCity;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public float getLimitW() {
        return limitW;
    }

    public void setLimitW(float limitW) {
        this.limitW = limitW;
    }

    public float getLimitPrice() {
        return limitPrice;
    }

    public void setLimitPrice(float limitPrice) {
        this.limitPrice = limitPrice;
    }

    public float getFare() {
        return fare;
    }

    public void setFare(float fare) {
        this.fare = fare;
    }
}
