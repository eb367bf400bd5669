/*
 * Serializable holder of three int counts and two float amounts, with plain accessors and no
 * computed values.
 */
package com.melsania.cold.bean.jsonbean;

import java.io.Serializable;

public class CharterIdleBean implements Serializable {

    /**
     * All five fields are primitives, so each defaults to 0 when absent from the source data, and
     * a zero cannot be told apart from a missing value.
     */
    private int quited;
    private int charter;
    private int idle;
    private float price;
    private float fare;


    public int getQuited() {
        return quited;
    }

    public void setQuited(int quited) {
        this.quited = quited;
    }

    public int getCharter() {
        return charter;
    }

    public void setCharter(int charter) {
        this.charter = charter;
    }

    public int getIdle() {
        return idle;
    }

    public void setIdle(int idle) {
        this.idle = idle;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public float getFare() {
        return fare;
    }

    public void setFare(float fare) {
        this.fare = fare;
    }
}
