/*
 * Holds a response made of a head and one body that prices daily rent by standardT. Its layout
 * follows the shelf-day variant: a charter/idle summary plus actual, sku and prerent item lists,
 * where each item has a fare and its own unit rows. Quantities are standardT values instead of
 * shelf counts, and several of them are float rather than int. All types are plain holders:
 * nothing computes or validates a value, and unset fields stay null or zero.
 */
package com.melsania.cold.bean.jsonbean;

import java.io.Serializable;
import java.util.List;

public class GetRentbillFareStandardTDayFareBean implements Serializable {

    private RentbillFareStandardTDayFareBean body;
    private JsonHead head;

    public RentbillFareStandardTDayFareBean getBody() {
        return body;
    }

    public void setBody(RentbillFareStandardTDayFareBean body) {
        this.body = body;
    }

    public JsonHead getHead() {
        return head;
    }

    public void setHead(JsonHead head) {
        this.head = head;
    }

    /**
     * Unlike the shelf-day body it has no actualFare or idleFare totals, and it has only the
     * implicit no-argument constructor.
     */
    public static class RentbillFareStandardTDayFareBean {

        /**
         * isLast is a String here rather than an int, so a comparison must use string equality.
         * For example, "1".equals(getIsLast()) is false on null instead of throwing.
         */
        private String isLast; // 1 预合同租赁单  0 普通合同单
        private CharterIdleBean charterIdle;
        private List<ActualBean> actual;
        /**
         * The field here is a lower-case sku, unlike the capital Sku field of the shelf-day body;
         * in both classes the accessors are named getSku and setSku.
         */
        private List<SkuBean> sku;
        private List<PrerentBean> prerent;

        public String getIsLast() {
            return isLast;
        }

        public void setIsLast(String isLast) {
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
            return sku;
        }

        public void setSku(List<SkuBean> sku) {
            this.sku = sku;
        }

        public List<PrerentBean> getPrerent() {
            return prerent;
        }

        public void setPrerent(List<PrerentBean> prerent) {
            this.prerent = prerent;
        }


        /**
         * Prerent item with an int standardT quantity. It has no preRecordId, unlike the prerent
         * item of the shelf-day body.
         */
        public static class PrerentBean implements Serializable{
            private String cName;
            /**
             * standardT is an int here but a float in ActualBean, so copying the quantity from an
             * actual item into a prerent item drops the fraction: 2.5f cast to int gives 2.
             */
            private int standardT;
            private float price;
            private float fare;
            private List<UnitBeanXX> unit;

            public String getCName() {
                return cName;
            }

            public void setCName(String cName) {
                this.cName = cName;
            }

            public int getStandardT() {
                return standardT;
            }

            public void setStandardT(int standardT) {
                this.standardT = standardT;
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
             * Unit row of a prerent item, holding a count rather than an inventory.
             */
            public static class UnitBeanXX {
                private String unit;
                private int count;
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
         * In this Sku item, requirement is a float, actual is an int, and there is no price field.
         * The shelf-day SkuBean instead has an int requement and does have a price.
         */
        public static class SkuBean implements Serializable{
            private String cName;
            private float requirement;
            private int actual;
            private float fare;
            private List<UnitBeanX> unit;

            public String getCName() {
                return cName;
            }

            public void setCName(String cName) {
                this.cName = cName;
            }

            public float getRequirement() {
                return requirement;
            }

            public void setRequirement(float requirement) {
                this.requirement = requirement;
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
             * Unit row of a sku item, with a unit name, an inventory and an isStock value.
             */
            public static class UnitBeanX {
                /**
                 * unit : BOX
                 * inventory : 15
                 * isStock : 0
                 */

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
         * Actual item with a float standardT quantity next to price and fare.
         */
        public static class ActualBean {
            private String cName;
            private float standardT;
            private float price;
            private float fare;
            private List<UnitBean> unit;

            public String getCName() {
                return cName;
            }

            public void setCName(String cName) {
                this.cName = cName;
            }

            public float getStandardT() {
                return standardT;
            }

            public void setStandardT(float standardT) {
                this.standardT = standardT;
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

            /**
             * Unit row of an actual item; it has the same fields as UnitBeanX but is a separate
             * type, so values only move between them field by field.
             */
            public  static class UnitBean {
                /**
                 * unit : BOX
                 * inventory : 5
                 * isStock : 0
                 */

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
         * charter and idle are float here, and there is no quited field as there is in the
         * shelf-day summary.
         */
        public static class CharterIdleBean {
            private float charter;
            private float idle;
            private float price;
            private float fare;

            public float getCharter() {
                return charter;
            }

            public void setCharter(float charter) {
                this.charter = charter;
            }

            public float getIdle() {
                return idle;
            }

            public void setIdle(float idle) {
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
