/*
 * Carries the list of warehouses a user rents space in: a header and entries with id, name,
 * address, map coordinates and owner contact. Both the reply and its entries implement
 * Serializable, so the list can pass through Java serialization whole, provided JsonHead is
 * serializable too.
 */
package com.melsania.cold.bean.jsonbean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of getRentedWarehouseAddress: the warehouses a user rents space in.
 */
public class GetRentedWarehouseAddressBean implements Serializable {
    private JsonHead head;
    /**
     * The getter returns this same list, not a copy; it stays null until set.
     */
    private List<RentedWarehouseAddressBean> body;

    public JsonHead getHead() {
        return head;
    }

    public void setHead(JsonHead head) {
        this.head = head;
    }

    public List<RentedWarehouseAddressBean> getBody() {
        return body;
    }

    public void setBody(List<RentedWarehouseAddressBean> body) {
        this.body = body;
    }

    public static class RentedWarehouseAddressBean implements Serializable {
        /**
         * id is text and identifies the warehouse entry.
         */
        private String id;
        private String name;
        private String address;
        /**
         * Longitude and latitude are Strings; to place a point they must be parsed, and
         * Double.parseDouble throws NullPointerException on null and NumberFormatException on
         * malformed text.
         */
        private String longitude;
        private String latitude;
        /**
         * Owner name and phone are plain text, with no format check on the phone.
         */
        private String ownerName;
        private String ownerPhone;

        public String getOwnerName() {
            return ownerName;
        }

        public void setOwnerName(String ownerName) {
            this.ownerName = ownerName;
        }

        public String getOwnerPhone() {
            return ownerPhone;
        }

        public void setOwnerPhone(String ownerPhone) {
            this.ownerPhone = ownerPhone;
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

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

    }
}
