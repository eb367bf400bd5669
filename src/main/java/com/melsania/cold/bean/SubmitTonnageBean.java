/*
 * Mutable three-value record with plain accessors.
 */
package com.melsania.cold.bean;

/**
 * One commodity's price and amount when rented by weight (getAmountByTon).
 */
public class SubmitTonnageBean {
    private String id;
    /**
     * price is held as text and amount as a float, so combining them means parsing price first. A
     * float keeps about seven significant digits, so finer values are rounded when stored.
     */
    private String price;
    private float amount;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public float getAmount() {
        return amount;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }
}
