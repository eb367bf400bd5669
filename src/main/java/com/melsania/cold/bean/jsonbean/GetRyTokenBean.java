/*
 * Holds a response made of a head and a body whose only value is a token string. There is no logic
 * beyond accessors, and getBody() is null until a body is set, so callers should check it before
 * calling getToken().
 */
package com.melsania.cold.bean.jsonbean;

import java.io.Serializable;

public class GetRyTokenBean implements Serializable{


    /**
     * head : {"meg":"SUCCESS","code":"1","cmd":"registerToken","toast":null,"msgTime":null}
     * body : {"token":"<TOKEN>"}
     */

    private JsonHead head;
    private TokenBean body;

    public JsonHead getHead() {
        return head;
    }

    public void setHead(JsonHead head) {
        this.head = head;
    }

    public TokenBean getBody() {
        return body;
    }

    public void setBody(TokenBean body) {
        this.body = body;
    }

    public static class TokenBean {
        /**
         * token : <TOKEN>
         */

        private String token;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }
}
