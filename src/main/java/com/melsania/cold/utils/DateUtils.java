package com.melsania.cold.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date formatting, parsing and offsets.
 */
public class DateUtils {
    public static final String DATE_PATTERN = "yyyy-MM-dd";
    public static final String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    public static String format(Date date, String pattern) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /** The text as a date, or null when it does not match the pattern. */
    public static Date parse(String str, String pattern) {
        if (str == null) {
            return null;
        }
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(str);
        } catch (ParseException e) {
            return null;
        }
    }

    /** yyyy-MM-dd text as a date. */
    public static Date converToDate(String str) throws ParseException {
        return converToDate(str, DATE_PATTERN);
    }

    public static Date converToDate(String str, String pattern) throws ParseException {
        if (str == null) {
            throw new ParseException("null date", 0);
        }
        return new SimpleDateFormat(pattern, Locale.CHINA).parse(str);
    }

    /** The date as yyyy-MM-dd text. */
    public static String converToString(Date date) {
        return format(date, DATE_PATTERN);
    }

    public static String getCurrDateStr() {
        return getCurrDateStr(DATE_TIME_PATTERN);
    }

    public static String getCurrDateStr(String pattern) {
        return format(new Date(), pattern);
    }

    /** Tomorrow at this time. */
    public static Date getTommorowDate() {
        return dayOffset(new Date(), 1);
    }

    public static Date dayOffset(Date date, int days) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.add(Calendar.DAY_OF_MONTH, days);
        return c.getTime();
    }

    public static Date yearOffset(Date date, int years) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.add(Calendar.YEAR, years);
        return c.getTime();
    }

    /** The last day of the date's month. */
    public static Date lastDay(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));
        return c.getTime();
    }

    /** Whole days from b to a (a - b). */
    public static int dayDiff(Date a, Date b) {
        return (int) Math.round((double) (a.getTime() - b.getTime()) / DAY_MILLIS);
    }

    /** The yyyy-MM-dd date n days after the given yyyy-MM-dd date. */
    public static String getNDatesDate(String date, int n) {
        Date d = parse(date, DATE_PATTERN);
        if (d == null) {
            return date;
        }
        return format(dayOffset(d, n), DATE_PATTERN);
    }
}
