/*
 * Plays audio files shipped as app assets through a small pool of audio-only WlPlayer instances,
 * shared as one lazily created instance. playNext copies the asset into the app files directory,
 * adds a player when the pool has none at the current slot, and loads the copied file. Playback
 * starts from the onPrepared callback, not from playNext. The slot index then moves round-robin
 * over count slots.
 */
package com.drarotix.jianpuzhizuo.utils;

import android.content.Context;

import com.drarotix.jianpuzhizuo.manager.BaseApplication;
import com.dorrolix.wlmedia.WlPlayer;
import com.dorrolix.wlmedia.enums.WlCompleteType;
import com.dorrolix.wlmedia.enums.WlLoadStatus;
import com.dorrolix.wlmedia.enums.WlPlayModel;
import com.dorrolix.wlmedia.listener.WlOnMediaInfoListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class FFmpegJpqPlayerUtils {
    private static FFmpegJpqPlayerUtils utils;
    private List<WlPlayer> wlPlayers;
    /**
     * With count at 1, current always returns to 0, so the same single player is reused for every
     * call.
     */
    private int count = 1;
    private int current = 0;

    public FFmpegJpqPlayerUtils() {
        wlPlayers = new ArrayList<>();
    }

    public static FFmpegJpqPlayerUtils getInstance() {
        if (utils == null) {
            utils = new FFmpegJpqPlayerUtils();
        }
        return utils;
    }

    public void initPlayer() {
        WlPlayer wlPlayer = new WlPlayer();
        wlPlayer.setPlayModel(WlPlayModel.WL_PLAY_MODEL_ONLY_AUDIO);
        // Starting inside onPrepared makes playback wait until prepare reports the source ready.
        wlPlayer.setOnMediaInfoListener(new WlOnMediaInfoListener() {
            @Override
            public void onPrepared() {
                SystemUtil.print("eeeeeeeeeeeeeeeeeeeonPrepared");
                wlPlayer.start();
            }

            @Override
            public void onFirstFrameRendered() {

            }

            @Override
            public void onTimeInfo(double currentTime, double duration) {

            }

            @Override
            public void onLoad(WlLoadStatus status, int progress, long speed) {

            }

            @Override
            public void onSeekFinish() {

            }

            @Override
            public void onComplete(WlCompleteType type, String msg) {

            }
        });

        wlPlayers.add(wlPlayer);
    }

    public void playNext(String fileName, String filePath) {
        // The asset is read from filePath + fileName and written under fileName alone, replacing
        // any earlier copy with that name.
        String cachedPath = copyAssetAudioToCache(BaseApplication.getContext(), fileName, filePath + fileName);

        // A player is added only when the pool has no entry at the current slot.
        if (wlPlayers.size() < (current + 1)) {
            initPlayer();
        }
        WlPlayer wl = wlPlayers.get(current);
        // A playing player is stopped before it gets the new source.
        if (wl.isPlaying()) {
            wl.stop();
        }
        wl.setSource(cachedPath);
        wl.prepare();

        current = (current + 1) % count;
    }

    public String copyAssetAudioToCache(Context context, String name, String assetFileName) {
        // Copies go to the persistent files directory, not the cache directory.
        File cacheDir = context.getFilesDir();
        File destFile = new File(cacheDir, name);

        try (InputStream in = context.getAssets().open(assetFileName);
             FileOutputStream out = new FileOutputStream(destFile)) {

            // 简单的流拷贝
            byte[] buffer = new byte[1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // 处理异常：复制失败
        }
        // The path is returned whether or not the copy succeeded.
        return destFile.getAbsolutePath(); // 返回缓存文件路径
    }
}
