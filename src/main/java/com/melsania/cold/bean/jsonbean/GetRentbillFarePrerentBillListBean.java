/*
 * Holds a response whose body is a list of prerent bill entries. Each entry is a flat record of an
 * order id, a creation time and five int codes. There is no logic here: each code keeps whatever
 * int value was set and reads 0 if none was.
 */
package com.melsania.cold.bean.jsonbean;

import java.io.Serializable;
import java.util.List;

public class GetRentbillFarePrerentBillListBean implements Serializable {

    /**
     * Null until set, which readers must tell apart from an empty list of entries.
     */
    private List<RentbillFarePrerentBillListBean> body;
    private JsonHead head;

    public List<RentbillFarePrerentBillListBean> getBody() {
        return body;
    }

    public void setBody(List<RentbillFarePrerentBillListBean> body) {
        this.body = body;
    }

    public JsonHead getHead() {
        return head;
    }

    public void setHead(JsonHead head) {
        this.head = head;
    }

    public static class RentbillFarePrerentBillListBean implements Serializable {

        private String rentOrderId;
        /**
         * createTime is kept as text, and nothing here parses it or checks its format.
         */
        private String createTime;

        /**
         * count is an int here, while RentbillListBean keeps the same field as a String, so moving
         * a value between the two needs a conversion.
         */
        private int count; // 1 信息不完整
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

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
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
