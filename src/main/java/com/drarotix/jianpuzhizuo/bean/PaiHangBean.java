/*
 * Holds a code, a pagenav string and a list of Content rows, each row keeping num, keywd, logtime
 * and maxc. Every value is a string, so any numeric or time parsing falls to the caller.
 */
package com.drarotix.jianpuzhizuo.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PaiHangBean {


    private String code;
    private String pagenav;


    /**
     * Gson fills this from the JSON key "lists" rather than "contents"; if that key is absent, the
     * field stays null rather than becoming an empty list.
     */
    @SerializedName(value = "lists")
    private ArrayList<Content> contents;


    public String getPagenav() {
        return pagenav;
    }

    public void setPagenav(String pagenav) {
        this.pagenav = pagenav;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public ArrayList<Content> getContents() {
        return contents;
    }

    public void setContents(ArrayList<Content> contents) {
        this.contents = contents;
    }

    public static class Content {

        private String num;

        private String keywd;

        private String logtime;

        private String maxc;

        public String getKeywd() {
            return keywd;
        }

        public void setKeywd(String keywd) {
            this.keywd = keywd;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getLogtime() {
            return logtime;
        }

        public void setLogtime(String logtime) {
            this.logtime = logtime;
        }

        public String getMaxc() {
            return maxc;
        }

        public void setMaxc(String maxc) {
            this.maxc = maxc;
        }
    }


}
