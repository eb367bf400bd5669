/*
 * Holds one optimisation advice as plain fields with paired getters and setters, so a JSON mapper
 * can fill it from a reply item or write it back out. The shared fields describe the scheme, the
 * commodity, the zone and the money saved, and optiType carries the kind as an int. The detail of
 * each kind sits in its own nested class, held in three separate fields. The class never checks
 * optiType against which detail field is set, so a reader must switch on optiType and null-check
 * the detail it picks. No method does more than read or write one field.
 */
package com.melsania.cold.bean.jsonbean;

/**
 * A storage-location optimisation advice (getGLOptimizationList) of one of three kinds.
 */
public class GLOptimizationBean {
    private String schemeId;
    /**
     * A primitive int, so a reply without this key leaves 0, which cannot be told apart from an
     * explicit 0.
     */
    private int optiType;
    /**
     * The date stays as raw text; nothing here parses it or checks its format.
     */
    private String date;
    private String commodityId;
    private String commodityName;
    private String productCode;
    private String tId;
    private String tName;
    /**
     * The saving is text, not a number, so callers must parse it before any arithmetic and handle
     * null when the key is absent.
     */
    private String saveMoney;
    /**
     * Each of these three detail fields stays null until it is set; parsing fills only the ones
     * whose keys appear in the reply.
     */
    private OptiTypeFirst optiTypeFirst;
    private OptiTypeSecond optiTypeSecond;
    private OptiTypeThird optiTypeThird;

    public String getSchemeId() {
        return schemeId;
    }

    public void setSchemeId(String schemeId) {
        this.schemeId = schemeId;
    }

    public int getOptiType() {
        return optiType;
    }

    public void setOptiType(int optiType) {
        this.optiType = optiType;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getCommodityId() {
        return commodityId;
    }

    public void setCommodityId(String commodityId) {
        this.commodityId = commodityId;
    }

    public String getCommodityName() {
        return commodityName;
    }

    public void setCommodityName(String commodityName) {
        this.commodityName = commodityName;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    /**
     * The accessors gettId and settId keep the lower-case t after get and set, and a
     * getter/setter-based mapper derives the property name from them, so renaming them can change
     * the JSON key that is read or written.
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

    public String getSaveMoney() {
        return saveMoney;
    }

    public void setSaveMoney(String saveMoney) {
        this.saveMoney = saveMoney;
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
     * Detail for one kind: the current rented location count against the count needed, both ints
     * that read 0 when absent, plus an operating cost as text.
     */
    public static class OptiTypeFirst {
        private int nowRentGlCount;
        private int needGlCount;
        private String operateCost;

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

        public String getOperateCost() {
            return operateCost;
        }

        public void setOperateCost(String operateCost) {
            this.operateCost = operateCost;
        }
    }

    /**
     * limitGSCount and barCost appear only in this kind, while nowRentGlCount and operateCost
     * repeat across all three nested classes. Those classes share no base type, so code that
     * treats the repeated fields alike must read each class on its own.
     */
    public static class OptiTypeSecond {
        private int nowRentGlCount;
        private int limitGSCount;
        private String operateCost;
        private String barCost;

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
    }

    /**
     * avalibleCount and monthMaxInv are ints that read 0 when absent, and their accessors carry
     * the names as written. Respelling a getter or setter changes the property name that a mapper
     * matches to a key.
     */
    public static class OptiTypeThird {
        private int nowRentGlCount;
        private int avalibleCount;
        private int monthMaxInv;
        private String operateCost;

        public int getNowRentGlCount() {
            return nowRentGlCount;
        }

        public void setNowRentGlCount(int nowRentGlCount) {
            this.nowRentGlCount = nowRentGlCount;
        }

        public int getAvalibleCount() {
            return avalibleCount;
        }

        public void setAvalibleCount(int avalibleCount) {
            this.avalibleCount = avalibleCount;
        }

        public int getMonthMaxInv() {
            return monthMaxInv;
        }

        public void setMonthMaxInv(int monthMaxInv) {
            this.monthMaxInv = monthMaxInv;
        }

        public String getOperateCost() {
            return operateCost;
        }

        public void setOperateCost(String operateCost) {
            this.operateCost = operateCost;
        }
    }
}
