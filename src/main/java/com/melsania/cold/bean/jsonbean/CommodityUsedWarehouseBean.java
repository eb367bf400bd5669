package com.melsania.cold.bean.jsonbean;

import com.melsania.cold.Views.LineChartInfoData;

import java.util.List;

/**
 * A warehouse zone where a commodity was stocked (getCommodityUsedWarehouse), with the chart data
 * of its stock snapshots, which the screen adds page by page.
 */
public class CommodityUsedWarehouseBean {
    private String wId;
    private String tId;
    private String tName;
    private int days;
    private boolean showLineChart;
    private SnapData data = new SnapData();

    public String getwId() {
        return wId;
    }

    public void setwId(String wId) {
        this.wId = wId;
    }

    public String gettId() {
        return tId;
    }

    public void settId(String tId) {
        this.tId = tId;
    }

    public String gettName() {
        return tName;
    }

    public void settName(String tName) {
        this.tName = tName;
    }

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public boolean isShowLineChart() {
        return showLineChart;
    }

    public void setShowLineChart(boolean showLineChart) {
        this.showLineChart = showLineChart;
    }

    public SnapData getData() {
        return data;
    }

    /**
     * Chart data holding the zone's stock snapshots (CommodityInventory2SnapInfoBean).
     */
    public static class SnapData extends LineChartInfoData {
        @SuppressWarnings({"unchecked", "rawtypes"})
        @Override
        public List<CommodityInventory2SnapInfoBean> getList() {
            return (List<CommodityInventory2SnapInfoBean>) (List) super.getList();
        }
    }
}
