/*
 * Wraps a parsed reply in a head, carrying the result flag and message, and a body whose list
 * gives each goods location by name with its stock there. The nested GoodLocationBean shadows the
 * top-level class of the same name in this package. Inside this file that name therefore means the
 * name-and-stock pair, not the id, count, capacity and price type.
 */
package com.melsania.cold.bean.jsonbean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of getCommodityInventoryDistribution: the goods locations a commodity is spread over.
 */
public class InventoryDistributeBean {
    private JsonHead head;
    private InventoryDistribute body;

    public JsonHead getHead() {
        return head;
    }

    public void setHead(JsonHead head) {
        this.head = head;
    }

    public InventoryDistribute getBody() {
        return body;
    }

    public void setBody(InventoryDistribute body) {
        this.body = body;
    }

    /**
     * Serializable, unlike the outer reply, so the body can be written out on its own.
     */
    public static class InventoryDistribute implements Serializable {
        private List<GoodLocationBean> goodLocation;

        public List<GoodLocationBean> getGoodLocation() {
            return goodLocation;
        }

        public void setGoodLocation(List<GoodLocationBean> goodLocation) {
            this.goodLocation = goodLocation;
        }

        public static class GoodLocationBean implements Serializable {
            private String glName;
            /**
             * Stock as text; parse it before summing over locations, since "12" and "8" add to 20
             * only as numbers, while string concatenation gives "128".
             */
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
}
