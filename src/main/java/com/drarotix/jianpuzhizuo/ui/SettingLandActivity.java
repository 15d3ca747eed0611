package com.drarotix.jianpuzhizuo.ui;

/**
 * The score settings in landscape (the manifest fixes its orientation); SelfDetailLandActivity
 * opens it and reads the same "exit" results as from SettingActivity.
 */
public class SettingLandActivity extends SettingActivity {
}
