package com.melsania.cold.bean.jsonbean;

import java.util.List;

/**
 * Header information of an order (getUserOrderTitleInfo): when it was made and the warehouse bills
 * (in and out) it produced.
 */
public class UserOrderTitleInfoBean {
    private String time;
    private List<Bills> inBills;
    private List<Bills> outBills;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public List<Bills> getInBills() {
        return inBills;
    }

    public void setInBills(List<Bills> inBills) {
        this.inBills = inBills;
    }

    public List<Bills> getOutBills() {
        return outBills;
    }

    public void setOutBills(List<Bills> outBills) {
        this.outBills = outBills;
    }

    /**
     * A warehouse bill; type is set by the screen to pick its label and detail page.
     */
    public static class Bills {
        private String billNum;

        public int type;

        public String getBillNum() {
            return billNum;
        }

        public void setBillNum(String billNum) {
            this.billNum = billNum;
        }
    }
}
