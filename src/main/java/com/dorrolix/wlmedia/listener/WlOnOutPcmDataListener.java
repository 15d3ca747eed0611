/*
 * Callback that receives PCM format values, and sized byte buffers tagged with a double clock.
 */
package com.dorrolix.wlmedia.listener;

public interface WlOnOutPcmDataListener {
    void onOutPcmInfo(int rate, int bit, int channel);

    void onOutPcmBuffer(int size, byte[] pcmBuffer, double clock);
}
