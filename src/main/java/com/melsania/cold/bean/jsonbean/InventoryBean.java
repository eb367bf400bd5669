/*
 * Stores one inventory record and provides a static formatter that sums records of any
 * InventoryInterface type into text such as 5箱. The formatter keeps stock and non-stock totals
 * apart until their units are compared.
 */
package com.melsania.cold.bean.jsonbean;

import android.text.TextUtils;

import com.melsania.cold.bean.InventoryInterface;

import java.io.Serializable;
import java.util.List;

public class InventoryBean implements Serializable, InventoryInterface {

    /**
     * batch : 190904
     * present_sk : 39
     * isStock : 0
     * unit : 零
     */

    private boolean isStock;
    private String unit;
    private float inventory;

    @Override
    public boolean isStock() {
        return isStock;
    }

    public void setIsStock(boolean stock) {
        this.isStock = stock;
    }

    @Override
    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    @Override
    public int getInventory() {
        // The float is truncated toward zero, so 3.7 reads as 3, and totals built from it drop the
        // fractions.
        return (int) inventory;
    }

    public void setInventory(float inventory) {
        this.inventory = inventory;
    }

    public static String getInventoryAndUnit(List<? extends InventoryInterface> inventoryOfCommodityListBeans) {
        if (inventoryOfCommodityListBeans == null || inventoryOfCommodityListBeans.isEmpty())
            return "";
        int totalStock = 0, totalInv = 0;
        String stockUnit = "";
        String invUnit = "";
        // Example: stock 2 in 箱 and non-stock 3 in 件 give 2箱3件; if both units were 箱 the result is
        // 5箱. A group with no records keeps an empty unit, so all-stock input differs from the
        // empty invUnit and falls to the stock-only branch.
        for (InventoryInterface inventoryInterface : inventoryOfCommodityListBeans) {
            if (inventoryInterface.isStock()) {
                totalStock = totalStock + inventoryInterface.getInventory();
                // Each group keeps only the unit of its last record, so mixed units inside one
                // group are summed as if they were alike.
                stockUnit = inventoryInterface.getUnit();
            } else {
                totalInv = totalInv + inventoryInterface.getInventory();
                invUnit = inventoryInterface.getUnit();
            }
        }
        /*
         * 如果库存单位与录入单位相同
         * */
        if (TextUtils.equals(stockUnit, invUnit))
            return (totalStock + totalInv) + stockUnit;
        else if (totalStock == 0 && totalInv == 0)
            return totalStock + stockUnit;
        else if (totalStock == 0)
            return totalInv + invUnit;
        else if (totalInv == 0)
            return totalStock + stockUnit;
        else
            return totalStock + stockUnit + totalInv + invUnit;
    }
}
