/*
 * Holds three pairs of quantities (stock, operate and gl), each in a stock unit and a base unit,
 * and turns each pair into display text. formatData strips decimal parts and must run first,
 * because the three display methods check for zero against the exact text "0". All six quantity
 * fields must be non-null before formatData runs; the display methods then apply one shared rule
 * set, each to its own pair.
 */
package com.melsania.cold.bean.jsonbean;

import android.text.TextUtils;

/**
 * 在库管理-操作库存信息
 */
public class InventoryManageOperateInventoryInfoBean {

    /**
     * stockUnitInventory : 1件
     * baseUnitInventory : 4小箱
     * stockUnit : 件
     * baseUnit : 小箱
     * operateStockInventory : 1件
     * operateBaseInventory : 4小箱
     * glStockInventory : 0件
     * glBaseInventory : 0小箱
     */

    private String stockUnitInventory;
    private String baseUnitInventory;
    private String stockUnit;
    private String baseUnit;
    private String operateStockInventory;
    private String operateBaseInventory;
    private String glStockInventory;
    private String glBaseInventory;

    /**
     * Each value is cut at its first dot and the whole part is reparsed, so 1.000 becomes 1 and 4
     * stays 4. A null field throws from split and a non-integer whole part throws from parseInt;
     * fields converted before the failure keep their new text.
     */
    public void formatData(){          //数据为1.000这样的格式，去掉小数部分
        stockUnitInventory = Integer.parseInt(stockUnitInventory.split("\\.")[0])+"";
        baseUnitInventory = Integer.parseInt(baseUnitInventory.split("\\.")[0])+"";
        operateStockInventory = Integer.parseInt(operateStockInventory.split("\\.")[0])+"";
        operateBaseInventory = Integer.parseInt(operateBaseInventory.split("\\.")[0])+"";
        glStockInventory = Integer.parseInt(glStockInventory.split("\\.")[0])+"";
        glBaseInventory = Integer.parseInt(glBaseInventory.split("\\.")[0])+"";
    }

    /*总可操作库存*/
    public String getTotalInventory(){
        // Without formatData, a raw 0.000 does not equal "0", so an empty pair would show as a
        // number instead of the no-stock text.
        boolean stockOpasty = true;
        boolean baseOpasty = true;
        if (TextUtils.equals("0",stockUnitInventory)){
            stockOpasty = false;
        }
        if (TextUtils.equals("0",baseUnitInventory)){
            baseOpasty = false;
        }
        if (!stockOpasty && !baseOpasty){
            return "暂无库存";
        }
        // With the same units the two values are never added: stock wins when nonzero, else base
        // is shown, so stock 2 and base 3 both in 件 give 2件, not 5件. With different units,
        // whichever values are nonzero are shown, so the sample's 1 in 件 and 4 in 小箱 give 1件4小箱.
        if (TextUtils.equals(baseUnit,stockUnit)){
            if (stockOpasty){
                return stockUnitInventory+stockUnit;
            }else {
                return baseUnitInventory+baseUnit;
            }
        }else {
            if (stockOpasty && baseOpasty){
                return stockUnitInventory+stockUnit+baseUnitInventory+baseUnit;
            }else if (stockOpasty){
                return stockUnitInventory+stockUnit;
            }else {
                return baseUnitInventory+baseUnit;
            }
        }
    }

    /*本次可操作库存*/
    public String getOperateInventory(){
        // Same rules as getTotalInventory, applied to the operate pair; with the sample values 1
        // and 4 it returns 1件4小箱.
        boolean stockOpasty = true;
        boolean baseOpasty = true;
        if (TextUtils.equals("0",operateStockInventory)){
            stockOpasty = false;
        }
        if (TextUtils.equals("0",operateBaseInventory)){
            baseOpasty = false;
        }
        if (!stockOpasty && !baseOpasty){
            return "暂无库存";
        }
        // baseUnit and stockUnit are shared by all three pairs, so one unit pair governs every
        // display.
        if (TextUtils.equals(baseUnit,stockUnit)){
            if (stockOpasty){
                return operateStockInventory+stockUnit;
            }else {
                return operateBaseInventory+baseUnit;
            }
        }else {
            if (stockOpasty && baseOpasty){
                return operateStockInventory+stockUnit+operateBaseInventory+baseUnit;
            }else if (stockOpasty){
                return operateStockInventory+stockUnit;
            }else {
                return operateBaseInventory+baseUnit;
            }
        }
    }

    /*锁单库存*/
    public String getGlInventory(){
        // Same rules again on the gl pair; the sample's 0 and 0 give the fixed no-stock text.
        boolean stockOpasty = true;
        boolean baseOpasty = true;
        if (TextUtils.equals("0",glStockInventory)){
            stockOpasty = false;
        }
        if (TextUtils.equals("0",glBaseInventory)){
            baseOpasty = false;
        }
        if (!stockOpasty && !baseOpasty){
            return "暂无库存";
        }
        if (TextUtils.equals(baseUnit,stockUnit)){
            if (stockOpasty){
                return glStockInventory+stockUnit;
            }else {
                return glBaseInventory+baseUnit;
            }
        }else {
            if (stockOpasty && baseOpasty){
                return glStockInventory+stockUnit+glBaseInventory+baseUnit;
            }else if (stockOpasty){
                return glStockInventory+stockUnit;
            }else {
                return glBaseInventory+baseUnit;
            }
        }
    }


    public String getStockUnitInventory() {
        return stockUnitInventory;
    }

    public void setStockUnitInventory(String stockUnitInventory) {
        this.stockUnitInventory = stockUnitInventory;
    }

    public String getBaseUnitInventory() {
        return baseUnitInventory;
    }

    public void setBaseUnitInventory(String baseUnitInventory) {
        this.baseUnitInventory = baseUnitInventory;
    }

    public String getStockUnit() {
        return stockUnit;
    }

    public void setStockUnit(String stockUnit) {
        this.stockUnit = stockUnit;
    }

    public String getBaseUnit() {
        return baseUnit;
    }

    public void setBaseUnit(String baseUnit) {
        this.baseUnit = baseUnit;
    }

    public String getOperateStockInventory() {
        return operateStockInventory;
    }

    public void setOperateStockInventory(String operateStockInventory) {
        this.operateStockInventory = operateStockInventory;
    }

    public String getOperateBaseInventory() {
        return operateBaseInventory;
    }

    public void setOperateBaseInventory(String operateBaseInventory) {
        this.operateBaseInventory = operateBaseInventory;
    }

    public String getGlStockInventory() {
        return glStockInventory;
    }

    public void setGlStockInventory(String glStockInventory) {
        this.glStockInventory = glStockInventory;
    }

    public String getGlBaseInventory() {
        return glBaseInventory;
    }

    public void setGlBaseInventory(String glBaseInventory) {
        this.glBaseInventory = glBaseInventory;
    }

}
