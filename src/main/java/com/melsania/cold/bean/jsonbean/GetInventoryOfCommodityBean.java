/*
 * Carries the reply as a head and a single InventoryOfCommodityBean body. The body holds a
 * connection flag and two lists, customer and server, whose entries each carry their own list of
 * UnitsBean rows. CustomerBean and ServerBean declare the same fields, except that only ServerBean
 * has wName. They share no supertype, so code handling both sides must treat them as two types.
 * Every class here except the outer wrapper implements Serializable, and accessors pass references
 * through unchanged.
 */
package com.melsania.cold.bean.jsonbean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of getInventoryOfCommodity: where a commodity is stocked, for the buyer (customer) and the seller (server).
 */
public class GetInventoryOfCommodityBean {
    private JsonHead head;
    private InventoryOfCommodityBean body;

    public JsonHead getHead() {
        return head;
    }

    public void setHead(JsonHead head) {
        this.head = head;
    }

    public InventoryOfCommodityBean getBody() {
        return body;
    }

    public void setBody(InventoryOfCommodityBean body) {
        this.body = body;
    }

    public static class InventoryOfCommodityBean implements Serializable {
        /**
         * An int flag beside the two lists. It defaults to 0 and does not itself clear or fill
         * customer or server.
         */
        private int isConnected;
        /**
         * customer and server are independent lists, and either can be null when unset. An entry
         * in one need not match any entry in the other.
         */
        private List<CustomerBean> customer;
        private List<ServerBean> server;

        public int getIsConnected() {
            return isConnected;
        }

        public void setIsConnected(int isConnected) {
            this.isConnected = isConnected;
        }

        public List<CustomerBean> getCustomer() {
            return customer;
        }

        public void setCustomer(List<CustomerBean> customer) {
            this.customer = customer;
        }

        public List<ServerBean> getServer() {
            return server;
        }

        public void setServer(List<ServerBean> server) {
            this.server = server;
        }

        public static class CustomerBean implements Serializable {
            /**
             * The accessors are getWId, getTId and getTName, so JavaBeans introspection names
             * these properties WId, TId and TName, because two leading capitals keep their case. A
             * mapper that reads fields sees wId, tId and tName instead.
             */
            private String wId;
            private String tId;
            private String tName;
            /**
             * rentMode is an int in both CustomerBean and ServerBean and reads 0 when unset; no
             * value of it is interpreted here.
             */
            private int rentMode;
            private List<UnitsBean> units;

            public String getWId() {
                return wId;
            }

            public void setWId(String wId) {
                this.wId = wId;
            }

            public String getTId() {
                return tId;
            }

            public void setTId(String tId) {
                this.tId = tId;
            }

            public String getTName() {
                return tName;
            }

            public void setTName(String tName) {
                this.tName = tName;
            }

            public int getRentMode() {
                return rentMode;
            }

            public void setRentMode(int rentMode) {
                this.rentMode = rentMode;
            }

            public List<UnitsBean> getUnits() {
                return units;
            }

            public void setUnits(List<UnitsBean> units) {
                this.units = units;
            }
        }

        public static class ServerBean implements Serializable {
            private String wId;
            /**
             * The one field CustomerBean lacks, so code given a CustomerBean has no location name
             * to show from that bean.
             */
            private String wName;
            private String tId;
            private String tName;
            private int rentMode;
            private List<UnitsBean> units;

            public String getWId() {
                return wId;
            }

            public void setWId(String wId) {
                this.wId = wId;
            }

            public String getWName() {
                return wName;
            }

            public void setWName(String wName) {
                this.wName = wName;
            }

            public String getTId() {
                return tId;
            }

            public void setTId(String tId) {
                this.tId = tId;
            }

            public String getTName() {
                return tName;
            }

            public void setTName(String tName) {
                this.tName = tName;
            }

            public int getRentMode() {
                return rentMode;
            }

            public void setRentMode(int rentMode) {
                this.rentMode = rentMode;
            }

            public List<UnitsBean> getUnits() {
                return units;
            }

            public void setUnits(List<UnitsBean> units) {
                this.units = units;
            }
        }

        /**
         * Shared by both sides: CustomerBean.units and ServerBean.units hold the same row type, so
         * one row renderer can serve both lists.
         */
        public static class UnitsBean implements Serializable {
            private String unitId;
            private String unit;
            private String name;
            /**
             * A String here, unlike the int isStock of the StockBean classes elsewhere in this
             * package. It must be compared as text, for example "1".equals(isStock); == on Strings
             * compares references.
             */
            private String isStock;
            private String price;
            /**
             * inventory, outDateCount and replienisSmallNum are text and need parsing before
             * arithmetic. Integer.parseInt("8") + Integer.parseInt("2") gives 10, whereas "8" +
             * "2" gives "82".
             */
            private String inventory;
            private String outDateCount;
            private String replienisSmallNum;

            public String getUnitId() {
                return unitId;
            }

            public void setUnitId(String unitId) {
                this.unitId = unitId;
            }

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getIsStock() {
                return isStock;
            }

            public void setIsStock(String isStock) {
                this.isStock = isStock;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getInventory() {
                return inventory;
            }

            public void setInventory(String inventory) {
                this.inventory = inventory;
            }

            public String getOutDateCount() {
                return outDateCount;
            }

            public void setOutDateCount(String outDateCount) {
                this.outDateCount = outDateCount;
            }

            public String getReplienisSmallNum() {
                return replienisSmallNum;
            }

            public void setReplienisSmallNum(String replienisSmallNum) {
                this.replienisSmallNum = replienisSmallNum;
            }
        }
    }
}
