/*
 * Describes one commodity of a shop: its identity, picture, branch, classification, limits,
 * storage kind, status, sizes and a list of units. It is a Serializable value whose fields are set
 * and read only through plain accessors. Values that are counted or compared as codes (shelfLife,
 * chaoma, storageType, status) are ints, while sizes, weight and limits stay Strings, so callers
 * must parse those before doing math.
 */
package com.melsania.cold.bean.jsonbean;

import com.melsania.cold.bean.UnitBean;

import java.io.Serializable;
import java.util.List;

/**
 * A commodity of the user's shop (getUserShopCommodityInfo / getShopCommodity).
 */
public class ShopCommodityBean implements Serializable {
    private String commodityId;
    private String name;
    private String productCode;
    private String pic;
    private String branch;
    private String branchId;
    private String classification;
    /**
     * limitH and limitL are Strings, and comparing them as text gives the wrong order, e.g. "10"
     * sorts before "9"; parse them before checking a value against the range.
     */
    private String limitH;
    private String limitL;
    /**
     * The int fields read 0 when never set, which cannot be told apart from a real 0.
     */
    private int shelfLife;
    private String standard;
    private String remark;
    private int chaoma;
    /**
     * chaomaUnit is a nested object rather than a plain value and stays null when not set.
     */
    private ChaomaUnit chaomaUnit;
    private String storage;
    private int storageType;
    private int status;
    private String unit;
    /**
     * length, width, heigh and weight are Strings here, while StoreDetailBeanList.CommodityBean
     * keeps the same measures as floats. Moving values between the two needs parsing, e.g.
     * Float.parseFloat("1.5").
     */
    private String length;
    private String width;
    private String heigh;
    private String weight;
    /**
     * units is null until set, so code that iterates it must check for null first.
     */
    private List<UnitBean> units;

    public String getCommodityId() {
        return commodityId;
    }

    public void setCommodityId(String commodityId) {
        this.commodityId = commodityId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getBranch() {
        return branch;
    }

    public void setBranch(String branch) {
        this.branch = branch;
    }

    public String getBranchId() {
        return branchId;
    }

    public void setBranchId(String branchId) {
        this.branchId = branchId;
    }

    public String getClassification() {
        return classification;
    }

    public void setClassification(String classification) {
        this.classification = classification;
    }

    public String getLimitH() {
        return limitH;
    }

    public void setLimitH(String limitH) {
        this.limitH = limitH;
    }

    public String getLimitL() {
        return limitL;
    }

    public void setLimitL(String limitL) {
        this.limitL = limitL;
    }

    public int getShelfLife() {
        return shelfLife;
    }

    public void setShelfLife(int shelfLife) {
        this.shelfLife = shelfLife;
    }

    public String getStandard() {
        return standard;
    }

    public void setStandard(String standard) {
        this.standard = standard;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getChaoma() {
        return chaoma;
    }

    public void setChaoma(int chaoma) {
        this.chaoma = chaoma;
    }

    public ChaomaUnit getChaomaUnit() {
        return chaomaUnit;
    }

    public void setChaomaUnit(ChaomaUnit chaomaUnit) {
        this.chaomaUnit = chaomaUnit;
    }

    public String getStorage() {
        return storage;
    }

    public void setStorage(String storage) {
        this.storage = storage;
    }

    public int getStorageType() {
        return storageType;
    }

    public void setStorageType(int storageType) {
        this.storageType = storageType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getLength() {
        return length;
    }

    public void setLength(String length) {
        this.length = length;
    }

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public String getHeigh() {
        return heigh;
    }

    public void setHeigh(String heigh) {
        this.heigh = heigh;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public List<UnitBean> getUnits() {
        return units;
    }

    public void setUnits(List<UnitBean> units) {
        this.units = units;
    }

    /**
     * ChaomaUnit is Serializable as well because Java serialization writes every non-transient
     * field. If the chaomaUnit object could not be serialized, writing a ShopCommodityBean would
     * fail with NotSerializableException.
     */
    public static class ChaomaUnit implements Serializable {
        private int id;
        private String info;
        private String name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getInfo() {
            return info;
        }

        public void setInfo(String info) {
            this.info = info;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
