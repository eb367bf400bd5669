/*
 * Carries the data for signing a warehouse agreement: the counterpart's details in a nested
 * PartyBBean and the two images as strings. The object is filled through its setters and read back
 * through its getters, with no checks in between.
 */
package com.melsania.cold.bean.jsonbean;

/**
 * Payload of setWarehouseAggreement: party B, the signature image and the seal image (base64).
 */
public class SetRentalAgreementBean {
    /**
     * partyB is null until setPartyB is called, so code reading getPartyB().getCompany() must
     * check for null first.
     */
    private PartyBBean partyB;
    /**
     * signature and seal each hold the whole encoded image as text, so they can be large; nothing
     * here limits or checks their length.
     */
    private String signature;
    private String seal;

    public PartyBBean getPartyB() {
        return partyB;
    }

    public void setPartyB(PartyBBean partyB) {
        this.partyB = partyB;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getSeal() {
        return seal;
    }

    public void setSeal(String seal) {
        this.seal = seal;
    }

    public static class PartyABean {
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

    /**
     * PartyBBean declares the same three fields as PartyABean, but the two are separate types. One
     * cannot be assigned where the other is expected, and values have to be copied field by field.
     */
    public static class PartyBBean {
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
