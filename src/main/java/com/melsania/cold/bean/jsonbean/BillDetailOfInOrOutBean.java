/*
 * Mutable record of one bill: names for the in and out sides, recriveAdd and serderAdd entries of
 * type Add, time, remark, cost, logistics text, and a list of Commodity entries. Add nests an
 * AddressBean of province, city, district and address, so reading a full address takes two null
 * checks, one for the Add and one for its address. Every value at every level is a String or a
 * list, with plain accessors and no conversion. None of the classes here implements Serializable.
 */
package com.melsania.cold.bean.jsonbean;

import java.util.List;

/**
 * Body of getBillDetailOfInOrOutBill: one inbound or outbound bill with its warehouses, addresses and commodities.
 */
public class BillDetailOfInOrOutBean {
    private String inWName;
    /**
     * The field is intTName, with an extra t compared with outTName, and its accessors are
     * getIntTName and setIntTName.
     */
    private String intTName;
    private String outWName;
    private String outTName;
    /**
     * recriveAdd and serderAdd share the Add type, so one formatter can serve both, and either may
     * be null if never set.
     */
    private Add recriveAdd;
    private Add serderAdd;
    private String time;
    private String remark;
    /**
     * orderCost is a String, so sums or comparisons need parsing first.
     */
    private String orderCost;
    private String logistics;
    /**
     * commoditys may be null or empty, and the getter returns the held list itself.
     */
    private List<Commodity> commoditys;

    public String getInWName() {
        return inWName;
    }

    public void setInWName(String inWName) {
        this.inWName = inWName;
    }

    public String getIntTName() {
        return intTName;
    }

    public void setIntTName(String intTName) {
        this.intTName = intTName;
    }

    public String getOutWName() {
        return outWName;
    }

    public void setOutWName(String outWName) {
        this.outWName = outWName;
    }

    public String getOutTName() {
        return outTName;
    }

    public void setOutTName(String outTName) {
        this.outTName = outTName;
    }

    public Add getRecriveAdd() {
        return recriveAdd;
    }

    public void setRecriveAdd(Add recriveAdd) {
        this.recriveAdd = recriveAdd;
    }

    public Add getSerderAdd() {
        return serderAdd;
    }

    public void setSerderAdd(Add serderAdd) {
        this.serderAdd = serderAdd;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getOrderCost() {
        return orderCost;
    }

    public void setOrderCost(String orderCost) {
        this.orderCost = orderCost;
    }

    public String getLogistics() {
        return logistics;
    }

    public void setLogistics(String logistics) {
        this.logistics = logistics;
    }

    public List<Commodity> getCommoditys() {
        return commoditys;
    }

    public void setCommoditys(List<Commodity> commoditys) {
        this.commoditys = commoditys;
    }

    /**
     * Static nested class used for both address fields of the bill.
     */
    public static class Add {
        private String name;
        private String phone;
        private AddressBean address;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public AddressBean getAddress() {
            return address;
        }

        public void setAddress(AddressBean address) {
            this.address = address;
        }

        /**
         * Four Strings with no checks, so joining them for display needs guards for null parts.
         */
        public static class AddressBean {
            private String province;
            private String city;
            private String district;
            private String address;

            public String getProvince() {
                return province;
            }

            public void setProvince(String province) {
                this.province = province;
            }

            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public String getDistrict() {
                return district;
            }

            public void setDistrict(String district) {
                this.district = district;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }
        }
    }

    /**
     * All six values are Strings, count and realCount included, so comparing them as numbers means
     * parsing both, and the caller must handle any value that cannot be parsed.
     */
    public static class Commodity {
        private String name;
        private String batch;
        private String count;
        private String unit;
        private String targetPrice;
        private String realCount;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getBatch() {
            return batch;
        }

        public void setBatch(String batch) {
            this.batch = batch;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getTargetPrice() {
            return targetPrice;
        }

        public void setTargetPrice(String targetPrice) {
            this.targetPrice = targetPrice;
        }

        public String getRealCount() {
            return realCount;
        }

        public void setRealCount(String realCount) {
            this.realCount = realCount;
        }
    }
}
