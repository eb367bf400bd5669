package com.melsania.cold.bean.jsonbean;

/**
 * One entry of verifyAddressInRegion: an address to check against the delivery region.
 */
public class SetVerifyAddressInRegion {
    private String addressId;

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }
}
