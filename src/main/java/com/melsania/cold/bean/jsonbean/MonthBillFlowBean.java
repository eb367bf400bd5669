package com.melsania.cold.bean.jsonbean;

import java.util.List;

/**
 * Body of getMonthBillFlow: one month's bill of one warehouse; expend is the month's spending, payAmount what is still to pay, payMode "2" for pay-after-bill, detail the spending by fee type.
 */
public class MonthBillFlowBean {
    private String expend;
    private String payAmount;
    private String payMode;
    private List<ConsumeDetail> detail;

    public String getExpend() {
        return expend;
    }

    public void setExpend(String expend) {
        this.expend = expend;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
    }

    public String getPayMode() {
        return payMode;
    }

    public void setPayMode(String payMode) {
        this.payMode = payMode;
    }

    public List<ConsumeDetail> getDetail() {
        return detail;
    }

    public void setDetail(List<ConsumeDetail> detail) {
        this.detail = detail;
    }
}
