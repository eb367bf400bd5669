/*
 * Carries the evaluation reply as a head and a single body object rather than a list. The body
 * holds the driver's identity and duration as text, plus an ordered list of EvaluationBean levels.
 * Each level has a subtitle and a list of TextsBean entries, each wrapping one string. Accessors
 * store and return the given references unchanged.
 */
package com.melsania.cold.bean.jsonbean;

import java.util.List;

/**
 * Reply of getEvaluationInfo: the driver of a waybill, how many days it took and the rating levels.
 */
public class GetDriverEvaluationInFoBean {
    private JsonHead head;
    /**
     * Stays null until set. Outside this class, the lowercase nested type must be written as
     * GetDriverEvaluationInFoBean.getDriverEvaluationInFo.
     */
    private getDriverEvaluationInFo body;

    public JsonHead getHead() {
        return head;
    }

    public void setHead(JsonHead head) {
        this.head = head;
    }

    public getDriverEvaluationInFo getBody() {
        return body;
    }

    public void setBody(getDriverEvaluationInFo body) {
        this.body = body;
    }

    public static class getDriverEvaluationInFo {
        private String driverId;
        private String driverName;
        private String driverIcon;
        /**
         * Kept as text, not a number, so a day count must be parsed before it is compared or
         * added.
         */
        private String duration;
        /**
         * The position in this list carries the level. Sorting or filtering the list without
         * keeping that mapping changes which wording goes with which star count.
         */
        private List<EvaluationBean> evaluation;

        public String getDriverId() {
            return driverId;
        }

        public void setDriverId(String driverId) {
            this.driverId = driverId;
        }

        public String getDriverName() {
            return driverName;
        }

        public void setDriverName(String driverName) {
            this.driverName = driverName;
        }

        public String getDriverIcon() {
            return driverIcon;
        }

        public void setDriverIcon(String driverIcon) {
            this.driverIcon = driverIcon;
        }

        public String getDuration() {
            return duration;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public List<EvaluationBean> getEvaluation() {
            return evaluation;
        }

        public void setEvaluation(List<EvaluationBean> evaluation) {
            this.evaluation = evaluation;
        }

        /**
         * One star level (the first is the best), its wording and the tags it offers.
         */
        public static class EvaluationBean {
            private String subTitle;
            private List<TextsBean> texts;

            public String getSubTitle() {
                return subTitle;
            }

            public void setSubTitle(String subTitle) {
                this.subTitle = subTitle;
            }

            public List<TextsBean> getTexts() {
                return texts;
            }

            public void setTexts(List<TextsBean> texts) {
                this.texts = texts;
            }

            /**
             * Wraps one tag string in its own object, so a level's tags are read as
             * getTexts().get(i).getText(), not as a list of strings.
             */
            public static class TextsBean {
                private String text;

                public String getText() {
                    return text;
                }

                public void setText(String text) {
                    this.text = text;
                }
            }
        }
    }
}
