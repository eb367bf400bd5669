/*
 * Holds four string ids, glId, goodLocationId, rentOrderId and commodityId, behind plain getters
 * and setters; it is Serializable, checks nothing, and each id is null until set.
 */
package com.melsania.cold.bean.jsonbean;

import java.io.Serializable;

public class QuitRentedWarehouseByGLBean implements Serializable {
    /**
     * glId and goodLocationId are separate fields; nothing here requires them to match or both to
     * be present.
     */
    private String glId;
    private String goodLocationId;
    private String rentOrderId;
    private String commodityId;

    public String getGlId() {
        return glId;
    }

    public void setGlId(String glId) {
        this.glId = glId;
    }

    public String getGoodLocationId() {
        return goodLocationId;
    }

    public void setGoodLocationId(String goodLocationId) {
        this.goodLocationId = goodLocationId;
    }

    public String getRentOrderId() {
        return rentOrderId;
    }

    public void setRentOrderId(String rentOrderId) {
        this.rentOrderId = rentOrderId;
    }

    public String getCommodityId() {
        return commodityId;
    }

    public void setCommodityId(String commodityId) {
        this.commodityId = commodityId;
    }
}
