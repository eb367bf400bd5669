/*
 * Holds the data for one space-preoccupy request as a mutable bean: four string identifiers, three
 * integer codes and a list of nested commodity entries. It can be filled in one step through the
 * eight-argument constructor, or built empty and then filled through setters. No field is checked,
 * defaulted or derived. Implementing Serializable lets the outer object be written with Java
 * serialization.
 */
package com.melsania.cold.bean.jsonbean;

import java.io.Serializable;
import java.util.List;

public class CreateWMSSpacePreoccupyBean implements Serializable {

    private String outWId;
    private String outTId;
    private String wId;
    private String tId;
    private int rentType;
    private int preType;
    private int autoType;
    /**
     * The list reference is stored as given, with no copy, so later changes the caller makes to
     * that list show up in this bean.
     */
    private List<CommodityBean> commodity;



    /**
     * Assigns all eight fields in parameter order without checks, so null strings or a null list
     * are kept as they are. Because the four strings are adjacent, swapping two of them compiles
     * silently.
     */
    public CreateWMSSpacePreoccupyBean(String outWId, String outTId, String wId, String tId, int rentType, int preType, int autoType, List<CommodityBean> commodity) {
        this.outWId = outWId;
        this.outTId = outTId;
        this.wId = wId;
        this.tId = tId;
        this.rentType = rentType;
        this.preType = preType;
        this.autoType = autoType;
        this.commodity = commodity;
    }

    /**
     * Leaves every string and the list null and every int at 0 until setters run, so readers must
     * expect nulls on a partly filled bean.
     */
    public CreateWMSSpacePreoccupyBean() {
    }

    public String getOutWId() {
        return outWId;
    }

    public void setOutWId(String outWId) {
        this.outWId = outWId;
    }

    public String getOutTId() {
        return outTId;
    }

    public void setOutTId(String outTId) {
        this.outTId = outTId;
    }

    public String getWId() {
        return wId;
    }

    public void setWId(String wId) {
        this.wId = wId;
    }

    public String getTId() {
        return tId;
    }

    public void setTId(String tId) {
        this.tId = tId;
    }

    public int getRentType() {
        return rentType;
    }

    public void setRentType(int rentType) {
        this.rentType = rentType;
    }

    public int getPreType() {
        return preType;
    }

    public void setPreType(int preType) {
        this.preType = preType;
    }

    public int getAutoType() {
        return autoType;
    }

    public void setAutoType(int autoType) {
        this.autoType = autoType;
    }

    public List<CommodityBean> getCommodity() {
        return commodity;
    }

    public void setCommodity(List<CommodityBean> commodity) {
        this.commodity = commodity;
    }

    /**
     * One commodity line of the request: commodity id, count, location id and location count. It
     * has no no-argument constructor, so creating one in code needs all four values.
     */
    public static class CommodityBean {

        private String commodityId;
        /**
         * The count is kept as text rather than a number, so any parsing or arithmetic on it, and
         * any handling of non-numeric text, is left to the caller.
         */
        private String count;
        private String goodLocationId;
        /**
         * Also text, like count, and never checked against count here.
         */
        private String glCount;

        public CommodityBean(String commodityId, String count, String goodLocationId, String glCount) {
            this.commodityId = commodityId;
            this.count = count;
            this.goodLocationId = goodLocationId;
            this.glCount = glCount;
        }

        public String getCommodityId() {
            return commodityId;
        }

        public void setCommodityId(String commodityId) {
            this.commodityId = commodityId;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public String getGoodLocationId() {
            return goodLocationId;
        }

        public void setGoodLocationId(String goodLocationId) {
            this.goodLocationId = goodLocationId;
        }

        public String getGlCount() {
            return glCount;
        }

        public void setGlCount(String glCount) {
            this.glCount = glCount;
        }
    }
}
