/*
 * Serializable envelope that pairs a JsonHead with a body kept as a raw String, so any further
 * parsing of the body is left to the code that reads it.
 */
package com.melsania.cold.bean.jsonbean;

import java.io.Serializable;

public class BodyBean implements Serializable {
    private JsonHead head;

    private String body;

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public JsonHead getHead() {
        return head;
    }

    public void setHead(JsonHead head) {
        this.head = head;
    }
}
