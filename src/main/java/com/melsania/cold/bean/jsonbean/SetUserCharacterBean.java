/*
 * Models the reply as a head and a body that are read after the response has been turned into this
 * object; both stay null until set.
 */
package com.melsania.cold.bean.jsonbean;

import java.io.Serializable;

/**
 * Reply of setUserCharacter: isUser 1 when the phone belongs to a registered user, 0 when not.
 */
public class SetUserCharacterBean implements Serializable {
    private JsonHead head;
    private Body body;

    public JsonHead getHead() {
        return head;
    }

    public void setHead(JsonHead head) {
        this.head = head;
    }

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    public static class Body implements Serializable {
        private String id;
        /**
         * isUser is an int, so a Body whose value was never set reads 0, the same as the
         * not-registered case.
         */
        private int isUser;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getIsUser() {
            return isUser;
        }

        public void setIsUser(int isUser) {
            this.isUser = isUser;
        }

    }
}
