/*
 * Holds a response made of a JsonHead and a list of entries, each naming a goods location with an
 * id, a tId and a type, plus a nested list of RentDetailsBean records. The entries and their rent
 * details repeat goodLocationId, id and tId, and nothing here checks that a detail's values match
 * those of its parent. Accessors store and return references unchanged, so the lists are shared
 * with whoever set them.
 */
package com.melsania.cold.bean.jsonbean;

import java.io.Serializable;
import java.util.List;

public class GetVerifyGoodLocationRentbillCanBeRentedBean implements Serializable {


    private JsonHead head;
    private List<VerifyGoodLocationRentbillCanBeRentedBean> body;

    public List<VerifyGoodLocationRentbillCanBeRentedBean> getBody() {
        return body;
    }

    public void setBody(List<VerifyGoodLocationRentbillCanBeRentedBean> body) {
        this.body = body;
    }

    public JsonHead getHead() {
        return head;
    }

    public void setHead(JsonHead head) {
        this.head = head;
    }



    public static class VerifyGoodLocationRentbillCanBeRentedBean {

        private String goodLocationId;
        private String id;
        private String tId;
        private String type;
        /**
         * Null until setRentDetails is called; callers that iterate need a null check, since an
         * empty list and no list are different states.
         */
        private List<RentDetailsBean> rentDetails;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public List<RentDetailsBean> getRentDetails() {
            return rentDetails;
        }

        public void setRentDetails(List<RentDetailsBean> rentDetails) {
            this.rentDetails = rentDetails;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getGoodLocationId() {
            return goodLocationId;
        }

        public void setGoodLocationId(String goodLocationId) {
            this.goodLocationId = goodLocationId;
        }

        /**
         * Under JavaBeans naming, the gettId/settId spelling maps to a property called tId,
         * matching the field, unlike getTId in the ton-based bean.
         */
        public String gettId() {
            return tId;
        }

        public void settId(String tId) {
            this.tId = tId;
        }

        public static class RentDetailsBean implements Serializable{

            private String goodLocationId;
            private String id;
            /**
             * An int, so it reads 0 when never set. rentDate and validDate below are plain
             * Strings, and this class does no date parsing or ordering check between them.
             */
            private int status;
            private String tId;
            private String rentDate;
            private String validDate;

            public String getGoodLocationId() {
                return goodLocationId;
            }

            public void setGoodLocationId(String goodLocationId) {
                this.goodLocationId = goodLocationId;
            }

            public String gettId() {
                return tId;
            }

            public void settId(String tId) {
                this.tId = tId;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getRentDate() {
                return rentDate;
            }

            public void setRentDate(String rentDate) {
                this.rentDate = rentDate;
            }

            public String getValidDate() {
                return validDate;
            }

            public void setValidDate(String validDate) {
                this.validDate = validDate;
            }
        }
    }
}
