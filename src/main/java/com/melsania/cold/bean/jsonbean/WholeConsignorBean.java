/*
 * Carries one whole-car sender or receiver between screens through Android's Parcelable.
 * writeToParcel writes four strings and then the city id, and the Parcel constructor, reached
 * through CREATOR, reads them back in the same order. The no-argument constructor leaves the
 * strings null and cityId 0, while the full constructor sets all five at once.
 */
package com.melsania.cold.bean.jsonbean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A sender or receiver of a whole-car waybill as ConsignorWholeCarActivity edits it: name, phone,
 * address and the city the address lies in. Passed between screens as "WholeConsignorBean".
 */
public class WholeConsignorBean implements Parcelable {
    private String userName;
    private String userTel;
    private String address;
    private String cityName;
    private int cityId;

    public WholeConsignorBean() {
    }

    public WholeConsignorBean(String userName, String userTel, String address, String cityName, int cityId) {
        this.userName = userName;
        this.userTel = userTel;
        this.address = address;
        this.cityName = cityName;
        this.cityId = cityId;
    }

    /**
     * Reads must keep the exact order and types of writeToParcel; swapping two readString calls
     * would, for example, put the phone number into userName.
     */
    protected WholeConsignorBean(Parcel in) {
        userName = in.readString();
        userTel = in.readString();
        address = in.readString();
        cityName = in.readString();
        cityId = in.readInt();
    }

    /**
     * Android finds this public static final field by the name CREATOR to rebuild the object;
     * newArray lets it create typed arrays of the bean.
     */
    public static final Creator<WholeConsignorBean> CREATOR = new Creator<WholeConsignorBean>() {
        @Override
        public WholeConsignorBean createFromParcel(Parcel in) {
            return new WholeConsignorBean(in);
        }

        @Override
        public WholeConsignorBean[] newArray(int size) {
            return new WholeConsignorBean[size];
        }
    };

    @Override
    public int describeContents() {
        // This is 0 because none of the fields is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userName);
        dest.writeString(userTel);
        dest.writeString(address);
        dest.writeString(cityName);
        dest.writeInt(cityId);
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserTel() {
        return userTel;
    }

    public void setUserTel(String userTel) {
        this.userTel = userTel;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }
}
