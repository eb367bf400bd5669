/*
 * Holds one response as a JsonHead and a single GetOrSetInvoiceBean body rather than a list. Both
 * stay null until their setters run.
 */
package com.melsania.cold.bean.jsonbean;

import java.io.Serializable;

/**
 * 基础账单绑定发票
 */
public class GetMyInviceBean implements Serializable {

    private GetOrSetInvoiceBean body;
    private JsonHead head;

    public GetOrSetInvoiceBean getBody() {
        return body;
    }

    public void setBody(GetOrSetInvoiceBean body) {
        this.body = body;
    }

    public JsonHead getHead() {
        return head;
    }

    public void setHead(JsonHead head) {
        this.head = head;
    }
}
