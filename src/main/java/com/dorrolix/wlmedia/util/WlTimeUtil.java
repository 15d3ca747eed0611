/*
 * Turns a count of seconds into zero-padded, colon-separated time text, either with or without an
 * hours field.
 */
package com.dorrolix.wlmedia.util;

public class WlTimeUtil {
    /**
     * Negative input clamps to 0 and fractions are truncated by the long casts. Hours appear only
     * when nonzero: 3725.9 gives 1, 2 and 5, so "01:02:05", while 65 gives "01:05".
     */
    public static String secondToTimeFormat(double second)
    {
        StringBuilder mFormatBuilder = new StringBuilder();

        if(second < 0)
        {
            second = 0;
        }

        if (mFormatBuilder.length() > 0) {
            mFormatBuilder.delete(0, mFormatBuilder.length());
        }

        long hours   = (long)(second / 3600);
        long minutes = (long)(second % 3600 / 60);
        long seconds = (long)(second % 60);

        if (hours > 0) {
            // Single digits get a leading zero by string concatenation; larger values are appended
            // as they are.
            mFormatBuilder.append(hours < 10 ? "0" + hours : hours).append(":");
        }
        mFormatBuilder.append(minutes < 10 ? "0" + minutes : minutes).append(":").append(seconds < 10 ? "0" + seconds : seconds);

        return mFormatBuilder.toString();
    }

    /**
     * Uses the same arithmetic, but hours are always printed, so 65 gives "00:01:05". Hours of ten
     * or more print unpadded, so 360000 gives "100:00:00".
     */
    public static String secondToTimeFormat3(double second)
    {
        StringBuilder mFormatBuilder = new StringBuilder();

        if(second < 0)
        {
            second = 0;
        }

        if (mFormatBuilder.length() > 0) {
            mFormatBuilder.delete(0, mFormatBuilder.length());
        }

        long hours   = (long)(second / 3600);
        long minutes = (long)(second % 3600 / 60);
        long seconds = (long)(second % 60);

        mFormatBuilder.append(hours < 10 ? "0" + hours : hours).append(":");
        mFormatBuilder.append(minutes < 10 ? "0" + minutes : minutes).append(":").append(seconds < 10 ? "0" + seconds : seconds);

        return mFormatBuilder.toString();
    }
}
