/*
 * Two callbacks, cancle and confirm, for a popup's two choices.
 */
package com.drarotix.jianpuzhizuo.interfaces;

public interface PopClickLisenter {

    void cancle();
    void confirm();

}
