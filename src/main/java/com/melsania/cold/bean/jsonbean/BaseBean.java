/*
 * Generic envelope that pairs a JsonHead with a body of caller-chosen type T; both stay null until
 * set.
 */
package com.melsania.cold.bean.jsonbean;

public class BaseBean<T> {
    private JsonHead head;

    private T body;

    public T getBody() {
        return body;
    }

    public void setBody(T body) {
        this.body = body;
    }

    public JsonHead getHead() {
        return head;
    }

    public void setHead(JsonHead head) {
        this.head = head;
    }
}
