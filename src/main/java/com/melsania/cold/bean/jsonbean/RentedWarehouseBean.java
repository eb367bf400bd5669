package com.melsania.cold.bean.jsonbean;

/**
 * A warehouse where the user rents room (getRentedWarehouseLocation); shown by name in drop-down lists.
 */
public class RentedWarehouseBean {
    private String wId;
    private String wName;

    public String getwId() {
        return wId;
    }

    public void setwId(String wId) {
        this.wId = wId;
    }

    public String getwName() {
        return wName;
    }

    public void setwName(String wName) {
        this.wName = wName;
    }

    @Override
    public String toString() {
        return wName;
    }
}
