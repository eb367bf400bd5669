/*
 * Holds one stock movement as read from a reply: the order it came from, the other party, the
 * change with its unit and the resulting count. The order type, system-order flag, change type and
 * units are ints that default to 0 when absent, so a 0 cannot be told apart from a missing value.
 * Counts are kept as text next to their unit names, and inventory holds a list of InventoryBean
 * entries.
 */
package com.melsania.cold.bean.jsonbean;

import java.util.List;

/**
 * One stock movement of a commodity (getCommodityInventoryFlow): the order, the change and the result.
 */
public class CommodityInventoryFlowBean {
    private String orderNumber;
    private int orderType;
    private String orderDate;
    private String contact;
    /**
     * An int flag rather than a boolean. This class gives no meaning to its values.
     */
    private int isSysOrder;
    private int type;
    private int units;
    /**
     * Both counts are text, so parse them before comparing or adding.
     */
    private String baseCount;
    private String baseUnit;
    private String resultCount;
    private String littleUnit;
    /**
     * Null until set, so callers that iterate it need a null check.
     */
    private List<InventoryBean> inventory;

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public int getIsSysOrder() {
        return isSysOrder;
    }

    public void setIsSysOrder(int isSysOrder) {
        this.isSysOrder = isSysOrder;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getUnits() {
        return units;
    }

    public void setUnits(int units) {
        this.units = units;
    }

    public String getBaseCount() {
        return baseCount;
    }

    public void setBaseCount(String baseCount) {
        this.baseCount = baseCount;
    }

    public String getBaseUnit() {
        return baseUnit;
    }

    public void setBaseUnit(String baseUnit) {
        this.baseUnit = baseUnit;
    }

    public String getResultCount() {
        return resultCount;
    }

    public void setResultCount(String resultCount) {
        this.resultCount = resultCount;
    }

    public String getLittleUnit() {
        return littleUnit;
    }

    public void setLittleUnit(String littleUnit) {
        this.littleUnit = littleUnit;
    }

    public List<InventoryBean> getInventory() {
        return inventory;
    }

    public void setInventory(List<InventoryBean> inventory) {
        this.inventory = inventory;
    }
}
