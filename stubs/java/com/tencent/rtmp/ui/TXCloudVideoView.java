/*
 * Stand-in for Tencent's LiteAV live player SDK (com.tencent.rtmp), which no registry serves (a
 * native player): the view the player renders into. With no stream it stays an empty frame.
 */
package com.tencent.rtmp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TXCloudVideoView extends FrameLayout {

    public TXCloudVideoView(Context context) {
        super(context);
    }

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Releases the rendering surface; there is none here. */
    public void onDestroy() {
    }
}
