/*
 * Represents one dated fare point and feeds it both to a line chart through LineChartData and to a
 * key/value list through KeyValueAdapterBean. The date, fare and inventory list are the data. The
 * transient fields hold date labels built on first use, a today flag and the screen position the
 * chart assigns through setPoint. getLineBottomText derives a unit price by dividing the fare by
 * an inventory amount.
 */
package com.melsania.cold.bean.jsonbean;

import android.graphics.PointF;

import com.melsania.cold.Views.LineChartData;
import com.melsania.cold.bean.KeyValueAdapterBean;
import com.melsania.cold.utils.DateUtils;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class RentbillFaregoodInfoBean implements LineChartData,KeyValueAdapterBean {
    /**
     * Static, so every instance shares these formatters; SimpleDateFormat changes internal state
     * while formatting, so calls must not overlap across threads.
     */
    private static SimpleDateFormat formatY_M = new SimpleDateFormat("yyyy-MM",Locale.getDefault());
    private static SimpleDateFormat formatDay = new SimpleDateFormat("dd号",Locale.getDefault());

    private Date date;
    private float fare;
    private List<InventoryBean> inventory;
    private transient String yearAndMonth;
    private transient String day;
    private transient boolean isToday;
    /**
     * Starts at (-1, -1), the same value resetPoint restores.
     */
    private transient PointF mPointF = new PointF(-1,-1);

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public float getFare() {
        return fare;
    }

    public void setFare(float fare) {
        this.fare = fare;
    }

    public List<InventoryBean> getInventory() {
        return inventory;
    }

    public void setInventory(List<InventoryBean> inventory) {
        this.inventory = inventory;
    }

    @Override
    public String getXBottomText() {
        // Formatted once and cached; a later setDate does not refresh the label.
        if (day == null) {
            day = formatDay.format(date);
        }
        return day;
    }

    @Override
    public String getXTopText() {
        if (yearAndMonth == null) {
            yearAndMonth = formatY_M.format(date);
        }
        return yearAndMonth;
    }

    /**
     * Returns a unit price text or null. For example, fare 10 over an inventory of 4 gives
     * "2.50元/" followed by the unit. Null comes back when no inventory entry can be used.
     */
    @Override
    public String getLineBottomText() {
        if (inventory == null || inventory.isEmpty()) {
            return null;
        }else if(inventory.size() == 1){
            // Dividing by zero would not give a finite price, so a single zero entry yields null.
            if (inventory.get(0).getInventory() == 0) {
                return null;
            }
            // Example: a fare of 10 over an inventory of 3 is 3.333…, which the two-decimal
            // pattern formats as 3.33.
            String l = new DecimalFormat("#0.00").format(fare / inventory.get(0).getInventory());
            return l + "元/" + inventory.get(0).getUnit();
        } else {
            // once a zero inventory was seen, any following non-zero entry is used; otherwise only stock entries
            boolean tempStap = false;
            // Examples: amounts [0, 5] use 5 because a zero came first; [4 non-stock, 2 stock] use
            // 2; all-non-stock entries with no zero give null.
            for (InventoryBean glCount: inventory) {
                if (glCount.getInventory() == 0) {
                    tempStap = true;
                    continue;
                }
                if (tempStap || glCount.isStock()) {
                    String l = new DecimalFormat("#0.00").format(fare / glCount.getInventory());
                    return l + "元/" + glCount.getUnit();
                }
            }
            return null;
        }
    }

    @Override
    public String getLineText() {
        // Float concatenation prints 12 as 12.0, so the label reads 12.0元.
        return fare + "元";
    }

    @Override
    public float getCount() {
        return fare;
    }

    @Override
    public boolean isToday() {
        return isToday;
    }

    public void setToday(boolean today) {
        isToday = today;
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

    @Override
    public String getKey() {
        return DateUtils.converToString(date);
    }

    @Override
    public String getValue() {
        // Same fare text as getLineText, prefixed with a label.
        return "租赁费用：" + fare + "元";
    }

    @Override
    public String getExtra() {
        return "";
    }
}
