/*
 * Groups a consumption record: two integer mode codes, an expend value kept as text, and the list
 * of ConsumeDetail items behind it, all through plain accessors.
 */
package com.melsania.cold.bean.jsonbean;

import java.util.List;

public class ConsumeDetailBean {

    private int rentFareType;
    private int payMode;
    private String expend;
    private List<ConsumeDetail> detail;

    public int getRentFareType() {
        return rentFareType;
    }

    public void setRentFareType(int rentFareType) {
        this.rentFareType = rentFareType;
    }

    public int getPayMode() {
        return payMode;
    }

    public void setPayMode(int payMode) {
        this.payMode = payMode;
    }

    public String getExpend() {
        return expend;
    }

    public void setExpend(String expend) {
        this.expend = expend;
    }

    /**
     * Returns the stored list itself, so sorting the returned list reorders this bean's items; it
     * is null if never assigned.
     */
    public List<ConsumeDetail> getDetail() {
        return detail;
    }

    public void setDetail(List<ConsumeDetail> detail) {
        this.detail = detail;
    }
}
