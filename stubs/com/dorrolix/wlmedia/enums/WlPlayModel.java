/* Stand-in for the WlMedia player library (com.dorrolix.wlmedia), which no registry serves:
 * what a WlPlayer plays. */
package com.dorrolix.wlmedia.enums;

public enum WlPlayModel {
    WL_PLAY_MODEL_ONLY_AUDIO
}
