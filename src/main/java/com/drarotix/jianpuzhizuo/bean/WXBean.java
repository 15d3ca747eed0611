/*
 * Holds the token reply's four values as strings, expires_in included, so a caller needs to parse
 * it to use it as a number.
 */
package com.drarotix.jianpuzhizuo.bean;

/**
 * WeChat OAuth access_token reply.
 */
public class WXBean {
    private String access_token;
    private String expires_in;
    private String openid;
    private String unionid;
    public String getAccess_token() { return access_token; }
    public String getExpires_in() { return expires_in; }
    public String getOpenid() { return openid; }
    public String getUnionid() { return unionid; }
}
