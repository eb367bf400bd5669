/*
 * Carries a reply made of a JsonHead header and a body list of locations. Each location has a name
 * and the stock of the commodity there, kept as text.
 */
package com.melsania.cold.bean.jsonbean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of getGoodLocationOfCommodity: the goods locations a commodity lies on.
 */
public class CheckGoodsAllocationBean {
    private JsonHead head;
    /**
     * The body is a bare list rather than a wrapper object, and it stays null until it is set.
     */
    private List<CheckGoodsAllocation> body;

    public JsonHead getHead() {
        return head;
    }

    public void setHead(JsonHead head) {
        this.head = head;
    }

    public List<CheckGoodsAllocation> getBody() {
        return body;
    }

    public void setBody(List<CheckGoodsAllocation> body) {
        this.body = body;
    }

    /**
     * Serializable, so a single entry can be passed as a whole. inventory is text and needs
     * parsing before any sum.
     */
    public static class CheckGoodsAllocation implements Serializable {
        private String glName;
        private String inventory;

        public String getGlName() {
            return glName;
        }

        public void setGlName(String glName) {
            this.glName = glName;
        }

        public String getInventory() {
            return inventory;
        }

        public void setInventory(String inventory) {
            this.inventory = inventory;
        }
    }
}
