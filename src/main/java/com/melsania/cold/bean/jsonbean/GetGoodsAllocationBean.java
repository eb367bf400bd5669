/*
 * Carries the reply as a head and one GoodsAllocationBean body. Sizes, commodity measures, stock
 * counts and the replenishment value all arrive as strings. dateType and surplusDays are ints, and
 * locations is a list of strings. Only the body class implements Serializable, and every accessor
 * stores or returns the given reference without conversion.
 */
package com.melsania.cold.bean.jsonbean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of getGoodLocationDetail: a rented goods location with its commodity and stock.
 */
public class GetGoodsAllocationBean {
    private JsonHead head;
    private GoodsAllocationBean body;

    public JsonHead getHead() {
        return head;
    }

    public void setHead(JsonHead head) {
        this.head = head;
    }

    public GoodsAllocationBean getBody() {
        return body;
    }

    public void setBody(GoodsAllocationBean body) {
        this.body = body;
    }

    public static class GoodsAllocationBean implements Serializable {
        private String glId;
        /**
         * Dimensions are Strings here, unlike the float length, width and height of
         * GetGoodLocationPicture.BodyBean. Values cannot move between the two beans without
         * parsing or formatting.
         */
        private String glLength;
        private String glWidth;
        private String glHeight;
        private String commodityName;
        private String commodityVolume;
        private String commodityWeight;
        private String commodityUnit;
        /**
         * inventory and maxCount are both text, so comparing them needs both parsed first.
         * Compared as strings they order wrongly: "100".compareTo("40") is negative, although 100
         * is larger than 40.
         */
        private String inventory;
        private String maxCount;
        private String replenishment;
        /**
         * Primitive ints: a missing dateType or surplusDays reads 0, so zero surplus days and an
         * absent value look the same.
         */
        private int dateType;
        private int surplusDays;
        /**
         * A list of plain strings; the order and format of each entry are not checked here.
         */
        private List<String> locations;

        public String getGlId() {
            return glId;
        }

        public void setGlId(String glId) {
            this.glId = glId;
        }

        public String getGlLength() {
            return glLength;
        }

        public void setGlLength(String glLength) {
            this.glLength = glLength;
        }

        public String getGlWidth() {
            return glWidth;
        }

        public void setGlWidth(String glWidth) {
            this.glWidth = glWidth;
        }

        public String getGlHeight() {
            return glHeight;
        }

        public void setGlHeight(String glHeight) {
            this.glHeight = glHeight;
        }

        public String getCommodityName() {
            return commodityName;
        }

        public void setCommodityName(String commodityName) {
            this.commodityName = commodityName;
        }

        public String getCommodityVolume() {
            return commodityVolume;
        }

        public void setCommodityVolume(String commodityVolume) {
            this.commodityVolume = commodityVolume;
        }

        public String getCommodityWeight() {
            return commodityWeight;
        }

        public void setCommodityWeight(String commodityWeight) {
            this.commodityWeight = commodityWeight;
        }

        public String getCommodityUnit() {
            return commodityUnit;
        }

        public void setCommodityUnit(String commodityUnit) {
            this.commodityUnit = commodityUnit;
        }

        public String getInventory() {
            return inventory;
        }

        public void setInventory(String inventory) {
            this.inventory = inventory;
        }

        public String getMaxCount() {
            return maxCount;
        }

        public void setMaxCount(String maxCount) {
            this.maxCount = maxCount;
        }

        public String getReplenishment() {
            return replenishment;
        }

        public void setReplenishment(String replenishment) {
            this.replenishment = replenishment;
        }

        public int getDateType() {
            return dateType;
        }

        public void setDateType(int dateType) {
            this.dateType = dateType;
        }

        public int getSurplusDays() {
            return surplusDays;
        }

        public void setSurplusDays(int surplusDays) {
            this.surplusDays = surplusDays;
        }

        public List<String> getLocations() {
            return locations;
        }

        public void setLocations(List<String> locations) {
            this.locations = locations;
        }
    }
}
