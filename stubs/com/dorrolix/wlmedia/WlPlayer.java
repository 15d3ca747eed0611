/* Stand-in for the WlMedia player library (com.dorrolix.wlmedia), which no registry serves: an
 * audio-only player that hands on to android.media.MediaPlayer. */
package com.dorrolix.wlmedia;

import android.media.MediaPlayer;

import com.dorrolix.wlmedia.enums.WlCompleteType;
import com.dorrolix.wlmedia.enums.WlLoadStatus;
import com.dorrolix.wlmedia.enums.WlPlayModel;
import com.dorrolix.wlmedia.listener.WlOnMediaInfoListener;

/**
 * Plays a file path given to setSource: prepare() loads it in the background and reports
 * onLoad(START), then onLoad(FINISH) and onPrepared(), after which start() plays it. The end of the
 * file or an error is reported through onComplete. Only audio is played, so the play model is
 * kept as given.
 */
public class WlPlayer {

    private final MediaPlayer player = new MediaPlayer();
    private WlOnMediaInfoListener listener;
    private WlPlayModel playModel = WlPlayModel.WL_PLAY_MODEL_ONLY_AUDIO;
    private String source;

    public WlPlayer() {
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                listener.onLoad(WlLoadStatus.WL_LOADING_STATUS_FINISH, 100, 0);
                listener.onPrepared();
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                listener.onComplete(WlCompleteType.WL_COMPLETE_EOF, source);
            }
        });
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                listener.onComplete(WlCompleteType.WL_COMPLETE_ERROR, "error " + what + "/" + extra);
                return true;
            }
        });
    }

    public void setPlayModel(WlPlayModel playModel) {
        this.playModel = playModel;
    }

    public void setOnMediaInfoListener(WlOnMediaInfoListener listener) {
        this.listener = listener;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void prepare() {
        try {
            player.reset();
            player.setDataSource(source);
            listener.onLoad(WlLoadStatus.WL_LOADING_STATUS_START, 0, 0);
            player.prepareAsync();
        } catch (Exception e) {
            listener.onComplete(WlCompleteType.WL_COMPLETE_ERROR, e.toString());
        }
    }

    public void start() {
        player.start();
    }

    public boolean isPlaying() {
        return player.isPlaying();
    }

    public void stop() {
        player.stop();
    }
}
