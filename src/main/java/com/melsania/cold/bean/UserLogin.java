/*
 * Wraps a login reply as a JsonHead and a UserBean body and is marked Serializable; both fields
 * stay null until set.
 */
package com.melsania.cold.bean;

import com.melsania.cold.bean.jsonbean.JsonHead;

import java.io.Serializable;

public class UserLogin implements Serializable {
    private JsonHead head;
    private UserBean body;

    public JsonHead getHead() {
        return head;
    }

    public void setHead(JsonHead head) {
        this.head = head;
    }


    public void setBody(UserBean body) {
        this.body = body;
    }

    public UserBean getBody() {
        return body;
    }
}
