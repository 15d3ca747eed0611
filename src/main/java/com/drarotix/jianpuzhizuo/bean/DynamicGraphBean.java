package com.drarotix.jianpuzhizuo.bean;

import java.util.List;

/**
 * Score list reply (home/music/xmllist, collect_sort): total items and one page of scores.
 */
public class DynamicGraphBean {
    private Data data;
    public Data getData() { return data; }

    public static class Data {
        /**
         * Counts every matching score, not just the ones in this page's secondData.
         */
        private int total;
        private List<SecondData> secondData;
        public int getTotal() { return total; }
        public List<SecondData> getSecondData() { return secondData; }

        /**
         * One score. deerjs is null for a web-only score, else the format of its score text (3 or 4: txt lines, other: json).
         */
        public static class SecondData {
            private int id;
            private String song_name;
            /**
             * Boxed so that null can mark a web-only score. Unboxing it without a null check
             * throws.
             */
            private Double deerjs;
            public int getId() { return id; }
            public String getSong_name() { return song_name; }
            public Double getDeerjs() { return deerjs; }
        }
    }
}
