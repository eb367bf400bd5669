/*
 * Holds a cancellation request: the waybill number, a free remark and a list of reason ids, one
 * per ReasonBean.
 */
package com.melsania.cold.bean.jsonbean;

import java.util.ArrayList;
import java.util.List;

/**
 * Request of setWaybillCancel: the waybill, the chosen reasons and a remark.
 */
public class SetWaybillCancel {
    private String waybillNumber;
    private String remarks;
    /**
     * Starts as an empty list, so getReason is never null unless setReason(null) is called.
     * Because the getter returns this same instance, callers can add reasons to the returned list
     * directly.
     */
    private List<ReasonBean> reason = new ArrayList<>();

    public String getWaybillNumber() {
        return waybillNumber;
    }

    public void setWaybillNumber(String waybillNumber) {
        this.waybillNumber = waybillNumber;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public List<ReasonBean> getReason() {
        return reason;
    }

    public void setReason(List<ReasonBean> reason) {
        this.reason = reason;
    }

    public static class ReasonBean {
        private String reasonId;

        public String getReasonId() {
            return reasonId;
        }

        public void setReasonId(String reasonId) {
            this.reasonId = reasonId;
        }
    }
}
