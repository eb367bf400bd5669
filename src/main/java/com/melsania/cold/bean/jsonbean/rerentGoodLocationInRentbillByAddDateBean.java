/*
 * Forms the request body sent to extend the goods locations of a lease: the rent order id, an
 * amount and a list of commodities. Each commodity holds rentDetails entries with a goods
 * location, a tId and two date strings. Nothing here validates or formats the values, so the
 * caller must fill every string in the form the server expects before serializing.
 */
package com.melsania.cold.bean.jsonbean;

import java.util.List;

/**
 * Payload of rerentGoodLocationInRentbillByAddDate: the new end date of each goods location of a lease.
 */
public class rerentGoodLocationInRentbillByAddDateBean {
    private String rentOrderId;
    /**
     * amount is a String, so the caller formats the number itself; for example, the text of the
     * double 120.0 comes out as "120.0", not "120.00".
     */
    private String amount;
    private List<CommodityBean> commodity;

    public String getRentOrderId() {
        return rentOrderId;
    }

    public void setRentOrderId(String rentOrderId) {
        this.rentOrderId = rentOrderId;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public List<CommodityBean> getCommodity() {
        return commodity;
    }

    public void setCommodity(List<CommodityBean> commodity) {
        this.commodity = commodity;
    }

    public static class CommodityBean {
        private String id;
        private List<RentDetailsBean> rentDetails;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public List<RentDetailsBean> getRentDetails() {
            return rentDetails;
        }

        public void setRentDetails(List<RentDetailsBean> rentDetails) {
            this.rentDetails = rentDetails;
        }

        public static class RentDetailsBean {
            /**
             * This id belongs to the detail entry and is separate from the enclosing CommodityBean
             * id, so the two must not be swapped.
             */
            private String id;
            private String goodlocationId;
            private String tId;
            /**
             * rentDate and validDate are plain text, so any date format is passed on unchanged.
             */
            private String rentDate;
            private String validDate;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getGoodlocationId() {
                return goodlocationId;
            }

            public void setGoodlocationId(String goodlocationId) {
                this.goodlocationId = goodlocationId;
            }

            public String getTId() {
                return tId;
            }

            public void setTId(String tId) {
                this.tId = tId;
            }

            public String getRentDate() {
                return rentDate;
            }

            public void setRentDate(String rentDate) {
                this.rentDate = rentDate;
            }

            public String getValidDate() {
                return validDate;
            }

            public void setValidDate(String validDate) {
                this.validDate = validDate;
            }
        }
    }
}
