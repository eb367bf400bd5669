package com.melsania.cold.bean.jsonbean;

import com.melsania.cold.bean.WarehouseCategoryBean;

/**
 * body is the top-level com.melsania.cold.bean.WarehouseCategoryBean, not the nested class of the
 * same name in GetWarehouseCategoryBean.
 */
public class GetWarehouseCategory {

    private JsonHead head;
    private WarehouseCategoryBean body;

    public JsonHead getHead() {
        return head;
    }

    public void setHead(JsonHead head) {
        this.head = head;
    }

    public WarehouseCategoryBean getBody() {
        return body;
    }

    public void setBody(WarehouseCategoryBean body) {
        this.body = body;
    }
}
