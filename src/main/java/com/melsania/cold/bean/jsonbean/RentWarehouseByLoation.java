/*
 * Pairs a JsonHead head with a RentWarehouseLocationBean body from the parent bean package; both
 * are null until set and no logic runs on them.
 */
package com.melsania.cold.bean.jsonbean;

import com.melsania.cold.bean.RentWarehouseLocationBean;

/**
 * 快速租赁
 */
public class RentWarehouseByLoation {

    private JsonHead head;
    private RentWarehouseLocationBean body;

    public JsonHead getHead() {
        return head;
    }

    public void setHead(JsonHead head) {
        this.head = head;
    }

    public RentWarehouseLocationBean getBody() {
        return body;
    }

    public void setBody(RentWarehouseLocationBean body) {
        this.body = body;
    }
}
