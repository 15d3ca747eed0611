/*
 * Static app-wide settings: a 60,000 ms countdown ticking every 1,000 ms (60 ticks), the debug
 * flag read at class load, and WeChat credentials.
 */
package com.obdato.realdrum.utils.help;

import com.blankj.utilcode.util.AppUtils;

public class Constant
{
    /**
     * 倒计时
     */
    public static long millisInFuture    = 60 * 1000;
    public static long countDownInterval = 1000;
    public static boolean isAppDebug = AppUtils.isAppDebug();


    public static String wx_appID = "YOUR_WX_APP_ID";
    public static String wx_secret = "YOUR_WX_APP_SECRET";


}
