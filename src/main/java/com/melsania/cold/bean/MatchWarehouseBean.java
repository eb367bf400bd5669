/*
 * Holds one commodity of a rent scheme: its identity, unit and count, rent dates, size, weight and
 * volume, ton-based amounts and prices, and the goods-location types chosen for it as
 * GoodsLocationBean entries. Nothing in the class ties type to which fields are filled; both the
 * ton fields and goodLocation can be set whatever type holds.
 */
package com.melsania.cold.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One commodity of an intelligent-rent scheme (matchWarehouseWithCommodity): stored on goods locations (type 1) or by ton (type 2).
 */
public class MatchWarehouseBean implements Serializable {
    /**
     * An int with no range check; values other than those the class comment names are accepted
     * unchanged.
     */
    private int type;
    private String commodityId;
    private String commodityName;
    /**
     * tId and tType use accessors named gettId, settId, gettType and settType; keep that lowercase
     * spelling, which accessor-based mappers turn into property names.
     */
    private String tId;
    private int tType;
    /**
     * count defaults to 0 and takes any int, negative included.
     */
    private int count;
    private String unitId;
    private String unit;
    /**
     * Two date pairs are kept, startDate/endDate and pStartDate/pEndDate, all as Strings; nothing
     * orders or compares them here.
     */
    private String startDate;
    private String endDate;
    /**
     * The three sizes are Strings here, including the field spelled commodityHigth, whereas
     * GoodsLocationBean uses floats, so converting between the two needs parsing.
     */
    private String commodityLength;
    private String commodityWidth;
    private String commodityHigth;
    /**
     * tonAmount and commodityWeight are floats defaulting to 0, while tonPrice, payAmount,
     * commodityVolume and ratio are Strings; an unset float reads as 0, an unset String as null.
     */
    private float tonAmount;
    private String tonPrice;
    private String payAmount;
    private String commodityVolume;
    private float commodityWeight;
    private String ratio;
    private String pStartDate;
    private String pEndDate;
    /**
     * Null until set; because GoodsLocationBean is Serializable, the list's elements serialize
     * along with this bean.
     */
    private List<GoodsLocationBean> goodLocation;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCommodityId() {
        return commodityId;
    }

    public void setCommodityId(String commodityId) {
        this.commodityId = commodityId;
    }

    public String getCommodityName() {
        return commodityName;
    }

    public void setCommodityName(String commodityName) {
        this.commodityName = commodityName;
    }

    public String gettId() {
        return tId;
    }

    public void settId(String tId) {
        this.tId = tId;
    }

    public int gettType() {
        return tType;
    }

    public void settType(int tType) {
        this.tType = tType;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getUnitId() {
        return unitId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getCommodityLength() {
        return commodityLength;
    }

    public void setCommodityLength(String commodityLength) {
        this.commodityLength = commodityLength;
    }

    public String getCommodityWidth() {
        return commodityWidth;
    }

    public void setCommodityWidth(String commodityWidth) {
        this.commodityWidth = commodityWidth;
    }

    public String getCommodityHigth() {
        return commodityHigth;
    }

    public void setCommodityHigth(String commodityHigth) {
        this.commodityHigth = commodityHigth;
    }

    public float getTonAmount() {
        return tonAmount;
    }

    public void setTonAmount(float tonAmount) {
        this.tonAmount = tonAmount;
    }

    public String getTonPrice() {
        return tonPrice;
    }

    public void setTonPrice(String tonPrice) {
        this.tonPrice = tonPrice;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
    }

    public String getCommodityVolume() {
        return commodityVolume;
    }

    public void setCommodityVolume(String commodityVolume) {
        this.commodityVolume = commodityVolume;
    }

    public float getCommodityWeight() {
        return commodityWeight;
    }

    public void setCommodityWeight(float commodityWeight) {
        this.commodityWeight = commodityWeight;
    }

    public String getRatio() {
        return ratio;
    }

    public void setRatio(String ratio) {
        this.ratio = ratio;
    }

    public String getpStartDate() {
        return pStartDate;
    }

    public void setpStartDate(String pStartDate) {
        this.pStartDate = pStartDate;
    }

    public String getpEndDate() {
        return pEndDate;
    }

    public void setpEndDate(String pEndDate) {
        this.pEndDate = pEndDate;
    }

    public List<GoodsLocationBean> getGoodLocation() {
        return goodLocation;
    }

    public void setGoodLocation(List<GoodsLocationBean> goodLocation) {
        this.goodLocation = goodLocation;
    }
}
