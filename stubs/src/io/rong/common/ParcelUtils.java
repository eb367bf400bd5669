// Stand-in for Rong Cloud IM's ParcelUtils (io.rong.common; the SDK is not served): strings to and from a Parcel.
package io.rong.common;

import android.os.Parcel;

public class ParcelUtils {
    public static void writeToParcel(Parcel out, String value) {
        out.writeString(value);
    }

    public static String readFromParcel(Parcel in) {
        return in.readString();
    }
}
