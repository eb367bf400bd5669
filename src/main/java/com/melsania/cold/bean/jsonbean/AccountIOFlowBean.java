/*
 * Holds an account flow response: two top-level amount strings plus a list of per-entry records.
 * Each record exposes its raw fields and two derived display values. The nested record turns its
 * numeric type code into a fixed label through a switch, and trims its date text to a day portion.
 * Both derived values are computed on every call from the stored fields, so the setters can run in
 * any order.
 */
package com.melsania.cold.bean.jsonbean;

import java.util.List;

public class AccountIOFlowBean {

    /**
     * recharge and cost stay strings exactly as received; nothing here parses them as numbers.
     */
    private String recharge;
    private String cost;
    /**
     * Null until set. getDetail hands back the same list reference that setDetail stored.
     */
    private List<DetailBean> detail;

    public String getRecharge() {
        return recharge;
    }

    public void setRecharge(String recharge) {
        this.recharge = recharge;
    }

    public String getCost() {
        return cost;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public List<DetailBean> getDetail() {
        return detail;
    }

    public void setDetail(List<DetailBean> detail) {
        this.detail = detail;
    }

    /**
     * One flow entry. money is a float while balance stays a string, so code that shows both has
     * to format them differently.
     */
    public static class DetailBean {

        /**
         * The field name starts with a capital letter, but its accessors are still getId and
         * setId.
         */
        private String Id;
        private String date;
        private float money;
        private String balance;
        private String desc;
        private String orderId;
        private String rentMethod;
        /**
         * An int, so it is 0 when never set, and getTypeText sends 0 to the default label.
         */
        private int type;

        public String getId() {
            return Id;
        }

        public void setId(String id) {
            Id = id;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public float getMoney() {
            return money;
        }

        public void setMoney(float money) {
            this.money = money;
        }

        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getRentMethod() {
            return rentMethod;
        }

        public void setRentMethod(String rentMethod) {
            this.rentMethod = rentMethod;
        }

        public int getType() {
            return type;
        }

        /**
         * Each code from 1 to 18 has its own case with a fixed label. Any other value, including 0
         * and negatives, falls through to the default label. A new code shows the default label
         * until a case is added here.
         */
        public String getTypeText() {
            switch (type) {
                case 1:
                    return "\u914d\u9001\u8d39\u7528";
                case 2:
                    return "\u79df\u8d41\u8d39\u7528";
                case 3:
                    return "\u5f00\u53d1\u7968\u7a0e\u70b9";
                case 4:
                    return "\u63d0\u73b0";
                case 5:
                    return "\u5145\u503c";
                case 6:
                    return "\u7ba1\u7406\u5458\u8c03\u8282";
                case 7:
                    return "\u88c5\u8f66\u8d39";
                case 8:
                    return "\u5378\u8f66\u8d39";
                case 9:
                    return "\u4e0a\u67b6\u8d39";
                case 10:
                    return "\u4e0b\u67b6\u8d39";
                case 11:
                    return "\u6761\u7801\u8d39";
                case 12:
                    return "\u7ba1\u7406\u8d39";
                case 13:
                    return "\u5165\u5e93\u5355\u636e\u8d39";
                case 14:
                    return "\u51fa\u5e93\u5355\u5355\u636e";
                case 15:
                    return "\u8fd0\u8d39";
                case 16:
                    return "\u8fd0\u8d39\u5355\u636e";
                case 17:
                    return "\u88c5\u5378\u8d39";
                case 18:
                    return "\u64cd\u4f5c\u8d39";
                default:
                    return "\u5176\u4ed6\u8d39\u7528";
            }
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getDate() {
            return date;
        }

        /**
         * Returns null for a null date, and the whole string when it has 10 characters or fewer.
         * Otherwise it returns the first 10 characters: a 19-character value yields characters 0
         * through 9, while a 7-character value comes back unchanged. The length check keeps
         * substring from throwing on short input.
         */
        public String getDateDay() {
            if (date == null) {
                return null;
            } else if (date.length() <= 10) {
                return date;
            }
            return date.substring(0, 10);
        }

        public void setDate(String date) {
            this.date = date;
        }
    }
}
