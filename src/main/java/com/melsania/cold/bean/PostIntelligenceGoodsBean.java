/*
 * Pairs a warehouse id with a list of CommodityBean entries; unlike most beans here it is not
 * Serializable, and both fields stay null until set.
 */
package com.melsania.cold.bean;

import java.util.List;

/**
 * Payload of matchWarehouseWithCommodity: the goods to place in a warehouse.
 */
public class PostIntelligenceGoodsBean {
    private String wId;
    private List<CommodityBean> commodity;

    public String getwId() {
        return wId;
    }

    public void setwId(String wId) {
        this.wId = wId;
    }

    public List<CommodityBean> getCommodity() {
        return commodity;
    }

    public void setCommodity(List<CommodityBean> commodity) {
        this.commodity = commodity;
    }
}
