/*
 * Raises the music stream to its maximum volume; flags of 0 change the level without playing a
 * sound or showing the system volume panel.
 */
package com.drarotix.jianpuzhizuo.utils;

import android.content.Context;
import android.media.AudioManager;

public class AudioHelper {
	
	public static void setRingVolume(Context context){
		AudioManager mAudioManager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
        // 获取媒体音量的最大值
        int max = (int) (mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)*1.0f);
        //AudioManager.FLAG_PLAY_SOUND  ：调整音量时播放声音          AudioManager.FLAG_SHOW_UI   :显示系统音量调节UI面板
        if(mAudioManager !=null){
        	mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, max, 0);
        }

	}

}
