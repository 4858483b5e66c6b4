/*
 * Stand-in for Tencent's LiteAV live player SDK (com.tencent.rtmp), which no registry serves (a
 * native player): the event codes and event-bundle keys of ITXLivePlayListener.
 */
package com.tencent.rtmp;

public class TXLiveConstants {

    /** Playback has started. */
    public static final int PLAY_EVT_PLAY_BEGIN = 2004;

    /** Playback position; the bundle holds EVT_PLAY_PROGRESS and EVT_PLAY_DURATION (seconds). */
    public static final int PLAY_EVT_PLAY_PROGRESS = 2005;

    /** Playback has reached the end. */
    public static final int PLAY_EVT_PLAY_END = 2006;

    /** A message from the stream; the bundle holds EVT_GET_MSG (bytes). */
    public static final int PLAY_EVT_GET_MESSAGE = 2012;

    /** The stream could not be reached, after the configured reconnect attempts. */
    public static final int PLAY_ERR_NET_DISCONNECT = -2301;

    public static final String EVT_PLAY_PROGRESS = "EVT_PLAY_PROGRESS";

    public static final String EVT_PLAY_DURATION = "EVT_PLAY_DURATION";

    public static final String EVT_GET_MSG = "EVT_GET_MSG";
}
