/*
 * Pairs a JsonHead with a list of invoice records, each of which nests a TypeObjBean with three
 * text labels. Data is only stored and handed back; no field is checked or converted.
 */
package com.melsania.cold.bean.jsonbean;

import java.io.Serializable;
import java.util.List;

/**
 * 历史发票数据bean
 */

public class GetHistoryInvoiceBean implements Serializable {


    /**
     * head : {}
     * body : [{"invoiceCode":"","type":1,"typeObj":{"type":"普通发票","title":"个人","tax":"税号"},"taxAmount":"","createTime":"2018-01-07 21:32:52"}]
     */

    private JsonHead head;
    /**
     * Null until set.
     */
    private List<invoiceBean> body;

    public List<invoiceBean> getBody() {
        return body;
    }

    public void setBody(List<invoiceBean> body) {
        this.body = body;
    }

    public JsonHead getHead() {
        return head;
    }

    public void setHead(JsonHead head) {
        this.head = head;
    }

    /**
     * One invoice entry. Its int type and the String type inside typeObj are two separate fields,
     * and nothing here keeps them consistent.
     */
    public static class invoiceBean {
        /**
         * invoiceCode :
         * type : 1
         * typeObj : {"type":"普通发票","title":"个人","tax":"税号"}
         * taxAmount :
         * createTime : 2018-01-07 21:32:52
         * waybills:
         *      [{"origin":"SFDF120023001400024520","amount":"1000"}]
         */

        private String invoiceCode;
        /**
         * An int code, so a missing key leaves it at 0.
         */
        private int type;
        private TypeObjBean typeObj;
        /**
         * taxAmount and invoiceCode may arrive as empty strings, as the sample shows. An empty
         * string is not the same as null when a caller tests whether a value is present.
         */
        private String taxAmount;
        private String createTime;
        /**
         * Held as a single String; nothing here splits it into separate entries, so callers must
         * parse it themselves.
         */
        private String waybills;

        public String getInvoiceCode() {
            return invoiceCode;
        }

        public void setInvoiceCode(String invoiceCode) {
            this.invoiceCode = invoiceCode;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public TypeObjBean getTypeObj() {
            return typeObj;
        }

        public void setTypeObj(TypeObjBean typeObj) {
            this.typeObj = typeObj;
        }

        public String getTaxAmount() {
            return taxAmount;
        }

        public void setTaxAmount(String taxAmount) {
            this.taxAmount = taxAmount;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getWaybills() {
            return waybills;
        }

        public void setWaybills(String waybills) {
            this.waybills = waybills;
        }

        /**
         * Text labels for the invoice. All three are Strings and stay null if typeObj arrives
         * without them.
         */
        public static class TypeObjBean {
            /**
             * type : 普通发票
             * title : 个人
             * tax : 税号
             */

            private String type;
            private String title;
            private String tax;

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getTax() {
                return tax;
            }

            public void setTax(String tax) {
                this.tax = tax;
            }
        }
    }
}
