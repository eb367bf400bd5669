/*
 * Supplies the key, value and extra text for a key/value row describing one commodity's stock in
 * one warehouse. getKey joins the two name fields. getValue and getExtra run the same merge over
 * the inventory and unShelf lists. The merge splits entries into a big unit (isStock exactly 1)
 * and a small unit (any other flag) and formats their quantities. Both return an empty string for
 * a null or empty list, and getExtra puts a fixed label in front of every other result.
 */
package com.melsania.cold.bean.jsonbean;

import android.text.TextUtils;

import com.melsania.cold.bean.KeyValueAdapterBean;

import java.util.List;

public class CommodityInAllWarehouseBean implements KeyValueAdapterBean {

    private String wName;
    private String tName;
    private List<Inventory> inventory;
    private List<Inventory> unShelf;

    @Override
    public String getKey() {
        // Builds tName followed by wName in parentheses. String concatenation renders a null field
        // as the text "null", so tName "A" with a null wName gives "A(null)".
        return tName + "(" + wName + ")";
    }

    @Override
    public String getValue() {

        if (inventory == null || inventory.isEmpty()) {
            return "";
        }
        // Later entries of the same kind overwrite earlier ones rather than adding to them. With
        // two isStock-1 entries, only the last one's count and unit are kept.
        int bigNum = 0, smallNum = 0;
        String bigUnit = "", smallUnit = "";
        for (Inventory bean : inventory) {
            // Only the exact value 1 picks the big unit; 0, 2 or any other flag goes to the small
            // branch.
            if (bean.isStock == 1) {
                bigNum = bean.inventory;
                bigUnit = bean.unit;
            } else {
                smallNum = bean.inventory;
                smallUnit = bean.unit;
            }
        }
        // When both units are equal, bigNum and smallNum are added; 3 "a" plus 5 "a" gives "8a".
        if (TextUtils.equals(bigUnit, smallUnit)) {
            // TextUtils.equals also treats two null units as equal, so null units fall into this
            // branch too.
            return (bigNum + smallNum) + bigUnit;
        } else {
            // When the units differ and both counts are zero, both pairs print, for example
            // "0a0b". Otherwise a zero side is dropped: 0 "a" with 4 "b" gives "4b", and 2 "a"
            // with 4 "b" gives "2a4b". A list holding only one big entry of 3 "a" leaves smallUnit
            // as "", so it reaches this branch and gives "3a".
            if (bigNum == 0 && smallNum == 0) {
                return bigNum + bigUnit + smallNum + smallUnit;
            } else if (bigNum == 0) {
                return smallNum + smallUnit;
            } else if (smallNum == 0) {
                return bigNum + bigUnit;
            } else {
                return bigNum + bigUnit + smallNum + smallUnit;
            }
        }

    }

    /**
     * Mirrors getValue over unShelf and adds a fixed label before each non-empty result. A change
     * to the merge rules in one of the two methods has to be repeated in the other, or the two
     * texts stop matching.
     */
    @Override
    public String getExtra() {
        if (unShelf == null || unShelf.isEmpty()) {
            return "";
        }
        int bigNum = 0, smallNum = 0;
        String bigUnit = "", smallUnit = "";
        for (Inventory bean : unShelf) {
            if (bean.isStock == 1) {
                bigNum = bean.inventory;
                bigUnit = bean.unit;
            } else {
                smallNum = bean.inventory;
                smallUnit = bean.unit;
            }
        }
        if (TextUtils.equals(bigUnit, smallUnit)) {
            return "未上架: " + (bigNum + smallNum) + bigUnit;
        } else {
            if (bigNum == 0 && smallNum == 0) {
                return "未上架: " + bigNum + bigUnit + smallNum + smallUnit;
            } else if (bigNum == 0) {
                return "未上架: " + smallNum + smallUnit;
            } else if (smallNum == 0) {
                return "未上架: " + bigNum + bigUnit;
            } else {
                return "未上架: " + bigNum + bigUnit + smallNum + smallUnit;
            }
        }
    }

    public String getwName() {
        return wName;
    }

    public void setwName(String wName) {
        this.wName = wName;
    }

    public String gettName() {
        return tName;
    }

    public void settName(String tName) {
        this.tName = tName;
    }

    public List<Inventory> getInventory() {
        return inventory;
    }

    public void setInventory(List<Inventory> inventory) {
        this.inventory = inventory;
    }

    public List<Inventory> getUnShelf() {
        return unShelf;
    }

    public void setUnShelf(List<Inventory> unShelf) {
        this.unShelf = unShelf;
    }

    /**
     * One quantity row. An isStock of exactly 1 marks the big unit for getValue and getExtra.
     */
    public static class Inventory {

        private int isStock;
        private int inventory;
        private String unit;

        public int getIsStock() {
            return isStock;
        }

        public void setIsStock(int isStock) {
            this.isStock = isStock;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public int getInventory() {
            return inventory;
        }

        public void setInventory(int inventory) {
            this.inventory = inventory;
        }
    }
}
