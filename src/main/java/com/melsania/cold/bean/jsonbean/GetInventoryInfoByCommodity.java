/*
 * Pairs a JsonHead with a list of InventoryInfoOfCommodity records for one response. Both fields
 * stay null until their setters run, and the getters return the stored references as they are.
 */
package com.melsania.cold.bean.jsonbean;

import com.melsania.cold.bean.InventoryInfoOfCommodity;

import java.util.List;

public class GetInventoryInfoByCommodity {

    private JsonHead head;
    private List<InventoryInfoOfCommodity> body;

    public JsonHead getHead() {
        return head;
    }

    public void setHead(JsonHead head) {
        this.head = head;
    }

    public List<InventoryInfoOfCommodity> getBody() {
        return body;
    }

    public void setBody(List<InventoryInfoOfCommodity> body) {
        this.body = body;
    }
}
