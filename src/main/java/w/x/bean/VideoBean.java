/*
 * Pairs a video's first-frame Bitmap with its duration kept as text. Unlike most beans here, it
 * does not implement Serializable.
 */
package w.x.bean;

import android.graphics.Bitmap;

/**
 * 视频首帧和时长
 */
public class VideoBean {

    // 首帧
    private Bitmap bitmap;
    // 时长
    private String time;

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
