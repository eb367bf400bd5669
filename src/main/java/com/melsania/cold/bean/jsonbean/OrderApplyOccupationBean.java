/*
 * Holds a parsed occupation reply whose status, per the class comment, decides which other fields
 * matter: an occupation code and state, failure text, rent suggestions in newRent and exceedRent,
 * and per-commodity results in subOrderCommodity. NewRent and ExceedRent share most fields, each
 * pointing at goods-location types (the top-level GoodLocationBean) and a batch breakdown. NewRent
 * adds a count and unit dimensions; ExceedRent adds avaliable, exceedCount and a modify flag.
 * Every type reachable here is Serializable, so the whole reply can be written out as one object
 * graph.
 */
package com.melsania.cold.bean.jsonbean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of purchaseOrderApplyWarehouseOccupation: status 1 occupied, 2 short of room (newRent / exceedRent to rent), 4/5 batch recheck, else inWareFail.
 */
public class OrderApplyOccupationBean implements Serializable {
    /**
     * 0 when unset, a value the class comment's last case covers, so a reply without status falls
     * with the failures and inWareFail as the text.
     */
    private int status;
    /**
     * Code and state are kept as text; nothing here ties them to status.
     */
    private String inWareOccupationCode;
    private String inWareOccupationState;
    /**
     * Failure text, null until set, so any display of it needs a fallback.
     */
    private String inWareFail;
    /**
     * Per the class comment, read with status 2; newRent and exceedRent are each null until set,
     * independently of each other.
     */
    private List<NewRent> newRent;
    private List<ExceedRent> exceedRent;
    /**
     * Null until set; each entry carries both count and quantity, two ints whose relation is not
     * fixed here.
     */
    private List<SubOrderCommodity> subOrderCommodity;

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

    public List<SubOrderCommodity> getSubOrderCommodity() {
        return subOrderCommodity;
    }

    public void setSubOrderCommodity(List<SubOrderCommodity> subOrderCommodity) {
        this.subOrderCommodity = subOrderCommodity;
    }

    /**
     * One batch and how many of it; count is text here while NewRent and ExceedRent keep theirs as
     * ints, so parse before adding, e.g. batches "30" and "20" sum to 50 only after
     * Integer.parseInt.
     */
    public static class Batch implements Serializable {
        private String batch;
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

    /**
     * One goods entry in newRent; count is an int, and unit names what it counts.
     */
    public static class NewRent implements Serializable {
        private String name;
        private String productCode;
        private String commodityId;
        private String batch;
        private int count;
        private String unit;
        /**
         * Int flag, 0 when unset; the same field sits in ExceedRent, and neither class gives its
         * values a meaning.
         */
        private int batchMix;
        /**
         * Entries of the top-level GoodLocationBean, each with id, name, count, capacity and
         * price, since this class declares no nested type of that name.
         */
        private List<GoodLocationBean> goodLocation;
        private List<Batch> batchList;
        /**
         * Public fields with no accessors, set and read directly; as strings they need parsing
         * before any size arithmetic, e.g. length 1.2, width 0.8 and height 1.0 multiply to 0.96.
         */
        public String unitWidth;
        public String unitHeight;
        public String unitLength;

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

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public int getBatchMix() {
            return batchMix;
        }

        public void setBatchMix(int batchMix) {
            this.batchMix = batchMix;
        }

        public List<GoodLocationBean> getGoodLocation() {
            return goodLocation;
        }

        public void setGoodLocation(List<GoodLocationBean> goodLocation) {
            this.goodLocation = goodLocation;
        }

        public List<Batch> getBatchList() {
            return batchList;
        }

        public void setBatchList(List<Batch> batchList) {
            this.batchList = batchList;
        }
    }

    /**
     * One goods entry in exceedRent; it mirrors NewRent's fields but replaces count with avaliable
     * and exceedCount.
     */
    public static class ExceedRent implements Serializable {
        private String name;
        private String productCode;
        private String commodityId;
        private String batch;
        /**
         * avaliable and exceedCount are both ints, 0 when unset, so a zero alone cannot show
         * whether the reply sent it.
         */
        private int avaliable;
        private int exceedCount;
        private String unit;
        private int batchMix;
        private List<GoodLocationBean> goodLocation;
        private List<Batch> batchList;
        /**
         * Public with no accessors and false until assigned; nothing in this class reads or sets
         * it.
         */
        public boolean modify;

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

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public int getBatchMix() {
            return batchMix;
        }

        public void setBatchMix(int batchMix) {
            this.batchMix = batchMix;
        }

        public List<GoodLocationBean> getGoodLocation() {
            return goodLocation;
        }

        public void setGoodLocation(List<GoodLocationBean> goodLocation) {
            this.goodLocation = goodLocation;
        }

        public List<Batch> getBatchList() {
            return batchList;
        }

        public void setBatchList(List<Batch> batchList) {
            this.batchList = batchList;
        }
    }

    /**
     * A per-commodity line tied to a ckCode; count and quantity are separate ints, both 0 when
     * unset.
     */
    public static class SubOrderCommodity implements Serializable {
        private String ckCode;
        private String productCode;
        private String commodityId;
        private int count;
        private int quantity;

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

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public int getQuantity() {
            return quantity;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }
    }
}
