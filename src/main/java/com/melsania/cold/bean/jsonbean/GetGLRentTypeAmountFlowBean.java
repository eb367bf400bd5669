/*
 * Pairs a JsonHead with a list of flow records. Each record is one charge line tied to a good
 * location, with its count, amunt and price held as text. Nothing is parsed or totalled here.
 */
package com.melsania.cold.bean.jsonbean;

import java.io.Serializable;
import java.util.List;

/**
 * 类型包租账单流水bean
 */

public class GetGLRentTypeAmountFlowBean implements Serializable {
    /**
     * head : {"code":"2000","msg_error":"包类型赁位账单流水记录"}
     * body : [{"count":"1套/1份","recordId":"125","date":"20180803","amunt":"100","goodLocationName":"T2-A","goodLocationId":"TA202000201"}]
     */

    private JsonHead head;
    /**
     * Null until set; records come back in the order of the list given to setBody.
     */
    private List<GLRentTypeAmountFlowBean> body;

    public JsonHead getHead() {
        return head;
    }

    public void setHead(JsonHead head) {
        this.head = head;
    }

    public List<GLRentTypeAmountFlowBean> getBody() {
        return body;
    }

    public void setBody(List<GLRentTypeAmountFlowBean> body) {
        this.body = body;
    }

    public static class GLRentTypeAmountFlowBean {
        /**
         * count : 1套/1份
         * recordId : 125
         * date : 20180803
         * amunt : 100
         * goodLocationName : T2-A
         * goodLocationId : TA202000201
         */

        private String count;
        /**
         * Every field in this record is a String, including recordId, amunt and price, so the
         * digits and decimals stay exactly as sent and must be parsed before any sum. For example,
         * "100" plus "100" joined as strings gives "100100", not 200.
         */
        private String recordId;
        /**
         * Kept as compact digit text, as in the sample; no date parsing happens here.
         */
        private String date;
        private String amunt;
        private String goodLocationName;
        /**
         * goodLocationId and goodLocationName are set separately, and nothing here keeps them
         * consistent with each other.
         */
        private String goodLocationId;
        /**
         * price has no key in the sample body above, so for input like that it stays null; check
         * for null before reading it.
         */
        private String price;

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public String getRecordId() {
            return recordId;
        }

        public void setRecordId(String recordId) {
            this.recordId = recordId;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getAmunt() {
            return amunt;
        }

        public void setAmunt(String amunt) {
            this.amunt = amunt;
        }

        public String getGoodLocationName() {
            return goodLocationName;
        }

        public void setGoodLocationName(String goodLocationName) {
            this.goodLocationName = goodLocationName;
        }

        public String getGoodLocationId() {
            return goodLocationId;
        }

        public void setGoodLocationId(String goodLocationId) {
            this.goodLocationId = goodLocationId;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }
}
