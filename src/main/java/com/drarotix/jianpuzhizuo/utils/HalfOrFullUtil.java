package com.drarotix.jianpuzhizuo.utils;

/**
 * Full-width to half-width text: the ideographic space becomes a space, and full-width ASCII
 * forms (U+FF01 to U+FF5E) their ASCII letters, digits and signs. Other characters stay.
 */
public class HalfOrFullUtil {

    public static String fullToHalf(String input) {
        // The input must not be null.
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == '\u3000') {
                c[i] = ' ';
            } else if (c[i] >= '\uFF01' && c[i] <= '\uFF5E') {
                // 0xFEE0 is the gap between the two blocks. For example, U+FF21 minus it is
                // U+0041, "A".
                c[i] = (char) (c[i] - 0xFEE0);
            }
        }
        return new String(c);
    }
}
