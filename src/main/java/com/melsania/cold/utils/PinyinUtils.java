/*
 * Turns Chinese text into toneless lower-case pinyin with pinyin4j, either in full
 * (chineseToPinYinF) or as a single index letter (getHeadChar). Both build the same output format
 * through format(). The full conversion passes a format error on to its caller, while the head
 * letter logs it and falls back to the raw character.
 */
package com.melsania.cold.utils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Chinese to pinyin (pinyin4j).
 */
public class PinyinUtils {

    /**
     * A fresh object on each call, so no caller shares or alters another's format.
     */
    private static HanyuPinyinOutputFormat format() {
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        return format;
    }

    /** The full pinyin of the text, lower case without tones; other characters stay as they are. */
    public static String chineseToPinYinF(String text) throws BadHanyuPinyinOutputFormatCombination {
        if (text == null) {
            return null;
        }
        HanyuPinyinOutputFormat format = format();
        StringBuilder sb = new StringBuilder();
        for (char c : text.toCharArray()) {
            // pinyin4j returns several readings for a character with more than one pronunciation
            // and null for a non-Chinese character; only the first reading is kept, and on null
            // the character itself is kept, so "A1" passes through unchanged.
            String[] pinyins = PinyinHelper.toHanyuPinyinStringArray(c, format);
            if (pinyins != null && pinyins.length > 0) {
                sb.append(pinyins[0]);
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /** The upper-case first letter of the text's first character's pinyin; "#" when there is none. */
    public static String getHeadChar(String text) {
        if (text == null || text.length() == 0) {
            return "#";
        }
        char c = text.charAt(0);
        String[] pinyins = null;
        try {
            pinyins = PinyinHelper.toHanyuPinyinStringArray(c, format());
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            Logger.e("PinyinUtils", String.valueOf(e));
        }
        // A non-Chinese first character is used as is, so "apple" gives "A" while "1abc" gives
        // "#"; only A to Z survive the check after upper-casing.
        char head = pinyins != null && pinyins.length > 0 ? pinyins[0].charAt(0) : c;
        head = Character.toUpperCase(head);
        return head >= 'A' && head <= 'Z' ? String.valueOf(head) : "#";
    }
}
