/*
 * Holds four int waybill counts for one user, each 0 until set and reached only through its own
 * getter and setter.
 */
package com.melsania.cold.bean.jsonbean;

public class UserWaybillUncheckInfo {
    //待提货
    private int waitCollect;
    //审核中，仓库验收确认
    private int InTransit;

    //待评价
    private int waitEvaluated;

    //已提货
    private int haveTransit;

    public int getWaitCollect() {
        return waitCollect;
    }

    public void setWaitCollect(int waitCollect) {
        this.waitCollect = waitCollect;
    }

    public int getInTransit() {
        return InTransit;
    }

    /**
     * The parameter name differs from the field only in the case of its first letter, so the bare
     * assignment still targets the field.
     */
    public void setInTransit(int inTransit) {
        InTransit = inTransit;
    }

    public int getWaitEvaluated() {
        return waitEvaluated;
    }

    public void setWaitEvaluated(int waitEvaluated) {
        this.waitEvaluated = waitEvaluated;
    }

    public int getHaveTransit() {
        return haveTransit;
    }

    public void setHaveTransit(int haveTransit) {
        this.haveTransit = haveTransit;
    }
}
