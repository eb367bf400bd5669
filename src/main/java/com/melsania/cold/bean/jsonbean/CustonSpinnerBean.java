package com.melsania.cold.bean.jsonbean;

/**
 * One choice of the invoice drop-downs: an invoice type (type, title, tax rate) or a billing cycle (cycleId, cycleTitle, cycleSubTitle). text 1 marks a type row, shown with its tax rate.
 */
public class CustonSpinnerBean {
    private int type;
    private String title;
    private String tax;
    private String cycleId;
    private String cycleTitle;
    private String cycleSubTitle;
    private int text;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTax() {
        return tax;
    }

    public void setTax(String tax) {
        this.tax = tax;
    }

    public String getCycleId() {
        return cycleId;
    }

    public void setCycleId(String cycleId) {
        this.cycleId = cycleId;
    }

    public String getCycleTitle() {
        return cycleTitle;
    }

    public void setCycleTitle(String cycleTitle) {
        this.cycleTitle = cycleTitle;
    }

    public String getCycleSubTitle() {
        return cycleSubTitle;
    }

    public void setCycleSubTitle(String cycleSubTitle) {
        this.cycleSubTitle = cycleSubTitle;
    }

    public int getText() {
        return text;
    }

    public void setText(int text) {
        this.text = text;
    }
}
