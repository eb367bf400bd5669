/*
 * Carries the server's answer to a stock check on a warehouse: a state code, the serial number
 * under which stock is held, the order lines leaving and those to inspect, and the UnOccupied
 * lines that stock cannot cover. Every field is a plain get/set pair with no checks, so any list
 * may be null if the reply leaves it out. Readers should test isEnable before choosing which lists
 * to read.
 */
package com.melsania.cold.bean.jsonbean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of verifyInventoryOfServerWarehouse. isEnable 0: stock short (unOccupied lists what is
 * there); 1: stock held under serialNum; 2: held, but some lines must be taken as whole units or
 * moved first. outer are the lines leaving the warehouse, inner those to be inspected.
 */
public class VerifyInventoryOfServerWarehouseBean implements Serializable {
    /**
     * Left unset, this int keeps Java's default 0, which reads the same as the stock-short case.
     */
    private int isEnable;
    private String serialNum;
    /**
     * outer and inner share the SubOrderCommodityBean type, so a line's role comes only from the
     * list that holds it.
     */
    private List<SubOrderCommodityBean> outer;
    private List<SubOrderCommodityBean> inner;
    private List<UnOccupied> unOccupied;

    public int getIsEnable() {
        return isEnable;
    }

    public void setIsEnable(int isEnable) {
        this.isEnable = isEnable;
    }

    public String getSerialNum() {
        return serialNum;
    }

    public void setSerialNum(String serialNum) {
        this.serialNum = serialNum;
    }

    public List<SubOrderCommodityBean> getOuter() {
        return outer;
    }

    public void setOuter(List<SubOrderCommodityBean> outer) {
        this.outer = outer;
    }

    public List<SubOrderCommodityBean> getInner() {
        return inner;
    }

    public void setInner(List<SubOrderCommodityBean> inner) {
        this.inner = inner;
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
    public static class UnOccupied implements Serializable {
        private String cId;
        private String cName;
        private String batch;
        private String period;
        /**
         * count and inventory are separate ints with no check between them; a row asking 10 with 4
         * in stock carries count 10 and inventory 4.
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
