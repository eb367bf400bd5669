/*
 * Pairs a JsonHead with a list of per-item results. Each entry holds an id, isRent and isAvailable
 * flags, a count and a tId, all as text. Nothing here parses or validates them; callers read the
 * list through getBody and convert the values themselves.
 */
package com.melsania.cold.bean.jsonbean;

import java.io.Serializable;
import java.util.List;

/**
 * body is a list of entries. VerifyCommodityInWarehouseBean implements Serializable, so a
 * non-empty body can be Java-serialized.
 */
public class SetVerifyCommodityInWarehouseBean implements Serializable {

    private JsonHead head;
    /**
     * Stored and returned as the same reference; null until setBody is called, so callers must
     * check it before iterating.
     */
    private List<VerifyCommodityInWarehouseBean> body;

    public List<VerifyCommodityInWarehouseBean> getBody() {
        return body;
    }

    public void setBody(List<VerifyCommodityInWarehouseBean> body) {
        this.body = body;
    }

    public JsonHead getHead() {
        return head;
    }

    public void setHead(JsonHead head) {
        this.head = head;
    }

    public static class VerifyCommodityInWarehouseBean implements Serializable {

        private String id;
        private String isRent;
        private String isAvailable;
        /**
         * count is a String, so numeric use needs parsing, and the caller must handle a null or
         * non-numeric value.
         */
        private String count;
        private String tId;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getIsRent() {
            return isRent;
        }

        public void setIsRent(String isRent) {
            this.isRent = isRent;
        }

        public String getIsAvailable() {
            return isAvailable;
        }

        public void setIsAvailable(String isAvailable) {
            this.isAvailable = isAvailable;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public String getTId() {
            return tId;
        }

        public void setTId(String tId) {
            this.tId = tId;
        }
    }
}
