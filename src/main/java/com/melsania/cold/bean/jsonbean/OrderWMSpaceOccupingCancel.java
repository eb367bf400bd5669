/*
 * Carries a single string, sapceSerial, through one getter and setter pair; the class is
 * Serializable and its field is null until set.
 */
package com.melsania.cold.bean.jsonbean;

import java.io.Serializable;

public class OrderWMSpaceOccupingCancel implements Serializable {
    private String sapceSerial;

    public String getSapceSerial() {
        return sapceSerial;
    }

    public void setSapceSerial(String sapceSerial) {
        this.sapceSerial = sapceSerial;
    }
}
