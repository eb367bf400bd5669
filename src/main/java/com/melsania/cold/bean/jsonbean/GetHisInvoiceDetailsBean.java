/*
 * Carries the invoice reply as a head and a single HisInvoiceDetails body with three levels:
 * identifiers and tax amount on the body, billing particulars in InvoiceBean, and delivery
 * particulars in ReceiverBean. None of these classes implements Serializable. Every value,
 * including the type code and the amount, is a String passed through the accessors unchanged.
 * Checks and parsing are left to callers.
 */
package com.melsania.cold.bean.jsonbean;

/**
 * Reply of getHistoryInvoiceDetails: one requested invoice; type "0" is the ordinary VAT invoice, any other the special one.
 */
public class GetHisInvoiceDetailsBean {
    private JsonHead head;
    private HisInvoiceDetails body;

    public JsonHead getHead() {
        return head;
    }

    public void setHead(JsonHead head) {
        this.head = head;
    }

    public HisInvoiceDetails getBody() {
        return body;
    }

    public void setBody(HisInvoiceDetails body) {
        this.body = body;
    }

    public static class HisInvoiceDetails {
        private String invoiceId;
        /**
         * Text, so the "0" test is a string comparison. "0".equals(type) yields false when type is
         * null, while type.equals("0") would throw NullPointerException.
         */
        private String type;
        /**
         * Kept as text, so a value such as "128.50" keeps its digits exactly. new
         * BigDecimal(taxAmount) preserves them, while a double may not.
         */
        private String taxAmount;
        /**
         * invoice and receiver are separate nested objects, and either stays null until set. A
         * chained call such as getInvoice().getTitle() throws on a missing one.
         */
        private InvoiceBean invoice;
        private ReceiverBean receiver;

        public String getInvoiceId() {
            return invoiceId;
        }

        public void setInvoiceId(String invoiceId) {
            this.invoiceId = invoiceId;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getTaxAmount() {
            return taxAmount;
        }

        public void setTaxAmount(String taxAmount) {
            this.taxAmount = taxAmount;
        }

        public InvoiceBean getInvoice() {
            return invoice;
        }

        public void setInvoice(InvoiceBean invoice) {
            this.invoice = invoice;
        }

        public ReceiverBean getReceiver() {
            return receiver;
        }

        public void setReceiver(ReceiverBean receiver) {
            this.receiver = receiver;
        }

        /**
         * Every invoice carries all seven fields of this class whatever its type; no field here is
         * tied to the type code.
         */
        public static class InvoiceBean {
            private String title;
            private String content;
            private String taxpayerId;
            private String taxAddress;
            private String taxPhone;
            private String taxBank;
            private String bankAccount;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getTaxpayerId() {
                return taxpayerId;
            }

            public void setTaxpayerId(String taxpayerId) {
                this.taxpayerId = taxpayerId;
            }

            public String getTaxAddress() {
                return taxAddress;
            }

            public void setTaxAddress(String taxAddress) {
                this.taxAddress = taxAddress;
            }

            public String getTaxPhone() {
                return taxPhone;
            }

            public void setTaxPhone(String taxPhone) {
                this.taxPhone = taxPhone;
            }

            public String getTaxBank() {
                return taxBank;
            }

            public void setTaxBank(String taxBank) {
                this.taxBank = taxBank;
            }

            public String getBankAccount() {
                return bankAccount;
            }

            public void setBankAccount(String bankAccount) {
                this.bankAccount = bankAccount;
            }
        }

        /**
         * Splits the address into province, city, district and address, as
         * FriendAddressBean.AddressBean does. The two are separate, unrelated types, so one cannot
         * be assigned to the other.
         */
        public static class ReceiverBean {
            private String name;
            private String phone;
            private String province;
            private String city;
            private String district;
            private String address;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getProvince() {
                return province;
            }

            public void setProvince(String province) {
                this.province = province;
            }

            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public String getDistrict() {
                return district;
            }

            public void setDistrict(String district) {
                this.district = district;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }
        }
    }
}
