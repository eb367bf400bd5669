/*
 * Pairs a reply head with one BodyBean describing a location. BodyBean holds name and price as
 * text, three float dimensions, five integer counts and four image references. Only BodyBean
 * implements Serializable; writing a GetGoodLocationPicture itself to an ObjectOutputStream throws
 * NotSerializableException, while its body can be serialized alone.
 */
package com.melsania.cold.bean.jsonbean;

import java.io.Serializable;

/**
 * Pictures and stacking figures of a goods location (getGoodLocationPicture / getPreviewOfGoodLocation).
 */
public class GetGoodLocationPicture {
    private JsonHead head;
    private BodyBean body;

    public JsonHead getHead() {
        return head;
    }

    public void setHead(JsonHead head) {
        this.head = head;
    }

    public BodyBean getBody() {
        return body;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    public static class BodyBean implements Serializable {
        private String name;
        /**
         * Price is text while the dimensions beside it are floats, so price needs Float.parseFloat
         * or new BigDecimal before it can be mixed with them.
         */
        private String price;
        /**
         * Dimensions are floats, so a value such as 1.2 is stored approximately: 1.2f * 3 gives
         * about 3.6000001 rather than exactly 3.6.
         */
        private float length;
        private float width;
        private float height;
        /**
         * combination, combinationCount, totalNum, oddNum and layers all default to 0 when never
         * set. A zero can therefore mean either a real zero or an absent value.
         */
        private int combination;
        private int combinationCount;
        private int totalNum;
        private int oddNum;
        private int layers;
        /**
         * The four image fields are plain strings that stay null unless set. Nothing here checks
         * them before a view loads them.
         */
        private String mainImg;
        private String topImg;
        private String evenImg;
        private String oddImg;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public float getLength() {
            return length;
        }

        public void setLength(float length) {
            this.length = length;
        }

        public float getWidth() {
            return width;
        }

        public void setWidth(float width) {
            this.width = width;
        }

        public float getHeight() {
            return height;
        }

        public void setHeight(float height) {
            this.height = height;
        }

        public int getCombination() {
            return combination;
        }

        public void setCombination(int combination) {
            this.combination = combination;
        }

        public int getCombinationCount() {
            return combinationCount;
        }

        public void setCombinationCount(int combinationCount) {
            this.combinationCount = combinationCount;
        }

        public int getTotalNum() {
            return totalNum;
        }

        public void setTotalNum(int totalNum) {
            this.totalNum = totalNum;
        }

        public int getOddNum() {
            return oddNum;
        }

        public void setOddNum(int oddNum) {
            this.oddNum = oddNum;
        }

        public int getLayers() {
            return layers;
        }

        public void setLayers(int layers) {
            this.layers = layers;
        }

        public String getMainImg() {
            return mainImg;
        }

        public void setMainImg(String mainImg) {
            this.mainImg = mainImg;
        }

        public String getTopImg() {
            return topImg;
        }

        public void setTopImg(String topImg) {
            this.topImg = topImg;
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
    }
}
