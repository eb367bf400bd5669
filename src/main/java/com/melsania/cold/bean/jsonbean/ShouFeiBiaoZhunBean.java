/*
 * Holds four float values, fare, weightL, weightH and price, with plain accessors; nothing checks
 * their ranges or that weightL is below weightH, and each defaults to 0.
 */
package com.melsania.cold.bean.jsonbean;

public class ShouFeiBiaoZhunBean {
    private float fare;
    private float weightL;
    private float weightH;
    private float price;

    public float getFare() {
        return fare;
    }

    public void setFare(float fare) {
        this.fare = fare;
    }

    public float getWeightL() {
        return weightL;
    }

    public void setWeightL(float weightL) {
        this.weightL = weightL;
    }

    public float getWeightH() {
        return weightH;
    }

    public void setWeightH(float weightH) {
        this.weightH = weightH;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }
}
