package com.drarotix.jianpuzhizuo.bean;

/**
 * Reply of api/login/index; code 0 means signed in with token.
 */
public class LoginNewBean {
    private int code;
    /**
     * The token sits beside data, not inside it; read it only when code is 0.
     */
    private String token;
    private Data data;
    public int getCode() { return code; }
    public String getToken() { return token; }
    public Data getData() { return data; }

    /**
     * level 1 is no member; end_time is when the membership ends.
     */
    public static class Data {
        private int level;
        private String end_time;
        private int id;
        public int getLevel() { return level; }
        public String getEnd_time() { return end_time; }
        public int getId() { return id; }
    }
}
