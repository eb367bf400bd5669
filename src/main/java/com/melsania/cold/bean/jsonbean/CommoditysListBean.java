/*
 * Holds a reply as a JsonHead header and a body list of commodity lines. Each line has a name,
 * picture, unit, count and two prices, and every one of these fields is text. Counts and prices
 * therefore need parsing before arithmetic: a line total for count "3" at targetPrice "2.50" has
 * to be worked out by the caller as 3 × 2.50 = 7.50.
 */
package com.melsania.cold.bean.jsonbean;

import java.util.List;

/**
 * Reply of getOrderDetailCommodity: one page of the commodity lines of an order.
 */
public class CommoditysListBean {
    private JsonHead head;
    /**
     * Null until set. An empty page and an unset body are different cases for a caller checking
     * whether more lines exist.
     */
    private List<ListBean> body;

    public JsonHead getHead() {
        return head;
    }

    public void setHead(JsonHead head) {
        this.head = head;
    }

    public List<ListBean> getBody() {
        return body;
    }

    public void setBody(List<ListBean> body) {
        this.body = body;
    }

    /**
     * A plain holder that is not marked Serializable, so a line cannot be put into an Intent as a
     * Serializable extra.
     */
    public static class ListBean {
        private String name;
        private String pic;
        private String unit;
        private String count;
        /**
         * Two independent price texts. Nothing here keeps them consistent or checks which one is
         * lower.
         */
        private String originalPrice;
        private String targetPrice;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public String getOriginalPrice() {
            return originalPrice;
        }

        public void setOriginalPrice(String originalPrice) {
            this.originalPrice = originalPrice;
        }

        public String getTargetPrice() {
            return targetPrice;
        }

        public void setTargetPrice(String targetPrice) {
            this.targetPrice = targetPrice;
        }
    }
}
