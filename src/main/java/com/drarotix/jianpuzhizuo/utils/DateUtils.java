package com.drarotix.jianpuzhizuo.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /**
     * A Unix time as text (seconds, or milliseconds when longer than 10 digits) as "yyyy/MM/dd".
     * Text that is not a number comes back unchanged.
     */
    public static String timeslashData(String time) {
        try {
            long t = Long.parseLong(time.trim());
            // Ten digits or fewer counts as seconds and is scaled to milliseconds.
            if (time.trim().length() <= 10) t *= 1000;
            // Formatted in the device's default time zone.
            return new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA).format(new Date(t));
        } catch (Exception e) {
            // Null input ends up here too and comes back as null.
            return time;
        }
    }
}
