/*
 * Mutable payload holder with wId, tId and a commodity list whose element type is
 * StoreDetailBeanList.CommodityBean, with plain accessors that return the held list itself.
 */
package com.melsania.cold.bean;

import com.melsania.cold.bean.jsonbean.StoreDetailBeanList;

import java.util.List;

/**
 * Payload of getAmountByTon: the goods to rent by weight in a zone.
 */
public class PostSubmitTonnageBean {
    private String wId;
    private String tId;
    /**
     * The element type comes from StoreDetailBeanList rather than
     * PostRentWarehouseTonnage.CommodityBean, so lists of the two cannot be passed to each other
     * without converting each entry.
     */
    private List<StoreDetailBeanList.CommodityBean> commodity;

    public String getwId() {
        return wId;
    }

    public void setwId(String wId) {
        this.wId = wId;
    }

    public String gettId() {
        return tId;
    }

    public void settId(String tId) {
        this.tId = tId;
    }

    public List<StoreDetailBeanList.CommodityBean> getCommodity() {
        return commodity;
    }

    public void setCommodity(List<StoreDetailBeanList.CommodityBean> commodity) {
        this.commodity = commodity;
    }
}
