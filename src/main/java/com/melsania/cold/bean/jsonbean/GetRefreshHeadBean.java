/*
 * Holds a head and a body with an invoice display flag, balance and credit as strings, an invoice
 * int, a shop setting string and a list of waybill type and count pairs. The body type is the
 * nested GetRefreshBean, which shadows the empty top-level class of the same name in this package,
 * so outside code must write GetRefreshHeadBean.GetRefreshBean to reach this one. Unlike the
 * neighbouring response beans, neither class here implements Serializable.
 */
package com.melsania.cold.bean.jsonbean;

import java.util.List;

public class GetRefreshHeadBean {

    private JsonHead head;
    private GetRefreshBean body;

    public GetRefreshBean getBody() {
        return body;
    }

    public void setBody(GetRefreshBean body) {
        this.body = body;
    }

    public JsonHead getHead() {
        return head;
    }

    public void setHead(JsonHead head) {
        this.head = head;
    }

    public static class GetRefreshBean {
        private int isShowInv; //0 -- 否 1 -是

        public int getIsShowInv() {
            return isShowInv;
        }

        public void setIsShowInv(int isShowInv) {
            this.isShowInv = isShowInv;
        }

        /**
         * balance and credit stay text, so arithmetic needs a null check and parsing first.
         */
        private String balance;
        private String credit;
        private int invoice;
        private String shopSetted;
        private List<WaybillBean> waybill;

        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public String getCredit() {
            return credit;
        }

        public void setCredit(String credit) {
            this.credit = credit;
        }

        public int getInvoice() {
            return invoice;
        }

        public void setInvoice(int invoice) {
            this.invoice = invoice;
        }

        public String getShopSetted() {
            return shopSetted;
        }

        public void setShopSetted(String shopSetted) {
            this.shopSetted = shopSetted;
        }

        public List<WaybillBean> getWaybill() {
            return waybill;
        }

        public void setWaybill(List<WaybillBean> waybill) {
            this.waybill = waybill;
        }

        /**
         * count is a String, not an int: a count of 3 arrives as "3" and must be parsed before
         * use.
         */
        public static class WaybillBean {

            private String type;
            private String count;

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getCount() {
                return count;
            }

            public void setCount(String count) {
                this.count = count;
            }
        }
    }
}
