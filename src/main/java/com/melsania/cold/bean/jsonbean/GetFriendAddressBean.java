/*
 * Carries a reply whose body is a list of FriendAddressBean entries. Each entry pairs a contact
 * name and phone with one nested AddressBean and an integer default flag. The outer class and both
 * nested classes implement Serializable, so a parsed element can be passed on by Java
 * serialization without conversion.
 */
package com.melsania.cold.bean.jsonbean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of getFriendAddress (and of the address lists CreateOrderAddressActivity reads): a partner's addresses.
 */
public class GetFriendAddressBean implements Serializable {
    private JsonHead head;
    /**
     * getBody returns the same list object that was set, so a caller that modifies it changes the
     * bean's own data.
     */
    private List<FriendAddressBean> body;

    public JsonHead getHead() {
        return head;
    }

    public void setHead(JsonHead head) {
        this.head = head;
    }

    public List<FriendAddressBean> getBody() {
        return body;
    }

    public void setBody(List<FriendAddressBean> body) {
        this.body = body;
    }

    public static class FriendAddressBean implements Serializable {
        /**
         * This entry id is a separate field from the id on the nested AddressBean, and nothing in
         * this class ties the two together.
         */
        private String id;
        private String name;
        private String phone;
        /**
         * Null until set; calling getAddress().getCity() on an unset entry throws
         * NullPointerException.
         */
        private AddressBean address;
        /**
         * Primitive int, so an entry built without a value reads 0. No value of it is interpreted
         * in this class.
         */
        private int isDefault;

        public int getIsDefault() {
            return isDefault;
        }

        public void setIsDefault(int isDefault) {
            this.isDefault = isDefault;
        }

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

        public AddressBean getAddress() {
            return address;
        }

        public void setAddress(AddressBean address) {
            this.address = address;
        }

        public static class AddressBean implements Serializable {
            private String id;
            private String province;
            private String city;
            private String district;
            /**
             * Not to be confused with FriendAddressBean.address, which is this whole object.
             * getAddress() on the two classes returns different types: AddressBean there, String
             * here.
             */
            private String address;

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
}
