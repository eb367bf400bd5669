/*
 * Holds a response whose single body carries three values: chartered and temp as text and storeNum
 * as a float. Nothing converts or checks them, so an unset storeNum reads 0.0f and an unset string
 * reads null.
 */
package com.melsania.cold.bean.jsonbean;

import java.io.Serializable;

public class GetRentedTonInfoBean implements Serializable {

    private RentedTonInfoBean body;
    private JsonHead head;

    public RentedTonInfoBean getBody() {
        return body;
    }

    public void setBody(RentedTonInfoBean body) {
        this.body = body;
    }

    public JsonHead getHead() {
        return head;
    }

    public void setHead(JsonHead head) {
        this.head = head;
    }

    /**
     * chartered and temp stay strings even when their content is numeric, so any arithmetic on
     * them needs the caller to parse them first.
     */
    public static class RentedTonInfoBean {
        private String chartered;
        private String temp;
        private float storeNum;

        public String getChartered() {
            return chartered;
        }

        public void setChartered(String chartered) {
            this.chartered = chartered;
        }

        public String getTemp() {
            return temp;
        }

        public void setTemp(String temp) {
            this.temp = temp;
        }

        public float getStoreNum() {
            return storeNum;
        }

        public void setStoreNum(float storeNum) {
            this.storeNum = storeNum;
        }
    }
}
