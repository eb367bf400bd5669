/*
 * Response wrapper that pairs a JsonHead with a list of AccountBillBean rows. Each row holds
 * identifier Strings, a date String, two ints, amount Strings and an int rentFareType. The class
 * declares no serialVersionUID, so Java derives one from the class shape, and adding or removing
 * fields changes it.
 */
package com.melsania.cold.bean.jsonbean;

import java.io.Serializable;
import java.util.List;

/**
 * 账户账单详情
 */
public class GetAccountBillBean implements Serializable {

    /**
     * Null until set, with one AccountBillBean per row. The getter returns the stored list itself.
     */
    private List<AccountBillBean> body;
    private JsonHead head;

    public List<AccountBillBean> getBody() {
        return body;
    }

    public void setBody(List<AccountBillBean> body) {
        this.body = body;
    }

    public JsonHead getHead() {
        return head;
    }

    public void setHead(JsonHead head) {
        this.head = head;
    }

    /**
     * Static nested, so an instance can be created without an enclosing GetAccountBillBean. It
     * also implements Serializable, so rows can be serialized along with the wrapper.
     */
    public static class AccountBillBean implements Serializable {

        private String wId;
        private String wName;
        private String date;
        /**
         * This field and square are ints, so an absent value reads as 0, not null.
         */
        private int lastest;
        private int square;
        /**
         * Amount values such as this one are Strings and need parsing before they can be summed or
         * compared.
         */
        private String expend;
        private String recharge;
        private String correct;
        private String wareFare;
        private String develiryFare;
        private String inTon;
        private String outTon;
        /**
         * Defaults to 0 when never set. This class gives no meaning to its values.
         */
        private int rentFareType;

        public int getRentFareType() {
            return rentFareType;
        }

        public void setRentFareType(int rentFareType) {
            this.rentFareType = rentFareType;
        }

        /**
         * Named getwId and getwName with a lowercase w, while GetAmountByGoodShelfBean uses getWId
         * for its wId field.
         */
        public String getwId() {
            return wId;
        }

        public void setwId(String wId) {
            this.wId = wId;
        }

        public String getwName() {
            return wName;
        }

        public void setwName(String wName) {
            this.wName = wName;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public int getLastest() {
            return lastest;
        }

        public void setLastest(int lastest) {
            this.lastest = lastest;
        }

        public int getSquare() {
            return square;
        }

        public void setSquare(int square) {
            this.square = square;
        }

        public String getExpend() {
            return expend;
        }

        public void setExpend(String expend) {
            this.expend = expend;
        }

        public String getRecharge() {
            return recharge;
        }

        public void setRecharge(String recharge) {
            this.recharge = recharge;
        }

        public String getCorrect() {
            return correct;
        }

        public void setCorrect(String correct) {
            this.correct = correct;
        }

        public String getWareFare() {
            return wareFare;
        }

        public void setWareFare(String wareFare) {
            this.wareFare = wareFare;
        }

        public String getDeveliryFare() {
            return develiryFare;
        }

        public void setDeveliryFare(String develiryFare) {
            this.develiryFare = develiryFare;
        }

        public String getInTon() {
            return inTon;
        }

        public void setInTon(String inTon) {
            this.inTon = inTon;
        }

        public String getOutTon() {
            return outTon;
        }

        public void setOutTon(String outTon) {
            this.outTon = outTon;
        }
    }
}
