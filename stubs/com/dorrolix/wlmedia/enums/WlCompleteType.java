/* Stand-in for the WlMedia player library (com.dorrolix.wlmedia), which no registry serves:
 * why playback ended, reported to WlOnMediaInfoListener.onComplete. */
package com.dorrolix.wlmedia.enums;

public enum WlCompleteType {
    WL_COMPLETE_EOF,
    WL_COMPLETE_ERROR
}
