/*
 * Holds one response as a JsonHead plus a single NunberBean body carrying one waybill number
 * string. The body is an object, not a list, so a response without a body leaves getBody returning
 * null.
 */
package com.melsania.cold.bean.jsonbean;

import java.io.Serializable;

/**
 * <p>描述：获取最新运单编号数据封装bean对象</p>
 */
public class GetNewestWaybillBean implements Serializable {
    /**
     * head : {"code":"2000","msg_error":"获取最新运单编号"}
     * body : {"waybillNumber":"SFOD120021001699002231"}
     */

    private JsonHead head;
    private NunberBean body;

    public NunberBean getBody() {
        return body;
    }

    public void setBody(NunberBean body) {
        this.body = body;
    }

    public JsonHead getHead() {
        return head;
    }

    public void setHead(JsonHead head) {
        this.head = head;
    }

    /**
     * Holds only waybillNumber, kept as the text sent with no format check.
     */
    public static class NunberBean {
        /**
         * waybillNumber : SFOD120021001699002231
         */

        private String waybillNumber;

        public String getWaybillNumber() {
            return waybillNumber;
        }

        public void setWaybillNumber(String waybillNumber) {
            this.waybillNumber = waybillNumber;
        }
    }
}
