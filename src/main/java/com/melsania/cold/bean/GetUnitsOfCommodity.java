/*
 * Holds a reply made of a JsonHead and a list of UnitBean entries as the body; both stay null
 * until set.
 */
package com.melsania.cold.bean;

import com.melsania.cold.bean.jsonbean.JsonHead;

import java.util.List;

public class GetUnitsOfCommodity {
    private JsonHead head;

    private List<UnitBean> body;

    public JsonHead getHead() {
        return head;
    }

    public void setHead(JsonHead head) {
        this.head = head;
    }

    public List<UnitBean> getBody() {
        return body;
    }

    public void setBody(List<UnitBean> body) {
        this.body = body;
    }
}
