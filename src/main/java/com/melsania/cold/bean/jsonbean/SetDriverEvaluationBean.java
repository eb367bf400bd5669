/*
 * Carries a driver rating for one waybill: the waybill and driver ids, a star value and a list of
 * tag beans that each hold one text.
 */
package com.melsania.cold.bean.jsonbean;

import java.util.List;

/**
 * Request of setDriverEvaluation: star is the index of the chosen level (0 the best), evaluation the
 * chosen tags.
 */
public class SetDriverEvaluationBean {
    private String waybillNumber;
    private String driverId;
    /**
     * star is a String, so an index such as 0 has to be turned into text, here "0", before it is
     * set.
     */
    private String star;
    /**
     * The list is stored as passed, not copied, and both null and an empty list are accepted.
     */
    private List<EvaluationBean> evaluation;

    public String getWaybillNumber() {
        return waybillNumber;
    }

    public void setWaybillNumber(String waybillNumber) {
        this.waybillNumber = waybillNumber;
    }

    public String getDriverId() {
        return driverId;
    }

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }

    public String getStar() {
        return star;
    }

    public void setStar(String star) {
        this.star = star;
    }

    public List<EvaluationBean> getEvaluation() {
        return evaluation;
    }

    public void setEvaluation(List<EvaluationBean> evaluation) {
        this.evaluation = evaluation;
    }

    public static class EvaluationBean {
        private String text;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }
}
