/*
 * Carries a request body that changes the occupied state of order commodities: one operate code
 * plus a list of SerialBean rows. The outer class and the nested SerialBean hold data only, with
 * plain getters and setters and no checks, so whatever the caller sets goes out as is. Unset
 * fields keep Java defaults: null for the strings and the list, 0 for operate, false for both
 * flags.
 */
package com.melsania.cold.bean.jsonbean;

import java.util.List;

/**
 * Body of setOrderCommodityOccupingStatus: operate 0 releases the stock held under each serial
 * entry's serialNum.
 */
public class OrderCommodityOccupingStatusRequest {
    /**
     * Nothing here limits the value. Because 0 is also the int default, a request built without
     * calling setOperate carries operate 0.
     */
    private int operate;
    private List<SerialBean> serial;

    public int getOperate() {
        return operate;
    }

    public void setOperate(int operate) {
        this.operate = operate;
    }

    public List<SerialBean> getSerial() {
        return serial;
    }

    public void setSerial(List<SerialBean> serial) {
        this.serial = serial;
    }

    /**
     * Static nested, so a SerialBean can be constructed on its own without an enclosing
     * OrderCommodityOccupingStatusRequest instance.
     */
    public static class SerialBean {
        private String id;
        private String cName;
        private String wId;
        private String tId;
        private String unitId;
        private String unit;
        /**
         * count and wholeOutQty are strings, so quantities travel as text. A caller doing
         * arithmetic must parse them and handle null or non-numeric values.
         */
        private String count;
        private String batch;
        private String period;
        private String serialNum;
        /**
         * Both flags are primitive booleans, so a row that never set them reads false and cannot
         * tell "not set" from "false".
         */
        private boolean needTransfer;
        private boolean mustTransfer;
        private String wholeOutQty;
        private String wholeOutUnit;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getcName() {
            return cName;
        }

        public void setcName(String cName) {
            this.cName = cName;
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

        public String getUnitId() {
            return unitId;
        }

        public void setUnitId(String unitId) {
            this.unitId = unitId;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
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

        public String getSerialNum() {
            return serialNum;
        }

        public void setSerialNum(String serialNum) {
            this.serialNum = serialNum;
        }

        public boolean isNeedTransfer() {
            return needTransfer;
        }

        public void setNeedTransfer(boolean needTransfer) {
            this.needTransfer = needTransfer;
        }

        public boolean isMustTransfer() {
            return mustTransfer;
        }

        public void setMustTransfer(boolean mustTransfer) {
            this.mustTransfer = mustTransfer;
        }

        public String getWholeOutQty() {
            return wholeOutQty;
        }

        public void setWholeOutQty(String wholeOutQty) {
            this.wholeOutQty = wholeOutQty;
        }

        public String getWholeOutUnit() {
            return wholeOutUnit;
        }

        public void setWholeOutUnit(String wholeOutUnit) {
            this.wholeOutUnit = wholeOutUnit;
        }
    }
}
