/*
 * Describes one goods-location type in a zone with its id, name, size, prices and images, plus
 * fields for a selection flag, an open flag and the list of commodities put on it. Instances are
 * Serializable, and MatchWarehouseBean, also Serializable, holds a list of them.
 */
package com.melsania.cold.bean;

import com.melsania.cold.bean.jsonbean.StoreDetailBeanList;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A goods-location type offered by a warehouse zone, with the commodities put on it while renting.
 */
public class GoodsLocationBean implements Serializable {
    private String id;
    private String name;
    private String tid;
    /**
     * count is an int defaulting to 0; no upper bound against maxStoreNum is kept here.
     */
    private int count;
    private float length;
    private float width;
    private float height;
    /**
     * price and glPrice are Strings while glAmount is a float, so mixing them in arithmetic needs
     * parsing first.
     */
    private String price;
    private String glPrice;
    private String standardBox;
    private String mainImg;
    private String topImg;
    private String combinations;
    private float glAmount;
    private int maxStoreNum;
    /**
     * isSelect is an int rather than a boolean and accepts any value; it defaults to 0.
     */
    private int isSelect;
    /**
     * uniqueCode and wDelivery have counterparts of the same name and type in the goods-location
     * entries of PostRentWarehouseLocation and PostCreateWmsGoodsLocation.
     */
    private int uniqueCode;
    private int wDelivery;
    /**
     * Defaults to false; the getter follows the isOpen form used for booleans.
     */
    private boolean open;
    /**
     * Null until set; serializing this bean also serializes the list and its elements, so they
     * must be serializable for that to succeed.
     */
    private ArrayList<StoreDetailBeanList.CommodityBean> commodityBeanList;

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

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public float getLength() {
        return length;
    }

    public void setLength(float length) {
        this.length = length;
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getGlPrice() {
        return glPrice;
    }

    public void setGlPrice(String glPrice) {
        this.glPrice = glPrice;
    }

    public String getStandardBox() {
        return standardBox;
    }

    public void setStandardBox(String standardBox) {
        this.standardBox = standardBox;
    }

    public String getMainImg() {
        return mainImg;
    }

    public void setMainImg(String mainImg) {
        this.mainImg = mainImg;
    }

    public String getTopImg() {
        return topImg;
    }

    public void setTopImg(String topImg) {
        this.topImg = topImg;
    }

    public String getCombinations() {
        return combinations;
    }

    public void setCombinations(String combinations) {
        this.combinations = combinations;
    }

    public float getGlAmount() {
        return glAmount;
    }

    public void setGlAmount(float glAmount) {
        this.glAmount = glAmount;
    }

    public int getMaxStoreNum() {
        return maxStoreNum;
    }

    public void setMaxStoreNum(int maxStoreNum) {
        this.maxStoreNum = maxStoreNum;
    }

    public int getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(int isSelect) {
        this.isSelect = isSelect;
    }

    public int getUniqueCode() {
        return uniqueCode;
    }

    public void setUniqueCode(int uniqueCode) {
        this.uniqueCode = uniqueCode;
    }

    /**
     * Named getwDelivery with a lowercase w after get; keep the spelling when changing it, as
     * accessor-based mappers derive the property name from it.
     */
    public int getwDelivery() {
        return wDelivery;
    }

    public void setwDelivery(int wDelivery) {
        this.wDelivery = wDelivery;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public ArrayList<StoreDetailBeanList.CommodityBean> getCommodityBeanList() {
        return commodityBeanList;
    }

    public void setCommodityBeanList(ArrayList<StoreDetailBeanList.CommodityBean> commodityBeanList) {
        this.commodityBeanList = commodityBeanList;
    }
}
