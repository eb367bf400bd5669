/*
 * Holds one selectable unit of a commodity during order entry, with its per-unit data. Prices,
 * dimensions and weight are kept as strings, while type, targetCustom and inventory are ints.
 * Nothing is parsed or validated here. The object also serves as the item of unit pick lists
 * through toString, and it implements InventoryInterface.
 */
package com.melsania.cold.bean.jsonbean;

import com.melsania.cold.bean.InventoryInterface;

import java.io.Serializable;

/**
 * A unit of a commodity in order entry: its prices for the counterpart (targetCustom 1 means
 * targetPrice was set for this customer, else originalPrice applies), its size and weight, and
 * the stock held in it. type 1 is the big unit, 3 the small one.
 */
public class OrderProcessUnitBean implements InventoryInterface, Serializable {
    private String id;
    private String name;
    private String unit;
    /**
     * type is a bare int code. Nothing here restricts it to the values the class comment names.
     */
    private int type;
    /**
     * Being an int, an unset value reads as 0, which lands in the originalPrice case rather than
     * the customer price.
     */
    private int targetCustom;
    private String targetPrice;
    private String originalPrice;
    private String length;
    private String width;
    private String height;
    private String weight;
    /**
     * Defaults to 0 when unset, which reads the same as holding no stock.
     */
    private int inventory;
    private boolean isStock;

    /** Shown by the unit pick lists (ArrayAdapter). */
    @Override
    public String toString() {
        // Only name is shown, so two units with the same name look alike in a pick list. The
        // chosen item is still this object, and its id tells them apart.
        return name;
    }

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

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getTargetCustom() {
        return targetCustom;
    }

    public void setTargetCustom(int targetCustom) {
        this.targetCustom = targetCustom;
    }

    public String getTargetPrice() {
        return targetPrice;
    }

    public void setTargetPrice(String targetPrice) {
        this.targetPrice = targetPrice;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public String getLength() {
        return length;
    }

    public void setLength(String length) {
        this.length = length;
    }

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public int getInventory() {
        return inventory;
    }

    public void setInventory(int inventory) {
        this.inventory = inventory;
    }

    public boolean isStock() {
        return isStock;
    }

    public void setIsStock(boolean isStock) {
        this.isStock = isStock;
    }
}
