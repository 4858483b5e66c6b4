/*
 * Stand-in for Tencent's LiteAV live player SDK (com.tencent.rtmp), which no registry serves (a
 * native player): how often the player retries a stream it can't reach.
 */
package com.tencent.rtmp;

public class TXLivePlayConfig {

    int connectRetryCount = 3;
    int connectRetryInterval = 3;

    /** Reconnect attempts before PLAY_ERR_NET_DISCONNECT is reported. */
    public void setConnectRetryCount(int count) {
        connectRetryCount = count;
    }

    /** Seconds between reconnect attempts. */
    public void setConnectRetryInterval(int interval) {
        connectRetryInterval = interval;
    }
}
