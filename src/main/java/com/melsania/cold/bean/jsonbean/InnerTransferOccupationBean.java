/*
 * Holds a stock-occupation response: flat status fields, then lists of UnOccupied, NewRent and
 * ExceedRent entries and three lists of SubOrderCommodityBean. NewRent and ExceedRent share most
 * of their fields, each carrying goods locations and per-batch counts through the nested Batch
 * type. No class here has logic, and an absent list stays null. Each getter returns the stored
 * list itself, so edits made through it change this object.
 */
package com.melsania.cold.bean.jsonbean;

import java.io.Serializable;
import java.util.List;

public class InnerTransferOccupationBean implements Serializable {

    /**
     * success and status are both plain ints with no meaning fixed here; a missing key leaves
     * either at 0, which cannot be told apart from an explicit 0.
     */
    private int success;
    private String serialNum;
    private int status;
    /**
     * The three inWare fields stay raw text; inWareOccupationState is a String even though status
     * beside it is an int.
     */
    private String inWareOccupationCode;
    private String inWareOccupationState;
    private String inWareFail;
    private List<UnOccupied> unOccupied;
    private List<NewRent> newRent;
    private List<ExceedRent> exceedRent;
    /**
     * subOrderCommodity, inner and outer share one element type, so the same SubOrderCommodityBean
     * code reads all three lists; only which list an entry sits in separates them.
     */
    private List<SubOrderCommodityBean> subOrderCommodity;
    private List<SubOrderCommodityBean> inner;
    private List<SubOrderCommodityBean> outer;

    public int getSuccess() {
        return success;
    }

    public void setSuccess(int success) {
        this.success = success;
    }

    public String getSerialNum() {
        return serialNum;
    }

    public void setSerialNum(String serialNum) {
        this.serialNum = serialNum;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getInWareOccupationCode() {
        return inWareOccupationCode;
    }

    public void setInWareOccupationCode(String inWareOccupationCode) {
        this.inWareOccupationCode = inWareOccupationCode;
    }

    public String getInWareOccupationState() {
        return inWareOccupationState;
    }

    public void setInWareOccupationState(String inWareOccupationState) {
        this.inWareOccupationState = inWareOccupationState;
    }

    public String getInWareFail() {
        return inWareFail;
    }

    public void setInWareFail(String inWareFail) {
        this.inWareFail = inWareFail;
    }

    public List<UnOccupied> getUnOccupied() {
        return unOccupied;
    }

    public void setUnOccupied(List<UnOccupied> unOccupied) {
        this.unOccupied = unOccupied;
    }

    public List<NewRent> getNewRent() {
        return newRent;
    }

    public void setNewRent(List<NewRent> newRent) {
        this.newRent = newRent;
    }

    public List<ExceedRent> getExceedRent() {
        return exceedRent;
    }

    public void setExceedRent(List<ExceedRent> exceedRent) {
        this.exceedRent = exceedRent;
    }

    public List<SubOrderCommodityBean> getSubOrderCommodity() {
        return subOrderCommodity;
    }

    public void setSubOrderCommodity(List<SubOrderCommodityBean> subOrderCommodity) {
        this.subOrderCommodity = subOrderCommodity;
    }

    public List<SubOrderCommodityBean> getInner() {
        return inner;
    }

    public void setInner(List<SubOrderCommodityBean> inner) {
        this.inner = inner;
    }

    public List<SubOrderCommodityBean> getOuter() {
        return outer;
    }

    public void setOuter(List<SubOrderCommodityBean> outer) {
        this.outer = outer;
    }

    public static class UnOccupied implements Serializable{      //库存不足
        /**
         * cId : 598
         * batch : 190717
         * inventory : 2107
         */

        private String cId;
        /**
         * batch is text, so a value such as the sample's 190717 keeps any leading zeros and
         * compares as a string, not a number.
         */
        private String batch;
        /**
         * inventory is an int here, unlike InventoryBean, which stores a float and truncates it on
         * read.
         */
        private int inventory;

        public String getcId() {
            return cId;
        }

        public void setcId(String cId) {
            this.cId = cId;
        }

        public String getBatch() {
            return batch;
        }

        public void setBatch(String batch) {
            this.batch = batch;
        }

        public int getInventory() {
            return inventory;
        }

        public void setInventory(int inventory) {
            this.inventory = inventory;
        }
    }

    /**
     * Batch pairs a batch string with a count string; per the sample, count can hold several
     * comma-separated numbers in one value, which callers must split themselves.
     */
    public static class Batch implements Serializable{
        /**
         * batch : 20200320
         * count : 100,0,0,0,0,0
         */

        private String batch;
        /**
         * Example: "100,0,0,0,0,0" split on commas gives six entries whose first is 100; nothing
         * here validates how many entries there are.
         */
        private String count;

        public String getBatch() {
            return batch;
        }

        public void setBatch(String batch) {
            this.batch = batch;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }
    }

    public static class NewRent implements Serializable{
        private String productCode;
        private String commodityId;
        private String batch;
        /**
         * count is a single int while batchList keeps its counts as text, so this class never
         * reconciles the two.
         */
        private int count;
        private String unit;
        private String ckCode;
        /**
         * wIdType and batchMix are ints whose codes are not defined here; an absent key reads as
         * 0.
         */
        private int wIdType;
        /**
         * goodLocation and batchList are independent lists; nothing ties an entry in one to an
         * entry in the other by index.
         */
        private List<GoodLocationBean> goodLocation;
        private List<Batch> batchList;
        private int batchMix;
        /**
         * unitWidth, unitHeight and unitLength are public fields without accessors, so code
         * reaches them directly; ExceedRent has no counterpart for them.
         */
        public String unitWidth;
        public String unitHeight;
        public String unitLength;

        public String getCkCode() {
            return ckCode;
        }

        public void setCkCode(String ckCode) {
            this.ckCode = ckCode;
        }

        public int getwIdType() {
            return wIdType;
        }

        public void setwIdType(int wIdType) {
            this.wIdType = wIdType;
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

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public List<GoodLocationBean> getGoodLocation() {
            return goodLocation;
        }

        public void setGoodLocation(List<GoodLocationBean> goodLocation) {
            this.goodLocation = goodLocation;
        }

        public int getBatchMix() {
            return batchMix;
        }

        public void setBatchMix(int batchMix) {
            this.batchMix = batchMix;
        }

        public List<Batch> getBatchList() {
            return batchList;
        }

        public void setBatchList(List<Batch> batchList) {
            this.batchList = batchList;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }
    }

    /**
     * ExceedRent repeats NewRent's locating fields but replaces count with avaliable and
     * exceedCount.
     */
    public static class ExceedRent implements Serializable{
        private String productCode;
        private String commodityId;
        private String batch;
        /**
         * avaliable and exceedCount are separate ints; the class does not check that they add up
         * to any requested amount.
         */
        private int avaliable;
        private int exceedCount;
        private String unit;
        private List<GoodLocationBean> goodLocation;
        /**
         * batchList and batchMix mirror the same fields in NewRent, so code handling both kinds
         * reads them alike, though the two classes share no supertype.
         */
        private List<Batch> batchList;
        private int batchMix;
        private int wIdType;
        private String ckCode;

        public String getCkCode() {
            return ckCode;
        }

        public void setCkCode(String ckCode) {
            this.ckCode = ckCode;
        }

        public int getwIdType() {
            return wIdType;
        }

        public void setwIdType(int wIdType) {
            this.wIdType = wIdType;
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

        public int getAvaliable() {
            return avaliable;
        }

        public void setAvaliable(int avaliable) {
            this.avaliable = avaliable;
        }

        public int getExceedCount() {
            return exceedCount;
        }

        public void setExceedCount(int exceedCount) {
            this.exceedCount = exceedCount;
        }

        public List<GoodLocationBean> getGoodLocation() {
            return goodLocation;
        }

        public void setGoodLocation(List<GoodLocationBean> goodLocation) {
            this.goodLocation = goodLocation;
        }

        public int getBatchMix() {
            return batchMix;
        }

        public void setBatchMix(int batchMix) {
            this.batchMix = batchMix;
        }

        public List<Batch> getBatchList() {
            return batchList;
        }

        public void setBatchList(List<Batch> batchList) {
            this.batchList = batchList;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }
    }

}
