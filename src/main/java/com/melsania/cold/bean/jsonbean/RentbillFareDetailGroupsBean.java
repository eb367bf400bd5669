/*
 * Holds one group of fare details for a warehouse and temperature zone: ids, names, two integer
 * rent-type codes, a total fare kept as text, a record id and an optional list of detail beans. It
 * is filled either field by field through the first constructor or by copying the header fields of
 * a RentbillFareDetailBean through the second. Only these two constructors are declared, so there
 * is no no-argument constructor.
 */
package com.melsania.cold.bean.jsonbean;

import java.io.Serializable;
import java.util.List;

public class RentbillFareDetailGroupsBean implements Serializable {
    private String wId;// 仓库Id
    private String wName;// 仓库名称
    private String tId;//温区Id
    private String tName;// 温区名称
    private int rentType;// 计费类型
    private int whRentType;
    private String fare;// 总计费
    private String recordId;// 记录Id

    public RentbillFareDetailGroupsBean(String wId, String wName, String tId, String tName, int rentType, int whRentType, String fare, String recordId) {
        this.wId = wId;
        this.wName = wName;
        this.tId = tId;
        this.tName = tName;
        this.rentType = rentType;
        this.whRentType = whRentType;
        this.fare = fare;
        this.recordId = recordId;
    }

    /**
     * Copies the scalar fields of one detail bean; the detail list is not filled here and stays
     * null until setRentbillFareDetailBean is called.
     */
    public RentbillFareDetailGroupsBean(RentbillFareDetailBean rentbillFareDetailBean) {
        this.wId = rentbillFareDetailBean.getwId();
        this.wName = rentbillFareDetailBean.getwName();
        this.tId = rentbillFareDetailBean.gettId();
        this.tName = rentbillFareDetailBean.gettName();
        this.rentType = rentbillFareDetailBean.getRentType();
        this.whRentType = rentbillFareDetailBean.getWhRentType();
        // Appending an empty string turns whatever getFare returns into its String form, which the
        // fare field needs.
        this.fare = rentbillFareDetailBean.getFare() + "";
        this.recordId = rentbillFareDetailBean.getRecordId();
    }

    private List<RentbillFareDetailBean> rentbillFareDetailBean;

    public int getWhRentType() {
        return whRentType;
    }

    public void setWhRentType(int whRentType) {
        this.whRentType = whRentType;
    }

    /**
     * Under JavaBeans naming getWId, getTId and their setters give the property names WId and TId,
     * not the field names wId and tId, so tools that match by property and tools that match by
     * field see different keys.
     */
    public String getWId() {
        return wId;
    }

    public void setWId(String wId) {
        this.wId = wId;
    }

    public String getWName() {
        return wName;
    }

    public void setWName(String wName) {
        this.wName = wName;
    }

    public String getTId() {
        return tId;
    }

    public void setTId(String tId) {
        this.tId = tId;
    }

    public String getTName() {
        return tName;
    }

    public void setTName(String tName) {
        this.tName = tName;
    }

    public int getRentType() {
        return rentType;
    }

    public void setRentType(int rentType) {
        this.rentType = rentType;
    }

    public String getFare() {
        return fare;
    }

    public void setFare(String fare) {
        this.fare = fare;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public List<RentbillFareDetailBean> getRentbillFareDetailBean() {
        return rentbillFareDetailBean;
    }

    public void setRentbillFareDetailBean(List<RentbillFareDetailBean> rentbillFareDetailBean) {
        this.rentbillFareDetailBean = rentbillFareDetailBean;
    }
}
