/*
 * Maps the balance reply to a head and a body holding the balance as text and a list of recharge
 * packages. Each package carries its amount and tip from the reply, plus a checked flag that a
 * screen can set in place on the parsed objects through its setter.
 */
package com.melsania.cold.bean.jsonbean;

import java.util.List;

/**
 * Reply of getBalanceInfo: the balance and the recharge packages offered (moneyAds).
 */
public class GetBalanceInfoBean {
    private JsonHead head;
    private BalanceInfo body;

    public JsonHead getHead() {
        return head;
    }

    public void setHead(JsonHead head) {
        this.head = head;
    }

    public BalanceInfo getBody() {
        return body;
    }

    public void setBody(BalanceInfo body) {
        this.body = body;
    }

    public static class BalanceInfo {
        /**
         * The balance is text; convert it before comparing or adding, and handle null when the key
         * is absent.
         */
        private String balance;
        private List<MoneyAdsBean> moneyAds;

        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public List<MoneyAdsBean> getMoneyAds() {
            return moneyAds;
        }

        public void setMoneyAds(List<MoneyAdsBean> moneyAds) {
            this.moneyAds = moneyAds;
        }

        /**
         * One recharge package: the amount and its bonus tip; checked is the screen's own selection state.
         */
        public static class MoneyAdsBean {
            private String money;
            private String tip;
            /**
             * A primitive boolean, so every package starts unchecked unless the JSON carries
             * checked. Nothing here limits how many packages are checked at once.
             */
            private boolean checked;

            public String getMoney() {
                return money;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public String getTip() {
                return tip;
            }

            public void setTip(String tip) {
                this.tip = tip;
            }

            public boolean isChecked() {
                return checked;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }
        }
    }
}
