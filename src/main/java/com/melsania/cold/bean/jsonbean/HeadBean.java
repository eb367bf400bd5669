/*
 * Holds only a JsonHead, for responses read just for their header.
 */
package com.melsania.cold.bean.jsonbean;

public class HeadBean {
    private JsonHead head;

    public JsonHead getHead() {
        return head;
    }

    public void setHead(JsonHead head) {
        this.head = head;
    }
}
