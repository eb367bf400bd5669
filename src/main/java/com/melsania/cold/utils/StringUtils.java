/*
 * Static helpers for checking and converting text: blank and phone checks, lenient number parsing
 * with defaults, fixed-decimal formatting through BigDecimal, day differences between dates,
 * Bitmap to and from Base64, and reading a picked contact's name and number. None keeps state, and
 * the parsing helpers catch their parse errors and return a default or null.
 */
package com.melsania.cold.utils;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.ContactsContract;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * String checks and number/picture conversions.
 */
public class StringUtils {
    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");

    /** True for null, "" or text of only blanks. */
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.toString().trim().length() == 0;
    }

    public static boolean isNotEmpty(CharSequence str) {
        return !isEmpty(str);
    }

    /** A mainland mobile number: 11 digits starting with 1. */
    public static boolean isPhoneNum(String phone) {
        // Trims first, so surrounding blanks are accepted; a country prefix or inner blanks fail
        // the match.
        return phone != null && PHONE.matcher(phone.trim()).matches();
    }

    /** True when the text is empty or reads as the number 0. */
    public static boolean isZero(String str) {
        if (isEmpty(str)) {
            return true;
        }
        try {
            // BigDecimal compareTo ignores scale, so "0.00" and "-0" count as zero, while text
            // such as "abc" is caught and reported as not zero.
            return new BigDecimal(str.trim()).compareTo(BigDecimal.ZERO) == 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static boolean isZero(double value) {
        return value == 0;
    }

    public static int toInt(String str, int defValue) {
        try {
            // A null string throws on trim and lands in the catch too, so null, "" and "12a" all
            // give defValue; "3.0" fails here as well, since parseInt takes no decimals.
            return Integer.parseInt(str.trim());
        } catch (Exception e) {
            return defValue;
        }
    }

    public static float toFloat(String str, float defValue) {
        try {
            return Float.parseFloat(str.trim());
        } catch (Exception e) {
            return defValue;
        }
    }

    /** Two decimals, rounded half up: 3.456 gives "3.46". */
    public static String toTwoFloat(double value) {
        // Going through String.valueOf keeps the short decimal form: 2.675 becomes "2.675" and
        // rounds to "2.68", whereas new BigDecimal(2.675) would hold 2.67499... and give "2.67".
        return new BigDecimal(String.valueOf(value)).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    public static String toTwoFloat(float value) {
        return new BigDecimal(String.valueOf(value)).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    public static String toTwoFloat(String value) {
        // Null or unreadable text reads as 0 and gives "0.00".
        return toTwoFloat(toFloat(value, 0));
    }

    /** Four decimals, rounded half up. */
    public static String to4Float(double value) {
        return new BigDecimal(String.valueOf(value)).setScale(4, RoundingMode.HALF_UP).toPlainString();
    }

    public static String to4Float(float value) {
        return new BigDecimal(String.valueOf(value)).setScale(4, RoundingMode.HALF_UP).toPlainString();
    }

    /** At most two decimals, without trailing zeros: 3.50 gives "3.5", 2.0 gives "2". */
    public static String formatNumber(double value) {
        return new DecimalFormat("0.##").format(value);
    }

    /** Days from startDate to endDate (both yyyy-MM-dd...); 0 when either cannot be read. */
    public static int getTimeDifference(String startDate, String endDate) {
        // Only the leading yyyy-MM-dd part is read, because parse(String) ignores trailing text
        // such as a time of day.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        try {
            long start = sdf.parse(startDate).getTime();
            long end = sdf.parse(endDate).getTime();
            // Rounding rather than truncating the quotient absorbs days an hour short or long: 71
            // hours count as 3 days. A null date throws inside parse and is caught as 0.
            return (int) Math.round((end - start) / (24d * 60 * 60 * 1000));
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }

    public static Bitmap base64ToBitmap(String base64Data) {
        if (isEmpty(base64Data)) {
            return null;
        }
        try {
            // A malformed string throws IllegalArgumentException and gives null; bytes that decode
            // but hold no image make decodeByteArray return null too.
            byte[] bytes = Base64.decode(base64Data, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    public static String imgToBase64(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // JPEG at quality 80 drops any transparency; Base64.DEFAULT wraps the text into lines, so
        // the result contains line breaks.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
    }

    /**
     * Reads the contact the picker returned: "name,number" (the number without blanks and dashes).
     */
    public static String diaposePhoneNumber(Context context, Uri contactData) {
        String name = "";
        String number = "";
        // The picker's URI yields the contact row with its display name and _ID; the number lives
        // in the Phone data table, so a second query filtered by CONTACT_ID fetches it, keeping
        // only the first number.
        Cursor cursor = context.getContentResolver().query(contactData, null, null, null, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    int nameIndex = cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME);
                    if (nameIndex >= 0) {
                        name = cursor.getString(nameIndex);
                    }
                    int idIndex = cursor.getColumnIndex(ContactsContract.Contacts._ID);
                    String contactId = idIndex >= 0 ? cursor.getString(idIndex) : null;
                    if (contactId != null) {
                        Cursor phones = context.getContentResolver().query(
                                ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                                new String[]{contactId}, null);
                        if (phones != null) {
                            try {
                                if (phones.moveToFirst()) {
                                    int numberIndex = phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                                    if (numberIndex >= 0) {
                                        number = phones.getString(numberIndex);
                                    }
                                }
                            } finally {
                                phones.close();
                            }
                        }
                    }
                }
            } finally {
                cursor.close();
            }
        }
        // A contact without a number gives "name,"; blanks and dashes are stripped, so a number
        // written in groups comes back as plain digits.
        if (number == null) {
            number = "";
        }
        number = number.replace(" ", "").replace("-", "");
        return (name == null ? "" : name) + "," + number;
    }
}
