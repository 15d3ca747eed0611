package com.drarotix.jianpuzhizuo.ui;

/**
 * The membership screen in landscape (set in the manifest); MemberLandActivity_ViewBinding binds
 * the same layout.
 */
public class MemberLandActivity extends MemberActivity {
}
