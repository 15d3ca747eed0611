package com.drarotix.jianpuzhizuo.bean;

import java.util.List;

/**
 * Threads of one tutorial forum; code "1" means success, allnum is the thread count of the forum.
 */
public class JiaoChengDetailBean {
    private String code;
    /**
     * Text like all site fields. It has to be parsed before it is compared or used in sums.
     */
    private String allnum;
    private List<Data> data;
    public String getCode() { return code; }
    public String getAllnum() { return allnum; }
    public List<Data> getData() { return data; }

    public static class Data {
        private String coverpath;
        private String subject;
        private String price;
        private String views;
        public String getCoverpath() { return coverpath; }
        public String getSubject() { return subject; }
        public String getPrice() { return price; }
        public String getViews() { return views; }
    }
}
