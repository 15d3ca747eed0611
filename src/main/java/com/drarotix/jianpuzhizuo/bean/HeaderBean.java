/*
 * Holds a score header as strings with plain getters and setters, except that getSpeed turns a
 * null, empty or "0" speed into "72". The no-argument constructor keeps the field defaults, while
 * the full one replaces every field, defaults included, with whatever it is given.
 */
package com.drarotix.jianpuzhizuo.bean;

import android.text.TextUtils;

public class HeaderBean {
    /**
     * Default speed, and also the value getSpeed falls back to.
     */
    private String speed = "72";
    private String singer;
    private String title;
    private String zq;
    private String zc;
    /**
     * Both start at "4"; a null passed to the full constructor replaces them, and nothing restores
     * the default afterwards.
     */
    private String jz1 = "4";
    private String jz2 = "4";
    private String xd;
    private String yd;

    public HeaderBean() {
    }

    public HeaderBean(String title, String zq, String zc, String jz1, String jz2, String xd, String yd, String speed,String singer) {
        this.title = title;
        this.zq = zq;
        this.zc = zc;
        this.jz1 = jz1;
        this.jz2 = jz2;
        this.xd = xd;
        this.yd = yd;
        this.speed = speed;
        this.singer=singer;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSinger() {
        return singer;
    }

    public void setSinger(String singer) {
        this.singer = singer;
    }

    public String getZq() {
        return zq;
    }

    public void setZq(String zq) {
        this.zq = zq;
    }

    public String getZc() {
        return zc;
    }

    public void setZc(String zc) {
        this.zc = zc;
    }

    public String getJz1() {
        return jz1;
    }

    public void setJz1(String jz1) {
        this.jz1 = jz1;
    }

    public String getJz2() {
        return jz2;
    }

    public void setJz2(String jz2) {
        this.jz2 = jz2;
    }

    public String getXd() {
        return xd;
    }

    public void setXd(String xd) {
        this.xd = xd;
    }

    public String getYd() {
        return yd;
    }

    public void setYd(String yd) {
        this.yd = yd;
    }

    public String getSpeed() {
        // TextUtils.isEmpty covers null, so equals only runs on a non-empty string; the "72" is
        // written back to the field, so after setSpeed("0") both this read and the stored field
        // hold "72".
        if (TextUtils.isEmpty(speed)||speed.equals("0")){
            speed="72";
        }
        return speed;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }
}
