package com.melsania.cold.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Time stamps and durations as text.
 */
public class TimeUtils {

    /** A millisecond time stamp as yyyy-MM-dd HH:mm:ss. */
    public static String todate(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(millis));
    }

    /** Seconds as "X天X小时X分钟" (leading zero parts left out). */
    public static String seconds2Time(long seconds) {
        long days = seconds / 86400;
        long hours = seconds % 86400 / 3600;
        long minutes = seconds % 3600 / 60;
        StringBuilder sb = new StringBuilder();
        if (days > 0) sb.append(days).append("天");
        if (hours > 0) sb.append(hours).append("小时");
        if (minutes > 0 || sb.length() == 0) sb.append(minutes).append("分钟");
        return sb.toString();
    }
}
