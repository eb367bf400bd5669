/*
 * Wraps a JsonHead and a list of CustonSpinnerBean entries as one response; setters store and
 * getters return the same references, and body stays null until it is set.
 */
package com.melsania.cold.bean.jsonbean;

import java.io.Serializable;
import java.util.List;

public class GetcustomTypeBean implements Serializable {


    private JsonHead head;
    private List<CustonSpinnerBean> body;

    public List<CustonSpinnerBean> getBody() {
        return body;
    }

    public void setBody(List<CustonSpinnerBean> body) {
        this.body = body;
    }

    public JsonHead getHead() {
        return head;
    }

    public void setHead(JsonHead head) {
        this.head = head;
    }



}
