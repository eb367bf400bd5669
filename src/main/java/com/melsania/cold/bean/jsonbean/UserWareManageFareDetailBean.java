/*
 * Holds one charged goods location of a management-fee record: its id, name, price and charging
 * standard, all as text, and does nothing but store and return them.
 */
package com.melsania.cold.bean.jsonbean;

/**
 * One goods location charged in a management-fee record (getUserWareManageFareDetail).
 */
public class UserWareManageFareDetailBean {
    private String id;
    private String name;
    /**
     * Price is a string, so totals must parse it first, and an empty value will not parse.
     */
    private String price;
    private String standard;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getStandard() {
        return standard;
    }

    public void setStandard(String standard) {
        this.standard = standard;
    }
}
