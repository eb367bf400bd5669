/*
 * Describes a list of the user's addresses: head plus a list of myAdress entries. Each entry is a
 * contact with name, phone and company, the isDefault and opration ints, a market pair, and a
 * nested AddressBean for the location. The same myAdress type travels both ways, filled from a
 * reply and sent back as request params, so opration only matters on the outgoing path. Region
 * data sits one level down, so callers read entry.getAddress() before any province, city or
 * coordinates.
 */
package com.melsania.cold.bean.jsonbean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of getOwnAddress / getOwnCostumerAddress. A myAdress is also sent back as the params of setAddressInfo (opration 1 delete, 2 edit).
 */
public class GetMyAdressBean implements Serializable {
    private JsonHead head;
    private List<myAdress> body;

    public JsonHead getHead() {
        return head;
    }

    public void setHead(JsonHead head) {
        this.head = head;
    }

    public List<myAdress> getBody() {
        return body;
    }

    public void setBody(List<myAdress> body) {
        this.body = body;
    }

    public static class myAdress implements Serializable {
        /**
         * This id belongs to the entry, while AddressBean carries its own separate id; nothing
         * here keeps the two equal.
         */
        private String id;
        private String name;
        private String phone;
        private String company;
        /**
         * isDefault, opration and market are ints that read 0 until set, so an entry built locally
         * for setAddressInfo must set opration to 1 or 2 explicitly.
         */
        private int isDefault;
        private int opration;
        /**
         * market is an int while marketId is a String. They are stored independently, and nothing
         * here requires marketId when market is set.
         */
        private int market;
        private String marketId;
        private AddressBean address;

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

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getCompany() {
            return company;
        }

        public void setCompany(String company) {
            this.company = company;
        }

        public int getIsDefault() {
            return isDefault;
        }

        public void setIsDefault(int isDefault) {
            this.isDefault = isDefault;
        }

        public int getOpration() {
            return opration;
        }

        public void setOpration(int opration) {
            this.opration = opration;
        }

        public int getMarket() {
            return market;
        }

        public void setMarket(int market) {
            this.market = market;
        }

        public String getMarketId() {
            return marketId;
        }

        public void setMarketId(String marketId) {
            this.marketId = marketId;
        }

        public AddressBean getAddress() {
            return address;
        }

        public void setAddress(AddressBean address) {
            this.address = address;
        }

        public static class AddressBean implements Serializable {
            private String id;
            private String province;
            /**
             * Each region has a name and an int code side by side. Setting one does not update the
             * other, so callers must keep both in step.
             */
            private int province_code;
            private String city;
            private int city_code;
            private String district;
            private int district_code;
            private String address;
            /**
             * latitude and longitude are doubles that read 0.0 until set. Because 0.0, 0.0 is a
             * real point on the globe, unset coordinates cannot be told apart from that point by
             * value alone.
             */
            private double latitude;
            private double longitude;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getProvince() {
                return province;
            }

            public void setProvince(String province) {
                this.province = province;
            }

            public int getProvince_code() {
                return province_code;
            }

            public void setProvince_code(int province_code) {
                this.province_code = province_code;
            }

            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public int getCity_code() {
                return city_code;
            }

            public void setCity_code(int city_code) {
                this.city_code = city_code;
            }

            public String getDistrict() {
                return district;
            }

            public void setDistrict(String district) {
                this.district = district;
            }

            public int getDistrict_code() {
                return district_code;
            }

            public void setDistrict_code(int district_code) {
                this.district_code = district_code;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public double getLatitude() {
                return latitude;
            }

            public void setLatitude(double latitude) {
                this.latitude = latitude;
            }

            public double getLongitude() {
                return longitude;
            }

            public void setLongitude(double longitude) {
                this.longitude = longitude;
            }

        }
    }
}
