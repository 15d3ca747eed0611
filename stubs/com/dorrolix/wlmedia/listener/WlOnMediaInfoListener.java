/* Stand-in for the WlMedia player library (com.dorrolix.wlmedia), which no registry serves:
 * the player's event listener. */
package com.dorrolix.wlmedia.listener;

import com.dorrolix.wlmedia.enums.WlCompleteType;
import com.dorrolix.wlmedia.enums.WlLoadStatus;

public interface WlOnMediaInfoListener {

    void onPrepared();

    void onFirstFrameRendered();

    /** Current time and duration, in seconds. */
    void onTimeInfo(double currentTime, double duration);

    void onLoad(WlLoadStatus status, int progress, long speed);

    void onSeekFinish();

    /** How playback ended, with the source (at its end) or the error text. */
    void onComplete(WlCompleteType type, String msg);
}
