/*
 * Models a rent agreement reply: a header plus a body that names two parties, A and B, each given
 * by company, address and legal person. Both parties use the one PartyBean type, so a field added
 * there appears on both sides at once.
 */
package com.melsania.cold.bean.jsonbean;

/**
 * Reply of getWarehouseAggreement: both parties of the rent agreement.
 */
public class GetRentalAgreementBean {
    private JsonHead head;
    private BodyBean body;

    public JsonHead getHead() {
        return head;
    }

    public void setHead(JsonHead head) {
        this.head = head;
    }

    public BodyBean getBody() {
        return body;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    public static class BodyBean {
        /**
         * partyA and partyB are separate references; either stays null until set, so check each
         * before reading it.
         */
        private PartyBean partyA;
        private PartyBean partyB;

        public PartyBean getPartyA() {
            return partyA;
        }

        public void setPartyA(PartyBean partyA) {
            this.partyA = partyA;
        }

        public PartyBean getPartyB() {
            return partyB;
        }

        public void setPartyB(PartyBean partyB) {
            this.partyB = partyB;
        }
    }

    /**
     * Shared by both parties; all three fields are free text with no format rule here.
     */
    public static class PartyBean {
        private String company;
        private String address;
        private String legalPerson;

        public String getCompany() {
            return company;
        }

        public void setCompany(String company) {
            this.company = company;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getLegalPerson() {
            return legalPerson;
        }

        public void setLegalPerson(String legalPerson) {
            this.legalPerson = legalPerson;
        }
    }
}
