/*
 * Holds one commodity optimization record. It carries an id, a date and a savings figure as
 * strings, several int codes and counts, and a name and a unit string. No field is validated or
 * converted. The int codes status, optSituation, storeType and optType are stored raw, with no
 * mapping to text in this class.
 */
package com.melsania.cold.bean.jsonbean;

public class CommodityOptimizationBean {

    /**
     * The field name starts with a capital letter, yet its accessors are getId and setId.
     */
    private String Id;
    private int status;
    private int optSituation;
    /**
     * Kept as text and never parsed, so no date format is enforced.
     */
    private String date;
    private int storeType;
    private int optType;
    /**
     * A string, so no numeric format or range is checked when it is set.
     */
    private String costSave;
    private String cName;
    private String cUnit;
    /**
     * These three counts are ints and read as 0 when the source leaves them out.
     */
    private int monthPeak;
    private int maxStorage;
    private int clCount;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getOptSituation() {
        return optSituation;
    }

    public void setOptSituation(int optSituation) {
        this.optSituation = optSituation;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getStoreType() {
        return storeType;
    }

    public void setStoreType(int storeType) {
        this.storeType = storeType;
    }

    public int getOptType() {
        return optType;
    }

    public void setOptType(int optType) {
        this.optType = optType;
    }

    public String getCostSave() {
        return costSave;
    }

    public void setCostSave(String costSave) {
        this.costSave = costSave;
    }

    public String getcName() {
        return cName;
    }

    public void setcName(String cName) {
        this.cName = cName;
    }

    public String getcUnit() {
        return cUnit;
    }

    public void setcUnit(String cUnit) {
        this.cUnit = cUnit;
    }

    public int getMonthPeak() {
        return monthPeak;
    }

    public void setMonthPeak(int monthPeak) {
        this.monthPeak = monthPeak;
    }

    public int getMaxStorage() {
        return maxStorage;
    }

    public void setMaxStorage(int maxStorage) {
        this.maxStorage = maxStorage;
    }

    public int getClCount() {
        return clCount;
    }

    public void setClCount(int clCount) {
        this.clCount = clCount;
    }
}
