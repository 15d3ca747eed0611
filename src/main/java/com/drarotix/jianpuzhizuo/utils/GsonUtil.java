/*
 * Converts objects to and from JSON through one shared Gson instance that every call reuses.
 */
package com.drarotix.jianpuzhizuo.utils;

import com.google.gson.Gson;

public class GsonUtil {

    private static final Gson gson = new Gson();

    public static String beanToString(Object bean) {
        return gson.toJson(bean);
    }

    public static <T> T stringToBean(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }
}
