/*
 * Builds a request that a screen fills piece by piece and then sends as one object. It holds
 * top-level ids and amounts, an InvoiceBean with the title and tax details, a ReceiverBean with
 * the delivery address, a CycleBean for the billing cycle, and the list of paid records. Nothing
 * is checked or filled in here, so any field left unset stays null in the request. Only
 * PayRecordBean is Serializable; the outer bean and its other parts cannot go into an Intent as
 * Serializable extras.
 */
package com.melsania.cold.bean.jsonbean;

import java.io.Serializable;
import java.util.List;

/**
 * Request of createInvoice: the invoice data, the receiver, the paid waybill records it covers (payRecord), the tax and the pay password.
 */
public class CreatInvoiceBean {
    /**
     * Null until a caller sets it; nothing here derives it.
     */
    private String invoiceId;
    /**
     * The invoice type as text, whereas the drop-down entries hold it as an int, so it has to be
     * converted before it is set here.
     */
    private String type;
    /**
     * Text, not a number. This class does not compute it from any rate.
     */
    private String taxAmount;
    /**
     * Holds the pay password as plain text, alongside the invoice data.
     */
    private String payCode;
    private InvoiceBean invoice;
    private ReceiverBean receiver;
    /**
     * The chosen billing cycle, with its id, title and subtitle all as text.
     */
    private CycleBean cycle;
    /**
     * Each entry sends only its payRecordId, so an entry with a null id still adds an element to
     * the list.
     */
    private List<PayRecordBean> payRecord;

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

    public String getPayCode() {
        return payCode;
    }

    public void setPayCode(String payCode) {
        this.payCode = payCode;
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

    public CycleBean getCycle() {
        return cycle;
    }

    public void setCycle(CycleBean cycle) {
        this.cycle = cycle;
    }

    public List<PayRecordBean> getPayRecord() {
        return payRecord;
    }

    public void setPayRecord(List<PayRecordBean> payRecord) {
        this.payRecord = payRecord;
    }

    /**
     * Tax details for the invoice: title, content, taxpayer id, registered address and phone, bank
     * and account, all kept as text.
     */
    public static class InvoiceBean {
        private String title;
        private String content;
        /**
         * Kept as text so that leading zeros and letters survive.
         */
        private String taxpayerId;
        private String taxAddress;
        private String taxPhone;
        private String taxBank;
        /**
         * Kept as text, since an account number can start with 0 or run past the 19 digits that a
         * long can hold.
         */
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
     * Delivery address with a name and a code for each of province, city and district. The getters
     * and setters keep the underscores of the field names, such as getProvince_code.
     */
    public static class ReceiverBean {
        /**
         * Id of a saved receiver address. It stays null when none is set.
         */
        private String id;
        private String name;
        private String phone;
        private String address;
        private String province;
        /**
         * Set each code together with its name, because nothing here checks that a code matches
         * its name.
         */
        private String province_code;
        private String city;
        private String city_code;
        private String district;
        private String district_code;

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

        public String getProvince_code() {
            return province_code;
        }

        public void setProvince_code(String province_code) {
            this.province_code = province_code;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getCity_code() {
            return city_code;
        }

        public void setCity_code(String city_code) {
            this.city_code = city_code;
        }

        public String getDistrict() {
            return district;
        }

        public void setDistrict(String district) {
            this.district = district;
        }

        public String getDistrict_code() {
            return district_code;
        }

        public void setDistrict_code(String district_code) {
            this.district_code = district_code;
        }
    }

    /**
     * Holds the chosen cycle's id, title and subtitle as text.
     */
    public static class CycleBean {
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
     * One paid waybill record chosen for the invoice; passed between screens as a Serializable extra.
     */
    public static class PayRecordBean implements Serializable {
        /**
         * The only field, so each record is sent as an object holding just its id rather than as a
         * bare string.
         */
        private String payRecordId;

        public String getPayRecordId() {
            return payRecordId;
        }

        public void setPayRecordId(String payRecordId) {
            this.payRecordId = payRecordId;
        }
    }
}
