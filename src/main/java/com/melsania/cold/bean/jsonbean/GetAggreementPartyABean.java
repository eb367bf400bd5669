/*
 * Wraps the party-A reply as a head and a body, each with a getter and setter for a JSON mapper to
 * fill. The body holds three text fields for the company, its address and its legal person, with
 * no parsing or checks.
 */
package com.melsania.cold.bean.jsonbean;

/**
 * Reply of getAggreementPartyA: party A (the warehouse company) of the rent agreement.
 */
public class GetAggreementPartyABean {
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

    /**
     * Each of the three fields stays null when its key is absent from the reply, so callers must
     * null-check before showing them.
     */
    public static class BodyBean {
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
