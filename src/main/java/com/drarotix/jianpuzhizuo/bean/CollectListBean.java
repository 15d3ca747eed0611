package com.drarotix.jianpuzhizuo.bean;

import java.util.ArrayList;

/**
 * The user's collected scores (api/music_collect/collect_list); code 0 means success.
 */
public class CollectListBean {
    private int code;
    /**
     * Not initialised here, so it stays null unless the reply fills it; CollectAdapter.setData
     * needs a list.
     */
    private ArrayList<Data> data;
    public int getCode() { return code; }
    public ArrayList<Data> getData() { return data; }

    /**
     * One collected score: id is the score's id, title the name it was collected under.
     */
    public static class Data {
        private int id;
        private String title;
        public int getId() { return id; }
        public String getTitle() { return title; }
    }
}
