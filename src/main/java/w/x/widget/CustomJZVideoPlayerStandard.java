/*
 * Adds one optional listener to the JZ standard player. onAutoCompletion runs the player's own
 * completion handling first, then calls videoComplete.
 */
package w.x.widget;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JZVideoPlayerStandard;

/**
 * 视频播放器：在标准播放器上加一个播放完成回调，页面借此把封面图和播放按钮换回来。
 */
public class CustomJZVideoPlayerStandard extends JZVideoPlayerStandard {

    private PlayComplete playComplete;

    public CustomJZVideoPlayerStandard(Context context) {
        super(context);
    }

    public CustomJZVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPlayComplete(PlayComplete playComplete) {
        this.playComplete = playComplete;
    }

    @Override
    public void onAutoCompletion() {
        // The superclass runs before the callback; with no listener set the call is skipped.
        super.onAutoCompletion();
        if (playComplete != null) {
            playComplete.videoComplete();
        }
    }

    /**
     * 播放完成
     */
    public interface PlayComplete {
        void videoComplete();
    }
}
