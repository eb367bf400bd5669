/*
 * Holds two sides of a commodity change at goods locations, an F side and an S side. Each side is
 * an id string plus a list of entries naming mGlName, tId, glId, rentBillId and count.
 * CommodityFBean and CommoditySBean have identical fields but are distinct types, so a list of one
 * can't be passed to the other's setter. The id strings and most entry fields start as empty
 * strings rather than null, while the two lists and mGlName start as null.
 */
package com.melsania.cold.bean.jsonbean;

import java.io.Serializable;
import java.util.List;

public class changeCommodityInGoodLocationBean implements Serializable {

    /**
     * commodityF : [{"mGlName":"smile","tId":"70","glId":"2d5d407e1b9911e9bac54828fc790fc8","rentBillId":"34","count":"1"}]
     * commodityS : [{"mGlName":"smile","tId":"70","glId":"2d5d407e1b9911e9bac54828fc790fc8","rentBillId":"34","count":"1"}]
     */

    private String commodityFId = "";
    /**
     * Both id fields start as "", so reading them before any set gives an empty string rather than
     * null; passing null to a setter still stores null.
     */
    private String commoditySId = "";
    /**
     * Null until set; the list reference is stored and returned as is.
     */
    private List<CommodityFBean> commodityF;
    private List<CommoditySBean> commodityS;

    public String getCommodityFId() {
        return commodityFId;
    }

    public void setCommodityFId(String commodityFId) {
        this.commodityFId = commodityFId;
    }

    public String getCommoditySId() {
        return commoditySId;
    }

    public void setCommoditySId(String commoditySId) {
        this.commoditySId = commoditySId;
    }

    public List<CommodityFBean> getCommodityF() {
        return commodityF;
    }

    public void setCommodityF(List<CommodityFBean> commodityF) {
        this.commodityF = commodityF;
    }

    public List<CommoditySBean> getCommodityS() {
        return commodityS;
    }

    public void setCommodityS(List<CommoditySBean> commodityS) {
        this.commodityS = commodityS;
    }

    /**
     * One entry on the F side; every field is a String, so count arrives as text such as "1" in
     * the sample and needs parsing for arithmetic.
     */
    public static class CommodityFBean implements Serializable {
        /**
         * mGlName : smile
         * tId : 70
         * glId : 2d5d407e1b9911e9bac54828fc790fc8
         * rentBillId : 34
         * count : 1
         */

        private String mGlName;
        /**
         * Unlike mGlName above, which is null until set, these four fields start as empty strings.
         */
        private String tId = "";
        private String glId = "";
        private String rentBillId = "";
        private String count = "";

        public String getmGlName() {
            return mGlName;
        }

        public void setmGlName(String mGlIdName) {
            this.mGlName = mGlIdName;
        }

        public String getTId() {
            return tId;
        }

        public void setTId(String tId) {
            this.tId = tId;
        }

        public String getGlId() {
            return glId;
        }

        public void setGlId(String glId) {
            this.glId = glId;
        }

        public String getRentBillId() {
            return rentBillId;
        }

        public void setRentBillId(String rentBillId) {
            this.rentBillId = rentBillId;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }
    }

    /**
     * Same layout and defaults as CommodityFBean, kept as a separate type for the S side.
     */
    public static class CommoditySBean implements Serializable {
        /**
         * mGlName : smile
         * tId : 70
         * glId : 2d5d407e1b9911e9bac54828fc790fc8
         * rentBillId : 34
         * count : 1
         */

        private String mGlName;
        private String tId = "";
        private String glId = "";
        private String rentBillId = "";
        private String count = "";

        public String getmGlName() {
            return mGlName;
        }

        public void setmGlName(String mGlIdName) {
            this.mGlName = mGlIdName;
        }

        public String getTId() {
            return tId;
        }

        public void setTId(String tId) {
            this.tId = tId;
        }

        public String getGlId() {
            return glId;
        }

        public void setGlId(String glId) {
            this.glId = glId;
        }

        public String getRentBillId() {
            return rentBillId;
        }

        public void setRentBillId(String rentBillId) {
            this.rentBillId = rentBillId;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }
    }
}
