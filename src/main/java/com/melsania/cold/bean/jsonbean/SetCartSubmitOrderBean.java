/*
 * Carries one whole-car order request as a tree of mutable beans. The top level holds ids, type
 * codes, the payer, the chosen car, the send date and the amount, and points to a sender, a
 * receiver and an invoice block. The invoice block in turn nests the billing details, a billing
 * cycle and an address for the invoice. Each accessor only reads or assigns its field, so nothing
 * is checked or filled in. Callers must set every part the request needs, and any reference they
 * never set stays null. None of these classes implements Serializable, unlike the address beans
 * beside it.
 */
package com.melsania.cold.bean.jsonbean;

/**
 * Request of cartCheckFreight and cartSubmitOrder (a whole car): the parties, the payer, the car type and
 * car, the loading date.
 */
public class SetCartSubmitOrderBean {
    /**
     * orderId is plain text with no format rule and stays null when never set.
     */
    private String orderId;
    /**
     * waybillType and businessType are kept as Strings, so the type does not hold them to a fixed
     * set of codes.
     */
    private String waybillType;
    private String businessType;
    private SenderBean sender;
    private ReceiverBean receiver;
    private String payer;
    /**
     * specifyCar, specifyCarId and specifyCarNum are three unrelated fields with nothing tying
     * them together. A caller who changes the chosen car has to set all three to keep them
     * consistent with one another.
     */
    private String specifyCar;
    private String specifyCarId;
    private String specifyCarNum;
    /**
     * sendDate accepts any string, so no date type or format is enforced here.
     */
    private String sendDate;
    private String commodityInvoice;
    /**
     * invoiceSelected and the invoice reference are independent: setting one neither creates nor
     * clears the other.
     */
    private String invoiceSelected;
    private InvoiceBeanX invoice;
    /**
     * amount is text, not a number, so no rounding or arithmetic happens here, and a value such as
     * "120.50" is passed on exactly as given.
     */
    private String amount;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getWaybillType() {
        return waybillType;
    }

    public void setWaybillType(String waybillType) {
        this.waybillType = waybillType;
    }

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public SenderBean getSender() {
        return sender;
    }

    /**
     * The sender is stored by reference, not copied, so later edits to the passed SenderBean are
     * visible through this request.
     */
    public void setSender(SenderBean sender) {
        this.sender = sender;
    }

    public ReceiverBean getReceiver() {
        return receiver;
    }

    public void setReceiver(ReceiverBean receiver) {
        this.receiver = receiver;
    }

    public String getPayer() {
        return payer;
    }

    public void setPayer(String payer) {
        this.payer = payer;
    }

    public String getSpecifyCar() {
        return specifyCar;
    }

    public void setSpecifyCar(String specifyCar) {
        this.specifyCar = specifyCar;
    }

    public String getSpecifyCarId() {
        return specifyCarId;
    }

    public void setSpecifyCarId(String specifyCarId) {
        this.specifyCarId = specifyCarId;
    }

    public String getSpecifyCarNum() {
        return specifyCarNum;
    }

    public void setSpecifyCarNum(String specifyCarNum) {
        this.specifyCarNum = specifyCarNum;
    }

    public String getSendDate() {
        return sendDate;
    }

    public void setSendDate(String sendDate) {
        this.sendDate = sendDate;
    }

    public String getCommodityInvoice() {
        return commodityInvoice;
    }

    public void setCommodityInvoice(String commodityInvoice) {
        this.commodityInvoice = commodityInvoice;
    }

    public String getInvoiceSelected() {
        return invoiceSelected;
    }

    public void setInvoiceSelected(String invoiceSelected) {
        this.invoiceSelected = invoiceSelected;
    }

    public InvoiceBeanX getInvoice() {
        return invoice;
    }

    public void setInvoice(InvoiceBeanX invoice) {
        this.invoice = invoice;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    /**
     * The sending party.
     */
    public static class SenderBean {
        private String name;
        private String phone;
        private AddressBean address;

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

        public AddressBean getAddress() {
            return address;
        }

        public void setAddress(AddressBean address) {
            this.address = address;
        }

        /**
         * This is the sender's address, with eight fields and no district pair. It has the same
         * fields as ReceiverBean.AddressBeanX but is a distinct class, so neither type can be
         * assigned to the other, and copying a location between sender and receiver goes field by
         * field.
         */
        public static class AddressBean {
            private String id;
            private String address;
            private String city;
            /**
             * city_code and province_code are stored beside the city and province names with
             * nothing keeping a name and its code in step.
             */
            private String city_code;
            private String province;
            private String province_code;
            /**
             * latitude and longitude stay strings and are never parsed or range-checked.
             */
            private String latitude;
            private String longitude;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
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

            public String getLatitude() {
                return latitude;
            }

            public void setLatitude(String latitude) {
                this.latitude = latitude;
            }

            public String getLongitude() {
                return longitude;
            }

            public void setLongitude(String longitude) {
                this.longitude = longitude;
            }
        }
    }

    /**
     * The receiving party.
     */
    public static class ReceiverBean {
        private String name;
        private String phone;
        /**
         * The receiver's address uses its own type AddressBeanX, not the sender's AddressBean,
         * even though the two field lists match.
         */
        private AddressBeanX address;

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

        public AddressBeanX getAddress() {
            return address;
        }

        public void setAddress(AddressBeanX address) {
            this.address = address;
        }

        /**
         * This is the receiver's address type. Its eight fields mirror the sender's AddressBean,
         * but being a separate class it must be filled separately or copied field by field.
         */
        public static class AddressBeanX {
            private String id;
            private String address;
            private String city;
            private String city_code;
            private String province;
            private String province_code;
            private String latitude;
            private String longitude;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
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

            public String getLatitude() {
                return latitude;
            }

            public void setLatitude(String latitude) {
                this.latitude = latitude;
            }

            public String getLongitude() {
                return longitude;
            }

            public void setLongitude(String longitude) {
                this.longitude = longitude;
            }
        }
    }

    /**
     * The invoice to make out for the freight, its billing cycle and where it is sent.
     */
    public static class InvoiceBeanX {
        /**
         * invoiceId and type are plain strings beside the nested parts, with nothing linking an id
         * to the details held in invoice.
         */
        private String invoiceId;
        private String type;
        /**
         * InvoiceBean here is the class nested in InvoiceBeanX, so code elsewhere must name it as
         * SetCartSubmitOrderBean.InvoiceBeanX.InvoiceBean.
         */
        private InvoiceBean invoice;
        private CycleBean cycle;
        private ReceiverBeanX receiver;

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

        public InvoiceBean getInvoice() {
            return invoice;
        }

        public void setInvoice(InvoiceBean invoice) {
            this.invoice = invoice;
        }

        public CycleBean getCycle() {
            return cycle;
        }

        public void setCycle(CycleBean cycle) {
            this.cycle = cycle;
        }

        public ReceiverBeanX getReceiver() {
            return receiver;
        }

        public void setReceiver(ReceiverBeanX receiver) {
            this.receiver = receiver;
        }

        /**
         * All seven billing fields are plain strings, so the taxpayer id, phone and bank account
         * are not checked for format or length.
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
         * CycleBean pairs an id with two display strings, and nothing keeps the titles in step
         * with the id.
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
         * This is the address the invoice goes to. Unlike the sender and receiver address types it
         * carries ten fields, adding district and district_code, so a shipping address copied into
         * it leaves the district fields null unless they are set.
         */
        public static class ReceiverBeanX {
            private String id;
            private String address;
            private String city;
            private String city_code;
            private String district;
            private String district_code;
            private String province;
            private String province_code;
            /**
             * The coordinates are text here as in the other address types, with no parsing.
             */
            private String latitude;
            private String longitude;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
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

            public String getLatitude() {
                return latitude;
            }

            public void setLatitude(String latitude) {
                this.latitude = latitude;
            }

            public String getLongitude() {
                return longitude;
            }

            public void setLongitude(String longitude) {
                this.longitude = longitude;
            }
        }
    }
}
