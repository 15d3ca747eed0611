/*
 * Holds a WeChat user's openid, nickname and head image address as strings; nothing sets them
 * here.
 */
package com.drarotix.jianpuzhizuo.bean;

/**
 * WeChat user info reply.
 */
public class WXUserBean {
    private String openid;
    private String nickname;
    private String headimgurl;
    public String getOpenid() { return openid; }
    public String getNickname() { return nickname; }
    public String getHeadimgurl() { return headimgurl; }
}
