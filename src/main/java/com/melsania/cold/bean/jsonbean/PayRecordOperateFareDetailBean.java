/*
 * Describes one fee record: identifiers, a date, pricing strings and a list of Commodity lines,
 * plus an int orderType that getOrderTypeText turns into a display label. Amounts and sizes are
 * kept as strings, so any arithmetic on them needs parsing first. Commodity is a static nested
 * class with the same plain accessor style, apart from its public ton field.
 */
package com.melsania.cold.bean.jsonbean;

import java.util.List;

/**
 * 单据的主业务费用详情
 */
public class PayRecordOperateFareDetailBean {

    /**
     * The field name starts with a capital letter, while getId and setId use the usual lower-case
     * form; the setter assigns without this because the parameter id differs in case.
     */
    private String Id;
    private String orderId;
    private String labelId;
    private String date;
    private String fareStandardW;
    private String standardPrice;
    private String money;
    private String wName;
    /**
     * Numeric code read by getOrderTypeText; it is 0 when never set, which falls to the default
     * label.
     */
    private int orderType;

    /**
     * Null until setCommodity is called; the getter returns the same list instance that was set.
     */
    private List<Commodity> commodity;

    /**
     * Builds the label on each call from orderType and stores nothing; codes 1 to 9 each map to
     * their own text, and any other value, including 0 or a negative number, returns "关联订单". For
     * example, orderType 6 yields "关联销售退货单" and 10 yields the default.
     */
    public String getOrderTypeText() {
        String type;
        switch (orderType) {
            case 1:
                type = "关联采购订单";
                break;
            case 2:
                type = "关联销售订单";
                break;
            case 3:
                type = "关联出库单";
                break;
            case 4:
                type = "关联入库单";
                break;
            case 5:
                type = "关联调拨单";
                break;
            case 6:
                type = "关联销售退货单";
                break;
            case 7:
                type = "关联采购退货单";
                break;
            case 8:
                type = "关联内部调拨单";
                break;
            case 9:
                type = "关联移货单";
                break;
            default:
                type = "关联订单";
        }

        return type;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getLabelId() {
        return labelId;
    }

    public void setLabelId(String labelId) {
        this.labelId = labelId;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getFareStandardW() {
        return fareStandardW;
    }

    public void setFareStandardW(String fareStandardW) {
        this.fareStandardW = fareStandardW;
    }

    public String getStandardPrice() {
        return standardPrice;
    }

    public void setStandardPrice(String standardPrice) {
        this.standardPrice = standardPrice;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getwName() {
        return wName;
    }

    public void setwName(String wName) {
        this.wName = wName;
    }

    public List<Commodity> getCommodity() {
        return commodity;
    }

    public void setCommodity(List<Commodity> commodity) {
        this.commodity = commodity;
    }

    /**
     * Static nested class, so lines can be built on their own and attached with setCommodity.
     */
    public static class Commodity {

        private String cName;
        private String tName;
        private String realCount;
        private String realUnit;
        private String weight;
        private String volume;
        /**
         * Shares the outer class's fareStandardW name, but each Commodity keeps its own value,
         * independent of the parent record.
         */
        private String fareStandardW;
        private String realStandardW;
        /**
         * limitStandard and isPao are ints, so they read 0 until set.
         */
        private int limitStandard;
        private int isPao;
        private String paoTransferStandard;
        /**
         * Public float with no getter or setter, read and written directly on the instance, unlike
         * the string-typed weight and volume beside it.
         */
        public float ton;

        public String getcName() {
            return cName;
        }

        public void setcName(String cName) {
            this.cName = cName;
        }

        public String gettName() {
            return tName;
        }

        public void settName(String tName) {
            this.tName = tName;
        }

        public String getRealCount() {
            return realCount;
        }

        public void setRealCount(String realCount) {
            this.realCount = realCount;
        }

        public String getRealUnit() {
            return realUnit;
        }

        public void setRealUnit(String realUnit) {
            this.realUnit = realUnit;
        }

        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public String getVolume() {
            return volume;
        }

        public void setVolume(String volume) {
            this.volume = volume;
        }

        public String getFareStandardW() {
            return fareStandardW;
        }

        public void setFareStandardW(String fareStandardW) {
            this.fareStandardW = fareStandardW;
        }

        public String getRealStandardW() {
            return realStandardW;
        }

        public void setRealStandardW(String realStandardW) {
            this.realStandardW = realStandardW;
        }

        public int getLimitStandard() {
            return limitStandard;
        }

        public void setLimitStandard(int limitStandard) {
            this.limitStandard = limitStandard;
        }

        public int getIsPao() {
            return isPao;
        }

        public void setIsPao(int isPao) {
            this.isPao = isPao;
        }

        public String getPaoTransferStandard() {
            return paoTransferStandard;
        }

        public void setPaoTransferStandard(String paoTransferStandard) {
            this.paoTransferStandard = paoTransferStandard;
        }
    }
}
