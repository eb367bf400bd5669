/*
 * Pairs a JsonHead with a list of rows, each holding cName, an int status, glId and warehouse, all
 * stored and returned exactly as set.
 */
package com.melsania.cold.bean.jsonbean;

import java.io.Serializable;
import java.util.List;

/**
 * 包租账单中，赁位核对信息bean对象
 */

public class GetGLRentAmountDetailBean implements Serializable {

    /**
     * head : {"code":"2000","msg_error":"包租账单详情记录"}
     * body : [{"cName":"猪肉","status":0,"glId":"1.1","warehouse":"T区"}]
     */

    private JsonHead head;
    private List<GLRentAmountDetailBean> body;

    public JsonHead getHead() {
        return head;
    }

    public void setHead(JsonHead head) {
        this.head = head;
    }

    public List<GLRentAmountDetailBean> getBody() {
        return body;
    }

    public void setBody(List<GLRentAmountDetailBean> body) {
        this.body = body;
    }

    /**
     * One row. A key left out of the input leaves its String field null and status at 0.
     */
    public static class GLRentAmountDetailBean {
        /**
         * cName : 猪肉
         * status : 0
         * glId : 1.1
         * warehouse : T区
         */

        private String cName;
        /**
         * A status that is missing reads as 0, the same value the sample sends, so the two cases
         * cannot be told apart.
         */
        private int status;
        /**
         * Kept as a String, so a dotted id like the sample's keeps its exact text instead of being
         * read as a number.
         */
        private String glId;
        private String warehouse;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getGlId() {
            return glId;
        }

        public void setGlId(String glId) {
            this.glId = glId;
        }

        public String getWarehouse() {
            return warehouse;
        }

        public void setWarehouse(String warehouse) {
            this.warehouse = warehouse;
        }

        /**
         * The accessor names capitalise both letters (getCName, setCName), while the field itself
         * is cName.
         */
        public String getCName() {
            return cName;
        }

        public void setCName(String cName) {
            this.cName = cName;
        }
    }
}
