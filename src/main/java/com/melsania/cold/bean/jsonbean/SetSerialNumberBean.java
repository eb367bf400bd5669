/*
 * Describes one order line as six Strings (the commodity id, wId, tId, the unit, the price and the
 * count) and passes it on as a Serializable value with no checks.
 */
package com.melsania.cold.bean.jsonbean;

import java.io.Serializable;

/**
 * One commodity line of an order with the station it is taken from (serial-number request).
 */
public class SetSerialNumberBean implements Serializable {
    private String id;
    private String wId;
    private String tId;
    private String unit;
    /**
     * price and count are Strings, so no arithmetic happens here; a caller that totals a line must
     * parse them first, e.g. "2.50" and "4" give 10.00.
     */
    private String price;
    private String count;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getWId() {
        return wId;
    }

    public void setWId(String wId) {
        this.wId = wId;
    }

    public String getTId() {
        return tId;
    }

    public void setTId(String tId) {
        this.tId = tId;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }
}
