/*
 * Holds three int counters, each with a getter and setter. Optiing and Optied start with capitals
 * while their accessors are getOptiing and getOptied. Each counter reads 0 when never set.
 */
package com.melsania.cold.bean.jsonbean;

/**
 * 优化建议徽标
 */
public class OptimizationBadgeBean {
    /**
     * 待优化的商品
     */
    private int waitOpti;
    /**
     * 优化中的商品
     */
    private int Optiing;
    /**
     * 已优化的商品
     */
    private int Optied;


    public int getWaitOpti() {
        return waitOpti;
    }

    public void setWaitOpti(int waitOpti) {
        this.waitOpti = waitOpti;
    }

    public int getOptiing() {
        return Optiing;
    }

    public void setOptiing(int optiing) {
        Optiing = optiing;
    }

    public int getOptied() {
        return Optied;
    }

    public void setOptied(int optied) {
        Optied = optied;
    }

}
