/*
 * Carries the reply as a head and a list of GetGlLISTOfCommodityInventory entries. Each entry
 * names a location by id and glName, with a price and its own list of StockBean rows. StockBean is
 * nested directly in the outer class, not inside the entry. It is a separate class from the
 * StockBean in GetInventoryOfAlertCommodityBean, where inventory is an int rather than a String.
 */
package com.melsania.cold.bean.jsonbean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of getGlLISTOfCommodityInventory: the goods locations holding a commodity, with the stock on each.
 */
public class GetGlLISTOfCommodityInventoryBean {
    private JsonHead head;
    private List<GetGlLISTOfCommodityInventory> body;

    public JsonHead getHead() {
        return head;
    }

    public void setHead(JsonHead head) {
        this.head = head;
    }

    public List<GetGlLISTOfCommodityInventory> getBody() {
        return body;
    }

    public void setBody(List<GetGlLISTOfCommodityInventory> body) {
        this.body = body;
    }

    public static class GetGlLISTOfCommodityInventory implements Serializable {
        private String id;
        private String glName;
        private String price;
        /**
         * Each StockBean row has its own unit, so one entry can report stock in more than one
         * unit.
         */
        private List<StockBean> inventory;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getGlName() {
            return glName;
        }

        public void setGlName(String glName) {
            this.glName = glName;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public List<StockBean> getInventory() {
            return inventory;
        }

        public void setInventory(List<StockBean> inventory) {
            this.inventory = inventory;
        }
    }

    public static class StockBean implements Serializable {
        private int isStock;
        /**
         * Stored as text, unlike the int isStock beside it, so a quantity such as "12.5" stays as
         * written and must be parsed before any arithmetic.
         */
        private String inventory;
        private String unit;

        public int getIsStock() {
            return isStock;
        }

        public void setIsStock(int isStock) {
            this.isStock = isStock;
        }

        public String getInventory() {
            return inventory;
        }

        public void setInventory(String inventory) {
            this.inventory = inventory;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }
    }
}
