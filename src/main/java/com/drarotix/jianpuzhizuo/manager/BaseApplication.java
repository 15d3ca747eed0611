/*
 * Holds process-wide state: the application context and instance as statics, a WeChat API handle
 * with a refresh receiver, and a static activity list. onCreate only stores the context, so
 * initSdk must run afterwards to start X5, toasts, fonts, the receiver and lifecycle tracking.
 * From then on, activities are counted as they start and stop. Once none has been started for a
 * minute, every activity in the list is finished.
 */
package com.drarotix.jianpuzhizuo.manager;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.drarotix.jianpuzhizuo.constant.Constant;
import com.drarotix.jianpuzhizuo.utils.TbsUtils;
import com.drarotix.jianpuzhizuo.utils.ToastUtils;
import com.drarotix.jianpuzhizuo.utils.TypefaceUtils;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

public class BaseApplication extends Application implements Application.ActivityLifecycleCallbacks{


    private IWXAPI api;
    private WechatBroadcastReceiver receiver;
    private static Context mConetxt;
    /**
     * Counts started activities minus stopped ones since callbacks were registered; zero means
     * nothing is in the foreground.
     */
    private int activityCounter=0;
    private static BaseApplication application;
    private static List<Activity> activities=new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();

        mConetxt = getApplicationContext();
        application = this;

    }

    public void initSdk(){

        // Relies on onCreate having already set mConetxt, which ToastUtils and the WeChat API
        // below receive.
        TbsUtils.initX5();
        // Activities started before this call go uncounted. The guard in onActivityStopped keeps
        // their stop events from pushing the counter below zero.
        registerActivityLifecycleCallbacks(this);
        ToastUtils.getInstance().setContext(mConetxt);
        registerReceiver();

        TypefaceUtils.getInstance().initFont();

    }

    public static Context getContext(){
        return mConetxt;
    }

    public static BaseApplication getInstance(){
        return application;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        activityCounter++;
        // Coming back to the foreground cancels any pending finish-all.
        mHander.removeMessages(0);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        System.out.println("@@@@@@@@@@@@@@onActivityResumed"+activityCounter);

    }

    @Override
    public void onActivityPaused(Activity activity) {


    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (activityCounter!=0){
            activityCounter--;
        }
        System.out.println("@@@@@@@@@@@@@@onActivityStopped"+activityCounter);
        mHander.removeMessages(0);
        if (activityCounter==0){
            // Example: the last started activity stops and the counter goes from 1 to 0. Any older
            // timer was just removed, so message 0 fires after 60,000 ms unless an activity starts
            // first.
            mHander.sendEmptyMessageDelayed(0,1000*60);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    /**
     * Built with the no-argument constructor, so it handles messages on the looper of the thread
     * that creates the application object.
     */
    private Handler mHander =new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what ==0){
                finishAll();
            }
        }
    };

    public static int flag=-1;
    public void registerReceiver(){
        api = WXAPIFactory.createWXAPI(mConetxt, null, true);
        api.registerApp(Constant.APP_ID);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP");
        receiver = new WechatBroadcastReceiver();
        // From Android 13 an export flag can be passed. Exported lets broadcasts sent by other
        // apps reach this receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, filter, RECEIVER_EXPORTED);
        } else {
            registerReceiver(receiver, filter);
        }
    }

    public void unRegisterReceiver(){
        if(receiver != null) {
            unregisterReceiver(receiver);
        }
    }

    public IWXAPI getApi(){
        return api;
    }

    public static void addActivity(Activity activity){
        activities.add(activity);
    }

    public static void removeActivity(Activity activity){
        activities.remove(activity);
    }

    public static void finishAll(){
        for (Activity activity:activities){
            if (!activity.isFinishing()){
                activity.finish();
            }
        }
        activities.clear();
    }

    class WechatBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            // Each refresh broadcast registers the app ID again and logs whether registration
            // succeeded.
            Log.i("", "==========flag:" + api.registerApp(Constant.APP_ID));

        }
    }

}
