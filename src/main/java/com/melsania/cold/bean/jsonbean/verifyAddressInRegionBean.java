/*
 * Response envelope pairing a JsonHead with a list of RegionBean entries, each reporting for one
 * addressId whether it is in region, as the sample in the class comment shows.
 */
package com.melsania.cold.bean.jsonbean;

import java.io.Serializable;
import java.util.List;

public class verifyAddressInRegionBean implements Serializable {

    /**
     * body : [{"addressId":"d3bd1404f54f4ca5b949ea989484bee7","inRegion":"true"}]
     * head : {"code":0,"msg":"操作成功"}
     */

    private JsonHead head;
    private List<RegionBean> body;

    public List<RegionBean> getBody() {
        return body;
    }

    public void setBody(List<RegionBean> body) {
        this.body = body;
    }

    public JsonHead getHead() {
        return head;
    }

    public void setHead(JsonHead head) {
        this.head = head;
    }

    public static class RegionBean implements Serializable {
        /**
         * addressId : d3bd1404f54f4ca5b949ea989484bee7
         * inRegion : true
         */

        private String addressId;
        /**
         * Held as text, "true" in the sample, so callers compare strings rather than read a
         * boolean, and an absent value leaves null.
         */
        private String inRegion;

        public String getAddressId() {
            return addressId;
        }

        public void setAddressId(String addressId) {
            this.addressId = addressId;
        }

        public String getInRegion() {
            return inRegion;
        }

        public void setInRegion(String inRegion) {
            this.inRegion = inRegion;
        }
    }
}
