/*
 * Wraps a JsonHead and a list of VerifyAddressInRegionBean entries, each pairing an address id
 * with an int flag; neither value is checked here.
 */
package com.melsania.cold.bean.jsonbean;

import java.util.List;

public class GetVerifyAddressInRegionBean {


    private JsonHead head;
    private List<VerifyAddressInRegionBean> body;

    public List<VerifyAddressInRegionBean> getBody() {
        return body;
    }

    public void setBody(List<VerifyAddressInRegionBean> body) {
        this.body = body;
    }

    public JsonHead getHead() {
        return head;
    }

    public void setHead(JsonHead head) {
        this.head = head;
    }


    public static class VerifyAddressInRegionBean {

        private String addressId;
        /**
         * Defaults to 0 when never set, so a missing value reads the same as an explicit 0.
         */
        private int inRegion;

        public String getAddressId() {
            return addressId;
        }

        public void setAddressId(String addressId) {
            this.addressId = addressId;
        }

        public int getInRegion() {
            return inRegion;
        }

        public void setInRegion(int inRegion) {
            this.inRegion = inRegion;
        }
    }
}
