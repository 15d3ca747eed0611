package com.drarotix.jianpuzhizuo.bean;

import java.util.ArrayList;

/**
 * Article list and search reply of the site; code "1" means success, pagenav is the page count.
 */
public class ContentListBean {
    private String code;
    /**
     * Text like the other site fields, so it has to be parsed before use as a number.
     */
    private String pagenav;
    private ArrayList<Content> contents;
    public String getCode() { return code; }
    public String getPagenav() { return pagenav; }
    public ArrayList<Content> getContents() { return contents; }

    /**
     * One article. type 2 marks a score entry built from secondData by the search screen.
     */
    public static class Content {
        private String aid;
        private String title;
        private String username;
        private String catid;
        private String viewnum;
        private String tag;
        /**
         * Left at 0 for articles from the site; only setType marks score entries.
         */
        private int type;
        /**
         * Must be set whenever type is 2, because SearchAdapter reads its song name then.
         */
        private DynamicGraphBean.Data.SecondData secondData;
        public String getAid() { return aid; }
        public String getTitle() { return title; }
        public String getUsername() { return username; }
        public String getCatid() { return catid; }
        public String getViewnum() { return viewnum; }
        public String getTag() { return tag; }
        public int getType() { return type; }
        public void setType(int type) { this.type = type; }
        public DynamicGraphBean.Data.SecondData getSecondData() { return secondData; }
        public void setSecondData(DynamicGraphBean.Data.SecondData secondData) { this.secondData = secondData; }
    }
}
