/*
 * Holds one rate row: a city string plus five floats for a lower and an upper weight bound, a
 * price, a fare and a weight. No lookup or bound check runs here, so nothing guarantees that
 * weightL is at most weightH or that weight lies between them.
 */
package com.melsania.cold.bean.jsonbean;

public class ChengPeiStandardBean {

    private String city;
    private float weightL;
    private float weightH;
    private float price;
    private float fare;
    private float weight;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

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

    public float getWeight() {
        return weight;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }
}
