/*
 * Response envelope pairing a JsonHead with a list of VerifyCommodityBean items; the setter stores
 * and the getter returns the same list reference, which is null until set.
 */
package com.melsania.cold.bean.jsonbean;

import com.melsania.cold.bean.VerifyCommodityBean;

import java.util.List;

public class WHVerifylCommodity {
    private JsonHead head;
    private List<VerifyCommodityBean> body;

    public JsonHead getHead() {
        return head;
    }

    public void setHead(JsonHead head) {
        this.head = head;
    }

    public List<VerifyCommodityBean> getBody() {
        return body;
    }

    public void setBody(List<VerifyCommodityBean> body) {
        this.body = body;
    }
}
