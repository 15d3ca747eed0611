/*
 * Holds the tutorial forum list reply: a string code and a list of forums, each with a name,
 * thread count and icon, all kept as strings.
 */
package com.drarotix.jianpuzhizuo.bean;

import java.util.List;

/**
 * Tutorial forum list; code "1" means success.
 */
public class JiaoChengBean {
    private String code;
    private List<Data> data;
    public String getCode() { return code; }
    public List<Data> getData() { return data; }

    public static class Data {
        private String name;
        private String threads;
        private String icon;
        public String getName() { return name; }
        public String getThreads() { return threads; }
        public String getIcon() { return icon; }
    }
}
