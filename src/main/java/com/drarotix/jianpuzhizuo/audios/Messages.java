/*
 * Builds android.os.Message objects from the Message.obtain pool, with what set to MsgTickTime or
 * MsgUpdateTimer; TickTime also carries index and count in arg1 and arg2.
 */
package com.drarotix.jianpuzhizuo.audios;

import android.os.Message;

/**
 * 消息定义
 */
public final class Messages {
    //每小节拍时
    public static final int MsgTickTime = 1;
    public static final int MsgUpdateTimer = 2;

    public static Message TickTime(int index, int count) {
        Message msg = Message.obtain();
        msg.what = MsgTickTime;

        msg.arg1 = index;
        msg.arg2 = count;

        return msg;
    }


    public static Message UpdateTimer() {
        Message msg = Message.obtain();
        msg.what = MsgUpdateTimer;
        return msg;
    }
}
