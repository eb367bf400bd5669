/*
 * Serializable, mutable record of one warehouse: its text details, coordinates, a picture list, a
 * list of TempZoneBean entries, an Ad, and a checked flag. TempZoneBean and Ad are static nested
 * classes and both are Serializable, so the whole tree can go through Java serialization as long
 * as the List instances it holds are serializable too. Accessors only store and return values, and
 * list getters return the held list, so edits made through them change the bean. The booleans
 * checked and select start false.
 */
package com.melsania.cold.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A warehouse of the service (getWarehouseInfo): address, contact, pictures, temperature zones.
 */
public class WarehouseInfoBean implements Serializable {
    private String id;
    private String name;
    private String des;
    private String address;
    private String phone;
    /**
     * Coordinates are Strings, so they must be parsed before any distance or map calculation and
     * may be null when absent.
     */
    private String longitude;
    private String latitude;
    private List<String> images;
    private List<TempZoneBean> tempZone;
    private Ad ad;
    /**
     * checked starts false and changes only through setChecked, since nothing else in this class
     * writes it.
     */
    private boolean checked;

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

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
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

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public List<TempZoneBean> getTempZone() {
        return tempZone;
    }

    public void setTempZone(List<TempZoneBean> tempZone) {
        this.tempZone = tempZone;
    }

    public Ad getAd() {
        return ad;
    }

    public void setAd(Ad ad) {
        this.ad = ad;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public static class TempZoneBean implements Serializable {
        private String id;
        private String name;
        private String wid;
        /**
         * type, tType and rentType are separate ints that each read 0 when absent. tTypeString
         * holds text alongside tType, and this class keeps no link between the two, so both must
         * be set together.
         */
        private int type;
        private int tType;
        private String tTypeString;
        private int rentType;
        /**
         * The position counts are ints while availabeTon is a float. The fields keep the spellings
         * avaliblePosition and availabeTon, and their accessors follow them.
         */
        private int inusePosition;
        private int avaliblePosition;
        private float availabeTon;
        /**
         * select starts false for each zone and is separate from the outer checked flag.
         */
        private boolean select;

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

        public String getWid() {
            return wid;
        }

        public void setWid(String wid) {
            this.wid = wid;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int gettType() {
            return tType;
        }

        public void settType(int tType) {
            this.tType = tType;
        }

        public String gettTypeString() {
            return tTypeString;
        }

        public void settTypeString(String tTypeString) {
            this.tTypeString = tTypeString;
        }

        public int getRentType() {
            return rentType;
        }

        public void setRentType(int rentType) {
            this.rentType = rentType;
        }

        public int getInusePosition() {
            return inusePosition;
        }

        public void setInusePosition(int inusePosition) {
            this.inusePosition = inusePosition;
        }

        public int getAvaliblePosition() {
            return avaliblePosition;
        }

        public void setAvaliblePosition(int avaliblePosition) {
            this.avaliblePosition = avaliblePosition;
        }

        public float getAvailabeTon() {
            return availabeTon;
        }

        public void setAvailabeTon(float availabeTon) {
            this.availabeTon = availabeTon;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }

    /**
     * Holds two Strings, img and url, with no check on their form.
     */
    public static class Ad implements Serializable {
        private String img;
        private String url;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
