package com.drarotix.jianpuzhizuo.bean;

/**
 * A piano key: the degree it writes ("1" to "7", empty on black keys), its octave as dots
 * (underCount: that many below when positive, above when negative) and whether it is drawn
 * (isShow; false leaves a gap in the black-key row).
 */
public class KeyBordWhiteBean {

    private String content;
    /**
     * For example, 2 draws two dots below the degree, -1 one dot above it, and 0 none.
     */
    private int underCount;
    private boolean isShow;

    public KeyBordWhiteBean(String content, int underCount, boolean isShow) {
        this.content = content;
        this.underCount = underCount;
        this.isShow = isShow;
    }

    public String getContent() {
        return content;
    }

    public int getUnderCount() {
        return underCount;
    }

    public boolean isShow() {
        return isShow;
    }
}
