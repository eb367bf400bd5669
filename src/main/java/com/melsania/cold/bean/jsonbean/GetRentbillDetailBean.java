/*
 * Models the detail of one lease in three nested levels: the lease itself, its goods lines, and
 * for each goods line the goods locations it occupies with their counts and fares. A reader walks
 * body, then commodity, then each line's tonGl list, and each list getter returns the stored list
 * itself rather than a copy. Quantities and money stay Strings for the caller to parse, while the
 * flags and the dimensions are ints and floats that read as 0 when never set.
 */
package com.melsania.cold.bean.jsonbean;

import java.util.List;

/**
 * Reply of getRentbillDetail: one lease (rent bill) with its goods and the goods locations they occupy.
 */
public class GetRentbillDetailBean {
    private JsonHead head;
    /**
     * Stays null until set, so check it before walking the goods lines.
     */
    private GetRentbillDetail body;

    public JsonHead getHead() {
        return head;
    }

    public void setHead(JsonHead head) {
        this.head = head;
    }

    public GetRentbillDetail getBody() {
        return body;
    }

    public void setBody(GetRentbillDetail body) {
        this.body = body;
    }

    /**
     * The lease record; rentOrderId identifies it and commodity holds its goods lines.
     */
    public static class GetRentbillDetail {
        private String rentOrderId;
        private String createTime;
        /**
         * rentType is kept as text, and nothing here limits its values.
         */
        private String rentType;
        /**
         * payed is a String, not a boolean, so compare it as text against the values the reply
         * sends.
         */
        private String payed;
        /**
         * isPayNext and rerent are ints, so an unset value reads as 0 and cannot be told apart
         * from an explicit 0. Each goods line has its own isPayNext too, and the two are separate
         * fields.
         */
        private int isPayNext;
        private int rerent;
        /**
         * daysFare at lease level sits beside dayFare on each location in tonGl; they are separate
         * fields and nothing here keeps them in step.
         */
        private String daysFare;
        /**
         * countDown stays text; nothing here turns it into a number or a time.
         */
        private String countDown;
        /**
         * Goods lines of this lease; it stays null until set, and the getter exposes the live
         * list.
         */
        private List<CommodityBean> commodity;

        public String getRentOrderId() {
            return rentOrderId;
        }

        public void setRentOrderId(String rentOrderId) {
            this.rentOrderId = rentOrderId;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getRentType() {
            return rentType;
        }

        public void setRentType(String rentType) {
            this.rentType = rentType;
        }

        public String getPayed() {
            return payed;
        }

        public void setPayed(String payed) {
            this.payed = payed;
        }

        public int getIsPayNext() {
            return isPayNext;
        }

        public void setIsPayNext(int isPayNext) {
            this.isPayNext = isPayNext;
        }

        public int getRerent() {
            return rerent;
        }

        public void setRerent(int rerent) {
            this.rerent = rerent;
        }

        public String getDaysFare() {
            return daysFare;
        }

        public void setDaysFare(String daysFare) {
            this.daysFare = daysFare;
        }

        public String getCountDown() {
            return countDown;
        }

        public void setCountDown(String countDown) {
            this.countDown = countDown;
        }

        public List<CommodityBean> getCommodity() {
            return commodity;
        }

        public void setCommodity(List<CommodityBean> commodity) {
            this.commodity = commodity;
        }

        /**
         * One goods line of the lease, with its size, its date range and the locations that hold
         * it.
         */
        public static class CommodityBean {
            private String id;
            private String name;
            private String type;
            private String unit;
            /**
             * count, volume and weight are Strings, so they must be parsed before any sum over the
             * lines.
             */
            private String count;
            private String volume;
            private String weight;
            /**
             * The dimensions are floats, unlike volume and weight, and default to 0.0 when unset.
             * A float stores a decimal such as 0.1 only approximately, so exact comparison of two
             * lengths can fail.
             */
            private float cLength;
            private float cWidth;
            private float cHeight;
            /**
             * dateType is an int code; a value left unset reads as 0.
             */
            private int dateType;
            /**
             * startDate and endDate stay text, so a day count between them must be worked out by
             * the caller after parsing.
             */
            private String startDate;
            private String endDate;
            private int isPayNext;
            /**
             * tonPrice is text like the other money fields, so arithmetic needs parsing first.
             */
            private String tonPrice;
            /**
             * Locations this goods line occupies; it stays null until set, and the getter returns
             * the stored list.
             */
            private List<TonGlBean> tonGl;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public String getCount() {
                return count;
            }

            public void setCount(String count) {
                this.count = count;
            }

            public String getVolume() {
                return volume;
            }

            public void setVolume(String volume) {
                this.volume = volume;
            }

            public String getWeight() {
                return weight;
            }

            public void setWeight(String weight) {
                this.weight = weight;
            }

            public float getCLength() {
                return cLength;
            }

            public void setCLength(float cLength) {
                this.cLength = cLength;
            }

            public float getCWidth() {
                return cWidth;
            }

            public void setCWidth(float cWidth) {
                this.cWidth = cWidth;
            }

            public float getCHeight() {
                return cHeight;
            }

            public void setCHeight(float cHeight) {
                this.cHeight = cHeight;
            }

            public int getDateType() {
                return dateType;
            }

            public void setDateType(int dateType) {
                this.dateType = dateType;
            }

            public String getStartDate() {
                return startDate;
            }

            public void setStartDate(String startDate) {
                this.startDate = startDate;
            }

            public String getEndDate() {
                return endDate;
            }

            public void setEndDate(String endDate) {
                this.endDate = endDate;
            }

            public int getIsPayNext() {
                return isPayNext;
            }

            public void setIsPayNext(int isPayNext) {
                this.isPayNext = isPayNext;
            }

            public String getTonPrice() {
                return tonPrice;
            }

            public void setTonPrice(String tonPrice) {
                this.tonPrice = tonPrice;
            }

            public List<TonGlBean> getTonGl() {
                return tonGl;
            }

            public void setTonGl(List<TonGlBean> tonGl) {
                this.tonGl = tonGl;
            }

            /**
             * One goods location used by a goods line.
             */
            public static class TonGlBean {
                private String goodLocationId;
                private String glName;
                /**
                 * glCount, glPrice, dayFare and amount are all Strings, and nothing here ties
                 * amount to the other three, so any total shown must come from the reply or be
                 * computed by the caller.
                 */
                private String glCount;
                private String glPrice;
                private String dayFare;
                private String amount;

                public String getGoodLocationId() {
                    return goodLocationId;
                }

                public void setGoodLocationId(String goodLocationId) {
                    this.goodLocationId = goodLocationId;
                }

                public String getGlName() {
                    return glName;
                }

                public void setGlName(String glName) {
                    this.glName = glName;
                }

                public String getGlCount() {
                    return glCount;
                }

                public void setGlCount(String glCount) {
                    this.glCount = glCount;
                }

                public String getGlPrice() {
                    return glPrice;
                }

                public void setGlPrice(String glPrice) {
                    this.glPrice = glPrice;
                }

                public String getDayFare() {
                    return dayFare;
                }

                public void setDayFare(String dayFare) {
                    this.dayFare = dayFare;
                }

                public String getAmount() {
                    return amount;
                }

                public void setAmount(String amount) {
                    this.amount = amount;
                }
            }
        }
    }
}
