/*
 * Holds three text values, a count, a type list and a fare, with no constructor or checks.
 * Numeric-looking values are kept as strings, so parsing and formatting are left to the caller.
 */
package com.melsania.cold.bean.jsonbean;

public class GLInfoInventoryBean {

    /**
     * Null until set, and not validated as a number.
     */
    private String glCount;
    private String glTypes;
    private String fare;

    public String getGlCount() {
        return glCount;
    }

    public void setGlCount(String glCount) {
        this.glCount = glCount;
    }

    public String getGlTypes() {
        return glTypes;
    }

    public void setGlTypes(String glTypes) {
        this.glTypes = glTypes;
    }

    public String getFare() {
        return fare;
    }

    public void setFare(String fare) {
        this.fare = fare;
    }
}
