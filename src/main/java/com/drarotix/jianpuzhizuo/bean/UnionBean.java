package com.drarotix.jianpuzhizuo.bean;

/**
 * QQ union id reply (JSONP payload).
 */
public class UnionBean {
    /**
     * Filled from the JSON inside the JSONP callback, not from the raw reply.
     */
    private String openid;
    public String getOpenid() { return openid; }
}
