/*
 * Response wrapper that pairs a JsonHead with a list of SetAdressBean entries. Its four accessors
 * only read and write the two fields.
 */
package com.melsania.cold.bean.jsonbean;

import java.io.Serializable;
import java.util.List;

public class GetAdressUserBean implements Serializable {

    private JsonHead head;
    private List<SetAdressBean> body;

    public List<SetAdressBean> getBody() {
        return body;
    }

    public void setBody(List<SetAdressBean> body) {
        this.body = body;
    }

    public JsonHead getHead() {
        return head;
    }

    public void setHead(JsonHead head) {
        this.head = head;
    }

}
