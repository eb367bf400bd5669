/*
 * Serializable, mutable record of one unit: id and name, an int type and inventory, and
 * dimensions, weight and price held as Strings, all through plain accessors.
 */
package com.melsania.cold.bean;

import java.io.Serializable;

/**
 * A unit of a commodity (box, piece...); type 1 is the packing (big) unit.
 */
public class UnitBean implements Serializable {
    /**
     * The class is Serializable but declares no serialVersionUID, so Java derives one from the
     * class shape, and adding, removing or retyping a field stops older serialized copies from
     * loading.
     */
    private String id;
    private String name;
    private int type;
    /**
     * inventory is an int that reads 0 both when absent and when truly zero. The dimension and
     * weight fields below are Strings, unlike the float fields of VerifyCommodityBean, so copying
     * between the two types needs parsing.
     */
    private int inventory;
    private String length;
    private String width;
    private String height;
    private String weight;
    private String originalPrice;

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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getInventory() {
        return inventory;
    }

    public void setInventory(int inventory) {
        this.inventory = inventory;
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

    public String getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }
}
