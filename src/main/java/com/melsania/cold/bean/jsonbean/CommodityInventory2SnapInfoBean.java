/*
 * Represents one point of a line chart of commodity inventory over time, through LineChartData.
 * The axis labels are formatted from date, the plotted value comes from count, and the line label
 * comes from the inventory list through InventoryBean.getInventoryAndUnit. The drawn position is
 * kept in a PointF, where (-1, -1) means no position has been set. The text below the line is
 * always empty here, and glInv and unshelfInv are stored but never read by any display method.
 */
package com.melsania.cold.bean.jsonbean;

import android.graphics.PointF;

import com.melsania.cold.Views.LineChartData;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CommodityInventory2SnapInfoBean implements LineChartData {

    private Date date;
    private float count;
    private List<InventoryBean> glInv;
    private List<InventoryBean> inventory;
    private List<InventoryBean> unshelfInv;
    private boolean isToday;
    /**
     * Starts at (-1, -1). setPoint overwrites it and resetPoint restores it, so -1 is the unset
     * marker that getPointX and getPointY report.
     */
    private PointF mPointF = new PointF(-1, -1);

    /**
     * Static formatters shared by all instances. formatY_M gives year-month text, and formatDay
     * gives a two-digit day followed by a fixed character.
     */
    private static SimpleDateFormat formatY_M = new SimpleDateFormat("yyyy-MM", Locale.getDefault());

    private static SimpleDateFormat formatDay = new SimpleDateFormat("dd号", Locale.getDefault());


    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    @Override
    public float getCount() {
        return count;
    }

    public void setCount(float count) {
        this.count = count;
    }

    public List<InventoryBean> getGlInv() {
        return glInv;
    }

    public void setGlInv(List<InventoryBean> glInv) {
        this.glInv = glInv;
    }

    public List<InventoryBean> getInventory() {
        return inventory;
    }

    public void setInventory(List<InventoryBean> inventory) {
        this.inventory = inventory;
    }

    public List<InventoryBean> getUnshelfInv() {
        return unshelfInv;
    }

    public void setUnshelfInv(List<InventoryBean> unshelfInv) {
        this.unshelfInv = unshelfInv;
    }

    public void setToday(boolean today) {
        isToday = today;
    }

    @Override
    public String getXBottomText() {
        // date must be set before this runs, because formatting a null Date throws.
        return formatDay.format(date);
    }

    @Override
    public String getXTopText() {
        return formatY_M.format(date);
    }

    @Override
    public String getLineText() {

        // Passes the inventory list to the helper exactly as stored, null included.
        return InventoryBean.getInventoryAndUnit(inventory);
    }

    @Override
    public String getLineBottomText() {
        // Always empty for this type, whereas CommodityInventorySnapInfoBean fills this text from
        // its unshelved inventory.
        return "";
    }

    @Override
    public boolean isToday() {
        return isToday;
    }

    @Override
    public void setPoint(float x, float y) {
        mPointF.set(x, y);
    }

    @Override
    public float getPointX() {
        return mPointF.x;
    }

    @Override
    public float getPointY() {
        return mPointF.y;
    }

    @Override
    public void resetPoint() {
        mPointF.set(-1, -1);
    }
}
