/*
 * Loads the audio files under the guitar asset folder one at a time through MapUtils and announces
 * when the run is over. The first start command lists the folder, registers the service as
 * MapUtils' listener and posts message 0. The handler then requests the file at currentPos and
 * advances it. Each loadSuccess or loadFailed callback either posts the next request or, once
 * every file has been requested, sets Constant.musicLoad and sends an ordered broadcast.
 */
package com.drarotix.jianpuzhizuo.services;

import android.app.Service;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.drarotix.jianpuzhizuo.constant.Constant;
import com.drarotix.jianpuzhizuo.utils.MapUtils;

import java.io.IOException;

public class MusicService extends Service implements MapUtils.MusicLisenter{
    private String[] files ;
    private int currentPos = 0;
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        AssetManager amr = this.getAssets();
        // A later start finds the samples loaded or loading and starts no second sequence.
        if (files != null) {
            return START_STICKY;
        }
        try {
            files = amr.list("guitar");
            MapUtils.getInstance().setLisenter(this);
            mHandler.sendEmptyMessage(0);

        } catch (IOException e) {
            e.printStackTrace();
            // A listing failure still sends the broadcast so that waiting receivers are released,
            // then the service stops itself.
            sendBoradCast();
            stopSelf();

        }

        return START_STICKY;
    }
    public void sendBoradCast() {
        Constant.musicLoad = true;
        sendOrderedBroadcast(new Intent("com.drarotix.jianpuzhizuo.ACTION"), null);
    }

    // loads the guitar samples one after another; each load callback triggers the next
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                MapUtils.getInstance().getMusicId(MusicService.this, files[currentPos]);
                currentPos += 1;
            }
        }
    };

    @Override
    public void loadSuccess() {
        // Example with three files: after the third request currentPos is 3, so this callback
        // broadcasts instead of loading another file.
        if (currentPos < files.length) {
            mHandler.sendEmptyMessage(0);
        } else sendBoradCast();
    }

    @Override
    public void loadFailed() {
        // A failed load advances exactly like a successful one, so one bad file does not halt the
        // sequence.
        if (currentPos < files.length) {
            mHandler.sendEmptyMessage(0);
        } else {
            sendBoradCast();
        }
    }
}
