/*
 * Pairs a JsonHead with a single body holding four category fields; the accessors only store and
 * return values.
 */
package com.melsania.cold.bean.jsonbean;

import java.io.Serializable;

public class GetWarehouseCategoryBean implements Serializable{

    /**
     * This nested WarehouseCategoryBean is a different type from
     * com.melsania.cold.bean.WarehouseCategoryBean used by GetWarehouseCategory; the two are not
     * interchangeable.
     */
    private WarehouseCategoryBean body;
    private JsonHead head;

    public WarehouseCategoryBean getBody() {
        return body;
    }

    public void setBody(WarehouseCategoryBean body) {
        this.body = body;
    }

    public JsonHead getHead() {
        return head;
    }

    public void setHead(JsonHead head) {
        this.head = head;
    }


    /**
     * The numeric fields are primitives, so standardVW reads 0.0f and standardWeight and
     * uniqueCode read 0 when never set, and a missing value cannot be told from a real zero.
     * aggrementTime stays a String that is null when unset, and no date parsing happens here.
     */
    public static class WarehouseCategoryBean {

        private String aggrementTime;
        private float standardVW;
        private int standardWeight;
        private int uniqueCode;


        public int getUniqueCode() {
            return uniqueCode;
        }

        public void setUniqueCode(int uniqueCode) {
            this.uniqueCode = uniqueCode;
        }

        public String getAggrementTime() {
            return aggrementTime;
        }

        public void setAggrementTime(String aggrementTime) {
            this.aggrementTime = aggrementTime;
        }

        public int getStandardWeight() {
            return standardWeight;
        }

        public void setStandardWeight(int standardWeight) {
            this.standardWeight = standardWeight;
        }

        public float getStandardVW() {
            return standardVW;
        }

        public void setStandardVW(float standardVW) {
            this.standardVW = standardVW;
        }
    }
}
