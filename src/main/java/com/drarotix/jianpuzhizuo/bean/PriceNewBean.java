package com.drarotix.jianpuzhizuo.bean;

/**
 * Membership price (api/user/level_info_new); code 0 means success.
 */
public class PriceNewBean {
    /**
     * An int, unlike the site replies that send "1".
     */
    private int code;
    private Data data;
    public int getCode() { return code; }
    public Data getData() { return data; }

    /**
     * money is a decimal string.
     */
    public static class Data {
        private String money;
        private String title;
        public String getMoney() { return money; }
        public String getTitle() { return title; }
    }
}
