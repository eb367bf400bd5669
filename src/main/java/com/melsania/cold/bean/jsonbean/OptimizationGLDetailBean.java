/*
 * Holds one goods location of a plan as parsed: a name, a fare, a location count and a total
 * stock; no method derives or checks values.
 */
package com.melsania.cold.bean.jsonbean;

/**
 * A goods location in a commodity-optimisation plan: its fare, count and stock.
 */
public class OptimizationGLDetailBean {
    private String glName;
    /**
     * A float, so money summed over many locations can drift in the last digits.
     */
    private float fare;
    private int glCount;
    private int totalInventory;

    public String getGlName() {
        return glName;
    }

    public void setGlName(String glName) {
        this.glName = glName;
    }

    public float getFare() {
        return fare;
    }

    public void setFare(float fare) {
        this.fare = fare;
    }

    public int getGlCount() {
        return glCount;
    }

    public void setGlCount(int glCount) {
        this.glCount = glCount;
    }

    public int getTotalInventory() {
        return totalInventory;
    }

    public void setTotalInventory(int totalInventory) {
        this.totalInventory = totalInventory;
    }
}
