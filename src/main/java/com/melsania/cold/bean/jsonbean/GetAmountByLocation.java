/*
 * Maps the price reply as a head, then a body with a pay mode and a list of goods locations. Each
 * location carries its own price and a list of commodities, and each commodity has its own price
 * and date range. Prices appear at two levels with different types: the location price is text,
 * while the commodity price is a float. Nothing here adds the commodity prices up to the location
 * price or checks that they agree; every member is a plain getter or setter.
 */
package com.melsania.cold.bean.jsonbean;

import java.util.List;

/**
 * Reply of getAmountByLocation: the price of each chosen goods location and of the goods put on it.
 */
public class GetAmountByLocation {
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

    public static class BodyBean {
        /**
         * The pay mode is kept as text; nothing here restricts its values.
         */
        private String payMode;
        private List<GlsBean> gls;

        public String getPayMode() {
            return payMode;
        }

        public void setPayMode(String payMode) {
            this.payMode = payMode;
        }

        public List<GlsBean> getGls() {
            return gls;
        }

        public void setGls(List<GlsBean> gls) {
            this.gls = gls;
        }

        public static class GlsBean {
            private String id;
            /**
             * The location price is text, so parse it before any sum, and expect null when the key
             * is absent.
             */
            private String price;
            private List<CommodityBean> commodity;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public List<CommodityBean> getCommodity() {
                return commodity;
            }

            public void setCommodity(List<CommodityBean> commodity) {
                this.commodity = commodity;
            }

            public static class CommodityBean {
                private String id;
                /**
                 * A float, so a missing key gives 0.0, and decimal amounts may not be held
                 * exactly; for example, 0.1f is stored as about 0.100000001. Round before showing
                 * or summing money.
                 */
                private float price;
                /**
                 * Start and end stay as text with no parsing here. Their accessors, getpStartDate
                 * and getpEndDate, keep the lower-case p, which decides the property name a
                 * getter/setter-based mapper derives.
                 */
                private String pStartDate;
                private String pEndDate;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public float getPrice() {
                    return price;
                }

                public void setPrice(float price) {
                    this.price = price;
                }

                public String getpStartDate() {
                    return pStartDate;
                }

                public void setpStartDate(String pStartDate) {
                    this.pStartDate = pStartDate;
                }

                public String getpEndDate() {
                    return pEndDate;
                }

                public void setpEndDate(String pEndDate) {
                    this.pEndDate = pEndDate;
                }
            }
        }
    }
}
