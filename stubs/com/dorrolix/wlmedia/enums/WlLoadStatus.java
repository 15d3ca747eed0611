/* Stand-in for the WlMedia player library (com.dorrolix.wlmedia), which no registry serves:
 * the loading states reported to WlOnMediaInfoListener.onLoad. */
package com.dorrolix.wlmedia.enums;

public enum WlLoadStatus {
    WL_LOADING_STATUS_START,
    WL_LOADING_STATUS_FINISH
}
