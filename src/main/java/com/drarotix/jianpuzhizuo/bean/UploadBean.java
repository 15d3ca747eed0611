package com.drarotix.jianpuzhizuo.bean;

/**
 * Reply of the score upload calls; code 0 means stored, msg is shown.
 */
public class UploadBean {
    /**
     * A number, unlike the site replies that send "1".
     */
    private int code;
    private String msg;
    public int getCode() { return code; }
    public String getMsg() { return msg; }
}
