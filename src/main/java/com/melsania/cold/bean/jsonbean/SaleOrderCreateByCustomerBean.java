/*
 * Wraps the success code together with two lists that explain it, subOrderCommodity and
 * unOccupied. Nothing in the class links a success value to which list is filled, so either list
 * can be null and readers must check before iterating. The beans only hold values; all decisions
 * are made by the code reading them.
 */
package com.melsania.cold.bean.jsonbean;

import java.util.List;

/**
 * Reply of setConfirmCommodityInSaleOrderCreateByCustomer (accepting a customer's order).
 * success 1: accepted; 0: stock short (unOccupied says what there is); 3: some lines must be
 * moved from another zone or taken as whole units first (see subOrderCommodity).
 */
public class SaleOrderCreateByCustomerBean {
    /**
     * An int, so an absent value reads 0, which is also the stock-short code; a missing field
     * cannot be told apart from a real 0.
     */
    private int success;
    private List<SubOrderCommodityBean> subOrderCommodity;
    private List<UnOccupied> unOccupied;

    public int getSuccess() {
        return success;
    }

    public void setSuccess(int success) {
        this.success = success;
    }

    public List<SubOrderCommodityBean> getSubOrderCommodity() {
        return subOrderCommodity;
    }

    public void setSubOrderCommodity(List<SubOrderCommodityBean> subOrderCommodity) {
        this.subOrderCommodity = subOrderCommodity;
    }

    public List<UnOccupied> getUnOccupied() {
        return unOccupied;
    }

    public void setUnOccupied(List<UnOccupied> unOccupied) {
        this.unOccupied = unOccupied;
    }

    /**
     * A line the stock cannot cover: count asked, inventory there.
     */
    public static class UnOccupied {
        private String cId;
        private String cName;
        /**
         * batch and period are free strings that narrow the line beyond its cId.
         */
        private String batch;
        private String period;
        /**
         * Both are ints and the shortfall is not stored: 10 asked against 7 in inventory leaves 10
         * - 7 = 3 uncovered, which the reader must compute.
         */
        private int count;
        private int inventory;

        public String getcId() {
            return cId;
        }

        public void setcId(String cId) {
            this.cId = cId;
        }

        public String getcName() {
            return cName;
        }

        public void setcName(String cName) {
            this.cName = cName;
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

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public int getInventory() {
            return inventory;
        }

        public void setInventory(int inventory) {
            this.inventory = inventory;
        }
    }
}
