package com.drarotix.jianpuzhizuo.utils;

import android.media.SoundPool;
import android.util.Base64;

import com.drarotix.jianpuzhizuo.manager.BaseApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.util.UUID;

public class AudioPlayerUtils {

    /**
     * Everything up to and including the first comma is dropped, so a data-URI prefix such as
     * "data:audio/ogg;base64," is removed; input with no comma is decoded whole. Returns 0, no
     * sound, when the cache file cannot be written.
     */
    public static int playBase64EncodedAudio(String base64Encoded, SoundPool soundPool) {

        base64Encoded = base64Encoded.substring(base64Encoded.indexOf(",") + 1);
        final byte[] audioAsBytes = Base64.decode(base64Encoded, Base64.DEFAULT);
        SystemUtil.print("!!!!!!!!!!!!!!!UUID:"+ UUID.randomUUID().toString());
        File audioFile = null;
        try {
            String cachePath = BaseApplication.getContext().getCacheDir().getAbsolutePath() + "/ogg";
            if (!new File(cachePath).exists()) {
                new File(cachePath).mkdirs();
            }
            // A fresh UUID-named file is made for each call so that concurrent loads never
            // overwrite each other's audio.
            audioFile = File.createTempFile(UUID.randomUUID().toString(), ".ogg", new File(cachePath));
            try (FileOutputStream fos = new FileOutputStream(audioFile)) {
                fos.write(audioAsBytes);
            }

        } catch (Exception e) {
            e.printStackTrace();
            SystemUtil.print("!!!!!!!!!!!!!!!Exception:"+ e);
            return 0;
        }

        SystemUtil.print("!!!!!!!!!!!!!!!getAbsolutePath:"+ audioFile.getAbsolutePath());
        // SoundPool.load returns a sound id; the sound only becomes playable once SoundPool
        // reports that loading is complete.
        return soundPool.load(audioFile.getAbsolutePath(), 1);

    }
}
