/*
 * Wraps a JsonHead and a list of ThirdPartyLogisticsBean entries as one response; the list is
 * stored and returned by reference and stays null until setBody is called.
 */
package com.melsania.cold.bean.jsonbean;

import java.io.Serializable;
import java.util.List;

public class GetThirdPartyLogisticsBean implements Serializable {


    private JsonHead head;
    private List<ThirdPartyLogisticsBean> body;

    public List<ThirdPartyLogisticsBean> getBody() {
        return body;
    }

    public void setBody(List<ThirdPartyLogisticsBean> body) {
        this.body = body;
    }

    public JsonHead getHead() {
        return head;
    }

    public void setHead(JsonHead head) {
        this.head = head;
    }



}
