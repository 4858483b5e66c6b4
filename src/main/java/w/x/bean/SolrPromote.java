/*
 * A recommendation block with a title, a note, one video address and a list of image addresses,
 * all stored as given.
 */
package w.x.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 商品推荐
 */
public class SolrPromote implements Serializable {

    // 标题
    private String title;
    // 说明
    private String memo;
    // 视频
    private String videoUrl;
    // 图片
    private List<String> images;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    /**
     * Returns the stored list, not a copy; it is null until set, so a caller must check before
     * iterating.
     */
    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }
}
