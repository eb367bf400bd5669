/*
 * Judges each edit by the text the field would hold afterwards: returning null accepts the edit,
 * returning an empty string drops it.
 */
package com.melsania.cold.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Money input: digits and one point, at most two decimals, at most MAX_VALUE.
 */
public class CashierInputFilter implements InputFilter {
    public static final int MAX_VALUE = 99999999;
    private static final int POINTER_LENGTH = 2;

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String input = source.subSequence(start, end).toString();
        // The old text before the edit, then the typed characters, then the old text after the
        // replaced span; "12.3" with "4" typed at the end gives "12.34".
        String result = dest.subSequence(0, dstart) + input + dest.subSequence(dend, dest.length());
        if (result.isEmpty()) {
            return null;
        }
        if (!result.matches("\\d*\\.?\\d*")) {
            return "";
        }
        if (result.startsWith(".")) {
            return "";
        }
        int point = result.indexOf('.');
        // Counts the digits after the point: "12.345" has three, so the edit is dropped.
        if (point >= 0 && result.length() - point - 1 > POINTER_LENGTH) {
            return "";
        }
        try {
            if (Double.parseDouble(result) > MAX_VALUE) {
                return "";
            }
        } catch (NumberFormatException e) {
            return "";
        }
        return null;
    }
}
