/*
 * Holds the data sent to renew a rent order: an amount as text, the order id, and a list of
 * commodities, each with its own rent details. The detail type is reused from the can-be-rented
 * check response, so details from that reply can be placed straight into a CommodityBean. All
 * fields start null until set.
 */
package com.melsania.cold.bean;

import com.melsania.cold.bean.jsonbean.GetVerifyGoodLocationRentbillCanBeRentedBean;

import java.util.List;

/**
 * 提交续租的封装类
 */
public class PostRerentRentbillAddDateBean {

    private String amount;
    private String rentOrderId;
    private List<CommodityBean> commodity;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getRentOrderId() {
        return rentOrderId;
    }

    public void setRentOrderId(String rentOrderId) {
        this.rentOrderId = rentOrderId;
    }

    public List<CommodityBean> getCommodity() {
        return commodity;
    }

    public void setCommodity(List<CommodityBean> commodity) {
        this.commodity = commodity;
    }

    /**
     * One commodity of the renewal, identified by id, together with the rent details chosen for
     * it.
     */
    public static class CommodityBean {

        private String id;
        private List<GetVerifyGoodLocationRentbillCanBeRentedBean.VerifyGoodLocationRentbillCanBeRentedBean.RentDetailsBean> rentDetails;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public List<GetVerifyGoodLocationRentbillCanBeRentedBean.VerifyGoodLocationRentbillCanBeRentedBean.RentDetailsBean> getRentDetails() {
            return rentDetails;
        }

        public void setRentDetails(List<GetVerifyGoodLocationRentbillCanBeRentedBean.VerifyGoodLocationRentbillCanBeRentedBean.RentDetailsBean> rentDetails) {
            this.rentDetails = rentDetails;
        }

        public static class LocationBean {
        }
    }
}
