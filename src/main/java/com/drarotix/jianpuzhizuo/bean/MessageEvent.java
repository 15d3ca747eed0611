package com.drarotix.jianpuzhizuo.bean;

/**
 * Posted on the EventBus by WXEntryActivity: state is the WeChat error code, code the auth code, loginType 2 is WeChat.
 */
public class MessageEvent {
    /**
     * Text, so the WeChat error code is compared as a string.
     */
    private String state;
    private String code;
    private int loginType;
    public String getState() { return state; }
    public void setState(String state) { this.state = state; }
    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public int getLoginType() { return loginType; }
    public void setLoginType(int loginType) { this.loginType = loginType; }
}
