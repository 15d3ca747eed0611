/*
 * Holds two URL strings, yszcUrl and yhxyUrl, with plain accessors; both stay null until set,
 * since there is no constructor or default.
 */
package com.drarotix.jianpuzhizuo.bean;

public class SettingBean {
    private String yszcUrl;
    private String yhxyUrl;

    public String getYszcUrl() {
        return yszcUrl;
    }

    public void setYszcUrl(String yszcUrl) {
        this.yszcUrl = yszcUrl;
    }

    public String getYhxyUrl() {
        return yhxyUrl;
    }

    public void setYhxyUrl(String yhxyUrl) {
        this.yhxyUrl = yhxyUrl;
    }
}
