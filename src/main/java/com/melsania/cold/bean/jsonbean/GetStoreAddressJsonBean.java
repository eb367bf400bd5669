/*
 * Holds a response made of a head and a list of GetStoreAddressBean entries, with no logic beyond
 * getters and setters; the list stays null until set.
 */
package com.melsania.cold.bean.jsonbean;

import java.util.List;

public class GetStoreAddressJsonBean {

    private JsonHead head;
    private List<GetStoreAddressBean> body;

    public JsonHead getHead() {
        return head;
    }

    public void setHead(JsonHead head) {
        this.head = head;
    }

    public List<GetStoreAddressBean> getBody() {
        return body;
    }

    public void setBody(List<GetStoreAddressBean> body) {
        this.body = body;
    }

}
