/*
 * Stand-in for Tencent's LiteAV live player SDK (com.tencent.rtmp), which no registry serves (a
 * native player): the player's event callback.
 */
package com.tencent.rtmp;

import android.os.Bundle;

public interface ITXLivePlayListener {

    /** event is one of TXLiveConstants' PLAY_EVT_/PLAY_ERR_ codes. */
    void onPlayEvent(int event, Bundle param);

    void onNetStatus(Bundle status);
}
