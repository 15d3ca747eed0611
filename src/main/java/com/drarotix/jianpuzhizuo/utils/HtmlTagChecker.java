package com.drarotix.jianpuzhizuo.utils;

import java.util.regex.Pattern;

/**
 * Tells whether text holds an HTML tag such as "<b>", "</p>" or "<br/>".
 */
public class HtmlTagChecker {

    /**
     * A letter must follow "<", so text such as "a < b" or "<3" does not count as a tag.
     */
    private static final Pattern TAG = Pattern.compile("<\\s*/?\\s*[a-zA-Z][a-zA-Z0-9]*(\\s[^<>]*)?/?\\s*>");

    public static boolean containsHtmlTags(String text) {
        return text != null && TAG.matcher(text).find();
    }
}
