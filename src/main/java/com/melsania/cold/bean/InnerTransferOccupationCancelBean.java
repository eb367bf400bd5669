/*
 * Builds the request that cancels an inner transfer occupation, using a fetched occupation bean
 * plus site and transfer ids from the caller. The constructor copies the serial number, occupation
 * code and state from the bean. It reads the lessee code and batch flag from AppContext and turns
 * each sub-order commodity into a Pod line. The getters and setters then expose every field, so
 * the object can be adjusted after construction before being sent as the request body.
 */
package com.melsania.cold.bean;

import com.melsania.cold.AppContext;
import com.melsania.cold.bean.jsonbean.InnerTransferOccupationBean;
import com.melsania.cold.bean.jsonbean.SubOrderCommodityBean;

import java.util.ArrayList;
import java.util.List;

public class InnerTransferOccupationCancelBean {
    private String serialNum;
    private String inWareOccupationCode;
    private String inWareOccupationState;
    private String lesseeCode;
    private String siteCode;
    private String outSiteCode;
    private String outTId;
    private String inTId;
    /**
     * 1 when the app's batch rule is 2, otherwise 0; set once in the constructor.
     */
    private int isBatch;
    /**
     * Never null after construction; it is empty when the source bean has no sub-order
     * commodities.
     */
    private List<Pod> podList;

    /**
     * The four trailing ids are stored as passed; the signature puts inTId before outTId, so
     * callers must follow that order rather than the field order.
     */
    public InnerTransferOccupationCancelBean(InnerTransferOccupationBean bean, String siteCode, String outSiteCode, String inTId, String outTId) {
        this.serialNum = bean.getSerialNum();
        this.inWareOccupationCode = bean.getInWareOccupationCode();
        this.inWareOccupationState = bean.getInWareOccupationState();
        // Taken from the current user held by AppContext rather than from the bean, so a user must
        // be available when this runs.
        this.lesseeCode = AppContext.getUser_2().getUserId();
        this.siteCode = siteCode;
        this.outSiteCode = outSiteCode;
        this.outTId = outTId;
        this.inTId = inTId;
        // For example, batch rule 2 gives isBatch 1, while rule 1 or 3 gives 0.
        this.isBatch = AppContext.getBatchRule()==2?1:0;
        this.podList = new ArrayList<>();
        // A null commodity list returns early and leaves podList empty rather than null.
        if (bean.getSubOrderCommodity() == null) {
            return;
        }
        for (SubOrderCommodityBean subOrderCommodityBean : bean.getSubOrderCommodity()) {
            Pod pod = new Pod();
            pod.setProductCode(subOrderCommodityBean.getProductCode());
            pod.setCommodityId(subOrderCommodityBean.getCommodityId());
            pod.setBatch(subOrderCommodityBean.getBatch());
            pod.setUnit(subOrderCommodityBean.getUnit());
            // Lines built here always start with exceed 0; only setExceed changes it.
            pod.setExceed(0);
            // The line quantity is the sub-order count.
            pod.setQuantity(subOrderCommodityBean.getCount());
            podList.add(pod);
        }
    }

    public String getSerialNum() {
        return serialNum;
    }

    public void setSerialNum(String serialNum) {
        this.serialNum = serialNum;
    }

    public String getInWareOccupationCode() {
        return inWareOccupationCode;
    }

    public void setInWareOccupationCode(String inWareOccupationCode) {
        this.inWareOccupationCode = inWareOccupationCode;
    }

    public String getInWareOccupationState() {
        return inWareOccupationState;
    }

    public void setInWareOccupationState(String inWareOccupationState) {
        this.inWareOccupationState = inWareOccupationState;
    }

    public String getLesseeCode() {
        return lesseeCode;
    }

    public void setLesseeCode(String lesseeCode) {
        this.lesseeCode = lesseeCode;
    }

    public String getSiteCode() {
        return siteCode;
    }

    public void setSiteCode(String siteCode) {
        this.siteCode = siteCode;
    }

    public String getOutSiteCode() {
        return outSiteCode;
    }

    public void setOutSiteCode(String outSiteCode) {
        this.outSiteCode = outSiteCode;
    }

    public String getOutTId() {
        return outTId;
    }

    public void setOutTId(String outTId) {
        this.outTId = outTId;
    }

    public String getInTId() {
        return inTId;
    }

    public void setInTId(String inTId) {
        this.inTId = inTId;
    }

    public int getIsBatch() {
        return isBatch;
    }

    public void setIsBatch(int isBatch) {
        this.isBatch = isBatch;
    }

    public List<Pod> getPodList() {
        return podList;
    }

    public void setPodList(List<Pod> podList) {
        this.podList = podList;
    }

    /**
     * One commodity line of the cancel request: product code, commodity id, batch, unit, exceed
     * value and quantity.
     */
    public static class Pod {
        private String productCode;
        private String commodityId;
        private String batch;
        private String unit;
        private int exceed;
        private int quantity;

        public String getProductCode() {
            return productCode;
        }

        public void setProductCode(String productCode) {
            this.productCode = productCode;
        }

        public String getCommodityId() {
            return commodityId;
        }

        public void setCommodityId(String commodityId) {
            this.commodityId = commodityId;
        }

        public String getBatch() {
            return batch;
        }

        public void setBatch(String batch) {
            this.batch = batch;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public int getExceed() {
            return exceed;
        }

        public void setExceed(int exceed) {
            this.exceed = exceed;
        }

        public int getQuantity() {
            return quantity;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }
    }
}
