/*
 * Wraps one response as a JsonHead and a GoodLocationPic body, exposed through plain getters and
 * setters with no logic of their own. The body holds image references plus size and count figures,
 * all kept as text. Callers therefore parse them before any arithmetic, and must expect null for
 * any key the response leaves out.
 */
package com.melsania.cold.bean.jsonbean;

import java.io.Serializable;

public class GoodLocationPicBean implements Serializable {

    private GoodLocationPic body;
    private JsonHead head;

    public GoodLocationPic getBody() {
        return body;
    }

    public void setBody(GoodLocationPic body) {
        this.body = body;
    }

    public JsonHead getHead() {
        return head;
    }

    public void setHead(JsonHead head) {
        this.head = head;
    }

    /**
     * Every field is a String, including the numeric-looking ones, so a value arrives exactly as
     * written in the response text and no range or format check happens here.
     */
    public static class GoodLocationPic {

        /**
         * cLength : 10
         * cWidth : 10
         * cHeight : 10
         * layers : 2
         * oddNum : 25
         * evenNum : 25
         * totalNum : 50
         */

        private String mainImg;
        private String evenImg;
        private String oddImg;
        private String cLength;
        private String cWidth;
        private String cHeight;
        private String layers;
        private String oddNum;
        private String evenNum;
        /**
         * Nothing here computes or checks totalNum: in the sample above oddNum 25 plus evenNum 25
         * gives 50, but the stored text is taken as sent.
         */
        private String totalNum;
        /**
         * utilization has no entry in the sample above and, like the other fields, is stored
         * unparsed.
         */
        private String utilization;

        public String getMainImg() {
            return mainImg;
        }

        public void setMainImg(String mainImg) {
            this.mainImg = mainImg;
        }

        public String getEvenImg() {
            return evenImg;
        }

        public void setEvenImg(String evenImg) {
            this.evenImg = evenImg;
        }

        public String getOddImg() {
            return oddImg;
        }

        public void setOddImg(String oddImg) {
            this.oddImg = oddImg;
        }

        public String getCLength() {
            return cLength;
        }

        public void setCLength(String cLength) {
            this.cLength = cLength;
        }

        public String getCWidth() {
            return cWidth;
        }

        public void setCWidth(String cWidth) {
            this.cWidth = cWidth;
        }

        public String getCHeight() {
            return cHeight;
        }

        public void setCHeight(String cHeight) {
            this.cHeight = cHeight;
        }

        public String getLayers() {
            return layers;
        }

        public void setLayers(String layers) {
            this.layers = layers;
        }

        public String getOddNum() {
            return oddNum;
        }

        public void setOddNum(String oddNum) {
            this.oddNum = oddNum;
        }

        public String getEvenNum() {
            return evenNum;
        }

        public void setEvenNum(String evenNum) {
            this.evenNum = evenNum;
        }

        public String getTotalNum() {
            return totalNum;
        }

        public void setTotalNum(String totalNum) {
            this.totalNum = totalNum;
        }

        public String getUtilization() {
            return utilization;
        }

        public void setUtilization(String utilization) {
            this.utilization = utilization;
        }
    }
}
