/*
 * Wraps one response as a JsonHead plus a single GetOrSetJudgePayCodeSettedBean body, not a list.
 * Both are null until set and are returned as stored.
 */
package com.melsania.cold.bean.jsonbean;

import java.io.Serializable;

public class GetJudgePayCodeSettedBean implements Serializable {

    private GetOrSetJudgePayCodeSettedBean body;
    private JsonHead head;

    public GetOrSetJudgePayCodeSettedBean getBody() {
        return body;
    }

    public void setBody(GetOrSetJudgePayCodeSettedBean body) {
        this.body = body;
    }

    public JsonHead getHead() {
        return head;
    }

    public void setHead(JsonHead head) {
        this.head = head;
    }
}
