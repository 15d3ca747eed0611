/*
 * Callback contract that returns a long length, and byte arrays for a given length and start
 * position.
 */
package com.dorrolix.wlmedia.listener;

public interface WlOnBufferDataListener {

    long onBufferByteLength();

    byte[] onBufferByteData(long totallength, long beginpos);
}
