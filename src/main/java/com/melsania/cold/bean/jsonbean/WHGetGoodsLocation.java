/*
 * Response envelope pairing a JsonHead with a list of GoodsLocationBean items; the list is stored
 * and returned by reference, not copied, and is null until set.
 */
package com.melsania.cold.bean.jsonbean;

import com.melsania.cold.bean.GoodsLocationBean;

import java.util.List;

public class WHGetGoodsLocation {
    private JsonHead head;
    private List<GoodsLocationBean> body;

    public JsonHead getHead() {
        return head;
    }

    public void setHead(JsonHead head) {
        this.head = head;
    }

    public List<GoodsLocationBean> getBody() {
        return body;
    }

    public void setBody(List<GoodsLocationBean> body) {
        this.body = body;
    }
}
