/*
 * Carries a space preoccupation result made of a success flag, a list of commodity groups and a
 * list of serial records. Each CommodityBeanX holds its own list of CommodityBean items next to a
 * wId/tId pair and the outWId/outTId and inWId/inTId pairs. Each SerialBean carries a spaceSerial
 * alongside those same four out and in ids. All the classes implement Serializable, so a whole
 * instance, lists included, can go through Java serialization when the list implementations allow
 * it. Nothing is validated or defaulted beyond Java's zero and null.
 */
package com.melsania.cold.bean.jsonbean;

import java.io.Serializable;
import java.util.List;

public class WMSSpacePreoccupyBean implements Serializable {
    /**
     * Stored as an int, so an absent value reads as 0 and can't be told apart from an explicit 0.
     */
    private int success;
    /**
     * Null until set; the getter and setter hand back and take the same list reference.
     */
    private List<CommodityBeanX> commodity;
    /**
     * Serial records sit beside the commodity groups rather than inside them, and nothing here
     * links a SerialBean to a CommodityBeanX except matching out and in id values.
     */
    private List<SerialBean> serial;

    public int getSuccess() {
        return success;
    }

    public void setSuccess(int success) {
        this.success = success;
    }

    public List<CommodityBeanX> getCommodity() {
        return commodity;
    }

    public void setCommodity(List<CommodityBeanX> commodity) {
        this.commodity = commodity;
    }

    public List<SerialBean> getSerial() {
        return serial;
    }

    public void setSerial(List<SerialBean> serial) {
        this.serial = serial;
    }

    /**
     * One group of commodities; it implements Serializable so that instances inside the outer list
     * don't stop the outer bean from being serialized.
     */
    public static class CommodityBeanX implements Serializable {
        private String wId;
        private String tId;
        private String outWId;
        private String outTId;
        private String inWId;
        private String inTId;

        /**
         * autoType : 1
         * preType : 1
         */

        private int autoType;
        /**
         * Like autoType and rentMode, this is a plain int whose value is not checked here; any int
         * is accepted, and 0 is what an unset instance reads.
         */
        private int preType;

        /**
         * rentMode : 1
         */

        private int rentMode;

        public int getRentMode() {
            return rentMode;
        }

        public void setRentMode(int rentMode) {
            this.rentMode = rentMode;
        }

        public int getAutoType() {
            return autoType;
        }

        public void setAutoType(int autoType) {
            this.autoType = autoType;
        }

        public int getPreType() {
            return preType;
        }

        public void setPreType(int preType) {
            this.preType = preType;
        }

        /**
         * Accessor names keep the lowercase letter after get (getwId, gettId), so any rename
         * changes the public method names.
         */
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

        public String getOutWId() {
            return outWId;
        }

        public void setOutWId(String outWId) {
            this.outWId = outWId;
        }

        public String getOutTId() {
            return outTId;
        }

        public void setOutTId(String outTId) {
            this.outTId = outTId;
        }

        public String getInWId() {
            return inWId;
        }

        public void setInWId(String inWId) {
            this.inWId = inWId;
        }

        public String getInTId() {
            return inTId;
        }

        public void setInTId(String inTId) {
            this.inTId = inTId;
        }

        public List<CommodityBean> getCommodity() {
            return commodity;
        }

        public void setCommodity(List<CommodityBean> commodity) {
            this.commodity = commodity;
        }

        /**
         * Declared after its accessors, which Java allows; it is null until setCommodity is
         * called.
         */
        private List<CommodityBean> commodity;

        /**
         * A single commodity line; it too is Serializable because it sits in the list of
         * CommodityBeanX.
         */
        public static class CommodityBean implements Serializable {
            private String commodityId;
            private String cName;
            private String cPrice;
            /**
             * count and storeCount are text, so arithmetic needs parsing first, and either may be
             * null when unset.
             */
            private String count;
            private String storeCount;
            private String goodLocationId;
            /**
             * Each item carries its own inWId and outWId, separate from the group-level ids in
             * CommodityBeanX, so the two levels can hold different values.
             */
            private String inWId;
            private String outWId;
            private String url;
            /**
             * Width, length and height are floats defaulting to 0.0, while weight in g_Weigh is a
             * String and null when unset.
             */
            private float g_Width;
            private float g_Length;
            private float g_Heigh;
            private String g_Weigh;

            public String getOutWId() {
                return outWId;
            }

            public void setOutWId(String outWId) {
                this.outWId = outWId;
            }

            public String getInWId() {
                return inWId;
            }

            public void setInWId(String inWId) {
                this.inWId = inWId;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public float getG_Width() {
                return g_Width;
            }

            public void setG_Width(float g_Width) {
                this.g_Width = g_Width;
            }

            public float getG_Length() {
                return g_Length;
            }

            public void setG_Length(float g_Length) {
                this.g_Length = g_Length;
            }

            public float getG_Heigh() {
                return g_Heigh;
            }

            public void setG_Heigh(float g_Heigh) {
                this.g_Heigh = g_Heigh;
            }

            public String getG_Weigh() {
                return g_Weigh;
            }

            public void setG_Weigh(String g_Weigh) {
                this.g_Weigh = g_Weigh;
            }

            public String getCommodityId() {
                return commodityId;
            }

            public void setCommodityId(String commodityId) {
                this.commodityId = commodityId;
            }

            public String getCName() {
                return cName;
            }

            public void setCName(String cName) {
                this.cName = cName;
            }

            public String getCPrice() {
                return cPrice;
            }

            public void setCPrice(String cPrice) {
                this.cPrice = cPrice;
            }

            public String getCount() {
                return count;
            }

            public void setCount(String count) {
                this.count = count;
            }

            public String getGoodLocationId() {
                return goodLocationId;
            }

            public void setGoodLocationId(String goodLocationId) {
                this.goodLocationId = goodLocationId;
            }

            public String getStoreCount() {
                return storeCount;
            }

            public void setStoreCount(String storeCount) {
                this.storeCount = storeCount;
            }
        }
    }

    /**
     * One serial record; spaceSerial is text and null when unset, and no check ties it to the four
     * ids beside it.
     */
    public static class SerialBean implements Serializable {
        private String outWId;
        private String outTId;
        private String inWId;
        private String inTId;
        private String spaceSerial;

        public String getOutWId() {
            return outWId;
        }

        public void setOutWId(String outWId) {
            this.outWId = outWId;
        }

        public String getOutTId() {
            return outTId;
        }

        public void setOutTId(String outTId) {
            this.outTId = outTId;
        }

        public String getInWId() {
            return inWId;
        }

        public void setInWId(String inWId) {
            this.inWId = inWId;
        }

        public String getInTId() {
            return inTId;
        }

        public void setInTId(String inTId) {
            this.inTId = inTId;
        }

        public String getSpaceSerial() {
            return spaceSerial;
        }

        public void setSpaceSerial(String spaceSerial) {
            this.spaceSerial = spaceSerial;
        }
    }
}
