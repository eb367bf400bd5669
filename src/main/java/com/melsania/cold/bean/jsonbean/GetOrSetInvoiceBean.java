/*
 * Models one saved invoice record that is both read and written. It holds an invoiceId, an int
 * type, and four nested parts: the type details, the billing cycle, the invoice header with its
 * tax data, and the receiver. It has no head or body wrapper, so it is the payload itself. All
 * nested classes are plain holders, and nothing checks that the parts agree, for example that type
 * matches typeObj.type.
 */
package com.melsania.cold.bean.jsonbean;

/**
 * The user's saved invoice details (getOwnInvoice / setOwnInvoice): invoice type, billing cycle, the invoice's title and tax data, and the receiver.
 */
public class GetOrSetInvoiceBean {
    /**
     * invoiceId is null until set, and nothing here treats a null id specially.
     */
    private String invoiceId;
    /**
     * type is an int while TypeObj.type is a String. They are separate values, and no method keeps
     * them matched.
     */
    private int type;
    private TypeObj typeObj;
    private CycleBean cycle;
    private InvoiceBean invoice;
    private ReceiverBean receiver;

    public String getInvoiceId() {
        return invoiceId;
    }

    public void setInvoiceId(String invoiceId) {
        this.invoiceId = invoiceId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public TypeObj getTypeObj() {
        return typeObj;
    }

    public void setTypeObj(TypeObj typeObj) {
        this.typeObj = typeObj;
    }

    public CycleBean getCycle() {
        return cycle;
    }

    public void setCycle(CycleBean cycle) {
        this.cycle = cycle;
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
     * TypeObj bundles a type label with its title and tax text, all Strings, as one unit beside
     * the top-level int type.
     */
    public static class TypeObj {
        private String type;
        private String title;
        private String tax;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTax() {
            return tax;
        }

        public void setTax(String tax) {
            this.tax = tax;
        }
    }

    public static class CycleBean {
        /**
         * cycleId is a String, not a number, so cycles compare by exact text; for example, "1" and
         * "01" differ.
         */
        private String cycleId;
        private String cycleTitle;
        private String cycleSubTitle;

        public String getCycleId() {
            return cycleId;
        }

        public void setCycleId(String cycleId) {
            this.cycleId = cycleId;
        }

        public String getCycleTitle() {
            return cycleTitle;
        }

        public void setCycleTitle(String cycleTitle) {
            this.cycleTitle = cycleTitle;
        }

        public String getCycleSubTitle() {
            return cycleSubTitle;
        }

        public void setCycleSubTitle(String cycleSubTitle) {
            this.cycleSubTitle = cycleSubTitle;
        }
    }

    /**
     * InvoiceBean holds the invoice header and the tax details. taxpayerId and bankAccount are
     * Strings, so long digit runs and leading zeros are kept intact, where an int or long could
     * drop zeros or overflow.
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
     * ReceiverBean repeats the region name and code pairs used by the address beans, but keeps
     * them flat beside name and phone and has no coordinates.
     */
    public static class ReceiverBean {
        private String id;
        private String name;
        private String phone;
        private String address;
        private String province;
        /**
         * Each region code is an int that reads 0 until set, so a receiver with only names filled
         * has codes that cannot be told apart from a real code of 0.
         */
        private int province_code;
        private String city;
        private int city_code;
        private String district;
        private int district_code;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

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

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public int getProvince_code() {
            return province_code;
        }

        public void setProvince_code(int province_code) {
            this.province_code = province_code;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public int getCity_code() {
            return city_code;
        }

        public void setCity_code(int city_code) {
            this.city_code = city_code;
        }

        public String getDistrict() {
            return district;
        }

        public void setDistrict(String district) {
            this.district = district;
        }

        public int getDistrict_code() {
            return district_code;
        }

        public void setDistrict_code(int district_code) {
            this.district_code = district_code;
        }
    }
}
