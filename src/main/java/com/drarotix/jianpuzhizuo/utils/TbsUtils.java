/*
 * Prepares the QbSdk web core with the application Context and picks the path from the stored
 * "tencent_first" flag, which reads as true when it was never saved.
 */
package com.drarotix.jianpuzhizuo.utils;

import com.drarotix.jianpuzhizuo.manager.BaseApplication;
import com.tencent.smtt.sdk.QbSdk;

import java.util.HashMap;

public class TbsUtils {

    public static void initX5() {
        QbSdk.setDownloadWithoutWifi(true);
        boolean tencentFirst = SharedPreferencesUtils.getBooleanData(BaseApplication.getContext(), "tencent_first", true);
        // When the flag is true, only the loader settings are applied; otherwise initX5Environment
        // runs with callbacks that do nothing on completion.
        if (tencentFirst) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("use_speedy_classloader", true);
            map.put("use_dexloader_service", true);
            QbSdk.initTbsSettings(map);
        } else {
            QbSdk.initX5Environment(BaseApplication.getContext(), new QbSdk.PreInitCallback() {
                @Override
                public void onViewInitFinished(boolean b) {

                }

                @Override
                public void onCoreInitFinished() {

                }
            });
        }
    }

}
