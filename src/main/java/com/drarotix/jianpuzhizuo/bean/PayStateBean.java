package com.drarotix.jianpuzhizuo.bean;

/**
 * Pay state of an order; code "1" means paid.
 */
public class PayStateBean {
    /**
     * Text, unlike the int codes of the api replies.
     */
    private String code;
    private String message;
    public String getCode() { return code; }
    public String getMessage() { return message; }
}
