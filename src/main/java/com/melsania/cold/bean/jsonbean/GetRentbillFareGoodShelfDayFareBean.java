/*
 * Holds a response made of a head and one body that prices daily rent by shelf. The body groups a
 * charter/idle summary, three item lists (actual, Sku and prerent) and two totals, actualFare and
 * idleFare. Each item has a name, a price, a fare and its own list of unit rows. Every type here
 * is a plain mutable holder: no method computes or checks a value, and each getter returns what
 * was last stored.
 */
package com.melsania.cold.bean.jsonbean;

import java.io.Serializable;
import java.util.List;

/**
 * Both fields stay null until set, so a caller that reads getBody() must be ready for null when no
 * body was stored.
 */
public class GetRentbillFareGoodShelfDayFareBean implements Serializable {

    private RentbillFareGoodShelfDayFareBean body;
    private JsonHead head;

    public RentbillFareGoodShelfDayFareBean getBody() {
        return body;
    }

    public void setBody(RentbillFareGoodShelfDayFareBean body) {
        this.body = body;
    }

    public JsonHead getHead() {
        return head;
    }

    public void setHead(JsonHead head) {
        this.head = head;
    }

    /**
     * Primitive fields read 0 or 0.0f and list fields read null until set, so for readers an
     * absent list is a different state from an empty one.
     */
    public static class RentbillFareGoodShelfDayFareBean implements Serializable {

        /**
         * This is an int here, while the standard-T body keeps the same field as a String, so code
         * shared between the two has to convert.
         */
        private int isLast; // 1 预合同租赁单  0 普通合同单
        private CharterIdleBean charterIdle;
        private List<ActualBean> actual;
        /**
         * The field is named Sku with a capital S, but its accessors are getSku and setSku. Java
         * is case-sensitive, so the constructor parameter sku is a different name and the
         * constructor can assign the field without this.
         */
        private List<SkuBean> Sku;
        private List<PrerentBean> prerent;

        /**
         * actualFare is declared below its accessors. The five-argument constructor never sets it,
         * so an instance built that way reports 0.0f until setActualFare is called.
         */
        public float getActualFare() {
            return actualFare;
        }

        public void setActualFare(float actualFare) {
            this.actualFare = actualFare;
        }

        public float getIdleFare() {
            return idleFare;
        }

        public void setIdleFare(float idleFare) {
            this.idleFare = idleFare;
        }

        /**
         * The two totals are stored as given, and nothing here sums the fare fields of the actual,
         * Sku or prerent items into them, so they can disagree with the item lists.
         */
        private float actualFare;
        private float idleFare;

        /**
         * Leaves every field at its default so the object can be filled through setters.
         */
        public RentbillFareGoodShelfDayFareBean() {
        }

        /**
         * Stores the list references as passed, not copies, so later changes to a caller's list
         * show through getActual, getSku and getPrerent, and a null argument stays null.
         * actualFare and idleFare are not parameters and stay 0.0f.
         */
        public RentbillFareGoodShelfDayFareBean(int isLast, CharterIdleBean charterIdle, List<ActualBean> actual, List<SkuBean> sku, List<PrerentBean> prerent) {
            this.isLast = isLast;
            this.charterIdle = charterIdle;
            this.actual = actual;
            Sku = sku;
            this.prerent = prerent;
        }

        public int getIsLast() {
            return isLast;
        }

        public void setIsLast(int isLast) {
            this.isLast = isLast;
        }

        public CharterIdleBean getCharterIdle() {
            return charterIdle;
        }

        public void setCharterIdle(CharterIdleBean charterIdle) {
            this.charterIdle = charterIdle;
        }

        public List<ActualBean> getActual() {
            return actual;
        }

        public void setActual(List<ActualBean> actual) {
            this.actual = actual;
        }

        public List<SkuBean> getSku() {
            return Sku;
        }

        public void setSku(List<SkuBean> sku) {
            Sku = sku;
        }

        public List<PrerentBean> getPrerent() {
            return prerent;
        }

        public void setPrerent(List<PrerentBean> prerent) {
            this.prerent = prerent;
        }

        /**
         * Prerent line item. Unlike ActualBean it also carries preRecordId, and its unit rows are
         * UnitBeanXX, which hold a count rather than an inventory.
         */
        public static class PrerentBean implements Serializable{
            private String preRecordId;
            private String cName;
            private int shelves;
            private float price;
            private float fare;
            private List<UnitBeanXX> unit;

            public String getPreRecordId() {
                return preRecordId;
            }

            public void setPreRecordId(String preRecordId) {
                this.preRecordId = preRecordId;
            }

            /**
             * The accessor pair for cName is spelled getCName and setCName, with a capital C.
             */
            public String getCName() {
                return cName;
            }

            public void setCName(String cName) {
                this.cName = cName;
            }

            public int getShelves() {
                return shelves;
            }

            public void setShelves(int shelves) {
                this.shelves = shelves;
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

            public List<UnitBeanXX> getUnit() {
                return unit;
            }

            public void setUnit(List<UnitBeanXX> unit) {
                this.unit = unit;
            }

            /**
             * Unit row of a prerent item. It is a separate type from UnitBeanX and UnitBean even
             * though all three share unit and isStock, so values can only move between them field
             * by field.
             */
            public static class UnitBeanXX implements Serializable{
                private String unit;
                private int count;
                /**
                 * isStock is a plain int with no range check, so any value that is set is kept.
                 */
                private int isStock;

                public String getUnit() {
                    return unit;
                }

                public void setUnit(String unit) {
                    this.unit = unit;
                }

                public int getCount() {
                    return count;
                }

                public void setCount(int count) {
                    this.count = count;
                }

                public int getIsStock() {
                    return isStock;
                }

                public void setIsStock(int isStock) {
                    this.isStock = isStock;
                }
            }
        }

        /**
         * Sku line item. Compared with ActualBean it has no shelves count and instead holds two
         * int quantities, requement and actual, next to price and fare.
         */
        public static class SkuBean implements Serializable{
            private String cName;
            private int requement;
            private int actual;
            private float price;
            private float fare;
            private List<UnitBeanX> unit;

            public float getPrice() {
                return price;
            }

            public void setPrice(float price) {
                this.price = price;
            }

            public String getCName() {
                return cName;
            }

            public void setCName(String cName) {
                this.cName = cName;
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

            public float getFare() {
                return fare;
            }

            public void setFare(float fare) {
                this.fare = fare;
            }

            public List<UnitBeanX> getUnit() {
                return unit;
            }

            public void setUnit(List<UnitBeanX> unit) {
                this.unit = unit;
            }

            /**
             * Unit row of a Sku item; it keeps an inventory where UnitBeanXX keeps a count.
             */
            public static class UnitBeanX implements Serializable{
                private String unit;
                private int inventory;
                private int isStock;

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

        /**
         * Actual line item: a name, an int shelves quantity, a price, a fare and a list of
         * UnitBean rows.
         */
        public static class ActualBean implements Serializable {
            private String cName;
            private int shelves;
            private float price;
            private float fare;
            private List<UnitBean> unit;

            public String getCName() {
                return cName;
            }

            public void setCName(String cName) {
                this.cName = cName;
            }

            public int getShelves() {
                return shelves;
            }

            public void setShelves(int shelves) {
                this.shelves = shelves;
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

            public static class UnitBean implements Serializable {
                private String unit;
                private int inventory;
                private int isStock;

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

        /**
         * Charter/idle summary with two int quantities, charter and idle, plus price, fare and
         * quited. In the standard-T body, charter and idle are float and there is no quited field.
         */
        public static class CharterIdleBean implements Serializable {
            private int charter;
            private int idle;
            private float price;
            private float fare;
            private int quited;

            public int getQuited() {
                return quited;
            }

            public void setQuited(int quited) {
                this.quited = quited;
            }

            public int getCharter() {
                return charter;
            }

            public void setCharter(int charter) {
                this.charter = charter;
            }

            public int getIdle() {
                return idle;
            }

            public void setIdle(int idle) {
                this.idle = idle;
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
        }
    }
}
