/*
 * Carries one page of the user's coupons: a header and a list of coupon rows, each with its id,
 * amounts and validity dates as text. Neither class here implements Serializable, unlike several
 * sibling replies.
 */
package com.melsania.cold.bean.jsonbean;

import java.util.List;

/**
 * Reply of getOwnCouponList: one page of the user's coupons.
 */
public class GetOwnCouponListBean {
    private JsonHead head;
    /**
     * The getter hands out this same list, not a copy, so a caller's changes show in the bean; it
     * stays null until set.
     */
    private List<couponBean> body;

    public JsonHead getHead() {
        return head;
    }

    public void setHead(JsonHead head) {
        this.head = head;
    }

    public List<couponBean> getBody() {
        return body;
    }

    public void setBody(List<couponBean> body) {
        this.body = body;
    }

    public static class couponBean {
        private String couponId;
        /**
         * Amounts are Strings, so they must be parsed before they are compared or added.
         */
        private String amount;
        private String minAmount;
        /**
         * Start and end dates are plain text with no parsing here, so any date check must be done
         * by the caller after parsing.
         */
        private String useStartDate;
        private String useEndDate;

        public String getCouponId() {
            return couponId;
        }

        public void setCouponId(String couponId) {
            this.couponId = couponId;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getMinAmount() {
            return minAmount;
        }

        public void setMinAmount(String minAmount) {
            this.minAmount = minAmount;
        }

        public String getUseStartDate() {
            return useStartDate;
        }

        public void setUseStartDate(String useStartDate) {
            this.useStartDate = useStartDate;
        }

        public String getUseEndDate() {
            return useEndDate;
        }

        public void setUseEndDate(String useEndDate) {
            this.useEndDate = useEndDate;
        }
    }
}
