/*
 * Plays a metronome on its own daemon thread. It builds one bar of 16-bit mono PCM at 44100 Hz,
 * with the beat sample from assets at the start of each beat and silence between, and writes that
 * bar over and over to a streaming AudioTrack. The constructor creates the track and loads the
 * sample; after start(), the run loop idles until play() builds the bar and sets playing. Setters,
 * pause, play and close are called from other threads and reach the loop through volatile flags.
 * close ends the loop and releases the track.
 */
package com.drarotix.jianpuzhizuo.audios;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioTrack;
import android.os.Build;
import android.util.Log;

import com.drarotix.jianpuzhizuo.manager.BaseApplication;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Arrays;

/**
 * 拍节器工具类
 * 用于实现节拍声音循环播放
 * 该层只负责把一段 buff 数据写入 AudioTrack 中去
 **/
@SuppressWarnings("all")
public class MetronomeUtils extends Thread {
    public static MetronomeUtils utils;
    private final static String Tag = "Metronome";

    /**
     * These flags are written by caller threads and read by the run loop, so they are volatile.
     */
    private volatile boolean playing = false;
    private volatile boolean quit = false;
    private AudioTrack audioTrack;
    private int bpm = 120;
    private int notes = 4;//每个小节有几拍
    private volatile boolean changed = false;//改变了节拍等设置
    /**
     * Rebuilt by generateSection; run writes the whole array, one bar per write.
     */
    private byte[] wave;//一个小节的声波
    /**
     * Raw PCM bytes of jpq/low.wav after its first 44 bytes; stays null if loading throws.
     */
    private byte[] downBeat;//强拍波形
    private boolean booster = false;//加大音量

    public MetronomeUtils() {
        setDaemon(true);
        createPlayer();
        initAudio();
    }

    /**
     * 初始化音频素材
     */
    private void initAudio() {
        try {
            Context context = BaseApplication.getContext();
            InputStream input = context.getAssets().open("jpq/low.wav");
            // Skipping 44 bytes passes over the standard WAV header, so the remaining bytes are
            // written as 16-bit mono samples in the track's format.
            input.skip(44);//跳过WAV头信息

            byte[] buff = new byte[1024];
            int len = 0;
            ByteArrayOutputStream out = new ByteArrayOutputStream();

            while ((len = input.read(buff)) != -1) {
                out.write(buff, 0, len);
            }
            input.close();

            downBeat = out.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void createPlayer() { //创建音频播放通道
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            audioTrack = new AudioTrack.Builder()
                    .setAudioAttributes(new AudioAttributes.Builder()
                            .setUsage(AudioAttributes.USAGE_MEDIA)
                            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                            .build())
                    .setAudioFormat(new AudioFormat.Builder()
                            .setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                            .setSampleRate(44100)
                            .setChannelMask(AudioFormat.CHANNEL_OUT_MONO)
                            .build())
                    .setTransferMode(AudioTrack.MODE_STREAM)
                    .build();
        }
    }

    private byte[] soundBooster(byte[] buff) {
        byte[] res = new byte[buff.length];
        double db = 1;
        // level is 10 to the power 1, so every sample is multiplied by 10 and clamped. For
        // example, 1000 becomes 10000, while 5000 would become 50000 and is clipped to 32767.
        double level = Math.pow(10.0, db);
        for (int i = 0; i < buff.length; i += 2) {
            // Samples are little-endian: the low byte is masked so it is not sign-extended, and
            // the high byte carries the sign.
            short sh = (short) (buff[i] & 0xFF | buff[i + 1] << 8);
            int newsh = (int) (sh * level);
            if (newsh > Short.MAX_VALUE) {
                newsh = Short.MAX_VALUE;
            } else if (newsh < Short.MIN_VALUE) {
                newsh = Short.MIN_VALUE;
            }
            sh = (short) newsh;
            res[i] = (byte) (sh & 0xFF);
            res[i + 1] = (byte) (sh >> 8 & 0xFF);
        }
        return res;
    }

    /**
     * With notes 4 and bpm 120, total is 4 * 5292000 / 120 = 176400 bytes (two seconds), and unit
     * is 44100, so a beat starts every half second.
     */
    private void generateSection() {
        //计算每小节所需要呈现的音频的总长度
        //5292000 = 44100采样率 * 2字节 * 60秒
        int total = (int) (notes * 5292000 * 1.0f / bpm);
        //保证为偶数（16位采样）
        int n = total % 2;
        if (n > 0) {
            total -= n;
        }

        //每拍的字节数
        int unit = (int) (total * 1.0f / notes);
        //如果这个单元是奇数便进行纠正
        n = unit % 2;
        if (n > 0) {
            unit -= n;
        }

        wave = new byte[total];

        Arrays.fill(wave, (byte) 0);//填充静音

        // The boost is applied to a copy, so downBeat keeps its own level for the next regeneration.
        byte[] beat = booster ? soundBooster(downBeat) : downBeat;

        //填充每拍号音频的音频数据
        for (int i = 0; i < notes; i++) {
            // A sample longer than one beat is cut at unit bytes so beats never overlap; a shorter
            // one is followed by silence.
            System.arraycopy(beat, 0, wave, i * unit, Math.min(beat.length, unit));
        }

        changed = false;//重置状态，因为已经可以播放了
        Log.d(this.getName(), String.format("section total %d unit %d wave length %d time %f",
                total, unit, wave.length, wave.length * 1.0f / 44100));
    }

    /**
     * The write blocks until the whole bar is queued, so a setting changed mid-bar takes effect
     * from the next bar.
     */
    private void pushAudioStream() {
        //这里是个阻塞的方法
        audioTrack.write(wave, 0, wave.length);
    }

    public void run() {
        while (!quit) {
            if (playing) {
                if (changed) {//如果改变状态了重新计算波形
                    generateSection();
                }

                pushAudioStream();//写入一个小节的波形
            } else {
                try {
                    Thread.sleep(10);//没有播放
                } catch (InterruptedException e) {
                    Log.w(Tag, e.toString(), e);
                }
            }
        }
    }

    public void pause() {
        playing = false;
        // The thread and wave stay in place, so a later play resumes on the same loop after
        // rebuilding the wave.
        audioTrack.pause();
    }

    /**
     * The section is built before playing is set, so the first write has a wave ready.
     */
    public void play() {
        generateSection();
        playing = true;
        audioTrack.play();
    }

    public void close() {
        // A second call returns early, because the track has already been released.
        if (quit) {
            return;
        }

        playing = false;
        audioTrack.stop();
        audioTrack.release();

        // Interrupting wakes the loop from its sleep, so it sees quit and run returns.
        quit = true;
        this.interrupt();
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setBpm(int bpm) {
        // Each setter only marks changed; the new wave is built by the run loop before its next
        // write, or by play.
        changed = true;
        this.bpm = bpm;
    }

    public void setNotes(int notes) {
        changed = true;
        this.notes = notes;
    }

    public void setBooster(boolean booster) {
        changed = true;
        this.booster = booster;
    }
}
