/*
 * Holds one inventory snapshot as four strings: a stock unit and three inventory figures. The
 * class never adds, compares or parses them, so any check of how allInv relates to glInv and
 * operateInv is left to the caller.
 */
package com.melsania.cold.bean.jsonbean;

public class GLInventorySnapOfDateBean {

    private String stockUnit;
    /**
     * Kept as text, so parsing these figures as numbers, and handling non-numeric text, is up to
     * the reader.
     */
    private String glInv;
    private String operateInv;
    private String allInv;

    public String getStockUnit() {
        return stockUnit;
    }

    public void setStockUnit(String stockUnit) {
        this.stockUnit = stockUnit;
    }

    public String getGlInv() {
        return glInv;
    }

    public void setGlInv(String glInv) {
        this.glInv = glInv;
    }

    public String getOperateInv() {
        return operateInv;
    }

    public void setOperateInv(String operateInv) {
        this.operateInv = operateInv;
    }

    public String getAllInv() {
        return allInv;
    }

    public void setAllInv(String allInv) {
        this.allInv = allInv;
    }
}
