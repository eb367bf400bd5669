/*
 * Response envelope whose body is a single object, not a list, holding two enable flags, cFEnable
 * and cSEnable. Neither class implements Serializable, unlike most beans in this package.
 */
package com.melsania.cold.bean.jsonbean;

public class verifyCommodityRentedGLBean {

    /**
     * head : {"code":0,"msg":"操作成功"}
     * body : {"cFEnable":"false","cSEnable":"true"}
     */

    private JsonHead head;
    private verifyCommodityRentedBean body;

    public JsonHead getHead() {
        return head;
    }

    public void setHead(JsonHead head) {
        this.head = head;
    }

    public verifyCommodityRentedBean getBody() {
        return body;
    }

    public void setBody(verifyCommodityRentedBean body) {
        this.body = body;
    }

    public static class verifyCommodityRentedBean {
        /**
         * cFEnable : false
         * cSEnable : true
         */

        private String cFEnable;
        /**
         * Both flags are Strings such as "false" and "true" in the sample; a missing flag stays
         * null, so a check should handle null before comparing text.
         */
        private String cSEnable;

        public String getCFEnable() {
            return cFEnable;
        }

        public void setCFEnable(String cFEnable) {
            this.cFEnable = cFEnable;
        }

        public String getCSEnable() {
            return cSEnable;
        }

        public void setCSEnable(String cSEnable) {
            this.cSEnable = cSEnable;
        }
    }
}
