/*
 * Two-part reply holder: a JsonHead head and a BodyBean body whose only value is wmsNumber, each
 * read and written through plain accessors.
 */
package com.melsania.cold.bean;

import com.melsania.cold.bean.jsonbean.JsonHead;

import java.io.Serializable;

/**
 * Reply of createWMSGoodLocationOccupation / createWMSOccupationByGoodShelf: the occupation number (wmsNumber).
 */
public class ResponseCreateWmsGoodsLocation {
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
     * Only this body class implements Serializable and the outer class does not, so the body alone
     * can be put through Java serialization.
     */
    public static class BodyBean implements Serializable {
        private String wmsNumber;

        public String getWmsNumber() {
            return wmsNumber;
        }

        public void setWmsNumber(String wmsNumber) {
            this.wmsNumber = wmsNumber;
        }
    }
}
