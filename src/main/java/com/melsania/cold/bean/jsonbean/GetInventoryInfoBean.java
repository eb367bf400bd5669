/*
 * Carries the reply as a head and a list body of InventoryInfoBean elements. The nested element
 * type implements Serializable, while the outer wrapper does not.
 */
package com.melsania.cold.bean.jsonbean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of getCommodityInventoryInfo: the commodities stocked in a zone.
 */
public class GetInventoryInfoBean {
    private JsonHead head;
    private List<InventoryInfoBean> body;

    public JsonHead getHead() {
        return head;
    }

    public void setHead(JsonHead head) {
        this.head = head;
    }

    public List<InventoryInfoBean> getBody() {
        return body;
    }

    public void setBody(List<InventoryInfoBean> body) {
        this.body = body;
    }

    public static class InventoryInfoBean implements Serializable {
    }
}
