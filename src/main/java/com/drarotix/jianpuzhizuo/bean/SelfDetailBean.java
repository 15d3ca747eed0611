/*
 * Holds one score's reply: an int code, a message, and a Data with the score's stored text and its
 * metadata, read only through getters.
 */
package com.drarotix.jianpuzhizuo.bean;

/**
 * Reply of api/music/music_js; code 0 means success, else msg tells why.
 */
public class SelfDetailBean {
    private int code;
    private String msg;
    private Data data;
    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public Data getData() { return data; }

    /**
     * json_filename holds the score SM4-encrypted (hex); time_signature is like "4/4".
     */
    public static class Data {
        private String json_filename;
        private String song_name;
        private String singer;
        private String composer;
        private String lyricist;
        private String o_signature;
        /**
         * key_signature, o_signature and time_signature are plain strings; nothing here parses or
         * checks them.
         */
        private String key_signature;
        private String time_signature;
        /**
         * The only number in Data; when a reply leaves it out it stays 0, while absent string
         * fields stay null.
         */
        private int beats_per_minute;
        public String getJson_filename() { return json_filename; }
        public String getSong_name() { return song_name; }
        public String getSinger() { return singer; }
        public String getComposer() { return composer; }
        public String getLyricist() { return lyricist; }
        public String getO_signature() { return o_signature; }
        public String getKey_signature() { return key_signature; }
        public String getTime_signature() { return time_signature; }
        public int getBeats_per_minute() { return beats_per_minute; }
    }
}
