package com.melsania.cold.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.melsania.cold.bean.jsonbean.JsonHead;

/**
 * Reply of the pay-sign methods (getAliPaySign, getWxPaySign, getUUPaySign and the rent ones): the order and the sign each outside payment needs.
 */
public class GetPayBean {
    private JsonHead head;
    private BodyBean body;

    public JsonHead getHead() {
        return head;
    }

    public void setHead(JsonHead head) {
        this.head = head;
    }

    public BodyBean getBody() {
        return body;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    /**
     * alipaySign for Alipay, uupaySign (the UnionPay transaction number) for UnionPay, partnerId..sign for WeChat Pay; orderId is the backend's pay order.
     */
    public static class PayBean {
        private String orderId;
        private String alipaySign;
        private String uupaySign;
        private String partnerId;
        private String prepayId;
        private String nonceStr;
        private String timeStamp;
        private String sign;
        private String packageX;

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getAlipaySign() {
            return alipaySign;
        }

        public void setAlipaySign(String alipaySign) {
            this.alipaySign = alipaySign;
        }

        public String getUupaySign() {
            return uupaySign;
        }

        public void setUupaySign(String uupaySign) {
            this.uupaySign = uupaySign;
        }

        public String getPartnerId() {
            return partnerId;
        }

        public void setPartnerId(String partnerId) {
            this.partnerId = partnerId;
        }

        public String getPrepayId() {
            return prepayId;
        }

        public void setPrepayId(String prepayId) {
            this.prepayId = prepayId;
        }

        public String getNonceStr() {
            return nonceStr;
        }

        public void setNonceStr(String nonceStr) {
            this.nonceStr = nonceStr;
        }

        public String getTimeStamp() {
            return timeStamp;
        }

        public void setTimeStamp(String timeStamp) {
            this.timeStamp = timeStamp;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        @JSONField(name = "package")
        public String getPackageX() {
            return packageX;
        }

        @JSONField(name = "package")
        public void setPackageX(String packageX) {
            this.packageX = packageX;
        }
    }

    /** The body as the older screens read it: the same fields as PayBean. */
    public static class BodyBean extends PayBean {
    }
}
