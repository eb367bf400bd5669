/*
 * Represents one point of a line chart of commodity inventory over time, through LineChartData.
 * The axis labels come from date, the plotted value from count, and the two texts from the
 * inventory and unshelfInv lists through InventoryBean.getInventoryAndUnit. The drawn position is
 * kept in a PointF, where (-1, -1) means unset until setPoint is called. glInv is stored but not
 * used by any display method.
 */
package com.melsania.cold.bean.jsonbean;

import android.graphics.PointF;

import com.melsania.cold.Views.LineChartData;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CommodityInventorySnapInfoBean implements LineChartData {

    private Date date;
    private float count;
    private List<InventoryBean> glInv;
    private List<InventoryBean> inventory;
    private List<InventoryBean> unshelfInv;
    private boolean isToday;
    /**
     * (-1, -1) is the unset marker; setPoint replaces it and resetPoint puts it back.
     */
    private PointF mPointF = new PointF(-1, -1);

    /**
     * Static formatters shared across instances: year-month text for the top label, and a
     * two-digit day followed by a fixed character for the bottom label.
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
        // Formatting a null Date throws, so date must be set before the chart asks for labels.
        return formatDay.format(date);
    }

    @Override
    public String getXTopText() {
        return formatY_M.format(date);
    }

    @Override
    public String getLineText() {
        return InventoryBean.getInventoryAndUnit(inventory);
    }

    @Override
    public String getLineBottomText() {
        // A null or empty unshelfInv returns a fixed message without calling the helper; otherwise
        // the helper formats the list.
        if (unshelfInv == null || unshelfInv.isEmpty()) {
            return "无未上架库存";
        }
        return InventoryBean.getInventoryAndUnit(unshelfInv);
    }

    @Override
    public boolean isToday() {
        // Reports only what setToday stored; nothing here compares date with the current day.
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
