/*
 * Maps the aging-products reply to a head and a list body whose items each describe one product,
 * all through plain getters and setters. Nothing here sorts, filters or checks the list: an empty
 * JSON array gives an empty list, and a missing body leaves null.
 */
package com.melsania.cold.bean.jsonbean;

import java.util.List;

/**
 * Reply of getAgingProducts: the delivery-speed products for a route.
 */
public class GetAgingProductsBean {
    private JsonHead head;
    private List<getAgingProuducts> body;

    public JsonHead getHead() {
        return head;
    }

    public void setHead(JsonHead head) {
        this.head = head;
    }

    public List<getAgingProuducts> getBody() {
        return body;
    }

    public void setBody(List<getAgingProuducts> body) {
        this.body = body;
    }

    /**
     * A delivery-speed product: raise is its price factor against the standard freight (1 standard).
     */
    public static class getAgingProuducts {
        private String id;
        /**
         * id and agingProductId are two separate keys, and nothing here links one to the other.
         */
        private String agingProductId;
        private String name;
        /**
         * raise is text, so a reader must parse it, for example with new BigDecimal(raise), and
         * deal with null when the key is missing. BigDecimal throws NumberFormatException on an
         * empty or malformed value.
         */
        private String raise;
        private String tip;
        /**
         * tip and use also stay as raw text; nothing here interprets them.
         */
        private String use;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getAgingProductId() {
            return agingProductId;
        }

        public void setAgingProductId(String agingProductId) {
            this.agingProductId = agingProductId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getRaise() {
            return raise;
        }

        public void setRaise(String raise) {
            this.raise = raise;
        }

        public String getTip() {
            return tip;
        }

        public void setTip(String tip) {
            this.tip = tip;
        }

        public String getUse() {
            return use;
        }

        public void setUse(String use) {
            this.use = use;
        }
    }
}
