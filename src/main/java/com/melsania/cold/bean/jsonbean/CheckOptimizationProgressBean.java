/*
 * Groups optimization progress into two parts. The Commodity part holds three lists of
 * InventoryBean. The list of GL entries gives each entry a type name, a total count and a dealt
 * count. No progress ratio or percentage is computed here; the bean only carries the raw numbers,
 * such as 3 dealt out of 10.
 */
package com.melsania.cold.bean.jsonbean;

import java.util.List;

public class CheckOptimizationProgressBean {

    private Commodity commodity;
    private List<GL> gl;

    public List<GL> getGl() {
        return gl;
    }

    public void setGl(List<GL> gl) {
        this.gl = gl;
    }

    public Commodity getCommodity() {
        return commodity;
    }

    public void setCommodity(Commodity commodity) {
        this.commodity = commodity;
    }

    /**
     * One progress row: a type name string with two int counters, each 0 when absent.
     */
    public static class GL {

        private String glTypeName;
        /**
         * count and dealCount are set independently, and nothing here keeps dealCount at or below
         * count.
         */
        private int count;
        private int dealCount;

        public String getGlTypeName() {
            return glTypeName;
        }

        public void setGlTypeName(String glTypeName) {
            this.glTypeName = glTypeName;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public int getDealCount() {
            return dealCount;
        }

        public void setDealCount(int dealCount) {
            this.dealCount = dealCount;
        }
    }

    /**
     * Each of the three lists is set on its own and may be null. Nothing checks that an item
     * appears in only one of them.
     */
    public static class Commodity {
        private List<InventoryBean> needMove;
        private List<InventoryBean> haveMove;
        private List<InventoryBean> waitMove;

        public List<InventoryBean> getNeedMove() {
            return needMove;
        }

        public void setNeedMove(List<InventoryBean> needMove) {
            this.needMove = needMove;
        }

        public List<InventoryBean> getHaveMove() {
            return haveMove;
        }

        public void setHaveMove(List<InventoryBean> haveMove) {
            this.haveMove = haveMove;
        }

        public List<InventoryBean> getWaitMove() {
            return waitMove;
        }

        public void setWaitMove(List<InventoryBean> waitMove) {
            this.waitMove = waitMove;
        }
    }
}
