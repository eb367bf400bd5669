/*
 * Plain holder for three storage totals: two int counts and a double volume. There are no derived
 * values, and each field is zero when never set.
 */
package com.melsania.cold.bean.jsonbean;

public class AllStorageInfoBean {

    private int inventory;
    private int cCount;
    private double volume;

    public int getInventory() {
        return inventory;
    }

    public void setInventory(int inventory) {
        this.inventory = inventory;
    }

    public int getcCount() {
        return cCount;
    }

    public void setcCount(int cCount) {
        this.cCount = cCount;
    }

    public double getVolume() {
        return volume;
    }

    public void setVolume(double volume) {
        this.volume = volume;
    }
}
