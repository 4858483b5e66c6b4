/*
 * Stand-in for Tencent's LiteAV live player SDK (com.tencent.rtmp), which no registry serves: the
 * real player is native code. This one never gets a stream: startPlay tries for as long as the
 * config's reconnect attempts would take and then reports PLAY_ERR_NET_DISCONNECT through the
 * listener, as the real player does for a stream it can't reach. Nothing ever plays.
 */
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePlayer {

    /** A live FLV stream. */
    public static final int PLAY_TYPE_LIVE_FLV = 1;

    /** An MP4 video on demand. */
    public static final int PLAY_TYPE_VOD_MP4 = 4;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private TXLivePlayConfig config = new TXLivePlayConfig();
    private ITXLivePlayListener listener;
    private TXCloudVideoView playerView;
    private Runnable pendingFailure;

    public TXLivePlayer(Context context) {
    }

    public void setPlayerView(TXCloudVideoView view) {
        playerView = view;
    }

    public void setConfig(TXLivePlayConfig playConfig) {
        if (playConfig != null) {
            config = playConfig;
        }
    }

    public void setPlayListener(ITXLivePlayListener playListener) {
        listener = playListener;
    }

    /**
     * Returns 0 when the attempt started, -1 for an empty url. The failure comes later, on the main
     * thread, after (retry count + 1) attempts spaced by the retry interval (at least one second).
     */
    public int startPlay(String playUrl, int playType) {
        cancelPending();
        if (TextUtils.isEmpty(playUrl)) {
            return -1;
        }
        long seconds = Math.max(1, (long) (Math.max(0, config.connectRetryCount) + 1) * Math.max(0, config.connectRetryInterval));
        pendingFailure = new Runnable() {
            @Override
            public void run() {
                pendingFailure = null;
                if (listener != null) {
                    listener.onPlayEvent(TXLiveConstants.PLAY_ERR_NET_DISCONNECT, new Bundle());
                }
            }
        };
        handler.postDelayed(pendingFailure, seconds * 1000);
        return 0;
    }

    /** Stops the current attempt; no event follows. */
    public int stopPlay(boolean clearLastFrame) {
        cancelPending();
        return 0;
    }

    public void pause() {
    }

    public void resume() {
    }

    public int seek(int time) {
        return 0;
    }

    /** Never true: no stream is ever received. */
    public boolean isPlaying() {
        return false;
    }

    private void cancelPending() {
        if (pendingFailure != null) {
            handler.removeCallbacks(pendingFailure);
            pendingFailure = null;
        }
    }
}
