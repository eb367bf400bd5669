package com.melsania.cold.bean;

/**
 * Reply body of the commodity-optimisation actions: succeed 1 or not.
 */
public class IsSuccessBean {
    private int succeed;

    public int getSucceed() {
        return succeed;
    }

    public void setSucceed(int succeed) {
        this.succeed = succeed;
    }
}
