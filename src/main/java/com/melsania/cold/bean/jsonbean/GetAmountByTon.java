/*
 * Response wrapper that pairs a JsonHead with a list of SubmitTonnageBean from the
 * com.melsania.cold.bean package. Unlike several wrappers beside it, this class does not implement
 * Serializable.
 */
package com.melsania.cold.bean.jsonbean;

import com.melsania.cold.bean.SubmitTonnageBean;

import java.util.List;

public class GetAmountByTon {

    private JsonHead head;
    /**
     * Null until set. The list is stored and returned by reference.
     */
    private List<SubmitTonnageBean> body;

    public JsonHead getHead() {
        return head;
    }

    public void setHead(JsonHead head) {
        this.head = head;
    }

    public List<SubmitTonnageBean> getBody() {
        return body;
    }

    public void setBody(List<SubmitTonnageBean> body) {
        this.body = body;
    }

}
