/*
 * Holds one response as a JsonHead plus a list of batch records for a commodity in a warehouse,
 * and the nested class carries each batch's stock and day figures. The classes are plain mutable
 * holders: values go in through setters and come back unchanged through getters, with no checks or
 * calculations.
 */
package com.melsania.cold.bean.jsonbean;

import java.io.Serializable;
import java.util.List;

public class GetCommodityBatchInWarehouseBean implements Serializable{

    private JsonHead head;
    /**
     * Stays null until setBody runs, so check for null before iterating. Records keep the order of
     * the list that was passed in.
     */
    private List<CommodityBatchInWarehouseBean> body;

    public List<CommodityBatchInWarehouseBean> getBody() {
        return body;
    }

    public void setBody(List<CommodityBatchInWarehouseBean> body) {
        this.body = body;
    }

    public JsonHead getHead() {
        return head;
    }

    public void setHead(JsonHead head) {
        this.head = head;
    }

    /**
     * One batch record. The day and period values are ints, so a key missing from the input reads
     * back as 0, the same as a real zero. The quantity values are Strings and stay null when
     * absent.
     */
    public static class CommodityBatchInWarehouseBean  implements Serializable {

        /**
         * Kept as the raw text that was sent; nothing here parses it or checks its format.
         */
        private String produceDate;
        private int shelfLife;
        private String batchCode;
        /**
         * inventory and avalibleCount are text, so the caller must parse them before any
         * arithmetic, and a numeric parse rejects both null and non-numeric text.
         */
        private String inventory;
        private String avalibleCount;
        /**
         * remainDay is stored as given; it is not computed here from produceDate and shelfLife,
         * and all three are set independently.
         */
        private int remainDay;
        private int bigPeriod;
        private int smallPeriod;
        private int xinDays;
        /**
         * The values from xinDays through guoDays are separate ints. No order or range between
         * them is enforced here.
         */
        private int zhengDays;
        private int linDays;
        private int xianzhiDays;
        private int guoDays;

        public String getAvalibleCount() {
            return avalibleCount;
        }

        public void setAvalibleCount(String avalibleCount) {
            this.avalibleCount = avalibleCount;
        }

        public String getBatchCode() {
            return batchCode;
        }

        public void setBatchCode(String batchCode) {
            this.batchCode = batchCode;
        }

        public String getInventory() {
            return inventory;
        }

        public void setInventory(String inventory) {
            this.inventory = inventory;
        }

        public String getProduceDate() {
            return produceDate;
        }

        public void setProduceDate(String produceDate) {
            this.produceDate = produceDate;
        }

        public int getShelfLife() {
            return shelfLife;
        }

        public void setShelfLife(int shelfLife) {
            this.shelfLife = shelfLife;
        }

        public int getRemainDay() {
            return remainDay;
        }

        public void setRemainDay(int remainDay) {
            this.remainDay = remainDay;
        }

        public int getBigPeriod() {
            return bigPeriod;
        }

        public void setBigPeriod(int bigPeriod) {
            this.bigPeriod = bigPeriod;
        }

        public int getSmallPeriod() {
            return smallPeriod;
        }

        public void setSmallPeriod(int smallPeriod) {
            this.smallPeriod = smallPeriod;
        }

        public int getXinDays() {
            return xinDays;
        }

        public void setXinDays(int xinDays) {
            this.xinDays = xinDays;
        }

        public int getZhengDays() {
            return zhengDays;
        }

        public void setZhengDays(int zhengDays) {
            this.zhengDays = zhengDays;
        }

        public int getLinDays() {
            return linDays;
        }

        public void setLinDays(int linDays) {
            this.linDays = linDays;
        }

        public int getXianzhiDays() {
            return xianzhiDays;
        }

        public void setXianzhiDays(int xianzhiDays) {
            this.xianzhiDays = xianzhiDays;
        }

        public int getGuoDays() {
            return guoDays;
        }

        public void setGuoDays(int guoDays) {
            this.guoDays = guoDays;
        }
    }
}
