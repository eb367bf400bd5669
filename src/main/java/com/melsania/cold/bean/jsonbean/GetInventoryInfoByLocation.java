/*
 * Pairs a JsonHead with a list of InventoryInfoOfLocation records for one response. Both fields
 * stay null until their setters run, and the getters return the stored references as they are.
 */
package com.melsania.cold.bean.jsonbean;

import com.melsania.cold.bean.InventoryInfoOfLocation;

import java.util.List;

public class GetInventoryInfoByLocation {

    private JsonHead head;
    private List<InventoryInfoOfLocation> body;

    public JsonHead getHead() {
        return head;
    }

    public void setHead(JsonHead head) {
        this.head = head;
    }

    public List<InventoryInfoOfLocation> getBody() {
        return body;
    }

    public void setBody(List<InventoryInfoOfLocation> body) {
        this.body = body;
    }
}
