/*
 * Loads guitar note clips from assets into one shared five-stream SoundPool and plays notes by
 * name through a static map from clip file name to sample id. getMusicId starts a load and records
 * the name and id in static fields. The pool's load-complete callback copies that latest pair into
 * the map and tells the listener, so each load should finish before the next one begins. play and
 * playKeyBord look the name up in the map, so a note sounds only after its load has completed.
 * play also pauses each note after its length and starts the music service when playback fails.
 */
package com.drarotix.jianpuzhizuo.utils;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;

import com.drarotix.jianpuzhizuo.manager.BaseApplication;
import com.drarotix.jianpuzhizuo.services.MusicService;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * 用来存储音符对应的音乐
 */

public class MapUtils {
    private static MapUtils utils;
    /**
     * Keyed by asset file name. Emptied by clear, which also runs when startMusicService finds the
     * service not running.
     */
    private static Map<String,Integer> hash = new HashMap<>();
    private static SoundPool mSoundPool;
    private static MusicLisenter lisenter;
    private static String musicName;
    /**
     * preMusicId and preYyx remember the last note that play handled; they decide whether a repeat
     * of that note after state 0-0-1 is skipped.
     */
    private int preMusicId = -1;
    private String preYyx = "";
    private static int musicId;

    public static MapUtils getInstance(){
        if(utils==null){
            utils = new MapUtils();
            initSoundPool();
        }

        return utils;
    }

    private static void initSoundPool() {
        AudioAttributes attributes = new AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .setFlags(AudioAttributes.FLAG_AUDIBILITY_ENFORCED)
                .setLegacyStreamType(AudioManager.STREAM_MUSIC)
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .build();

        mSoundPool = new SoundPool.Builder()
                .setMaxStreams(5)
                .setAudioAttributes(attributes)
                .build();

        mSoundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                // Uses the static musicName and musicId, not sampleId, so the stored entry belongs
                // to the most recent getMusicId call.
                SystemUtil.print("!!!!!!!!!!!!musicName:"+musicName+"###########musicId:"+musicId);
                hash.put(musicName,musicId);
                if(lisenter!=null)
                    lisenter.loadSuccess();
            }
        });
    }

    public void setLisenter(MusicLisenter lisenter){
        // The field is static, so one listener is shared by every caller.
        this.lisenter = lisenter;
    }
    public void getMusicId(Context context,String musicName) {
        this.musicName= musicName;
        AssetManager assets = context.getAssets();

        try {
            AssetFileDescriptor fileDescriptor = assets.openFd("guitar/"+musicName);
            // load returns the id at once, but the sample is only usable after the completion
            // callback; a missing asset escapes as a RuntimeException.
            musicId  = mSoundPool.load(fileDescriptor, 1);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        SystemUtil.print("!!!!!!!!!!!!!!!musicId:"+musicId);
    }

    public void clear(){
        preMusicId = -1;
        hash.clear();
    }

    public void resetMusic(){
        preMusicId = -1;
        preYyx = "";
    }

    public void play(String name,String subZt,long intralTime){
        try {
            // Unboxing the result for a name that is not in the map throws NullPointerException,
            // which is caught below. An unloaded note is therefore skipped, and the previous-note
            // state stays unchanged.
            int id = hash.get(name);
            SystemUtil.print("dddddddddddddddddid:"+id);
            if(id>0){
                // The note is not replayed when it equals the last one, the last state was 0-0-1
                // and this state is 1-0-0 or 1-0-1. For example, id 7 with 0-0-1 followed by id 7
                // with 1-0-0 only prints the skip message.
                if(id==preMusicId&&preYyx.equals("0-0-1")&&subZt.equals("1-0-0")||
                        id==preMusicId&&preYyx.equals("0-0-1")&&subZt.equals("1-0-1"))
                    SystemUtil.print("ddddddddddddddddd不播放");
                else{
                    SystemUtil.print("dddddddddddddddddplay:"+System.currentTimeMillis());
                    // SoundPool.play returns 0 when no stream was started, and that result
                    // triggers the service start below.
                    int result = mSoundPool.play(id,1.0f,1.0f,0,0,1f);
                    if(result==0){ //声音没有播放出来
                        startMusicService(BaseApplication.getContext());
                    }

                    // Each played note gets its own thread that pauses its stream intralTime plus
                    // 25 ms later; for example, 500 gives 525 ms.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(intralTime+25);
                                mSoundPool.pause(result);
                            } catch (InterruptedException e) {
                                throw new RuntimeException(e);
                            }
                        }
                    }).start();
                }
                // Updated both when the note plays and when it is skipped, so the next call is
                // compared against this note and state.
                preMusicId = id;
                preYyx = subZt;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void playKeyBord(String name){
        SystemUtil.print("!!!!!!!!!!!!musicName:"+name);
        // autoPause stops every active stream first, so a key press cuts off earlier sounds.
        mSoundPool.autoPause();
        try {
            int id = hash.get(name);
            SystemUtil.print("dddddddddddddddddid:"+id);
            if(id>0){
                mSoundPool.play(id,1.0f,1.0f,0,0,1f);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void startMusicService(Context context){
        SystemUtil.print("!!!!!!!!!!!!!startMusicService");
        Intent musicService = new Intent(context, MusicService.class);
        // The map is emptied and the service started only when the service is not running; all
        // samples must then be loaded again before play can find them.
        if (!ServiceUtil.isServiceRunning(context, "com.drarotix.jianpuzhizuo.services.MusicService")) {
            //清空HashMap
            MapUtils.getInstance().clear();
            context.startService(musicService); // 启动音乐服务
        }
    }

    public int getMapValue(String key){
        // Throws NullPointerException on unboxing when the key has not been loaded.
        return hash.get(key);
    }


    /**
     * loadSuccess is called from the pool's completion callback after each entry is stored in the
     * map.
     */
    public interface MusicLisenter{
        void loadSuccess();
        void loadFailed();
    }

}
