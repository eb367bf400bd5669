/*
 * Holds one parsed day of a stock summary: the date text, the number of kinds of goods, total
 * weight and volume, and two counts; nothing here computes or checks the values.
 */
package com.melsania.cold.bean.jsonbean;

/**
 * One day of the stock summary (getInventoryManagementInvSnapSummary).
 */
public class InvSnapSummaryBean {
    private String date;
    /**
     * 0 when missing from the reply, so by this value alone it cannot be told apart from a day
     * with no goods.
     */
    private int variety;
    private float weight;
    private float volume;
    /**
     * Unlike weight and volume, these counts stay strings, so parse them before comparing; a
     * string comparison puts "10" before "9".
     */
    private String stockCount;
    private String baseCount;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getVariety() {
        return variety;
    }

    public void setVariety(int variety) {
        this.variety = variety;
    }

    public float getWeight() {
        return weight;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    public float getVolume() {
        return volume;
    }

    public void setVolume(float volume) {
        this.volume = volume;
    }

    public String getStockCount() {
        return stockCount;
    }

    public void setStockCount(String stockCount) {
        this.stockCount = stockCount;
    }

    public String getBaseCount() {
        return baseCount;
    }

    public void setBaseCount(String baseCount) {
        this.baseCount = baseCount;
    }
}
