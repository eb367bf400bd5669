/*
 * Holds a response whose body is a list of rent bill entries. Each entry is a flat record of an
 * order id, a creation time, a count kept as text and four int codes. The classes only store and
 * return values; nothing parses or checks them.
 */
package com.melsania.cold.bean.jsonbean;

import java.io.Serializable;
import java.util.List;

public class GetRentbillListBean implements Serializable {

    /**
     * Null until set, and readers must treat a missing list differently from an empty one.
     */
    private List<RentbillListBean> body;
    private JsonHead head;

    public List<RentbillListBean> getBody() {
        return body;
    }

    public void setBody(List<RentbillListBean> body) {
        this.body = body;
    }

    public JsonHead getHead() {
        return head;
    }

    public void setHead(JsonHead head) {
        this.head = head;
    }


    /**
     * Has the same fields as RentbillFarePrerentBillListBean except that count is a String. Code
     * that reads both must handle the two types: Integer.parseInt on this count throws
     * NumberFormatException on null or non-numeric text.
     */
    public static class RentbillListBean {
        private String rentOrderId;
        private String createTime;

        private String count; // 1 信息不完整
        private int isPayNext; // 0否 1是
        private int rentType; // 0 停电 1 冷链 2 自由
        private int preType; // 1 日费单 2 预付费 3 托盘单 4 颜色单位分类
        private int autoType; // 0 正常 1 托盘

        public String getRentOrderId() {
            return rentOrderId;
        }

        public void setRentOrderId(String rentOrderId) {
            this.rentOrderId = rentOrderId;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public int getIsPayNext() {
            return isPayNext;
        }

        public void setIsPayNext(int isPayNext) {
            this.isPayNext = isPayNext;
        }

        public int getRentType() {
            return rentType;
        }

        public void setRentType(int rentType) {
            this.rentType = rentType;
        }

        public int getPreType() {
            return preType;
        }

        public void setPreType(int preType) {
            this.preType = preType;
        }

        public int getAutoType() {
            return autoType;
        }

        public void setAutoType(int autoType) {
            this.autoType = autoType;
        }
    }


}
