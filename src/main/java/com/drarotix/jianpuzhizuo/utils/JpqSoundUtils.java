/*
 * Lazily builds one shared two-stream SoundPool for media playback, loads a single asset clip into
 * it and plays that clip on demand. getInstance must come first, since it creates the pool.
 * initMusic must run before play so the sample ids are set, and play pauses whatever is sounding
 * before starting the clip again.
 */
package com.drarotix.jianpuzhizuo.utils;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;

public class JpqSoundUtils {
    private static JpqSoundUtils utils;
    private static SoundPool mSoundPool;
    /**
     * Sample ids returned by SoundPool.load, -1 until initMusic assigns them; an exception while
     * opening the asset leaves the remaining ids unchanged.
     */
    private int lMusicId = -1;
    private int hMusicId = -1;

    public static JpqSoundUtils getInstance(){
        if(utils==null){
            utils = new JpqSoundUtils();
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
                .setMaxStreams(2)
                .setAudioAttributes(attributes)
                .build();

        mSoundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
            }
        });
    }

    public void initMusic(Context context){
        try {
            AssetManager assets = context.getAssets();
            AssetFileDescriptor fileDescriptorA = assets.openFd("jpq/045.ogg");
            // Both ids come from the same file, so the pool holds two copies of one sample.
            hMusicId  = mSoundPool.load(fileDescriptorA, 1);

            AssetFileDescriptor fileDescriptorB = assets.openFd("jpq/045.ogg");
            lMusicId  = mSoundPool.load(fileDescriptorB, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void play(int index){
        // autoPause halts every active stream first, so a new call cuts off the previous sound
        // instead of overlapping it.
        mSoundPool.autoPause();
        if(index==0) //暂时同一个声音
            mSoundPool.play(lMusicId,1.0f,1.0f,0,0,1f);
        else
            mSoundPool.play(lMusicId,1.0f,1.0f,0,0,1f);
    }

}
