package com.drarotix.jianpuzhizuo.bean;

/**
 * Site member details; code "1" means success.
 */
public class MemberBean {
    private String code;
    private Data data;
    public String getCode() { return code; }
    public Data getData() { return data; }

    /**
     * groupid 21 and 22 are members; groupexpiry is the end of the group.
     */
    public static class Data {
        /**
         * Text, so compare it with "21" and "22" as strings.
         */
        private String groupid;
        private String groupexpiry;
        private Extcredit extcredit;
        public String getGroupid() { return groupid; }
        public String getGroupexpiry() { return groupexpiry; }
        public Extcredit getExtcredit() { return extcredit; }

        public static class Extcredit {
            /**
             * Only the third credit field is mapped.
             */
            private String extcredits3;
            public String getExtcredits3() { return extcredits3; }
        }
    }
}
