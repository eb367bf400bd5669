/*
 * Flat, mutable record of five values (id, type, tid, rentDate, validDate) with plain getters and
 * setters; the int type reads 0 if never set and the Strings read null.
 */
package com.melsania.cold.bean;

/**
 * One commodity of a renewed intelligent-rent lease (getRerentGoodLocationAmount).
 */
public class PostRerentCommodityBean {
    private String id;
    private int type;
    /**
     * The field and its accessors use lower-case tid (getTid), unlike the tId/gettId spelling in
     * the other payloads of this package.
     */
    private String tid;
    /**
     * Both dates are plain Strings, and this class imposes no format on them and no order between
     * rentDate and validDate.
     */
    private String rentDate;
    private String validDate;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getRentDate() {
        return rentDate;
    }

    public void setRentDate(String rentDate) {
        this.rentDate = rentDate;
    }

    public String getValidDate() {
        return validDate;
    }

    public void setValidDate(String validDate) {
        this.validDate = validDate;
    }
}
