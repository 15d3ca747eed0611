/*
 * Runs LogcatHelper for as long as the service lives. Each start command initialises and starts
 * it, and destruction stops it. A failure while starting is printed without stopping the service.
 */
package com.drarotix.jianpuzhizuo.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.drarotix.jianpuzhizuo.utils.LogcatHelper;

public class LogcatService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            LogcatHelper.getInstance(this).init();
            LogcatHelper.getInstance(this).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Sticky, so after being killed the system may recreate the service and run init and start
        // again.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogcatHelper.getInstance(this).stop();

    }
}
