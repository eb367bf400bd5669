package com.melsania.cold.bean.jsonbean;

/**
 * Holds a fare breakdown as nested beans with no calculation. Five integer type codes sit beside
 * six optional blocks: commodity totals, GanXian and ChengPei, each wrapping a CarInfo with a
 * standard fare, a flat ZhiDa block, an OrderWeight block, and an AnJianJiFei block with discount
 * fields. Each block is read or written only through its getters and setters, and any of them may
 * be null when absent. Consumers decide from the type codes which blocks to read, and that rule
 * lives outside this class.
 */
public class FareDeliveryDetailBean
{

    /**
     * The meanings of the five int codes are not defined here, and all of them default to 0 when
     * not set.
     */
    private int type;
    private int ganxianType;
    private int chengpeiType;
    private int zhidaType;
    private int xianluType;
    /**
     * Every nested block starts null and stays null unless a setter or mapper fills it.
     */
    private Commodity commodity;
    private GanXian ganxian;
    private ChengPei chengpei;
    private ZhiDa zhida;
    private OrderWeight orderWeight;
    private AnJianJiFei anjianjifei;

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

    public int getChengpeiType() {
        return chengpeiType;
    }

    public void setChengpeiType(int chengpeiType) {
        this.chengpeiType = chengpeiType;
    }

    public int getZhidaType() {
        return zhidaType;
    }

    public void setZhidaType(int zhidaType) {
        this.zhidaType = zhidaType;
    }

    public int getXianluType() {
        return xianluType;
    }

    public void setXianluType(int xianluType) {
        this.xianluType = xianluType;
    }

    public Commodity getCommodity() {
        return commodity;
    }

    public void setCommodity(Commodity commodity) {
        this.commodity = commodity;
    }

    public GanXian getGanxian() {
        return ganxian;
    }

    public void setGanxian(GanXian ganxian) {
        this.ganxian = ganxian;
    }

    public ChengPei getChengpei() {
        return chengpei;
    }

    public void setChengpei(ChengPei chengpei) {
        this.chengpei = chengpei;
    }

    public ZhiDa getZhida() {
        return zhida;
    }

    public void setZhida(ZhiDa zhida) {
        this.zhida = zhida;
    }

    public OrderWeight getOrderWeight() {
        return orderWeight;
    }

    public void setOrderWeight(OrderWeight orderWeight) {
        this.orderWeight = orderWeight;
    }

    public AnJianJiFei getAnjianjifei() {
        return anjianjifei;
    }

    public void setAnjianjifei(AnJianJiFei anjianjifei) {
        this.anjianjifei = anjianjifei;
    }

    /**
     * The counts here are ints and the totals are floats. Nothing checks that totalW, totalV or
     * standardW are non-negative.
     */
    public static class Commodity {

        private int cCount;
        private float totalW;
        private float totalV;
        private float standardW;
        private int waybills;

        public int getWaybills() {
            return waybills;
        }

        public void setWaybills(int waybills) {
            this.waybills = waybills;
        }

        /**
         * The lower-case c in getcCount/setcCount makes bean introspection report the property as
         * "cCount", matching the field. With getCCount, decapitalizing "CCount" would leave
         * "CCount" unchanged, because its first two letters are upper case.
         */
        public int getcCount() {
            return cCount;
        }

        public void setcCount(int cCount) {
            this.cCount = cCount;
        }

        public float getTotalW() {
            return totalW;
        }

        public void setTotalW(float totalW) {
            this.totalW = totalW;
        }

        public float getTotalV() {
            return totalV;
        }

        public void setTotalV(float totalV) {
            this.totalV = totalV;
        }

        public float getStandardW() {
            return standardW;
        }

        public void setStandardW(float standardW) {
            this.standardW = standardW;
        }
    }

    /**
     * Same shape as ChengPei, but a separate type, so a GanXian cannot be passed where a ChengPei
     * is expected, and changes to one do not carry over to the other.
     */
    public static class GanXian {

        private CarInfo carInfo;
        /**
         * Kept beside carInfo.fare with no rule here tying the two together, so they can differ.
         */
        private float standardFare;

        public float getStandardFare() {
            return standardFare;
        }

        public void setStandardFare(float standardFare) {
            this.standardFare = standardFare;
        }

        public CarInfo getCarInfo() {
            return carInfo;
        }

        public void setCarInfo(CarInfo carInfo) {
            this.carInfo = carInfo;
        }
    }

    /**
     * Mirrors GanXian: a CarInfo plus a standard fare.
     */
    public static class ChengPei {

        private CarInfo carInfo;
        private float standardFare;

        public float getStandardFare() {
            return standardFare;
        }

        public void setStandardFare(float standardFare) {
            this.standardFare = standardFare;
        }

        public CarInfo getCarInfo() {
            return carInfo;
        }

        public void setCarInfo(CarInfo carInfo) {
            this.carInfo = carInfo;
        }
    }

    /**
     * Repeats the six fields of CarInfo inline instead of wrapping a CarInfo, so code that handles
     * CarInfo cannot be reused for it directly.
     */
    public static class ZhiDa {

        private int type;
        private String carType;
        private float price;
        private float kils;
        private float fare;
        private int count;

        public float getFare() {
            return fare;
        }

        public void setFare(float fare) {
            this.fare = fare;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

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

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public float getKils() {
            return kils;
        }

        public void setKils(float kils) {
            this.kils = kils;
        }
    }

    /**
     * Two weight values with a price and a fare. No ordering between weightL and weightH is
     * enforced, and nothing here computes the fare from them.
     */
    public static class OrderWeight {

        private float weightL;
        private float weightH;
        private float price;
        private float fare;

        public float getFare() {
            return fare;
        }

        public void setFare(float fare) {
            this.fare = fare;
        }

        public float getWeightL() {
            return weightL;
        }

        public void setWeightL(float weightL) {
            this.weightL = weightL;
        }

        public float getWeightH() {
            return weightH;
        }

        public void setWeightH(float weightH) {
            this.weightH = weightH;
        }

        public float getPrice() {
            return price;
        }

        public void setPrice(float price) {
            this.price = price;
        }
    }

    /**
     * Mixes float amounts with int discount fields, so discountPrice can hold only whole numbers;
     * a value such as 2.5 cannot be stored exactly.
     */
    public static class AnJianJiFei {

        private float price;
        private float fare;
        private int limitCount;
        /**
         * An int flag rather than a boolean, and the discount fields are kept whatever its value.
         */
        private int isDiscount;
        private int discountNum;
        private int discountPrice;

        public float getFare() {
            return fare;
        }

        public void setFare(float fare) {
            this.fare = fare;
        }

        public int getDiscountPrice() {
            return discountPrice;
        }

        public void setDiscountPrice(int discountPrice) {
            this.discountPrice = discountPrice;
        }

        public int getDiscountNum() {
            return discountNum;
        }

        public void setDiscountNum(int discountNum) {
            this.discountNum = discountNum;
        }

        public int getIsDiscount() {
            return isDiscount;
        }

        public void setIsDiscount(int isDiscount) {
            this.isDiscount = isDiscount;
        }

        public int getLimitCount() {
            return limitCount;
        }

        public void setLimitCount(int limitCount) {
            this.limitCount = limitCount;
        }

        public float getPrice() {
            return price;
        }

        public void setPrice(float price) {
            this.price = price;
        }
    }

    /**
     * Shared by GanXian and ChengPei, so a field added or removed here changes both blocks.
     */
    public static class CarInfo {

        private int type;
        private String carType;
        private float price;
        /**
         * Distance and price are floats and count is an int. The fare is stored, not computed from
         * them.
         */
        private float kils;
        private float fare;
        private int count;

        public float getFare() {
            return fare;
        }

        public void setFare(float fare) {
            this.fare = fare;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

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

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public float getKils() {
            return kils;
        }

        public void setKils(float kils) {
            this.kils = kils;
        }
    }
}
