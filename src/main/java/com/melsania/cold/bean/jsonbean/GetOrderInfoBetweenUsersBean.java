/*
 * Holds the decoded summary of orders between the user and one partner: a header sits beside a
 * body, and the body carries the order count and money as text plus a nested record of the other
 * party. Every class in the chain implements Serializable, so the whole reply can go through Java
 * serialization, provided the JsonHead it holds is serializable as well. The types hold data only
 * and carry no logic beyond getters and setters.
 */
package com.melsania.cold.bean.jsonbean;

import java.io.Serializable;

/**
 * Reply of getOrderInfoBetweenUsers: how many orders and how much money passed between the user and a partner, and the partner's entry.
 */
public class GetOrderInfoBetweenUsersBean implements Serializable {
    private JsonHead head;
    /**
     * Stays null until set, so callers must check it before reading the count, the money or the
     * partner.
     */
    private OrderInfoBetweenUsersBean body;

    public JsonHead getHead() {
        return head;
    }

    public void setHead(JsonHead head) {
        this.head = head;
    }

    public OrderInfoBetweenUsersBean getBody() {
        return body;
    }

    public void setBody(OrderInfoBetweenUsersBean body) {
        this.body = body;
    }

    public static class OrderInfoBetweenUsersBean implements Serializable {
        /**
         * Count and money are Strings, so callers must parse them before any arithmetic. Nothing
         * here checks that they are numeric, and a missing value stays null rather than 0.
         */
        private String orderCount;
        private String orderMoney;
        /**
         * Stays null until set, so check it before reading the partner's id, company, name or
         * telephone.
         */
        private OppositeCharactorBean oppositeCharactor;

        public String getOrderCount() {
            return orderCount;
        }

        public void setOrderCount(String orderCount) {
            this.orderCount = orderCount;
        }

        public String getOrderMoney() {
            return orderMoney;
        }

        public void setOrderMoney(String orderMoney) {
            this.orderMoney = orderMoney;
        }

        public OppositeCharactorBean getOppositeCharactor() {
            return oppositeCharactor;
        }

        public void setOppositeCharactor(OppositeCharactorBean oppositeCharactor) {
            this.oppositeCharactor = oppositeCharactor;
        }

        public static class OppositeCharactorBean implements Serializable {
            private String id;
            private String company;
            private String name;
            private String telephone;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getCompany() {
                return company;
            }

            public void setCompany(String company) {
                this.company = company;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getTelephone() {
                return telephone;
            }

            public void setTelephone(String telephone) {
                this.telephone = telephone;
            }

        }
    }
}
