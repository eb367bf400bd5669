/*
 * Holds one commodity line with float figures for its ratio, weight and standard tons. All three
 * default to 0 when unset.
 */
package com.melsania.cold.bean.jsonbean;

/**
 * One commodity of an order with its weight (kg), weight-volume ratio and standard tons (getOrderCommodityStandardWInfo).
 */
public class CommodityStandardInfoBean {
    private String name;
    private float ratio;
    private float weight;
    /**
     * Stored as given. The class does not compute standardW from weight and ratio, so changing one
     * leaves it as it was.
     */
    private float standardW;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public float getRatio() {
        return ratio;
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    public float getWeight() {
        return weight;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    public float getStandardW() {
        return standardW;
    }

    public void setStandardW(float standardW) {
        this.standardW = standardW;
    }
}
