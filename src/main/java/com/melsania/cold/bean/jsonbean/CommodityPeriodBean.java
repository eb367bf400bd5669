/*
 * Carries four independent boolean flags behind plain accessors. Each defaults to false when not
 * set, and nothing prevents several from being true at once.
 */
package com.melsania.cold.bean.jsonbean;

public class CommodityPeriodBean {

    private boolean linqi;
    private boolean xianzhiqi;
    private boolean guoqi;
    private boolean linqifenxian;

    public boolean isLinqi() {
        return linqi;
    }

    public void setLinqi(boolean linqi) {
        this.linqi = linqi;
    }

    public boolean isXianzhiqi() {
        return xianzhiqi;
    }

    public void setXianzhiqi(boolean xianzhiqi) {
        this.xianzhiqi = xianzhiqi;
    }

    public boolean isGuoqi() {
        return guoqi;
    }

    public void setGuoqi(boolean guoqi) {
        this.guoqi = guoqi;
    }

    public boolean isLinqifenxian() {
        return linqifenxian;
    }

    public void setLinqifenxian(boolean linqifenxian) {
        this.linqifenxian = linqifenxian;
    }
}
