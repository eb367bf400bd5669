/*
 * Describes one optimization record. It holds top-level int codes and strings, then four nested
 * holders, CurrentStorage, CurrentGL, OptiAdvice and OptiPlan, each with plain getters and setters
 * and no logic. The field comments group the first three nested holders under the full-return case
 * and OptiPlan under the transfer plan. The class does not check optType before returning any of
 * them, so any of the four may be null. Int codes read 0 when unset, which matches none of the
 * documented values.
 */
package com.melsania.cold.bean.jsonbean;

/**
 * 单个商品的优化详情
 */
public class OptimizationDetailBean {

    /**
     * "Id": "",
     * "status": 0,
     * "optSituation": 1,
     * "date": "",
     * "storeType": 1,
     * "optType": 2,
     * "costSave": "",
     * "cName": "",
     * "cUnit": "箱",
     */


    private String Id;
    /**
     * 状态 1：待优化   2：优化中  3：已优化
     */
    private int status;
    /**
     * 优化情况
     * 1：优化保存
     * 2：已操作
     * 3：退回
     */
    private int optSituation;
    /**
     * 时间  yyyy-MM-dd HHmmss
     */
    private String date;
    /**
     * 冷冻 1  冷冻品种（包括冷冻（速冻））2
     * <p>
     * 2：冷藏品种（包括恒温，恒湿库）2
     * <p>
     * 3: 常温品种（包括常温）2
     */
    private int storeType;
    /**
     * * 优化类型
     * 1：未出库货架明年全部退租，开支为0
     * 2：个别商品转移至共用货架
     */
    private int optType;
    /**
     *  节省费用金额
     */
    private String costSave;
    /**
     * 对比商品名称
     */
    private String cName;
    /**
     * 对比商品单位
     */
    private String cUnit;


    //	商品全部退租

    /**
     * 当前库房存储情况
     */
    private CurrentStorage currentStorage;
    /**
     * 当前货架总情况 开支
     */
    private CurrentGL currentGL;
    /**
     * 优化建议
     */
    private OptiAdvice OptiAdvice;

    //	货架转移优化方案

    private OptiPlan optiPlan;

    /**
     * Reads the capitalized field Id; setId assigns it without "this." because the parameter id
     * differs from it in case.
     */
    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    /**
     * Documented codes are 1 to 3, and 0 means unset.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Independent of status; the class enforces no pairing between the two codes.
     */
    public int getOptSituation() {
        return optSituation;
    }

    public void setOptSituation(int optSituation) {
        this.optSituation = optSituation;
    }

    /**
     * Returns the raw string. Its documented layout, yyyy-MM-dd HHmmss, has no colons in the time
     * part, so a parser must use that exact pattern.
     */
    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    /**
     * The storeType comment lists codes 1 to 3, and nothing here checks them.
     */
    public int getStoreType() {
        return storeType;
    }

    public void setStoreType(int storeType) {
        this.storeType = storeType;
    }

    /**
     * optType 1 and 2 are the documented codes, and they line up with the two commented field
     * groups below.
     */
    public int getOptType() {
        return optType;
    }

    public void setOptType(int optType) {
        this.optType = optType;
    }

    /**
     * A string, whereas OptiAdvice.costSave is a float; the two are stored separately and never
     * reconciled here.
     */
    public String getCostSave() {
        return costSave;
    }

    public void setCostSave(String costSave) {
        this.costSave = costSave;
    }

    public String getcName() {
        return cName;
    }

    public void setcName(String cName) {
        this.cName = cName;
    }

    public String getcUnit() {
        return cUnit;
    }

    public void setcUnit(String cUnit) {
        this.cUnit = cUnit;
    }

    public CurrentStorage getCurrentStorage() {
        return currentStorage;
    }

    public void setCurrentStorage(CurrentStorage currentStorage) {
        this.currentStorage = currentStorage;
    }

    public CurrentGL getCurrentGL() {
        return currentGL;
    }

    public void setCurrentGL(CurrentGL currentGL) {
        this.currentGL = currentGL;
    }

    /**
     * The field named OptiAdvice shares its name with the nested type; in these expressions Java
     * resolves the name to the field.
     */
    public OptiAdvice getOptiAdvice() {
        return OptiAdvice;
    }

    public void setOptiAdvice(OptiAdvice optiAdvice) {
        OptiAdvice = optiAdvice;
    }

    public OptiPlan getOptiPlan() {
        return optiPlan;
    }

    public void setOptiPlan(OptiPlan optiPlan) {
        this.optiPlan = optiPlan;
    }

    //    当前库房存储情况

    public static class CurrentStorage {
        /**
         * 本月高峰总存储量 单位同商品单位
         */
        private int monthPeak;
        /**
         * 货协理想最小值 单位：托
         */
        private int idealMin;
        /**
         * 货协理想最大值 单位：托
         */
        private int idealMax;
        /**
         * 单品最大存储量
         */
        private int maxStorage;
        /**
         * 货架利用率
         */
        private float Redundancy;

        /**
         * Per the field comments, monthPeak uses the commodity's unit while idealMin and idealMax
         * are in 托, so they are not directly comparable without conversion.
         */
        public int getMonthPeak() {
            return monthPeak;
        }

        public void setMonthPeak(int monthPeak) {
            this.monthPeak = monthPeak;
        }

        public int getIdealMin() {
            return idealMin;
        }

        public void setIdealMin(int idealMin) {
            this.idealMin = idealMin;
        }

        public int getIdealMax() {
            return idealMax;
        }

        public void setIdealMax(int idealMax) {
            this.idealMax = idealMax;
        }

        /**
         * maxStorage appears in CurrentStorage, CurrentGL and OptiAdvice as separate ints with no
         * link between them.
         */
        public int getMaxStorage() {
            return maxStorage;
        }

        public void setMaxStorage(int maxStorage) {
            this.maxStorage = maxStorage;
        }

        /**
         * Float field named Redundancy, which its comment calls a utilization rate; no scale, such
         * as 0 to 1 or percent, is fixed here.
         */
        public float getRedundancy() {
            return Redundancy;
        }

        public void setRedundancy(float Redundancy) {
            this.Redundancy = Redundancy;
        }
    }

    //    当前货架总情况 开支

    public static class CurrentGL {
        /**
         * 货架总个数
         */
        private int glCount;
        /**
         * 单品最大存储量
         */
        private int maxStorage;
        /**
         * 当月货位开支
         */
        private float glCost;

        public int getGlCount() {
            return glCount;
        }

        public void setGlCount(int glCount) {
            this.glCount = glCount;
        }

        public int getMaxStorage() {
            return maxStorage;
        }

        public void setMaxStorage(int maxStorage) {
            this.maxStorage = maxStorage;
        }

        /**
         * glCost here and in OptiAdvice are floats. OptiAdvice.costSave is likewise stored, not
         * computed from them.
         */
        public float getGlCost() {
            return glCost;
        }

        public void setGlCost(float glCost) {
            this.glCost = glCost;
        }
    }

    //    优化建议

    public static class OptiAdvice {
        /**
         * 货架总个数
         */
        private int optiGLCount;
        /**
         * 最大能容量
         */
        private int maxStorage;
        /**
         * 优化方案开销
         */
        private float glCost;
        /**
         * 节省费用
         */
        private float costSave;

        public int getOptiGLCount() {
            return optiGLCount;
        }

        public void setOptiGLCount(int optiGLCount) {
            this.optiGLCount = optiGLCount;
        }

        public int getMaxStorage() {
            return maxStorage;
        }

        public void setMaxStorage(int maxStorage) {
            this.maxStorage = maxStorage;
        }

        public float getGlCost() {
            return glCost;
        }

        public void setGlCost(float glCost) {
            this.glCost = glCost;
        }

        public float getCostSave() {
            return costSave;
        }

        public void setCostSave(float costSave) {
            this.costSave = costSave;
        }
    }

    //    货架转移优化方案

    public static class OptiPlan {
        /**
         * 转移框数
         */
        private int transfer;
        /**
         * 出库框数
         */
        private int quitCount;
        /**
         * 租赁框数
         */
        private int rentCount;

        public int getQuitCount() {
            return quitCount;
        }

        public void setQuitCount(int quitCount) {
            this.quitCount = quitCount;
        }

        public int getRentCount() {
            return rentCount;
        }

        public void setRentCount(int rentCount) {
            this.rentCount = rentCount;
        }

        /**
         * The three counts are stored independently; none is derived from the others here.
         */
        public int getTransfer() {
            return transfer;
        }

        public void setTransfer(int transfer) {
            this.transfer = transfer;
        }

    }
}
