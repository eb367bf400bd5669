/*
 * Describes one commodity line of a sub-order as serializable data. It holds codes and names,
 * batch and period, and quantity and price as text. It also holds whole-out and diaobo quantities
 * with their units, two transfer flags, an int count, an if_gift code and a public zhengchu flag.
 * No method computes anything; each accessor reads or stores one field.
 */
package com.melsania.cold.bean.jsonbean;

import java.io.Serializable;

public class SubOrderCommodityBean implements Serializable {


    private String productCode;
    private String ckCode;
    private String name;
    private String unit;
    private String commodityId;

    private String batch;
    private String period;

    /**
     * Quantities and prices are Strings, so arithmetic needs parsing, and the caller must handle a
     * null or non-numeric value.
     */
    private String quantity;
    private String price;
    private String wholeOutQty;
    private String wholeOutUnit;
    private String diaoboQty;
    private String diaoboUnit;
    /**
     * Both transfer flags default to false when not set.
     */
    private boolean needTransfer;
    private boolean mustTransfer;

    /**
     * An int kept alongside the text quantity; they are separate fields, and nothing keeps them in
     * step.
     */
    private int count;
    private String cName;

    /**
     * Public with no accessors, so it is read and written directly and is missed by code that
     * works only through getters and setters.
     */
    public boolean zhengchu;

    /**
     * The if_gift field is declared below its accessors, which Java allows regardless of order; it
     * defaults to 0.
     */
    public int getIf_gift() {
        return if_gift;
    }

    public void setIf_gift(int if_gift) {
        this.if_gift = if_gift;
    }

    private int  if_gift;

    public String getcName() {
        return cName;
    }

    public void setcName(String cName) {
        this.cName = cName;
    }

    public boolean isNeedTransfer() {
        return needTransfer;
    }

    public void setNeedTransfer(boolean needTransfer) {
        this.needTransfer = needTransfer;
    }

    public boolean isMustTransfer() {
        return mustTransfer;
    }

    public void setMustTransfer(boolean mustTransfer) {
        this.mustTransfer = mustTransfer;
    }

    public String getWholeOutQty() {
        return wholeOutQty;
    }

    public void setWholeOutQty(String wholeOutQty) {
        this.wholeOutQty = wholeOutQty;
    }

    public String getWholeOutUnit() {
        return wholeOutUnit;
    }

    public void setWholeOutUnit(String wholeOutUnit) {
        this.wholeOutUnit = wholeOutUnit;
    }

    public String getDiaoboQty() {
        return diaoboQty;
    }

    public void setDiaoboQty(String diaoboQty) {
        this.diaoboQty = diaoboQty;
    }

    public String getDiaoboUnit() {
        return diaoboUnit;
    }

    public void setDiaoboUnit(String diaoboUnit) {
        this.diaoboUnit = diaoboUnit;
    }

    public String getCkCode() {
        return ckCode;
    }

    public void setCkCode(String ckCode) {
        this.ckCode = ckCode;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getCommodityId() {
        return commodityId;
    }

    public void setCommodityId(String commodityId) {
        this.commodityId = commodityId;
    }

    public String getBatch() {
        return batch;
    }

    public void setBatch(String batch) {
        this.batch = batch;
    }

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
