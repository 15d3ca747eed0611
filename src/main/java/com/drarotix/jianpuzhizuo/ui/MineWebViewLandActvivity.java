package com.drarotix.jianpuzhizuo.ui;

/**
 * The article page in landscape (set in the manifest); MineWebViewLandActvivity_ViewBinding binds
 * the same layout.
 */
public class MineWebViewLandActvivity extends MineWebViewActvivity {
}
