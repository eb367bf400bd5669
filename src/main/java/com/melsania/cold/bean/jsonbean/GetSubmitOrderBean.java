/*
 * Builds a freight order request as a tree: the top level holds order fields and references to a
 * sender, a receiver, a list of goods lines and an invoice block. The invoice block holds invoice
 * details, a billing cycle and a delivery address in turn. Callers fill the tree through setters
 * and hand it on; nothing here checks or computes values, so the freight amount and every code
 * arrive exactly as the caller set them. Nearly every value is a String, with storageType and
 * exceed the only ints.
 */
package com.melsania.cold.bean.jsonbean;

import java.util.List;

/**
 * Request of checkFreight and submitOrder (small pieces): the parties, the goods, the payer (0 none, 1
 * receiver, 2 sender, 3 orderer), the send date, the delivery-speed product and the freight.
 */
public class GetSubmitOrderBean {
    /**
     * All order-level codes below are Strings, so they are compared as text, not as numbers: "2"
     * and "02" are different values.
     */
    private String orderId;
    private String waybillType;
    private String businessType;
    private String orderBilltype;
    private String inStorage;
    private String outStorage;
    private String siteCode;
    /**
     * sender and receiver give only an address id and a fetch flag, not the address itself.
     */
    private SenderBean sender;
    private ReceiverBean receiver;
    /**
     * The list is stored by reference, so a caller that changes it after setCommoditys changes the
     * request too.
     */
    private List<CommoditysBean> commoditys;
    /**
     * payer holds its code as text; nothing here rejects a value outside the documented set.
     */
    private String payer;
    /**
     * sendDate is text, in whatever format the caller supplies.
     */
    private String sendDate;
    /**
     * Refers to the delivery-speed product by id only.
     */
    private String agingProductsId;
    private String requirements;
    /**
     * specifyCar and specifyCarId are separate fields set independently; nothing here ties one to
     * the other.
     */
    private String specifyCar;
    private String specifyCarId;
    /**
     * commodityPayment, commodityAmount and commodityInvoice are text fields apart from amount
     * below; setting one never changes another.
     */
    private String commodityPayment;
    private String commodityAmount;
    private String commodityInvoice;
    /**
     * invoiceSelected sits beside the invoice object, and the two are set separately, so the
     * caller must keep them in step.
     */
    private String invoiceSelected;
    /**
     * The outer field is of type InvoiceBeanX, whose own invoice field is the inner InvoiceBean;
     * the two share a name but sit at different levels.
     */
    private InvoiceBeanX invoice;
    /**
     * amount is text, so a freight of 12.5 travels as the string the caller formatted, for example
     * "12.5" or "12.50".
     */
    private String amount;
    /**
     * payWaybill and payCode are plain text with no rule attached here.
     */
    private String payWaybill;
    private String payCode;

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

    public String getOrderBilltype() {
        return orderBilltype;
    }

    public void setOrderBilltype(String orderBilltype) {
        this.orderBilltype = orderBilltype;
    }

    public String getInStorage() {
        return inStorage;
    }

    public void setInStorage(String inStorage) {
        this.inStorage = inStorage;
    }

    public String getOutStorage() {
        return outStorage;
    }

    public void setOutStorage(String outStorage) {
        this.outStorage = outStorage;
    }

    public String getSiteCode() {
        return siteCode;
    }

    public void setSiteCode(String siteCode) {
        this.siteCode = siteCode;
    }

    public SenderBean getSender() {
        return sender;
    }

    public void setSender(SenderBean sender) {
        this.sender = sender;
    }

    public ReceiverBean getReceiver() {
        return receiver;
    }

    public void setReceiver(ReceiverBean receiver) {
        this.receiver = receiver;
    }

    public List<CommoditysBean> getCommoditys() {
        return commoditys;
    }

    public void setCommoditys(List<CommoditysBean> commoditys) {
        this.commoditys = commoditys;
    }

    public String getPayer() {
        return payer;
    }

    public void setPayer(String payer) {
        this.payer = payer;
    }

    public String getSendDate() {
        return sendDate;
    }

    public void setSendDate(String sendDate) {
        this.sendDate = sendDate;
    }

    public String getAgingProductsId() {
        return agingProductsId;
    }

    public void setAgingProductsId(String agingProductsId) {
        this.agingProductsId = agingProductsId;
    }

    public String getRequirements() {
        return requirements;
    }

    public void setRequirements(String requirements) {
        this.requirements = requirements;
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

    public String getCommodityPayment() {
        return commodityPayment;
    }

    public void setCommodityPayment(String commodityPayment) {
        this.commodityPayment = commodityPayment;
    }

    public String getCommodityAmount() {
        return commodityAmount;
    }

    public void setCommodityAmount(String commodityAmount) {
        this.commodityAmount = commodityAmount;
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

    public String getPayWaybill() {
        return payWaybill;
    }

    public void setPayWaybill(String payWaybill) {
        this.payWaybill = payWaybill;
    }

    public String getPayCode() {
        return payCode;
    }

    public void setPayCode(String payCode) {
        this.payCode = payCode;
    }

    /**
     * The sending party by address id; fetchType "1" to fetch at its door.
     */
    public static class SenderBean {
        /**
         * addressId refers to an address by id; fetchType is text, so the flag must be sent
         * exactly as "1".
         */
        private String addressId;
        private String fetchType;

        public String getAddressId() {
            return addressId;
        }

        public void setAddressId(String addressId) {
            this.addressId = addressId;
        }

        public String getFetchType() {
            return fetchType;
        }

        public void setFetchType(String fetchType) {
            this.fetchType = fetchType;
        }
    }

    /**
     * The receiving party by address id; fetchType "1" to deliver to its door.
     */
    public static class ReceiverBean {
        /**
         * Has the same fields as SenderBean but is a separate type, so a change to one does not
         * reach the other.
         */
        private String addressId;
        private String fetchType;

        public String getAddressId() {
            return addressId;
        }

        public void setAddressId(String addressId) {
            this.addressId = addressId;
        }

        public String getFetchType() {
            return fetchType;
        }

        public void setFetchType(String fetchType) {
            this.fetchType = fetchType;
        }
    }

    /**
     * A goods line: type "1" a parcel given by count, weight and volume, "2" an order's goods.
     */
    public static class CommoditysBean {
        /**
         * commodityId, name, type and unit are text; a line's type is compared as a string, "1" or
         * "2".
         */
        private String commodityId;
        private String name;
        private String type;
        private String unit;
        /**
         * count, weight and volume are Strings, so a total over the lines needs each value parsed
         * first.
         */
        private String count;
        private String weight;
        private String volume;
        /**
         * price is text like the other money values.
         */
        private String price;
        /**
         * storage is text while storageType is an int; the two are independent fields.
         */
        private String storage;
        /**
         * storageType reads as 0 when never set, so an unset value cannot be told from an explicit
         * 0.
         */
        private int storageType;
        /**
         * serialNum is text with no format rule here.
         */
        private String serialNum;
        /**
         * exceed is an int and also reads as 0 when unset.
         */
        private int exceed;

        public String getCommodityId() {
            return commodityId;
        }

        public void setCommodityId(String commodityId) {
            this.commodityId = commodityId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public String getVolume() {
            return volume;
        }

        public void setVolume(String volume) {
            this.volume = volume;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getStorage() {
            return storage;
        }

        public void setStorage(String storage) {
            this.storage = storage;
        }

        public int getStorageType() {
            return storageType;
        }

        public void setStorageType(int storageType) {
            this.storageType = storageType;
        }

        public String getSerialNum() {
            return serialNum;
        }

        public void setSerialNum(String serialNum) {
            this.serialNum = serialNum;
        }

        public int getExceed() {
            return exceed;
        }

        public void setExceed(int exceed) {
            this.exceed = exceed;
        }
    }

    /**
     * The invoice to make out for the freight, its billing cycle and where it is sent.
     */
    public static class InvoiceBeanX {
        /**
         * invoiceId and type are text; the nested invoice, cycle and receiver each stay null until
         * set, so check them before reading.
         */
        private String invoiceId;
        private String type;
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
         * The invoice title and tax details, all as text with no format checks here.
         */
        public static class InvoiceBean {
            private String title;
            private String content;
            /**
             * taxpayerId, taxAddress, taxPhone, taxBank and bankAccount are stored verbatim, so
             * the caller must supply them in the form the receiving side expects.
             */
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
         * Pairs a cycle id with a title and a subtitle; cycleId identifies the cycle, and the two
         * titles are text beside it.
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
         * Carries a full address with names and codes for province, city and district, unlike the
         * order-level ReceiverBean, which points to an address only by id.
         */
        public static class ReceiverBeanX {
            /**
             * id is the address record's id and is separate from the address text next to it.
             */
            private String id;
            private String address;
            private String city;
            /**
             * Each region appears twice, as a name and as a code, and nothing here keeps a name
             * and its code in agreement, so the caller must set both together.
             */
            private String city_code;
            private String district;
            private String district_code;
            private String province;
            /**
             * The snake_case names carry over into the accessors, such as getProvince_code.
             */
            private String province_code;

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
        }
    }
}
