/*
 * Pairs a JsonHead with a list of PostMaxInvetoryBean records for one response. Both fields start
 * null, and the getters return the stored references.
 */
package com.melsania.cold.bean.jsonbean;

import com.melsania.cold.bean.PostMaxInvetoryBean;

import java.util.List;

public class GetMaxInventoryOfGoodLocation {

    private JsonHead head;
    private List<PostMaxInvetoryBean> body;

    public JsonHead getHead() {
        return head;
    }

    public void setHead(JsonHead head) {
        this.head = head;
    }

    public List<PostMaxInvetoryBean> getBody() {
        return body;
    }

    public void setBody(List<PostMaxInvetoryBean> body) {
        this.body = body;
    }
}
