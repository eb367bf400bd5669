/*
 * Nested data holders with getter/setter pairs and no logic. The outer object carries identifying
 * and charge values plus an outCount list, and each Gls entry under gls repeats glNumber and
 * glTypeName with its own inCount list. Both lists hold InventoryBean records, so the outer level
 * and each nested entry use one record type for their counts. All prices, fares and charge
 * standards are strings, so callers parse them before doing arithmetic.
 */
package com.melsania.cold.bean.jsonbean;

import java.util.List;

public class OptimizationAdviseGoodLocationsBean {
    /**
     * glNumber and glTypeName appear both here and in each Gls entry, and nothing in this class
     * keeps the two levels in step.
     */
    private String glNumber;
    private String glTypeName;
    /**
     * The up and down variants are stored independently, and no value here is computed from
     * another.
     */
    private String downShelfChargeStandardW;
    private String upShelfChargeStandardW;
    private String wTon;
    private String downShelfFare;
    private String downShelfPrice;
    private String upShelfFare;
    private String upShelfPrice;
    private String barcodeFare;
    /**
     * Null until set; getOutCount hands back this reference, not a copy.
     */
    private List<InventoryBean> outCount;
    private List<Gls> gls;

    public String getGlNumber() {
        return glNumber;
    }

    public void setGlNumber(String glNumber) {
        this.glNumber = glNumber;
    }

    public String getGlTypeName() {
        return glTypeName;
    }

    public void setGlTypeName(String glTypeName) {
        this.glTypeName = glTypeName;
    }

    public String getDownShelfChargeStandardW() {
        return downShelfChargeStandardW;
    }

    public void setDownShelfChargeStandardW(String downShelfChargeStandardW) {
        this.downShelfChargeStandardW = downShelfChargeStandardW;
    }

    public String getUpShelfChargeStandardW() {
        return upShelfChargeStandardW;
    }

    public void setUpShelfChargeStandardW(String upShelfChargeStandardW) {
        this.upShelfChargeStandardW = upShelfChargeStandardW;
    }

    public String getwTon() {
        return wTon;
    }

    public void setwTon(String wTon) {
        this.wTon = wTon;
    }

    public String getDownShelfFare() {
        return downShelfFare;
    }

    public void setDownShelfFare(String downShelfFare) {
        this.downShelfFare = downShelfFare;
    }

    public String getDownShelfPrice() {
        return downShelfPrice;
    }

    public void setDownShelfPrice(String downShelfPrice) {
        this.downShelfPrice = downShelfPrice;
    }

    public String getUpShelfFare() {
        return upShelfFare;
    }

    public void setUpShelfFare(String upShelfFare) {
        this.upShelfFare = upShelfFare;
    }

    public String getUpShelfPrice() {
        return upShelfPrice;
    }

    public void setUpShelfPrice(String upShelfPrice) {
        this.upShelfPrice = upShelfPrice;
    }

    public String getBarcodeFare() {
        return barcodeFare;
    }

    public void setBarcodeFare(String barcodeFare) {
        this.barcodeFare = barcodeFare;
    }

    public List<InventoryBean> getOutCount() {
        return outCount;
    }

    public void setOutCount(List<InventoryBean> outCount) {
        this.outCount = outCount;
    }

    public List<Gls> getGls() {
        return gls;
    }

    public void setGls(List<Gls> gls) {
        this.gls = gls;
    }

    /**
     * Static nested class, so entries can be built without an outer instance; each one is a single
     * element of the gls list.
     */
    public static class Gls {
        private String glNumber;
        private String glTypeName;
        private List<InventoryBean> inCount;

        public String getGlNumber() {
            return glNumber;
        }

        public void setGlNumber(String glNumber) {
            this.glNumber = glNumber;
        }

        public String getGlTypeName() {
            return glTypeName;
        }

        public void setGlTypeName(String glTypeName) {
            this.glTypeName = glTypeName;
        }

        /**
         * Returns this entry's own list, which is separate from the outer outCount.
         */
        public List<InventoryBean> getInCount() {
            return inCount;
        }

        public void setInCount(List<InventoryBean> inCount) {
            this.inCount = inCount;
        }
    }
}
