/*
 * Bundles a content string with two counts, underCount and rightCount. All three are set at
 * construction and can be changed through setters; with no no-argument constructor, every instance
 * needs all three values.
 */
package com.drarotix.jianpuzhizuo.bean;

public class KeyBordBean {

    private String content;

    private int underCount;

    private int rightCount;

    public KeyBordBean(String content, int underCount, int rightCount) {
        this.content = content;
        this.underCount = underCount;
        this.rightCount = rightCount;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getUnderCount() {
        return underCount;
    }

    public void setUnderCount(int underCount) {
        this.underCount = underCount;
    }

    public int getRightCount() {
        return rightCount;
    }

    public void setRightCount(int rightCount) {
        this.rightCount = rightCount;
    }
}
