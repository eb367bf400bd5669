/*
 * A city entry that can move between Android components as a Parcelable and can be sorted through
 * Comparable. The Parcel constructor reads the fields in the same order that writeToParcel writes
 * them: id, parentId, cityName, firstLetter. Changing one side without the other corrupts every
 * field after the change. compareTo orders only by firstLetter, so cities that share a letter
 * compare equal whatever their names.
 */
package com.melsania.cold.bean.jsonbean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A city to search in or pick from the city list: its region id, its province (parentId) and the
 * first letter of its pinyin, by which the list is sorted and grouped.
 */
public class City implements Parcelable, Comparable<City> {
    private int id;
    private int parentId;
    private String cityName;
    private String firstLetter;

    public City() {
    }

    /**
     * This constructor leaves id and parentId at 0, so such a city has no region or province set.
     */
    public City(String cityName, String firstLetter) {
        this.cityName = cityName;
        this.firstLetter = firstLetter;
    }

    /**
     * Must mirror writeToParcel field for field, because a Parcel is read back purely by position.
     */
    protected City(Parcel in) {
        id = in.readInt();
        parentId = in.readInt();
        cityName = in.readString();
        firstLetter = in.readString();
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getFirstLetter() {
        return firstLetter;
    }

    public void setFirstLetter(String firstLetter) {
        this.firstLetter = firstLetter;
    }

    @Override
    public int compareTo(City another) {
        // A null letter counts as empty text, which sorts before any letter. For example, null
        // against "A" compares "" with "A" and gives a negative result.
        String mine = firstLetter == null ? "" : firstLetter;
        String other = another.firstLetter == null ? "" : another.firstLetter;
        // String.compareTo is case-sensitive, so "a" sorts after "Z".
        return mine.compareTo(other);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(parentId);
        dest.writeString(cityName);
        dest.writeString(firstLetter);
    }

    /**
     * CREATOR is the public static field that Android's Parcelable contract looks up to rebuild
     * City objects.
     */
    public static final Creator<City> CREATOR = new Creator<City>() {
        @Override
        public City createFromParcel(Parcel in) {
            return new City(in);
        }

        @Override
        public City[] newArray(int size) {
            return new City[size];
        }
    };
}
