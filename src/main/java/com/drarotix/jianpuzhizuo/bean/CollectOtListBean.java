package com.drarotix.jianpuzhizuo.bean;

import java.util.ArrayList;

/**
 * The user's collected articles (api/music_collect/collect_list_ot); code 0 means success.
 */
public class CollectOtListBean {
    private int code;
    /**
     * Not initialised here, so it stays null unless the reply fills it; setOtData needs a list.
     */
    private ArrayList<Data> data;
    public int getCode() { return code; }
    public ArrayList<Data> getData() { return data; }

    /**
     * One collected article: music_id is the article's aid.
     */
    public static class Data {
        private int music_id;
        private String title;
        public int getMusic_id() { return music_id; }
        public String getTitle() { return title; }
    }
}
