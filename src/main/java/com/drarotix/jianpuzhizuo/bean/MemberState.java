package com.drarotix.jianpuzhizuo.bean;

/**
 * Reply of api/user/user_info; code 0 means success, 401 an expired token.
 */
public class MemberState {
    private int code;
    private Data data;
    public int getCode() { return code; }
    public Data getData() { return data; }

    /**
     * level 1 is no member.
     */
    public static class Data {
        /**
         * A missing level reads as 0, which is not the no-member value 1.
         */
        private int level;
        public int getLevel() { return level; }
    }
}
