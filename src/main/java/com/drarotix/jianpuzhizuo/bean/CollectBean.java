package com.drarotix.jianpuzhizuo.bean;

/**
 * Reply of the collect and cancel-collect calls; code 0 means done, msg tells why not.
 */
public class CollectBean {
    /**
     * A number, unlike the site replies, whose code is the text "1".
     */
    private int code;
    private String msg;
    public int getCode() { return code; }
    public String getMsg() { return msg; }
}
