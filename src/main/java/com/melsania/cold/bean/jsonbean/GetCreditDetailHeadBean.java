/*
 * Holds the parsed credit-details reply as a head plus a list body. Each list element is a
 * creditDetailBean whose four fields are plain text. The accessors only store and return the
 * references they are given, with no checks or copies.
 */
package com.melsania.cold.bean.jsonbean;

import java.util.List;

/**
 * Reply of getCreditDetails: one page of credit-limit changes.
 */
public class GetCreditDetailHeadBean {
    private JsonHead head;
    /**
     * Stays null until setBody runs, so callers must tell an unset body apart from an empty list.
     */
    private List<creditDetailBean> body;

    public JsonHead getHead() {
        return head;
    }

    public void setHead(JsonHead head) {
        this.head = head;
    }

    public List<creditDetailBean> getBody() {
        return body;
    }

    public void setBody(List<creditDetailBean> body) {
        this.body = body;
    }

    /**
     * One change of the credit limit: when, by how much, the limit after it and why.
     */
    public static class creditDetailBean {
        private String date;
        /**
         * amount and credit are kept as text, so any arithmetic on them needs parsing first.
         */
        private String amount;
        private String credit;
        private String desc;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getCredit() {
            return credit;
        }

        public void setCredit(String credit) {
            this.credit = credit;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }
    }
}
