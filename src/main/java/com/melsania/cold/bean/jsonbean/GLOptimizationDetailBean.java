/*
 * Holds one result record as plain data: scheme, commodity and cost fields at the top, plus three
 * nested holder classes that each carry their own figures. Every accessor only reads or writes one
 * field, and no value here is computed from another. The int optiType sits beside the three nested
 * objects, but nothing in this class links its value to which nested object is set, so a reader
 * has to choose the block to use. Most money and count values are Strings, so callers must parse
 * them before any arithmetic.
 */
package com.melsania.cold.bean.jsonbean;

import java.util.List;

public class GLOptimizationDetailBean {

    /**
     * Defaults to 0 when never set. The class gives no meaning to particular values.
     */
    private int status;
    /**
     * The top-level saveMoney is separate from the saveMoney field in each nested class. Setting
     * one leaves the others unchanged.
     */
    private String saveMoney;
    private String unit;
    private String schemeId;
    private String occupiedGLCount;
    private String occupiedGlName;
    /**
     * Null until set. The getter returns the same list object that was stored, so changes made
     * through it show up in this bean.
     */
    private List<InventoryBean> glInventory;
    /**
     * Defaults to 0. No setter checks it against optiTypeFirst, optiTypeSecond or optiTypeThird.
     */
    private int optiType;
    /**
     * Kept as a raw String, and no date format is enforced.
     */
    private String date;
    /**
     * An int, unlike occupiedGLCount and avaliableCount, which are Strings. An absent value
     * therefore reads as 0, not null.
     */
    private int monthMaxInv;
    private String commodityId;
    private String commodityName;
    private String productCode;
    /**
     * The accessors for this field and tName are gettId/settId and gettName/settName, with a
     * lowercase letter after get/set.
     */
    private String tId;
    private String tName;
    /**
     * The accessors repeat this exact field name, getAvaliableCount and setAvaliableCount.
     */
    private String avaliableCount;//空闲货位数
    private String beforeCost;//优化前外租货位费用(固定值)

    /**
     * Each of the three nested holders stays null until its setter is called, so a consumer must
     * null-check the one it reads.
     */
    private OptiTypeFirst optiTypeFirst;
    private OptiTypeSecond optiTypeSecond;
    private OptiTypeThird optiTypeThird;

    public String getSaveMoney() {
        return saveMoney;
    }

    public void setSaveMoney(String saveMoney) {
        this.saveMoney = saveMoney;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getSchemeId() {
        return schemeId;
    }

    public void setSchemeId(String schemeId) {
        this.schemeId = schemeId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getCommodityName() {
        return commodityName;
    }

    public void setCommodityName(String commodityName) {
        this.commodityName = commodityName;
    }

    public String getCommodityId() {
        return commodityId;
    }

    public void setCommodityId(String commodityId) {
        this.commodityId = commodityId;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    /**
     * Follows the get plus field-name pattern, which gives gettId. GetAmountByGoodShelfBean names
     * the same field getTId, so both styles exist in this package.
     */
    public String gettId() {
        return tId;
    }

    public void settId(String tId) {
        this.tId = tId;
    }

    public String gettName() {
        return tName;
    }

    public void settName(String tName) {
        this.tName = tName;
    }

    public int getOptiType() {
        return optiType;
    }

    public void setOptiType(int optiType) {
        this.optiType = optiType;
    }

    public String getAvaliableCount() {
        return avaliableCount;
    }

    public void setAvaliableCount(String avaliableCount) {
        this.avaliableCount = avaliableCount;
    }

    public String getBeforeCost() {
        return beforeCost;
    }

    public void setBeforeCost(String beforeCost) {
        this.beforeCost = beforeCost;
    }

    public String getOccupiedGLCount() {
        return occupiedGLCount;
    }

    public void setOccupiedGLCount(String occupiedGLCount) {
        this.occupiedGLCount = occupiedGLCount;
    }

    public int getMonthMaxInv() {
        return monthMaxInv;
    }

    public void setMonthMaxInv(int monthMaxInv) {
        this.monthMaxInv = monthMaxInv;
    }

    public String getOccupiedGlName() {
        return occupiedGlName;
    }

    public void setOccupiedGlName(String occupiedGlName) {
        this.occupiedGlName = occupiedGlName;
    }

    public List<InventoryBean> getGlInventory() {
        return glInventory;
    }

    public void setGlInventory(List<InventoryBean> glInventory) {
        this.glInventory = glInventory;
    }

    public OptiTypeFirst getOptiTypeFirst() {
        return optiTypeFirst;
    }

    public void setOptiTypeFirst(OptiTypeFirst optiTypeFirst) {
        this.optiTypeFirst = optiTypeFirst;
    }

    public OptiTypeSecond getOptiTypeSecond() {
        return optiTypeSecond;
    }

    public void setOptiTypeSecond(OptiTypeSecond optiTypeSecond) {
        this.optiTypeSecond = optiTypeSecond;
    }

    public OptiTypeThird getOptiTypeThird() {
        return optiTypeThird;
    }

    public void setOptiTypeThird(OptiTypeThird optiTypeThird) {
        this.optiTypeThird = optiTypeThird;
    }

    /**
     * Keeps its three counts as ints, which default to 0, and its two money values as Strings,
     * which default to null.
     */
    public static class OptiTypeFirst {
        private int nowRentGlCount;
        private int needGlCount;
        /**
         * Plain int counter with no relation enforced to nowRentGlCount or needGlCount.
         */
        private int quiteGlCount;
        private String saveMoney;
        private String extraCost;

        public int getNowRentGlCount() {
            return nowRentGlCount;
        }

        public void setNowRentGlCount(int nowRentGlCount) {
            this.nowRentGlCount = nowRentGlCount;
        }

        public int getNeedGlCount() {
            return needGlCount;
        }

        public void setNeedGlCount(int needGlCount) {
            this.needGlCount = needGlCount;
        }

        public int getQuiteGlCount() {
            return quiteGlCount;
        }

        public void setQuiteGlCount(int quiteGlCount) {
            this.quiteGlCount = quiteGlCount;
        }

        public String getSaveMoney() {
            return saveMoney;
        }

        public void setSaveMoney(String saveMoney) {
            this.saveMoney = saveMoney;
        }

        public String getExtraCost() {
            return extraCost;
        }

        public void setExtraCost(String extraCost) {
            this.extraCost = extraCost;
        }


    }

    /**
     * Mixes String cost fields with two int counts. A seventh String field, arriveTName, is
     * declared further down among the accessors.
     */
    public static class OptiTypeSecond {
        private String optiTName;
        private String saveMoney;
        private String newRentCost;
        private String quiteCost;
        private String extraCost;
        private String barCost;//条码费用
        private String operateCost;//外租货位费用

        /**
         * Also declared in OptiTypeFirst, but the two fields are independent values.
         */
        private int nowRentGlCount;//现租货位数
        private int limitGSCount;//货位限制容量

        public int getNowRentGlCount() {
            return nowRentGlCount;
        }

        public void setNowRentGlCount(int nowRentGlCount) {
            this.nowRentGlCount = nowRentGlCount;
        }

        public int getLimitGSCount() {
            return limitGSCount;
        }

        public void setLimitGSCount(int limitGSCount) {
            this.limitGSCount = limitGSCount;
        }

        public String getOperateCost() {
            return operateCost;
        }

        public void setOperateCost(String operateCost) {
            this.operateCost = operateCost;
        }

        public String getBarCost() {
            return barCost;
        }

        public void setBarCost(String barCost) {
            this.barCost = barCost;
        }

        public String getSaveMoney() {
            return saveMoney;
        }

        public void setSaveMoney(String saveMoney) {
            this.saveMoney = saveMoney;
        }

        /**
         * Declared between accessors; its position has no effect and it behaves like the other
         * fields.
         */
        private String arriveTName;

        public String getOptiTName() {
            return optiTName;
        }

        public void setOptiTName(String optiTName) {
            this.optiTName = optiTName;
        }

        public String getQuiteCost() {
            return quiteCost;
        }

        public void setQuiteCost(String quiteCost) {
            this.quiteCost = quiteCost;
        }

        public String getArriveTName() {
            return arriveTName;
        }

        public void setArriveTName(String arriveTName) {
            this.arriveTName = arriveTName;
        }

        public String getNewRentCost() {
            return newRentCost;
        }

        public void setNewRentCost(String newRentCost) {
            this.newRentCost = newRentCost;
        }

        public String getExtraCost() {
            return extraCost;
        }

        public void setExtraCost(String extraCost) {
            this.extraCost = extraCost;
        }

    }

    /**
     * Groups a String optiGL with cost Strings and a list of NewRentGl entries.
     */
    public static class OptiTypeThird {
        private String optiGL;
        private String saveMoney;
        private String quiteCost;
        private String extraCost;
        /**
         * Null until set. The list is stored and returned by reference.
         */
        private List<NewRentGl> newRentGl;

        public List<NewRentGl> getNewRentGl() {
            return newRentGl;
        }

        public void setNewRentGl(List<NewRentGl> newRentGl) {
            this.newRentGl = newRentGl;
        }

        public String getSaveMoney() {
            return saveMoney;
        }

        public void setSaveMoney(String saveMoney) {
            this.saveMoney = saveMoney;
        }

        public String getOptiGL() {
            return optiGL;
        }

        public void setOptiGL(String optiGL) {
            this.optiGL = optiGL;
        }

        public String getQuiteCost() {
            return quiteCost;
        }

        public void setQuiteCost(String quiteCost) {
            this.quiteCost = quiteCost;
        }

        public String getExtraCost() {
            return extraCost;
        }

        public void setExtraCost(String extraCost) {
            this.extraCost = extraCost;
        }
    }

    /**
     * Pairs one newRentGL String with its newRentCost String. The field ends in uppercase GL while
     * the class name ends in Gl.
     */
    public static class NewRentGl {
        private String newRentGL;
        private String newRentCost;

        public String getNewRentGL() {
            return newRentGL;
        }

        public void setNewRentGL(String newRentGL) {
            this.newRentGL = newRentGL;
        }

        public String getNewRentCost() {
            return newRentCost;
        }

        public void setNewRentCost(String newRentCost) {
            this.newRentCost = newRentCost;
        }
    }

}
