package com.drarotix.jianpuzhizuo.bean;

/**
 * Posted on the EventBus to ask the main screen to switch tabs; state 3 is the mine tab.
 */
public class JumpBean {

    /**
     * Stays 0 unless setState is called.
     */
    private int state;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
