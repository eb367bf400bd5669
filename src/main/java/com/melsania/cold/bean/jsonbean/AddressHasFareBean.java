/*
 * Holds a single int flag behind plain accessors; the value is stored and returned without
 * interpretation.
 */
package com.melsania.cold.bean.jsonbean;

public class AddressHasFareBean {

    private int isHaveFareSetting;

    public int getIsHaveFareSetting() {
        return isHaveFareSetting;
    }

    public void setIsHaveFareSetting(int isHaveFareSetting) {
        this.isHaveFareSetting = isHaveFareSetting;
    }
}
