package com.drarotix.jianpuzhizuo.utils;

/**
 * How long a note sounds, in milliseconds. speed counts beats of the 1/jz2 note a minute, and a
 * plain note is a quarter. Each underline halves it, a right dot adds half (two dots three
 * quarters), and each dash after it adds a quarter. jz1, the beats in a bar, does not change it.
 */
public class IntralTimeUtil {

    public static long getTime(String jz2, String jz1, int underLine, String speed, int rightLineCount, int rightDian) {
        double quarter = 60000d / parse(speed, 72) * parse(jz2, 4) / 4d;
        // At speed 72 and jz2 4 a quarter is 833.3 ms. One underline and one dot give 416.7 * 1.5
        // = 625 ms.
        double time = quarter / (1 << underLine) * (2 - 1d / (1 << rightDian));
        return Math.round(time + quarter * rightLineCount);
    }

    /** Unreadable header text falls back to the header's own defaults. */
    private static int parse(String value, int def) {
        try {
            int v = Integer.parseInt(value.trim());
            // Zero or negative would divide by zero or give negative times, so they fall back too.
            return v > 0 ? v : def;
        } catch (Exception e) {
            return def;
        }
    }
}
