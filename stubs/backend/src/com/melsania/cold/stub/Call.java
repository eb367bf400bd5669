// Backend stand-in: one request as a handler sees it.
package com.melsania.cold.stub;

import com.alibaba.fastjson.JSONObject;

public final class Call {
    public final String method;
    public final JSONObject head;
    public final JSONObject p;
    public final State st;

    Call(String method, JSONObject head, JSONObject p, State st) {
        this.method = method;
        this.head = head;
        this.p = p;
        this.st = st;
    }

    public String str(String key) {
        return p.getString(key);
    }

    public int integer(String key) {
        Integer v = p.getInteger(key);
        return v == null ? 0 : v;
    }

    public double dbl(String key) {
        Double v = p.getDouble(key);
        return v == null ? 0 : v;
    }

    /** The user named by the request's userId, else by the head's token (the logged-in user's id). */
    public JSONObject user() {
        String id = str("userId");
        JSONObject u = st.find("users", "userId", id == null || id.isEmpty() ? head.getString("token") : id);
        if (u == null) {
            throw new Fail("用户不存在");
        }
        return u;
    }
}
