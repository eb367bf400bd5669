/*
 * Wraps the reply listing commodities under shelf-life management in the package's head/body
 * envelope, where body is a list of periodManagedCommodity. Each commodity carries its identity,
 * its wId and tId, storage type, weight, shelf life and a list of UnitsBean entries. Each
 * UnitsBean holds a type, a name and four counts. The outer reply class is not Serializable, but
 * periodManagedCommodity and UnitsBean are, so single commodities can be passed on while the reply
 * wrapper cannot.
 */
package com.melsania.cold.bean.jsonbean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of getPeriodManagedCommodity: commodities under shelf-life management, with stock per period.
 */
public class getPeriodManagedCommodity {
    private JsonHead head;
    private List<periodManagedCommodity> body;

    public JsonHead getHead() {
        return head;
    }

    public void setHead(JsonHead head) {
        this.head = head;
    }

    public List<periodManagedCommodity> getBody() {
        return body;
    }

    public void setBody(List<periodManagedCommodity> body) {
        this.body = body;
    }

    /**
     * Java serialization writes the units list along with the commodity, which works only because
     * UnitsBean is Serializable too; otherwise writing a commodity would throw
     * NotSerializableException.
     */
    public static class periodManagedCommodity implements Serializable {
        private String commodityId;
        private String wId;
        private String tId;
        private String name;
        private String productCode;
        /**
         * storageType is a String here, unlike the int in WarehouseBean, so compare it as text or
         * parse it before matching values from the two beans.
         */
        private String storageType;
        private String weight;
        /**
         * shelfLife is an int and stays 0 when nothing sets it, so 0 cannot be told apart from a
         * missing value.
         */
        private int shelfLife;
        private List<UnitsBean> units;

        public String getCommodityId() {
            return commodityId;
        }

        public void setCommodityId(String commodityId) {
            this.commodityId = commodityId;
        }

        /**
         * The getters for wId and tId are named getWId and getTId, with capitals, so callers must
         * use those names.
         */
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

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getProductCode() {
            return productCode;
        }

        public void setProductCode(String productCode) {
            this.productCode = productCode;
        }

        public String getStorageType() {
            return storageType;
        }

        public void setStorageType(String storageType) {
            this.storageType = storageType;
        }

        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public int getShelfLife() {
            return shelfLife;
        }

        public void setShelfLife(int shelfLife) {
            this.shelfLife = shelfLife;
        }

        public List<UnitsBean> getUnits() {
            return units;
        }

        public void setUnits(List<UnitsBean> units) {
            this.units = units;
        }

        public static class UnitsBean implements Serializable {
            /**
             * type is a plain int with no constants defined here, so code that branches on it
             * compares raw numbers.
             */
            private int type;
            private String name;
            /**
             * All four counts are strings; each must be parsed before arithmetic, and a null or
             * empty string will not parse.
             */
            private String allCount;
            private String currentCount;
            private String avalibleCount;
            private String currentAvalibleCount;

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getAllCount() {
                return allCount;
            }

            public void setAllCount(String allCount) {
                this.allCount = allCount;
            }

            public String getCurrentCount() {
                return currentCount;
            }

            public void setCurrentCount(String currentCount) {
                this.currentCount = currentCount;
            }

            public String getAvalibleCount() {
                return avalibleCount;
            }

            public void setAvalibleCount(String avalibleCount) {
                this.avalibleCount = avalibleCount;
            }

            public String getCurrentAvalibleCount() {
                return currentAvalibleCount;
            }

            public void setCurrentAvalibleCount(String currentAvalibleCount) {
                this.currentAvalibleCount = currentAvalibleCount;
            }
        }
    }
}
