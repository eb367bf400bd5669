/*
 * Wraps the payment reply for one waybill in the package's head/body envelope. head is the shared
 * JsonHead, and body is a WaybillPayment with the number, the amount, the wait-for-payment flag
 * and a coupon list. All money values are strings, so nothing here does arithmetic.
 */
package com.melsania.cold.bean.jsonbean;

import java.util.List;

/**
 * Reply of getWaybillPaymentInfo: what the waybill costs, whether it waits for payment ("1") and the
 * coupons that may be used on it.
 */
public class WaybillPaymentInfoBean {
    private JsonHead head;
    private WaybillPayment body;

    public JsonHead getHead() {
        return head;
    }

    public void setHead(JsonHead head) {
        this.head = head;
    }

    public WaybillPayment getBody() {
        return body;
    }

    public void setBody(WaybillPayment body) {
        this.body = body;
    }

    public static class WaybillPayment {
        private String waybillNumber;
        private String amount;
        /**
         * waitPay is a String, so the check in the class comment is a string compare such as
         * "1".equals(waitPay), which also copes with null.
         */
        private String waitPay;
        /**
         * May be null if nothing sets it, so callers must test for null before iterating.
         */
        private List<CouponBean> coupon;

        public String getWaybillNumber() {
            return waybillNumber;
        }

        public void setWaybillNumber(String waybillNumber) {
            this.waybillNumber = waybillNumber;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getWaitPay() {
            return waitPay;
        }

        public void setWaitPay(String waitPay) {
            this.waitPay = waitPay;
        }

        public List<CouponBean> getCoupon() {
            return coupon;
        }

        public void setCoupon(List<CouponBean> coupon) {
            this.coupon = coupon;
        }

        public static class CouponBean {
            private String couponId;
            /**
             * amount and minAmount are text; comparing them as strings puts "10" before "9", so
             * parse them to numbers before any comparison.
             */
            private String amount;
            private String minAmount;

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
        }
    }
}
