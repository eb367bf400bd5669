/*
 * Wraps a list of SkuBean entries. Each entry holds a name, several integer quantities, a float
 * price and fare, and a list of UnitBean rows giving a unit name, an inventory count and an
 * integer stock flag. The types only store values. Both nested types offer an empty constructor
 * for mappers and a full constructor for building entries in code.
 */
package com.melsania.cold.bean.jsonbean;

import java.io.Serializable;
import java.util.List;

public class EmptyListBean implements Serializable {

    /**
     * Null until set, so an absent list and an empty list are different states that readers must
     * tell apart.
     */
    private List<SkuBean> sku;

    public List<SkuBean> getSku() {
        return sku;
    }

    public void setSku(List<SkuBean> sku) {
        this.sku = sku;
    }

    /**
     * Not Serializable itself, unlike the wrapper.
     */
    public static class SkuBean {

        private String cName;
        private int requement;
        private int actual;
        /**
         * charter, idle, shelves and preRecordId have no getters or setters, so they can only be
         * assigned through the ten-argument constructor.
         */
        private int charter;
        private int idle;
        private int shelves;
        private int preRecordId;
        private float price;
        private float fare;
        private List<UnitBean> unit;

        /**
         * Leaves the name and unit list null and all numbers at 0, for mappers that set fields one
         * by one.
         */
        public SkuBean() {
        }

        /**
         * Parameters follow field order, with six adjacent ints, so mixing up, for example, actual
         * and charter compiles without warning.
         */
        public SkuBean(String cName, int requement, int actual, int charter, int idle, int shelves, int preRecordId, float price, float fare, List<UnitBean> unit) {
            this.cName = cName;
            this.requement = requement;
            this.actual = actual;
            this.charter = charter;
            this.idle = idle;
            this.shelves = shelves;
            this.preRecordId = preRecordId;
            this.price = price;
            this.fare = fare;
            this.unit = unit;
        }

        public String getCName() {
            return cName;
        }

        /**
         * The parameter is named CName but assigns the field cName, and the getCName/setCName pair
         * gives bean tools the property name "CName".
         */
        public void setCName(String CName) {
            this.cName = CName;
        }

        public int getRequement() {
            return requement;
        }

        public void setRequement(int requement) {
            this.requement = requement;
        }

        public int getActual() {
            return actual;
        }

        public void setActual(int actual) {
            this.actual = actual;
        }


        public float getPrice() {
            return price;
        }

        public void setPrice(float price) {
            this.price = price;
        }

        public float getFare() {
            return fare;
        }

        public void setFare(float fare) {
            this.fare = fare;
        }

        public List<UnitBean> getUnit() {
            return unit;
        }

        public void setUnit(List<UnitBean> unit) {
            this.unit = unit;
        }

        public static class UnitBean {

            private String unit;
            private int inventory;
            /**
             * An int, not a boolean, so any non-zero value is possible. Which values count as in
             * stock is not decided here.
             */
            private int isStock;

            public UnitBean() {
            }

            public UnitBean(String unit, int inventory, int isStock) {
                this.unit = unit;
                this.inventory = inventory;
                this.isStock = isStock;
            }

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public int getInventory() {
                return inventory;
            }

            public void setInventory(int inventory) {
                this.inventory = inventory;
            }

            public int getIsStock() {
                return isStock;
            }

            public void setIsStock(int isStock) {
                this.isStock = isStock;
            }
        }
    }
}
