/*
 * Carries fare and delivery data as plain nested beans with no logic. The top level holds four
 * integer type codes, each paired with a string fare id, plus one overall fare, an UnXL block, a
 * XianLu block and a list of DeliveryInfo entries. XianLu groups three charge blocks, and both
 * UnXL and DeliveryInfo hold waybill lists. Waybill also implements KeyValueAdapterBean, so a
 * waybill list can be shown as rows that share a fixed key and vary only in value.
 */
package com.melsania.cold.bean.jsonbean;

import com.melsania.cold.bean.KeyValueAdapterBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Only the implicit constructor exists, so every int starts at 0, the fare at 0.0 and every object
 * or list at null until a setter or a mapper fills it.
 */
public class DayFareDeliveryBean
{

    private int type;
    /**
     * The four int codes (ganxianType, chengpeiType, zhidaType, xianluType) each sit next to a
     * matching FareId string. Which code values are valid is not defined in this class.
     */
    private int ganxianType;
    private String ganxianFareId;
    private int chengpeiType;
    private String chengpeiFareId;
    private int zhidaType;
    private String zhidaFareId;
    private int xianluType;
    private String xianluFareId;
    /**
     * Stored as a float, so amounts such as 0.1 are not exact, and summing many fares can drift by
     * small rounding errors.
     */
    private float fare;
    /**
     * Either block may be null when absent, so readers should check before reaching into unXL or
     * xianlu.
     */
    private UnXL unXL;
    private XianLu xianlu;
    private List<DeliveryInfo> deliveryInfo;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getGanxianType() {
        return ganxianType;
    }

    public void setGanxianType(int ganxianType) {
        this.ganxianType = ganxianType;
    }

    public String getGanxianFareId() {
        return ganxianFareId;
    }

    public void setGanxianFareId(String ganxianFareId) {
        this.ganxianFareId = ganxianFareId;
    }

    public int getChengpeiType() {
        return chengpeiType;
    }

    public void setChengpeiType(int chengpeiType) {
        this.chengpeiType = chengpeiType;
    }

    public String getChengpeiFareId() {
        return chengpeiFareId;
    }

    public void setChengpeiFareId(String chengpeiFareId) {
        this.chengpeiFareId = chengpeiFareId;
    }

    public int getZhidaType() {
        return zhidaType;
    }

    public void setZhidaType(int zhidaType) {
        this.zhidaType = zhidaType;
    }

    public String getZhidaFareId() {
        return zhidaFareId;
    }

    public void setZhidaFareId(String zhidaFareId) {
        this.zhidaFareId = zhidaFareId;
    }

    public int getXianluType() {
        return xianluType;
    }

    public void setXianluType(int xianluType) {
        this.xianluType = xianluType;
    }

    public String getXianluFareId() {
        return xianluFareId;
    }

    public void setXianluFareId(String xianluFareId) {
        this.xianluFareId = xianluFareId;
    }

    public float getFare() {
        return fare;
    }

    public void setFare(float fare) {
        this.fare = fare;
    }

    public UnXL getUnXL() {
        return unXL;
    }

    public void setUnXL(UnXL unXL) {
        this.unXL = unXL;
    }

    public XianLu getXianlu() {
        return xianlu;
    }

    public void setXianlu(XianLu xianlu) {
        this.xianlu = xianlu;
    }

    public List<DeliveryInfo> getDeliveryInfo() {
        return deliveryInfo;
    }

    public void setDeliveryInfo(List<DeliveryInfo> deliveryInfo) {
        this.deliveryInfo = deliveryInfo;
    }

    /**
     * An address with its waybills. The field and its accessors are spelled adress, and a
     * property-based mapper derives the name "adress" from them, so correcting the spelling would
     * change the property name that is read and written.
     */
    public static class UnXL {
        private String adress;

        /**
         * Declared as ArrayList rather than List, so the setter accepts only ArrayList instances
         * and other List types must be copied first.
         */
        private ArrayList<DayFareDeliveryBean.Waybill> waybill;

        public String getAdress() {
            return adress;
        }

        public void setAdress(String adress) {
            this.adress = adress;
        }

        public ArrayList<DayFareDeliveryBean.Waybill> getWaybill() {
            return waybill;
        }

        public void setWaybill(ArrayList<DayFareDeliveryBean.Waybill> waybill) {
            this.waybill = waybill;
        }
    }

    /**
     * Groups three separate charge blocks, each with its own type, and no rule here links them or
     * requires any of them to be set.
     */
    public static class XianLu {
        private XianLuJiFei xianlujifei;

        private LiChengJiFei lichengjifei;

        private MenDianCountJiFei mendianCountjifei;

        public XianLuJiFei getXianlujifei() {
            return xianlujifei;
        }

        public void setXianlujifei(XianLuJiFei xianlujifei) {
            this.xianlujifei = xianlujifei;
        }

        public LiChengJiFei getLichengjifei() {
            return lichengjifei;
        }

        public void setLichengjifei(LiChengJiFei lichengjifei) {
            this.lichengjifei = lichengjifei;
        }

        public MenDianCountJiFei getMendianCountjifei() {
            return mendianCountjifei;
        }

        public void setMendianCountjifei(MenDianCountJiFei mendianCountjifei) {
            this.mendianCountjifei = mendianCountjifei;
        }
    }

    /**
     * Car type text, a float unit price and an integer car count. No total is computed from them
     * here.
     */
    public static class XianLuJiFei {
        private String carType;

        private float price;

        private int carCount;

        public String getCarType() {
            return carType;
        }

        public void setCarType(String carType) {
            this.carType = carType;
        }

        public float getPrice() {
            return price;
        }

        public void setPrice(float price) {
            this.price = price;
        }

        public int getCarCount() {
            return carCount;
        }

        public void setCarCount(int carCount) {
            this.carCount = carCount;
        }
    }

    /**
     * A float kils value with car type and price. Nothing here multiplies them, so any charge
     * derived from them is computed elsewhere.
     */
    public static class LiChengJiFei {
        private float kils;

        private String carType;

        private float price;

        public String getCarType() {
            return carType;
        }

        public void setCarType(String carType) {
            this.carType = carType;
        }

        public float getPrice() {
            return price;
        }

        public void setPrice(float price) {
            this.price = price;
        }

        public float getKils() {
            return kils;
        }

        public void setKils(float kils) {
            this.kils = kils;
        }
    }

    /**
     * An integer count with a float price and a float limitFare. No comparison between a computed
     * amount and limitFare happens in this class.
     */
    public static class MenDianCountJiFei {
        private int mendianCount;

        private float price;

        private float limitFare;

        public int getMendianCount() {
            return mendianCount;
        }

        public void setMendianCount(int mendianCount) {
            this.mendianCount = mendianCount;
        }

        public float getPrice() {
            return price;
        }

        public void setPrice(float price) {
            this.price = price;
        }

        public float getLimitFare() {
            return limitFare;
        }

        public void setLimitFare(float limitFare) {
            this.limitFare = limitFare;
        }
    }

    /**
     * One delivery entry that carries its own fare and fare id apart from the top-level fare.
     * Nothing here keeps the per-entry fares consistent with the top-level one.
     */
    public static class DeliveryInfo {

        private String address;
        private float fare;
        private String orderWFareId;
        private ArrayList<Waybill> waybill;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public float getFare() {
            return fare;
        }

        public void setFare(float fare) {
            this.fare = fare;
        }

        public String getOrderWFareId() {
            return orderWFareId;
        }

        public void setOrderWFareId(String orderWFareId) {
            this.orderWFareId = orderWFareId;
        }

        public ArrayList<Waybill> getWaybill() {
            return waybill;
        }

        public void setWaybill(ArrayList<Waybill> waybill) {
            this.waybill = waybill;
        }


    }

    /**
     * Adapts a waybill id to the key/value shape of KeyValueAdapterBean. Unlike the outer class,
     * it is Serializable, so single waybills can be passed on their own.
     */
    public static class Waybill implements KeyValueAdapterBean, Serializable{
        private String waybillId;

        public String getWaybillId() {
            return waybillId;
        }

        public void setWaybillId(String waybillId) {
            this.waybillId = waybillId;
        }

        @Override
        public String getKey() {
            // The same constant label is returned for every instance, so in a list of waybills
            // each row shows the same key next to a different id.
            return "运单号";
        }

        @Override
        public String getValue() {
            return waybillId;
        }

        @Override
        public String getExtra() {
            // Always null, so any consumer of getExtra must handle a missing extra value.
            return null;
        }
    }
}
