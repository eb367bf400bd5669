/*
 * Holds one parsed waybill as plain data: header values, the sending and receiving parties, money
 * fields, the goods lines, what was recorded at pickup and delivery, and the cancellation. Nested
 * types hold each group, and getters and setters only store and return values. No method derives,
 * checks or links one field to another. Every object field and list stays null until its setter
 * runs, and every int or double field reads 0 until then.
 */
package com.melsania.cold.bean.jsonbean;

import java.util.List;

/**
 * Body of getWaybillDetails. waybillType is how the waybill was made (1 快捷下单, 2 商友下单, other 仓配一体化);
 * status its progress (0 待揽收, 3 承运中, 4 送达待付款, 5 待评价, 6 已取消, 7 已完成).
 */
public class GetWaybillDetailsBean {
    private String waybillNumber;
    /**
     * Primitive, so it reads 0 if never set; the class comment maps 1 and 2 to named kinds and
     * puts any other value, 0 included, in the third kind.
     */
    private int waybillType;
    /**
     * Also 0 when never set, which equals the first status in the class comment, so by this value
     * alone a reply missing the field cannot be told apart from that status.
     */
    private int status;
    /**
     * Kept as a raw int with no mapping in this class; 0 when unset.
     */
    private int payer;
    /**
     * Kept as the reply's text; no parsing or time zone is applied here.
     */
    private String createTime;
    private String agingProducts;
    private String senderCharacter;
    private String receiverCharacter;
    /**
     * Null until setSend is called, as is receive, so callers reading name, phone or address must
     * check the party first.
     */
    private PartyBean send;
    private PartyBean receive;
    private int specifyCar;
    private String specifyCarDes;
    private String invoice;
    private int commodityInvoice;
    /**
     * Held as a double while invoiceAmount and coupon are strings, so combining them needs parsing
     * first, and double sums can show binary rounding, such as 0.1 + 0.2 giving
     * 0.30000000000000004.
     */
    private double amount;
    private String invoiceAmount;
    private String coupon;
    /**
     * Goods lines in reply order; null until set, and a list may also be empty, so handle both
     * before iterating.
     */
    private List<CommodityBean> commoditys;
    /**
     * Null until set; sender and receiver records share the SignBean type, so the same reading
     * code serves both.
     */
    private SignBean senderSign;
    private SignBean receiverSign;
    /**
     * Null until setCancel is called, and its reasons list may in turn be null, so both levels
     * need checking.
     */
    private CancelBean cancel;

    public String getWaybillNumber() {
        return waybillNumber;
    }

    public void setWaybillNumber(String waybillNumber) {
        this.waybillNumber = waybillNumber;
    }

    public int getWaybillType() {
        return waybillType;
    }

    public void setWaybillType(int waybillType) {
        this.waybillType = waybillType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getPayer() {
        return payer;
    }

    public void setPayer(int payer) {
        this.payer = payer;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getAgingProducts() {
        return agingProducts;
    }

    public void setAgingProducts(String agingProducts) {
        this.agingProducts = agingProducts;
    }

    public String getSenderCharacter() {
        return senderCharacter;
    }

    public void setSenderCharacter(String senderCharacter) {
        this.senderCharacter = senderCharacter;
    }

    public String getReceiverCharacter() {
        return receiverCharacter;
    }

    public void setReceiverCharacter(String receiverCharacter) {
        this.receiverCharacter = receiverCharacter;
    }

    public PartyBean getSend() {
        return send;
    }

    public void setSend(PartyBean send) {
        this.send = send;
    }

    public PartyBean getReceive() {
        return receive;
    }

    public void setReceive(PartyBean receive) {
        this.receive = receive;
    }

    public int getSpecifyCar() {
        return specifyCar;
    }

    public void setSpecifyCar(int specifyCar) {
        this.specifyCar = specifyCar;
    }

    public String getSpecifyCarDes() {
        return specifyCarDes;
    }

    public void setSpecifyCarDes(String specifyCarDes) {
        this.specifyCarDes = specifyCarDes;
    }

    public String getInvoice() {
        return invoice;
    }

    public void setInvoice(String invoice) {
        this.invoice = invoice;
    }

    public int getCommodityInvoice() {
        return commodityInvoice;
    }

    public void setCommodityInvoice(int commodityInvoice) {
        this.commodityInvoice = commodityInvoice;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getInvoiceAmount() {
        return invoiceAmount;
    }

    public void setInvoiceAmount(String invoiceAmount) {
        this.invoiceAmount = invoiceAmount;
    }

    public String getCoupon() {
        return coupon;
    }

    public void setCoupon(String coupon) {
        this.coupon = coupon;
    }

    public List<CommodityBean> getCommoditys() {
        return commoditys;
    }

    public void setCommoditys(List<CommodityBean> commoditys) {
        this.commoditys = commoditys;
    }

    public SignBean getSenderSign() {
        return senderSign;
    }

    public void setSenderSign(SignBean senderSign) {
        this.senderSign = senderSign;
    }

    public SignBean getReceiverSign() {
        return receiverSign;
    }

    public void setReceiverSign(SignBean receiverSign) {
        this.receiverSign = receiverSign;
    }

    public CancelBean getCancel() {
        return cancel;
    }

    public void setCancel(CancelBean cancel) {
        this.cancel = cancel;
    }

    /**
     * A party of the waybill; fetchType 1 when the goods are fetched from (or brought to) its door.
     */
    public static class PartyBean {
        private String name;
        private String phone;
        private String address;
        /**
         * Only the value 1 is given a meaning above; 0 is what an unset field reads.
         */
        private int fetchType;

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

        public int getFetchType() {
            return fetchType;
        }

        public void setFetchType(int fetchType) {
            this.fetchType = fetchType;
        }
    }

    /**
     * A goods line: type 1 is a parcel given only by count, weight and volume (line totals);
     * other types are goods with per-unit weight and volume.
     */
    public static class CommodityBean {
        /**
         * 0 when unset, so an unset line falls with the per-unit goods rather than with type 1.
         */
        private int type;
        private String name;
        private String unit;
        /**
         * count, weight, volume and price are all strings, so each must be parsed before
         * arithmetic, and a blank or non-numeric value makes Integer.parseInt or Float.parseFloat
         * throw NumberFormatException.
         */
        private String count;
        private String weight;
        private String volume;
        private String price;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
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
    }

    /**
     * What the driver recorded at pickup or delivery (links).
     */
    public static class SignBean {
        /**
         * Signature, video and voice are each stored as the reply's text; this class does not
         * fetch or check what they point to.
         */
        private String signature;
        private String video;
        private String voice;

        public String getSignature() {
            return signature;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }

        public String getVideo() {
            return video;
        }

        public void setVideo(String video) {
            this.video = video;
        }

        public String getVoice() {
            return voice;
        }

        public void setVoice(String voice) {
            this.voice = voice;
        }
    }

    /**
     * Why the waybill was cancelled: the chosen reasons and the remark.
     */
    public static class CancelBean {
        private String remarks;
        /**
         * Null until set; each ReasonsBean carries only the reason text, with no id like the one
         * in WaybillCancelReasonBean.
         */
        private List<ReasonsBean> reasons;

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public List<ReasonsBean> getReasons() {
            return reasons;
        }

        public void setReasons(List<ReasonsBean> reasons) {
            this.reasons = reasons;
        }
    }

    /**
     * A cancellation reason.
     */
    public static class ReasonsBean {
        private String desc;

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }
    }
}
