/*
 * Models the bulk warehouse stock reply in three levels: the body holds a list of InventoryBeanX
 * entries plus one CharterBean, and each entry holds its own list of StockBean rows. A reader
 * walks getBody().getInventory(), then each entry's getInventory(), to reach the stock rows. The
 * charter pair sits beside that list, not inside any entry. The wrapper is not Serializable, but
 * the body and every type it nests implement Serializable, so the body alone can be passed where
 * Java serialization is required.
 */
package com.melsania.cold.bean.jsonbean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the bulk (大宗) warehouse stock view: stock per goods-location type.
 */
public class GetLargeWarehouseInventoryInfoBean {
    private JsonHead head;
    private LargeWarehouseInventoryInfoBean body;

    public JsonHead getHead() {
        return head;
    }

    public void setHead(JsonHead head) {
        this.head = head;
    }

    public LargeWarehouseInventoryInfoBean getBody() {
        return body;
    }

    public void setBody(LargeWarehouseInventoryInfoBean body) {
        this.body = body;
    }

    public static class LargeWarehouseInventoryInfoBean implements Serializable {
        /**
         * The name inventory is used at three levels: here it is the list of entries, inside
         * InventoryBeanX it is the list of stock rows, and inside StockBean it is a single amount
         * as text.
         */
        private List<InventoryBeanX> inventory;
        private CharterBean charter;

        public List<InventoryBeanX> getInventory() {
            return inventory;
        }

        public void setInventory(List<InventoryBeanX> inventory) {
            this.inventory = inventory;
        }

        public CharterBean getCharter() {
            return charter;
        }

        public void setCharter(CharterBean charter) {
            this.charter = charter;
        }

        public static class CharterBean implements Serializable {
            /**
             * charterGl and realGl are ints that read 0 until set, so a 0 cannot be told apart
             * from an absent value.
             */
            private int charterGl;
            private int realGl;

            public int getCharterGl() {
                return charterGl;
            }

            public void setCharterGl(int charterGl) {
                this.charterGl = charterGl;
            }

            public int getRealGl() {
                return realGl;
            }

            public void setRealGl(int realGl) {
                this.realGl = realGl;
            }
        }

        public static class InventoryBeanX implements Serializable {
            private String glName;
            private String commodityName;
            /**
             * price is a String, so callers must parse it before doing arithmetic and must handle
             * a null or non-numeric value.
             */
            private String price;
            private List<StockBean> inventory;

            public String getGlName() {
                return glName;
            }

            public void setGlName(String glName) {
                this.glName = glName;
            }

            public String getCommodityName() {
                return commodityName;
            }

            public void setCommodityName(String commodityName) {
                this.commodityName = commodityName;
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
    }

    /**
     * StockBean is declared at the top level of the reply class rather than inside InventoryBeanX,
     * although only InventoryBeanX uses it here. isStock is an int whose values are not
     * interpreted in this class, and inventory is text paired with unit.
     */
    public static class StockBean implements Serializable {
        private int isStock;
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
