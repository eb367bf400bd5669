/*
 * Holds category values for a warehouse: a standard weight as an int, standardVW as a float, a
 * uniqueCode int and aggrementTime as an unparsed string. Each field is read and written through
 * plain accessors with no checks.
 */
package com.melsania.cold.bean;

public class WarehouseCategoryBean {
    //标准重量，uniqueCode合同编号
    private int standardWeight;
    /**
     * A float, unlike the int standard weight, so fractional values are kept.
     */
    private float standardVW;
    private int uniqueCode;

    /**
     * 协议日期
     */
    private String aggrementTime;

    public int getStandardWeight() {
        return standardWeight;
    }

    public void setStandardWeight(int standardWeight) {
        this.standardWeight = standardWeight;
    }

    public float getStandardVW() {
        return standardVW;
    }

    public void setStandardVW(float standardVW) {
        this.standardVW = standardVW;
    }

    public int getUniqueCode() {
        return uniqueCode;
    }

    public void setUniqueCode(int uniqueCode) {
        this.uniqueCode = uniqueCode;
    }

    public String getAggrementTime() {
        return aggrementTime;
    }

    public void setAggrementTime(String aggrementTime) {
        this.aggrementTime = aggrementTime;
    }
}
