package com.drarotix.jianpuzhizuo.ui.customview.wheelview;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date-time text for the wheel pickers, as "yyyy-MM-dd HH:mm:ss". Null maps to null both ways,
 * and text that does not parse gives null.
 */
public class Common {

    /**
     * Both methods share one pattern, so text from dateTimeToStr parses back to the same second.
     */
    private static final String FORMAT = "yyyy-MM-dd HH:mm:ss";

    public static Date dateTimeFromStr(String str) {
        if (str == null) return null;
        try {
            // A new formatter per call, since SimpleDateFormat is not thread-safe; Locale.US keeps
            // the digits ASCII.
            return new SimpleDateFormat(FORMAT, Locale.US).parse(str);
        } catch (ParseException e) {
            return null;
        }
    }

    public static String dateTimeToStr(Date date) {
        return date == null ? null : new SimpleDateFormat(FORMAT, Locale.US).format(date);
    }
}
