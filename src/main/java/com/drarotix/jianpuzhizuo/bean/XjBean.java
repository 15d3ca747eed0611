package com.drarotix.jianpuzhizuo.bean;

/**
 * One button of the bar-line and repeat panel: its text and whether it is selected.
 */
public class XjBean {

    private String content;
    private boolean isSelected;

    public XjBean(String content, boolean isSelected) {
        this.content = content;
        this.isSelected = isSelected;
    }

    public String getContent() {
        return content;
    }

    public boolean isSelected() {
        return isSelected;
    }

    /**
     * The only mutable field; content is fixed once the object is built.
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
