/*
 * Carries only a string code and a Data with no fields, so only code is readable.
 */
package com.drarotix.jianpuzhizuo.bean;

/**
 * Thread detail; code "1" means success.
 */
public class VideoDetailBean {
    private String code;
    private Data data;
    public String getCode() { return code; }
    public Data getData() { return data; }

    public static class Data {
    }
}
