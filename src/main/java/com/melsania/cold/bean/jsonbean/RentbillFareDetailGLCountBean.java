/*
 * Carries fare detail figures as a plain data holder. The top-level record has inventory text, two
 * integer management codes, a rent standard and a unit price, plus one MergeInfo summary and a
 * list of BatchInfo rows. There is no logic: each member is a getter or setter that reads or
 * stores a field directly. Getters therefore hand back the same list and object references the
 * setters received. None of the three classes implements Serializable.
 */
package com.melsania.cold.bean.jsonbean;

import java.util.List;

public class RentbillFareDetailGLCountBean {

    private String inventory;
    /**
     * manageRule and manageMethod are int codes that default to 0 when never set, so a 0 here
     * looks the same as a missing value.
     */
    private int manageRule;
    private int manageMethod;
    private String rentStd;
    private float rentPrice;
    /**
     * Single combined summary; stays null until setMergeInfo is called.
     */
    private MergeInfo mergeInfo;
    /**
     * Per-batch rows; the list reference is stored and returned without copying, so changes a
     * caller makes to it show through this bean.
     */
    private List<BatchInfo> batchInfo;

    public String getInventory() {
        return inventory;
    }

    public void setInventory(String inventory) {
        this.inventory = inventory;
    }

    public int getManageRule() {
        return manageRule;
    }

    public void setManageRule(int manageRule) {
        this.manageRule = manageRule;
    }

    public int getManageMethod() {
        return manageMethod;
    }

    public void setManageMethod(int manageMethod) {
        this.manageMethod = manageMethod;
    }

    public String getRentStd() {
        return rentStd;
    }

    public void setRentStd(String rentStd) {
        this.rentStd = rentStd;
    }

    public float getRentPrice() {
        return rentPrice;
    }

    public void setRentPrice(float rentPrice) {
        this.rentPrice = rentPrice;
    }

    public MergeInfo getMergeInfo() {
        return mergeInfo;
    }

    public void setMergeInfo(MergeInfo mergeInfo) {
        this.mergeInfo = mergeInfo;
    }

    public List<BatchInfo> getBatchInfo() {
        return batchInfo;
    }

    public void setBatchInfo(List<BatchInfo> batchInfo) {
        this.batchInfo = batchInfo;
    }

    /**
     * Summary totals: the count as an int, the fare as a float and the inventory as text.
     */
    public static class MergeInfo {

        private int rentCount;
        private float rentFare;
        private String inventory;

        public int getRentCount() {
            return rentCount;
        }

        public void setRentCount(int rentCount) {
            this.rentCount = rentCount;
        }

        public float getRentFare() {
            return rentFare;
        }

        public void setRentFare(float rentFare) {
            this.rentFare = rentFare;
        }

        public String getInventory() {
            return inventory;
        }

        public void setInventory(String inventory) {
            this.inventory = inventory;
        }
    }

    public static class BatchInfo {

        private String batch;
        private int rentCount;
        /**
         * Unlike MergeInfo.rentFare this is an int, so a fractional fare cannot be held here.
         */
        private int rentFare;
        private String inventory;

        public String getBatch() {
            return batch;
        }

        public void setBatch(String batch) {
            this.batch = batch;
        }

        public int getRentCount() {
            return rentCount;
        }

        public void setRentCount(int rentCount) {
            this.rentCount = rentCount;
        }

        public int getRentFare() {
            return rentFare;
        }

        public void setRentFare(int rentFare) {
            this.rentFare = rentFare;
        }

        public String getInventory() {
            return inventory;
        }

        public void setInventory(String inventory) {
            this.inventory = inventory;
        }
    }
}
