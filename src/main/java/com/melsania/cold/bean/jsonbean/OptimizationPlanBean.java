/*
 * Holds an optimization plan: a float costSave, one Transfer object and two lists, current and
 * optimization. Each list row has a type label, a count, a unit price and a fare. All four types
 * are data holders with getter/setter pairs and no computation, so every total, including fare and
 * costSave, is whatever was stored. Current and Optimization share glType, price, fare and
 * maxSorage, but Current has count and quitCount where Optimization has rentCount.
 */
package com.melsania.cold.bean.jsonbean;

import java.util.List;

/**
 * "costSave": 696,
 * "transfer": {
 * "quitInventory": 1220,
 * "standardT": 20,
 * "transferInventory": 980,
 * "upPrice": "0.5",
 * "lowPrice": "0.4",
 * "fare": "392"
 * },
 * "current": [
 * {
 * "glType": "01货架",
 * "quitCount": 2420,
 * "price": "0.8",
 * "fare": "1936"
 * },
 * {
 * "glType": "02货架",
 * "quitCount": 5,
 * "price": "1.2",
 * "fare": "6"
 * }
 * ],
 * "optimization": [
 * {
 * "glType": "25框",
 * "rentCount": 9,
 * "price": "25",
 * "fare": "225"
 * },
 * {
 * "glType": "03框",
 * "rentCount": 1,
 * "price": "45",
 * "fare": "45"
 * }
 * ]
 */
public class OptimizationPlanBean {
    /**
     * 节省总开支
     */
    private float costSave;
    /**
     * 优化方案 货架转移
     */
    private Transfer transfer;
    /**
     * 当前货架情况
     */
    private List<Current> current;
    /**
     * 优化方案，货架租赁
     */
    private List<Optimization> optimization;

    /**
     * Returned as stored; nothing in the class derives it from the transfer and row fares.
     */
    public float getCostSave() {
        return costSave;
    }

    public void setCostSave(float costSave) {
        this.costSave = costSave;
    }

    public Transfer getTransfer() {
        return transfer;
    }

    public void setTransfer(Transfer transfer) {
        this.transfer = transfer;
    }

    public List<Current> getCurrent() {
        return current;
    }

    public void setCurrent(List<Current> current) {
        this.current = current;
    }

    /**
     * Returned by reference, so a caller's edits change this bean; null if never set.
     */
    public List<Optimization> getOptimization() {
        return optimization;
    }

    public void setOptimization(List<Optimization> optimization) {
        this.optimization = optimization;
    }

    /**
     * Counts here are ints while standardT and the prices are floats, so mixed arithmetic promotes
     * to float; for example, 980 / 20f gives 49.0.
     */
    public static class Transfer {
        /**
         * 出库库存量
         */
        private int quitInventory;
        /**
         * 转移库存量
         */
        private int transferInventory;
        /**
         * 标准一托数量
         */
        private float standardT;
        /**
         * 上架转移费用标准
         */
        private float upPrice;
        /**
         * 下架转移费用标准
         */
        private float lowPrice;
        /**
         * 方案总费用
         */
        private float fare;

        public int getQuitInventory() {
            return quitInventory;
        }

        public void setQuitInventory(int quitInventory) {
            this.quitInventory = quitInventory;
        }

        public int getTransferInventory() {
            return transferInventory;
        }

        public void setTransferInventory(int transferInventory) {
            this.transferInventory = transferInventory;
        }

        public float getStandardT() {
            return standardT;
        }

        public void setStandardT(float standardT) {
            this.standardT = standardT;
        }

        public float getUpPrice() {
            return upPrice;
        }

        public void setUpPrice(float upPrice) {
            this.upPrice = upPrice;
        }

        public float getLowPrice() {
            return lowPrice;
        }

        public void setLowPrice(float lowPrice) {
            this.lowPrice = lowPrice;
        }

        public float getFare() {
            return fare;
        }

        public void setFare(float fare) {
            this.fare = fare;
        }
    }


    /**
     * In the sample each row's fare equals quitCount times price: 2420 × 0.8 = 1936 and 5 × 1.2 =
     * 6. The class only stores the three values and does not enforce that relation.
     */
    public static class Current {
        /**
         * 货框类型
         * 如果为货版：无托盘码商品或货框仅货版
         */
        private String glType;
        /**
         * 总库存数量
         */
        private int count;
        /**
         * 出库总数量
         */
        private int quitCount;
        /**
         * 货架费用标准
         */
        private float price;
        /**
         * 方案总费用
         */
        private float fare;
        /**
         * 最大存储量
         */
        private int maxSorage;

        public String getGlType() {
            return glType;
        }

        public void setGlType(String glType) {
            this.glType = glType;
        }

        /**
         * The sample rows have no count or maxSorage keys, and an int field that is never set
         * reads 0.
         */
        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        /**
         * quitCount is the count the sample pairs with price to give fare.
         */
        public int getQuitCount() {
            return quitCount;
        }

        public void setQuitCount(int quitCount) {
            this.quitCount = quitCount;
        }

        public float getPrice() {
            return price;
        }

        public void setPrice(float price) {
            this.price = price;
        }

        public float getFare() {
            return fare;
        }

        public void setFare(float fare) {
            this.fare = fare;
        }

        /**
         * Spelled maxSorage in both the field and the accessors, so callers must use that
         * spelling.
         */
        public int getMaxSorage() {
            return maxSorage;
        }

        public void setMaxSorage(int maxSorage) {
            this.maxSorage = maxSorage;
        }
    }

    /**
     * The same arithmetic holds for the sample's optimization rows, with rentCount in place of
     * quitCount: 9 × 25 = 225 and 1 × 45 = 45. Again, nothing here computes fare.
     */
    public static class Optimization {
        /**
         * 货框类型
         * 如果为货版：无托盘码商品或货框仅货版
         */
        private String glType;
        /**
         * 已租赁框数
         */
        private int rentCount;
        /**
         * 货架费用标准
         */
        private float price;
        /**
         * 方案总费用
         */
        private float fare;
        /**
         * 最大存储量
         */
        private int maxSorage;

        public String getGlType() {
            return glType;
        }

        public void setGlType(String glType) {
            this.glType = glType;
        }

        /**
         * Returns an int while price and fare are floats, so rentCount * price promotes to float;
         * for example, 9 * 25f = 225.0f.
         */
        public int getRentCount() {
            return rentCount;
        }

        public void setRentCount(int rentCount) {
            this.rentCount = rentCount;
        }

        public float getPrice() {
            return price;
        }

        public void setPrice(float price) {
            this.price = price;
        }

        public float getFare() {
            return fare;
        }

        public void setFare(float fare) {
            this.fare = fare;
        }

        public int getMaxSorage() {
            return maxSorage;
        }

        public void setMaxSorage(int maxSorage) {
            this.maxSorage = maxSorage;
        }
    }
}
