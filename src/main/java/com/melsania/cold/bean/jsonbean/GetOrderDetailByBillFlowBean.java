/*
 * Models the order detail shown for one bill-flow entry: head plus an OrderDetailBean body. The
 * body names both parties through two PartyBean fields, each with a nested AddressBean. It also
 * carries goods totals and a run of fare and price strings, and ends with a CommodityBean list of
 * names and pictures. The character field tells callers which of shop and customer is the current
 * user. No amount is computed here; every fare and price stays a String as sent.
 */
package com.melsania.cold.bean.jsonbean;

import java.util.List;

/**
 * Reply of getOrderDetailByBillFlow: the order behind an account-flow entry, with both parties, the goods totals and the fees and prices of each kind.
 */
public class GetOrderDetailByBillFlowBean {
    private JsonHead head;
    private OrderDetailBean body;

    public JsonHead getHead() {
        return head;
    }

    public void setHead(JsonHead head) {
        this.head = head;
    }

    public OrderDetailBean getBody() {
        return body;
    }

    public void setBody(OrderDetailBean body) {
        this.body = body;
    }

    /**
     * character 1: the user is the shop side, 2: the customer side.
     */
    public static class OrderDetailBean {
        /**
         * orderNumber and time are Strings. time is not parsed, so sorting orders by it means
         * parsing its text first.
         */
        private String orderNumber;
        private String time;
        /**
         * character is an int that reads 0 until set, which is neither 1 nor 2, so code that
         * chooses a side must handle that case.
         */
        private int character;
        private PartyBean shop;
        private PartyBean customer;
        /**
         * cCount is an int while ctWeight, ctVolume and ctW_V are floats. A float holds about
         * seven significant digits, so a large total such as 12345678.9 comes back as 12345679.
         */
        private int cCount;
        private float ctWeight;
        private float ctVolume;
        private float ctW_V;
        /**
         * Fares and prices come in pairs for each step (entrucking, detraining, up-shelf and
         * low-shelf), all as Strings. Any sum needs parsing, and a null or empty string must be
         * handled before parsing.
         */
        private String entruckingFare;
        private String entruckingPrice;
        private String detrainingFare;
        private String detrainingPrice;
        private String upShelfFare;
        private String upShelfPrice;
        private String lowShelfFare;
        private String lowShelfPrice;
        private String barcodeFare;
        /**
         * barCode is an int beside the String barcodeFare and barcodePrice. It is stored
         * independently, and nothing here checks it against the two strings.
         */
        private int barCode;
        private String barcodePrice;
        /**
         * billFare has no matching price field, unlike the step pairs above.
         */
        private String billFare;
        /**
         * commoditys is null until set, so callers listing goods need a null check.
         */
        private List<CommodityBean> commoditys;

        public String getOrderNumber() {
            return orderNumber;
        }

        public void setOrderNumber(String orderNumber) {
            this.orderNumber = orderNumber;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public int getCharacter() {
            return character;
        }

        public void setCharacter(int character) {
            this.character = character;
        }

        public PartyBean getShop() {
            return shop;
        }

        public void setShop(PartyBean shop) {
            this.shop = shop;
        }

        public PartyBean getCustomer() {
            return customer;
        }

        public void setCustomer(PartyBean customer) {
            this.customer = customer;
        }

        public int getcCount() {
            return cCount;
        }

        public void setcCount(int cCount) {
            this.cCount = cCount;
        }

        public float getCtWeight() {
            return ctWeight;
        }

        public void setCtWeight(float ctWeight) {
            this.ctWeight = ctWeight;
        }

        public float getCtVolume() {
            return ctVolume;
        }

        public void setCtVolume(float ctVolume) {
            this.ctVolume = ctVolume;
        }

        public float getCtW_V() {
            return ctW_V;
        }

        public void setCtW_V(float ctW_V) {
            this.ctW_V = ctW_V;
        }

        public String getEntruckingFare() {
            return entruckingFare;
        }

        public void setEntruckingFare(String entruckingFare) {
            this.entruckingFare = entruckingFare;
        }

        public String getEntruckingPrice() {
            return entruckingPrice;
        }

        public void setEntruckingPrice(String entruckingPrice) {
            this.entruckingPrice = entruckingPrice;
        }

        public String getDetrainingFare() {
            return detrainingFare;
        }

        public void setDetrainingFare(String detrainingFare) {
            this.detrainingFare = detrainingFare;
        }

        public String getDetrainingPrice() {
            return detrainingPrice;
        }

        public void setDetrainingPrice(String detrainingPrice) {
            this.detrainingPrice = detrainingPrice;
        }

        public String getUpShelfFare() {
            return upShelfFare;
        }

        public void setUpShelfFare(String upShelfFare) {
            this.upShelfFare = upShelfFare;
        }

        public String getUpShelfPrice() {
            return upShelfPrice;
        }

        public void setUpShelfPrice(String upShelfPrice) {
            this.upShelfPrice = upShelfPrice;
        }

        public String getLowShelfFare() {
            return lowShelfFare;
        }

        public void setLowShelfFare(String lowShelfFare) {
            this.lowShelfFare = lowShelfFare;
        }

        public String getLowShelfPrice() {
            return lowShelfPrice;
        }

        public void setLowShelfPrice(String lowShelfPrice) {
            this.lowShelfPrice = lowShelfPrice;
        }

        public String getBarcodeFare() {
            return barcodeFare;
        }

        public void setBarcodeFare(String barcodeFare) {
            this.barcodeFare = barcodeFare;
        }

        public int getBarCode() {
            return barCode;
        }

        public void setBarCode(int barCode) {
            this.barCode = barCode;
        }

        public String getBarcodePrice() {
            return barcodePrice;
        }

        public void setBarcodePrice(String barcodePrice) {
            this.barcodePrice = barcodePrice;
        }

        public String getBillFare() {
            return billFare;
        }

        public void setBillFare(String billFare) {
            this.billFare = billFare;
        }

        public List<CommodityBean> getCommoditys() {
            return commoditys;
        }

        public void setCommoditys(List<CommodityBean> commoditys) {
            this.commoditys = commoditys;
        }
    }

    /**
     * One side of the order (shop or customer); id is its warehouse.
     */
    public static class PartyBean {
        /**
         * One type serves both shop and customer, so code that shows a party works for either
         * field without branching.
         */
        private String id;
        private String name;
        private String contact;
        private String phone;
        /**
         * address is null until set, so reading province or city needs a null check on the party
         * first and then on its address.
         */
        private AddressBean address;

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

        public String getContact() {
            return contact;
        }

        public void setContact(String contact) {
            this.contact = contact;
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
    }

    /**
     * This AddressBean is a different type from the one nested in GetMyAdressBean.myAdress. It
     * holds only province, city and the street text, with no codes, id or coordinates, so the two
     * cannot be swapped.
     */
    public static class AddressBean {
        private String province;
        private String city;
        private String address;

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

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }
    }

    public static class CommodityBean {
        /**
         * Each commodity carries only its name and a picture string; counts, weights and volumes
         * are on the order-level fields, not per commodity.
         */
        private String cName;
        private String pic;

        public String getcName() {
            return cName;
        }

        public void setcName(String cName) {
            this.cName = cName;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }
    }
}
